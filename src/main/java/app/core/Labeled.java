package app.core;

/**
 * A value that StringHelper.concatWithObject writes into a string through its toString().
 */
public interface Labeled {
}
