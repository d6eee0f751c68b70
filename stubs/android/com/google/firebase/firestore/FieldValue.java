// Stand-in for Cloud Firestore's FieldValue (not served here): array union/remove, applied by the in-memory store.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class FieldValue {
    private final boolean union;
    private final List<Object> elements;

    private FieldValue(boolean union, Object[] elements) {
        this.union = union;
        this.elements = Arrays.asList(elements);
    }

    public static FieldValue arrayUnion(Object... elements) {
        return new FieldValue(true, elements);
    }

    public static FieldValue arrayRemove(Object... elements) {
        return new FieldValue(false, elements);
    }

    /** The field's new value: the current array (a non-array counts as empty) with the elements added or removed. */
    Object applyTo(Object current) {
        List<Object> result = current instanceof List ? new ArrayList<>((List<?>) current) : new ArrayList<>();
        for (Object element : elements) {
            if (union) {
                if (!result.contains(element)) result.add(element);
            } else {
                result.removeAll(Collections.singleton(element));
            }
        }
        return result;
    }
}
