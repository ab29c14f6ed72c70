/*
 * Serial descriptor built from a ClassSerialDescriptorBuilder's element lists. The constructor
 * copies names, element descriptors, annotations and optional flags into parallel arrays indexed
 * by element position, and derives a name set and a name-to-index map. The getters then read those
 * arrays by index or the map by name. Equality checks the serial name, type parameters, element
 * count and each element's serial name and kind; hashCode is computed once on demand, and toString
 * lists the elements.
 */
package serialization;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;

import I4.q_2;

import kotlin.Lazy;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.collections.IndexingIterator;
import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.LazyKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlinx.serialization.internal.CachedNames;
import kotlinx.serialization.internal.Platform_commonKt;

public final class PluginGeneratedSerialDescriptor implements SerialDescriptor, CachedNames {
    public final List[] elementAnnotations;
    public final SerialDescriptor[] elementDescriptors;
    public final boolean[] elementOptional;
    public final String[] elementNamesArray;
    public final HashSet elementNames;
    public final Lazy hashCodeLazy;
    public final Map indexByName;
    public final kotlinx.serialization.descriptors.SerialKind kind;
    /**
     * Taken from the caller, not from the builder's lists; the equality loop and the index getters
     * assume it matches their length.
     */
    public final int elementsCount;
    public final SerialDescriptor[] typeParameterDescriptors;
    public final String serialName;

