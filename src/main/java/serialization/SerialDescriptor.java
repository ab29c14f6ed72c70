package serialization;

import K4.u_2;

import java.util.List;

public interface SerialDescriptor {
    /**
     * By default a descriptor has the u_2.d annotation list and is neither inline nor nullable.
     */
    default List getAnnotations() {
        return u_2.d;
    }

    List getElementAnnotations(int i);

    SerialDescriptor getElementDescriptor(int i);

    int getElementIndex(String str);

    String getElementName(int i);

    int getElementsCount();

    j1.a_2 getKind();

    String getSerialName();

    default boolean isInline() {
        return false;
    }

    boolean isElementOptional(int i);

    default boolean isNullable() {
        return false;
    }
}
