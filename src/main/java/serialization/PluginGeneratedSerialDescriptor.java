package serialization;

import C5.l_2;

import I4.q_2;

import J4.j_2;

import K4.k_2;
import K4.n_2;
import K4.u_2;
import K4.x_2;
import K4.y_2;
import K4.z_2;

import Z4.i_2;

import app.dal.t_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import u5.d_2;
import u5.m_2;

/**
 * Built from the builder's parallel lists; each array is indexed by element position.
 */
public final class PluginGeneratedSerialDescriptor implements SerialDescriptor, d_2 {
    public final List[] elementAnnotations;
    public final SerialDescriptor[] elementDescriptors;
    public final boolean[] elementOptional;
    public final String[] elementNamesArray;
    public final HashSet elementNames;
    public final j_2 hashCodeLazy;
    public final Map indexByName;
    public final j1.a_2 kind;
    public final int elementsCount;
    public final SerialDescriptor[] typeParameterDescriptors;
    public final String serialName;

    public PluginGeneratedSerialDescriptor(String serialName, j1.a_2 kind, int elementsCount, List typeParameters, l_2 builder) {
        i_2.e(serialName, "serialName");
        this.serialName = serialName;
        this.kind = kind;
        this.elementsCount = elementsCount;
        // Builder lists d, e, f and g must each hold elementsCount entries; the index getters read
        // the arrays directly and throw for any position outside them.
        ArrayList arrayList = (ArrayList) builder.d;
        i_2.e(arrayList, "<this>");
        // A duplicate name is kept once in elementNames but appears twice in elementNamesArray.
        HashSet hashSet = new HashSet(z_2.D(n_2.Y(arrayList, 12)));
        K4.l_2.m0(arrayList, hashSet);
        this.elementNames = hashSet;
        String[] names = (String[]) arrayList.toArray(new String[0]);
        this.elementNamesArray = names;
        this.elementDescriptors = m_2.b((ArrayList) builder.e);
        this.elementAnnotations = (List[]) ((ArrayList) builder.f).toArray(new List[0]);
        ArrayList arrayList2 = (ArrayList) builder.g;
        i_2.e(arrayList2, "<this>");
        boolean[] optional = new boolean[arrayList2.size()];
        Iterator it = arrayList2.iterator();
        int i = 0;
        while (it.hasNext()) {
            // A null entry in builder.g fails here when it is unboxed.
            optional[i] = ((Boolean) it.next()).booleanValue();
            i++;
        }
        this.elementOptional = optional;
        i_2.e(names, "<this>");
        // Maps each element name to its index.
        k_2 indexedNames = new k_2(1, new K4.j_2(0, names));
        ArrayList arrayList3 = new ArrayList(n_2.Y(indexedNames, 10));
        Iterator it2 = indexedNames.iterator();
        while (true) {
            y_2 indexingIterator = (y_2) it2;
            if (!indexingIterator.b.hasNext()) {
                break;
            }
            x_2 indexedName = (x_2) indexingIterator.next();
            // Pairs each name with its position; for example, names [a, b] give a→0 and b→1.
            arrayList3.add(new J4.f(indexedName.b, Integer.valueOf(indexedName.a)));
        }
        this.indexByName = z_2.G(arrayList3);
        this.typeParameterDescriptors = m_2.b(typeParameters);
        this.hashCodeLazy = t_2.D(new K4.j_2(8, this));
    }

    @Override // serialization.SerialDescriptor
    public final int getElementIndex(String name) {
        i_2.e(name, "name");
        Integer num = (Integer) this.indexByName.get(name);
        // An unknown name returns -3 instead of throwing.
        return num == null ? -3 : num;
    }

    @Override // serialization.SerialDescriptor
    public final String getSerialName() {
        return this.serialName;
    }

    @Override // serialization.SerialDescriptor
    public final j1.a_2 getKind() {
        return this.kind;
    }

    @Override // serialization.SerialDescriptor
    public final List getAnnotations() {
        // This is the same list as the interface default.
        return u_2.d;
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
                if (i_2.a(this.serialName, valueCarrier) && Arrays.equals(this.typeParameterDescriptors, ((PluginGeneratedSerialDescriptor) obj).typeParameterDescriptors)) {
                    int valueKey = descriptor.getElementsCount();
                    int valueCarrier2 = this.elementsCount;
                    if (valueCarrier2 == valueKey) {
                        // Elements are compared only by serial name and kind, so nested
                        // descriptors are not compared in depth.
                        for (int i = 0; i < valueCarrier2; i++) {
                            SerialDescriptor[] serialDescriptorArr = this.elementDescriptors;
                            if (!i_2.a(serialDescriptorArr[i].getSerialName(), descriptor.getElementDescriptor(i).getSerialName()) || !i_2.a(serialDescriptorArr[i].getKind(), descriptor.getElementDescriptor(i).getKind())) {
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
        return this.elementNamesArray[index];
    }

    @Override // u5.d_2
    public final Set h() {
        // Returns the stored set itself, with duplicate names already collapsed.
        return this.elementNames;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Returns the value held by hashCodeLazy, which was set up in the constructor.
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
        // Output starts with serialName + "(", joins the text of each element with ", " and ends
        // with ")".
        return K4.l_2.f0(K5.d_2.V(0, this.elementsCount), ", ", this.serialName + "(", ")", new q_2(8, this), 24);
    }
}
