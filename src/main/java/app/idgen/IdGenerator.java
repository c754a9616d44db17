/*
 * Turns the current millisecond time into a base-64 string over a fixed alphabet, and appends a
 * dot and a counter when a millisecond repeats; all the state is static and shared by every
 * caller.
 */
package app.idgen;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class IdGenerator {
    public static char[] alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz-_".toCharArray();
    public static int baseLength = alphabet.length;

    public static int sequence = 0;
    public static String lastId;

    public static Map<Character, Integer> digitIndex = new HashMap<>(baseLength);

    static {
        for (int i = 0; i < baseLength; i++) {
            digitIndex.put(alphabet[i], i);
        }
    }

    public static String generateId() {
        String id = encode(new Date().getTime());
        // A repeat of the previous time gets ".0", then ".1" and so on, until the time changes and
        // resets the counter.
        if(!id.equals(lastId)) {
            sequence = 0;
            lastId = id;
            return id;
        }
        else {
            // Same timestamp as the previous id: append a running counter
            return id + "." + encode(sequence++);
        }

    }

    /**
     * Emits digits least significant first, inserting each at the front: 100 gives 36 ('a') and
     * then 1, so "1a", while 0 still gives "0".
     */
    public static String encode(long value){
        StringBuilder sb = new StringBuilder();
        do {
            int index = (int) (value % baseLength);
            sb.insert(0, alphabet[index]);
            value = value / baseLength;
        } while (value > 0);
        return sb.toString();
    }
}
