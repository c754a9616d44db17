/*
 * Static helpers that build strings by concatenation; each returns a new String or StringBuilder
 * and keeps no state. putEntry instead stores a new object, built from the key, into the given
 * SparseArray under id.
 */
package app.text;

import app.core.Labeled;

import android.util.SparseArray;

import com.yandex.metrica.impl.bl;

/** Вспомогательные методы для сборки строк. */
public class StringHelper {

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    /**
     * The Labeled value goes through string conversion, so null gives "null" and any other value
     * gives its toString().
     */
    public static String concatWithObject(String prefix, Labeled value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concat(String prefix, String suffix) {
        return prefix + suffix;
    }

    public static String concatThree(String prefix, String middle, String suffix) {
        return prefix + middle + suffix;
    }

    public static StringBuilder builder(String first) {
        return new StringBuilder().append(first);
    }

    public static void putEntry(String key, SparseArray target, int id) {
        target.put(id, new bl.a_2(key));
    }

    /**
     * Appends text, then the separator, then value, all to the given builder; ("a", ':', "b") adds
     * "a:b".
     */
    public static void appendSeparated(StringBuilder builder, String text, char separator, String value) {
        builder.append(text).append(separator).append(value);
    }

    public static StringBuilder concatBuilder(String left, String right) {
        return new StringBuilder().append(left).append(right);
    }
}
