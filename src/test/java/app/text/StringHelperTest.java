/*
 * Checks the StringHelper helpers: concatenations that write null as the text null, builders that
 * append in call order, and putEntry, which stores a string wrapped under an int key of a
 * SparseArray.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.util.SparseArray;
import app.core.Labeled;
import com.yandex.metrica.impl.bl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringHelperTest {
    @Test
    public void concatenationsWriteNullsAsNull() {
        Labeled cat = new Labeled() {
            @Override
            public String toString() {
                return "Рыжик";
            }
        };
        assertEquals("<Рыжик>", StringHelper.concatWithObject("<", cat, ">"));
        // Three nulls give the text null three times, as String.valueOf writes them.
        assertEquals("nullnullnull", StringHelper.concatWithObject(null, null, null));
        assertEquals("x-12", StringHelper.concatInt("x", -12));
        assertEquals("ab", StringHelper.concat("a", "b"));
        assertEquals("[@c72]Бег[@c72]", StringHelper.concatThree("[@c72]", "Бег", "[@c72]"));
    }

    @Test
    public void buildersAppendInOrder() {
        StringBuilder b = StringHelper.builder("id=").append(5);
        // Appends the key, the separator char and the value to the same builder, with nothing
        // between them.
        StringHelper.appendSeparated(b, "&k", '=', "v");
        assertEquals("id=5&k=v", b.toString());
        assertEquals("ab", StringHelper.concatBuilder("a", "b").toString());
    }

    @Test
    public void putEntryWrapsTheKeyAndReplaces() {
        SparseArray<Object> target = new SparseArray<>();
        StringHelper.putEntry("first", target, 7);
        Object first = target.get(7);
        // A second put under key 7 replaces the entry with a new wrapper, leaving a single entry.
        StringHelper.putEntry("second", target, 7);
        assertEquals(1, target.size());
        assertNotSame(first, target.get(7));
        assertEquals("first", ((bl.a_2) first).a);
        assertEquals("second", ((bl.a_2) target.get(7)).a);
    }
}
