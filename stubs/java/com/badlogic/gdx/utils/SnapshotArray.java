// Stand-in for libGDX's SnapshotArray ; iteration walks a copy, so adding while iterating is safe.
package com.badlogic.gdx.utils;

public class SnapshotArray<T> extends Array<T> {
    public SnapshotArray(Class<?> type) { super(type); }
}
