// Stand-in for org.json's JSONArray under its obfuscated name: Android's JSONArray whose elements are f.a types.
package f.a;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class a_2 extends JSONArray {
    /** A deep copy of source, its nested objects and arrays made f.a.c_2 and f.a.a_2. */
    public a_2(JSONArray source) {
        super(copy(source));
    }

    private static List<Object> copy(JSONArray source) {
        List<Object> values = new ArrayList<>();
        for (int index = 0; index < source.length(); index++) values.add(c_2.of(source.opt(index)));
        return values;
    }

    /** length */
    public int a() {
        return length();
    }

    /** get */
    public Object a(int index) throws b_2 {
        try {
            return c_2.of(get(index));
        } catch (JSONException e) {
            throw b_2.of(e);
        }
    }

    /** getJSONArray */
    public a_2 c(int index) throws b_2 {
        try {
            return (a_2) c_2.of(getJSONArray(index));
        } catch (JSONException e) {
            throw b_2.of(e);
        }
    }

    /** getJSONObject */
    public c_2 d(int index) throws b_2 {
        try {
            return (c_2) c_2.of(getJSONObject(index));
        } catch (JSONException e) {
            throw b_2.of(e);
        }
    }

    /** getString */
    public String e(int index) throws b_2 {
        try {
            return getString(index);
        } catch (JSONException e) {
            throw b_2.of(e);
        }
    }
}
