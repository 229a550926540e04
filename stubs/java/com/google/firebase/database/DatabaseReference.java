/*
 * Stand-in for Firebase Realtime Database's node (not served here): a node of an in-memory tree.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference {
    private final Map<String, DatabaseReference> children = new LinkedHashMap<>();
    private Object value;

    public synchronized DatabaseReference child(String path) {
        DatabaseReference node = this;
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                node = node.children.computeIfAbsent(part, k -> new DatabaseReference());
            }
        }
        return node;
    }

    /**
     * The object is kept whole here; Firebase stores a map or bean as child nodes.
     */
    public synchronized Task<Void> setValue(Object value) {
        this.value = value;
        children.clear();
        return Tasks.forResult(null);
    }
}
