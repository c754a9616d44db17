// Stand-in for org.json's JSONException under its obfuscated name.
package f.a;

import org.json.JSONException;

public class b_2 extends JSONException {
    public b_2(JSONException cause) {
        super(cause.getMessage(), cause);
    }

    /** cause itself when it is already a b_2, else a b_2 wrapping it. */
    static b_2 of(JSONException cause) {
        return cause instanceof b_2 ? (b_2) cause : new b_2(cause);
    }
}
