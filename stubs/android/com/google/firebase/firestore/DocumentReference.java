// Stand-in for Cloud Firestore's DocumentReference (not served here): set and update on the in-memory store;
// update of a missing document fails with FirebaseFirestoreException.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

public final class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public Task<Void> set(Map<String, Object> data) {
        Map<String, Object> document = new HashMap<>();
        for (Map.Entry<String, Object> field : data.entrySet()) {
            document.put(field.getKey(), resolve(field.getValue(), null));
        }
        synchronized (firestore) {
            firestore.documents.put(path, document);
        }
        // Returns an already completed Task, while Firestore's completes later.
        return Tasks.forResult(null);
    }

    public Task<Void> update(String field, Object value) {
        synchronized (firestore) {
            Map<String, Object> document = firestore.documents.get(path);
            if (document == null) {
                return Tasks.forException(new FirebaseFirestoreException("No document to update: " + path, FirebaseFirestoreException.Code.NOT_FOUND));
            }
            Map<String, Object> updated = new HashMap<>(document);
            // Dots in field stay literal here, unlike Firestore, which treats them as a nested
            // field path.
            updated.put(field, resolve(value, document.get(field)));
            firestore.documents.put(path, updated);
        }
        return Tasks.forResult(null);
    }

    private static Object resolve(Object value, Object current) {
        return value instanceof FieldValue ? ((FieldValue) value).applyTo(current) : value;
    }
}
