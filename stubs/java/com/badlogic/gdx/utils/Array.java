// Stand-in for libGDX's Array (real name): the same object and fields as b.c.a.u.a_2.
package com.badlogic.gdx.utils;

public class Array<T> extends b.c.a.u.a_2<T> {
    public Array() {
    }

    public Array(Class<?> type) { super(type); }
}
