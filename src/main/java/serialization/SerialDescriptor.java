package serialization;

import kotlin.collections.CollectionsKt;

import java.util.List;

public interface SerialDescriptor {
    /**
     * By default a descriptor has an empty annotation list and is neither inline nor nullable.
     */
    default List getAnnotations() {
        return CollectionsKt.emptyList();
    }

    List getElementAnnotations(int i);

    SerialDescriptor getElementDescriptor(int i);

    int getElementIndex(String str);

    String getElementName(int i);

    int getElementsCount();

    kotlinx.serialization.descriptors.SerialKind getKind();

    String getSerialName();

    default boolean isInline() {
        return false;
    }

    boolean isElementOptional(int i);

    default boolean isNullable() {
        return false;
    }
}
