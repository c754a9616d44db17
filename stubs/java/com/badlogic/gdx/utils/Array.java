// Stand-in for libGDX's Array; iteration walks a copy of the items.
package com.badlogic.gdx.utils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

@SuppressWarnings("unchecked")
public class Array<T> implements Iterable<T> {
    public T[] items;
    public int size;

    public Array() { items = (T[]) new Object[16]; }

    /** Typed backing array, so that items can be read as that element type. */
    public Array(Class<?> type) { items = (T[]) java.lang.reflect.Array.newInstance(type, 16); }

    public Array(T[] array) {
        items = Arrays.copyOf(array, Math.max(array.length, 1));
        size = array.length;
    }

    public void add(T value) {
        if (size == items.length) items = Arrays.copyOf(items, size * 2 + 1);
        items[size] = value;
        size++;
    }

    public void insert(int index, T value) {
        add(value);
        System.arraycopy(items, index, items, index + 1, size - 1 - index);
        items[index] = value;
    }

    public T get(int index) {
        if (index >= size) throw new IndexOutOfBoundsException(index + " >= " + size);
        return items[index];
    }

    public int indexOf(T value) {
        for (int n = 0; n < size; n++) if (items[n] == value) return n;
        return -1;
    }

    public T removeIndex(int index) {
        if (index >= size) throw new IndexOutOfBoundsException(index + " >= " + size);
        T v = items[index];
        System.arraycopy(items, index + 1, items, index, size - index - 1);
        items[size - 1] = null;
        size--;
        return v;
    }

    public boolean removeValue(T value) {
        int n = indexOf(value);
        if (n < 0) return false;
        removeIndex(n);
        return true;
    }

    /**
     * On an empty array this throws ArrayIndexOutOfBoundsException, where libGDX's pop throws
     * IllegalStateException.
     */
    public T pop() { return removeIndex(size - 1); }

    public void clear() {
        Arrays.fill(items, 0, size, null);
        size = 0;
    }

    /** Replaces the contents with the given values. */
    public void setAll(T[] values) {
        clear();
        for (T v : values) add(v);
    }

    public T[] copyItems() { return Arrays.copyOf(items, size); }

    @Override
    public Iterator<T> iterator() {
        final T[] snapshot = copyItems();
        return new Iterator<T>() {
            int n;

            public boolean hasNext() { return n < snapshot.length; }

            public T next() {
                if (n >= snapshot.length) throw new NoSuchElementException();
                return snapshot[n++];
            }
        };
    }
}