    public PluginGeneratedSerialDescriptor(String serialName, kotlinx.serialization.descriptors.SerialKind kind, int elementsCount, List typeParameters, ClassSerialDescriptorBuilder builder) {
        Intrinsics.checkNotNullParameter(serialName, "serialName");
        this.serialName = serialName;
        this.kind = kind;
        this.elementsCount = elementsCount;
        ArrayList arrayList = (ArrayList) builder.getElementNames$kotlinx_serialization_core();
        Intrinsics.checkNotNullParameter(arrayList, "<this>");
        // Sized by mapCapacity from the name count; duplicate names collapse to one entry in this
        // set, while the array below keeps both.
        HashSet hashSet = new HashSet(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(arrayList, 12)));
        CollectionsKt.toCollection(arrayList, hashSet);
        this.elementNames = hashSet;
        // Keeps builder order, so index i of every parallel array refers to the same element.
        String[] names = (String[]) arrayList.toArray(new String[0]);
        this.elementNamesArray = names;
        this.elementDescriptors = Platform_commonKt.compactArray((ArrayList) builder.getElementDescriptors$kotlinx_serialization_core());
        this.elementAnnotations = (List[]) ((ArrayList) builder.getElementAnnotations$kotlinx_serialization_core()).toArray(new List[0]);
        ArrayList arrayList2 = (ArrayList) builder.getElementOptionality$kotlinx_serialization_core();
        Intrinsics.checkNotNullParameter(arrayList2, "<this>");
        // Unboxes each flag; a null entry in the builder list would throw NullPointerException.
        boolean[] optional = new boolean[arrayList2.size()];
        Iterator it = arrayList2.iterator();
        int i = 0;
        while (it.hasNext()) {
            optional[i] = ((Boolean) it.next()).booleanValue();
            i++;
        }
        this.elementOptional = optional;
        Intrinsics.checkNotNullParameter(names, "<this>");
        // Maps each element name to its index.
        Iterable indexedNames = ArraysKt.withIndex(names);
        ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(indexedNames, 10));
        Iterator it2 = indexedNames.iterator();
        while (true) {
            IndexingIterator indexingIterator = (IndexingIterator) it2;
            if (!indexingIterator.hasNext()) {
                break;
            }
            IndexedValue indexedName = (IndexedValue) indexingIterator.next();
            arrayList3.add(new kotlin.Pair(indexedName.getValue(), Integer.valueOf(indexedName.getIndex())));
        }
        // toMap keeps the last pair for a repeated key, so names a, b, a map to a→2 and b→1.
        this.indexByName = MapsKt.toMap(arrayList3);
        this.typeParameterDescriptors = Platform_commonKt.compactArray(typeParameters);
        // Lazy defers the hash until the first hashCode call and caches it, using its default
        // synchronized mode.
        this.hashCodeLazy = LazyKt.lazy(new K4.j_2(8, this));
    }

    @Override // serialization.SerialDescriptor
    public final int getElementIndex(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        Integer num = (Integer) this.indexByName.get(name);
        // -3 is kotlinx.serialization's CompositeDecoder.UNKNOWN_NAME; e.g. a name the builder
        // never added returns -3.
        return num == null ? -3 : num;
    }

    @Override // serialization.SerialDescriptor
    public final String getSerialName() {
        return this.serialName;
    }

    @Override // serialization.SerialDescriptor
    public final kotlinx.serialization.descriptors.SerialKind getKind() {
        return this.kind;
    }

    @Override // serialization.SerialDescriptor
    public final List getAnnotations() {
        // Class-level annotations are always empty here; only per-element annotations are kept.
        return CollectionsKt.emptyList();
    }

    @Override // serialization.SerialDescriptor
    public final int getElementsCount() {
        return this.elementsCount;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PluginGeneratedSerialDescriptor) {
                SerialDescriptor descriptor = (SerialDescriptor) obj;
                String valueCarrier = descriptor.getSerialName();
                // Type parameters compare element-wise with Arrays.equals; the other's serial name
                // is read through the SerialDescriptor interface.
                if (Intrinsics.areEqual(this.serialName, valueCarrier) && Arrays.equals(this.typeParameterDescriptors, ((PluginGeneratedSerialDescriptor) obj).typeParameterDescriptors)) {
                    int valueKey = descriptor.getElementsCount();
                    int valueCarrier2 = this.elementsCount;
                    if (valueCarrier2 == valueKey) {
                        // Only each element's serial name and kind are compared; element names,
                        // optionality and annotations do not affect equality.
                        for (int i = 0; i < valueCarrier2; i++) {
                            SerialDescriptor[] serialDescriptorArr = this.elementDescriptors;
                            if (!Intrinsics.areEqual(serialDescriptorArr[i].getSerialName(), descriptor.getElementDescriptor(i).getSerialName()) || !Intrinsics.areEqual(serialDescriptorArr[i].getKind(), descriptor.getElementDescriptor(i).getKind())) {
                                return false;
                            }
                        }
                        return true;
                    }
                    return false;
                }
            }
            return false;
        }
        return true;
    }

    @Override // serialization.SerialDescriptor
    public final String getElementName(int index) {
        // The index must be in 0 until elementsCount; outside the array, this and the other index
        // getters throw ArrayIndexOutOfBoundsException.
        return this.elementNamesArray[index];
    }

    @Override // CachedNames
    public final Set getSerialNames() {
        // Returns the stored set itself rather than a copy.
        return this.elementNames;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return ((Number) this.hashCodeLazy.getValue()).intValue();
    }

    @Override // serialization.SerialDescriptor
    public final List getElementAnnotations(int index) {
        return this.elementAnnotations[index];
    }

    @Override // serialization.SerialDescriptor
    public final SerialDescriptor getElementDescriptor(int index) {
        return this.elementDescriptors[index];
    }

    @Override // serialization.SerialDescriptor
    public final boolean isElementOptional(int index) {
        return this.elementOptional[index];
    }

    @Override // java.lang.Object
    public final String toString() {
        // Joins indices 0 until elementsCount, each rendered by the q_2 transform, as
        // serialName(a, b); with no elements it prints serialName().
        return CollectionsKt.joinToString$default(kotlin.ranges.RangesKt.until(0, this.elementsCount), ", ", this.serialName + "(", ")", 0, null, new q_2(8, this), 24, null);
    }
}
