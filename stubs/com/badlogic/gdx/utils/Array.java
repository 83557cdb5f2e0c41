// Stand-in for libGDX's Array; not the real library.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Array<T> implements Iterable<T> {
    private final ArrayList<T> items = new ArrayList<>();
    public int size;

    public T get(int index) {
        if (index >= size) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
        return items.get(index);
    }

    public void add(T value) {
        items.add(value);
        size = items.size();
    }

    public void insert(int index, T value) {
        items.add(index, value);
        size = items.size();
    }

    /**
     * Matches by == only, where libGDX's indexOf and removeValue take an identity flag and compare
     * with equals when it is false.
     */
    public int indexOf(T value) {
        for (int i = 0; i < size; i++) if (items.get(i) == value) return i;
        return -1;
    }

    public boolean removeValue(T value) {
        int i = indexOf(value);
        if (i < 0) return false;
        items.remove(i);
        size = items.size();
        return true;
    }

    public void clear() {
        items.clear();
        size = 0;
    }

    public List<T> snapshot() {
        return new ArrayList<>(items);
    }

    public Iterator<T> iterator() {
        return items.iterator();
    }
}
