/*
 * Supplies the neighbors of a node in a graph search: the node is cast to j, its l() collection is
 * read, and the L0_2() value of each element is gathered into a new list. The class holds no
 * state, so the single shared INSTANCE serves every search.
 */
package app.reflect;

import collections.CollectionUtils;
import graph.GraphSearch;

import java.util.ArrayList;

import kotlin.reflect.jvm.internal.impl.descriptors.a_2;
import kotlin.reflect.jvm.internal.impl.descriptors.j;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;

public final class DescriptorNameCollector implements GraphSearch.Neighbors {
    public static final DescriptorNameCollector INSTANCE = new DescriptorNameCollector();

    @Override
    public final Iterable getNeighbors(Object obj) {
        // Any node that is not a j fails here with ClassCastException.
        a_2 declaration = (j) obj;
        // The value is never used; reading the field initializes DescriptorUtilsKt.
        int descriptorUtilsFlag = DescriptorUtilsKt.a;
        Iterable descriptors = (Iterable) declaration.l();
        // The capacity only presizes the list; when collectionSizeOrDefault cannot take the size
        // from the collection it falls back to 10, and the result is the same either way.
        ArrayList list = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(descriptors, 10));
        for (j item : (Iterable<j>) descriptors) {
            list.add(item.L0_2());
        }
        return list;
    }
}
