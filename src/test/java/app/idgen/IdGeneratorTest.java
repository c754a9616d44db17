/*
 * Checks IdGenerator's ids against the clock. The part before a dot, read as base-64 digits
 * through digitIndex, must lie within the milliseconds the batch took, and ids repeating a
 * millisecond must carry encode's count after the dot. The last assertion needs at least one
 * repeat among the 5000 ids.
 */
package app.idgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class IdGeneratorTest {
    @Test
    public void idsAreTheTimeInBase64WithARunningSuffixOnRepeats() {
        long before = System.currentTimeMillis();
        List<String> ids = new ArrayList<>();
        for (int n = 0; n < 5000; n++) ids.add(IdGenerator.generateId());
        long after = System.currentTimeMillis();

        String base = null;
        int repeats = 0;
        for (String id : ids) {
            String[] parts = id.split("\\.");
            long time = 0;
            // Each character is one base-64 digit, most significant first. For example, "11" reads
            // as 1*64+1 = 65.
            for (char c : parts[0].toCharArray()) time = time * 64 + IdGenerator.digitIndex.get(c);
            assertTrue(id, time >= before && time <= after);
            if (parts[0].equals(base)) {
                // Repeats of one millisecond count up from ".0".
                assertEquals(base + "." + IdGenerator.encode(repeats++), id);
            } else {
                // The first id of a millisecond has no dot part, and it resets the suffix count to
                // zero.
                assertEquals(1, parts.length);
                base = parts[0];
                repeats = 0;
            }
        }
        assertTrue("no repeat within a millisecond", ids.stream().anyMatch(id -> id.contains(".")));
    }

    @Test
    public void encodeWritesBase64() {
        // Numbers are written without leading zeros, and 64 is the first value that carries into a
        // second digit.
        assertEquals("0", IdGenerator.encode(0));
        assertEquals("10", IdGenerator.encode(64));
        assertEquals("11", IdGenerator.encode(65));
    }
}
