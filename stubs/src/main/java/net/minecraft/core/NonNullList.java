// Stand-in for Minecraft 26.x's NonNullList, not the real class.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;
    private final E fill;

    private NonNullList(List<E> list, E fill) {
        this.list = list;
        this.fill = fill;
    }

    public static <E> NonNullList<E> create() {
        return new NonNullList<>(new ArrayList<>(), null);
    }

    public static <E> NonNullList<E> withSize(int size, E fill) {
        return new NonNullList<>(new ArrayList<>(Collections.nCopies(size, Objects.requireNonNull(fill))), fill);
    }

    public E get(int index) {
        return list.get(index);
    }

    public E set(int index, E value) {
        return list.set(index, Objects.requireNonNull(value));
    }

    public void add(int index, E value) {
        list.add(index, Objects.requireNonNull(value));
    }

    public E remove(int index) {
        return list.remove(index);
    }

    public int size() {
        return list.size();
    }

    public void clear() {
        if (fill == null) list.clear();
        else Collections.fill(list, fill);
    }
}
