// Stand-in for org.json's JSONObject under its obfuscated name: Android's JSONObject whose nested values are f.a types.
package f.a;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class c_2 extends JSONObject {
    /** A deep copy of source, its nested objects and arrays made f.a.c_2 and f.a.a_2. */
    public c_2(JSONObject source) {
        super(copy(source));
    }

    private static Map<String, Object> copy(JSONObject source) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
            String key = keys.next();
            values.put(key, of(source.opt(key)));
        }
        return values;
    }

    /** value as an f.a type: an org.json object or array is copied into one, anything else is returned as it is. */
    public static Object of(Object value) {
        if (value instanceof c_2 || value instanceof a_2) return value;
        if (value instanceof JSONObject) return new c_2((JSONObject) value);
        if (value instanceof JSONArray) return new a_2((JSONArray) value);
        return value;
    }

    @Override
    public Object get(String name) throws b_2 {
        try {
            return of(super.get(name));
        } catch (JSONException e) {
            throw b_2.of(e);
        }
    }

    @Override
    public int getInt(String name) throws b_2 {
        try {
            return super.getInt(name);
        } catch (JSONException e) {
            throw b_2.of(e);
        }
    }

    @Override
    public double getDouble(String name) throws b_2 {
        try {
            return super.getDouble(name);
        } catch (JSONException e) {
            throw b_2.of(e);
        }
    }

    @Override
    public String getString(String name) throws b_2 {
        try {
            return super.getString(name);
        } catch (JSONException e) {
            throw b_2.of(e);
        }
    }

    @Override
    public boolean getBoolean(String name) throws b_2 {
        try {
            return super.getBoolean(name);
        } catch (JSONException e) {
            throw b_2.of(e);
        }
    }

    @Override
    public c_2 getJSONObject(String name) throws b_2 {
        try {
            return (c_2) of(super.getJSONObject(name));
        } catch (JSONException e) {
            throw b_2.of(e);
        }
    }

    @Override
    public a_2 getJSONArray(String name) throws b_2 {
        try {
            return (a_2) of(super.getJSONArray(name));
        } catch (JSONException e) {
            throw b_2.of(e);
        }
    }
}
