// Stand-in for the Firebase Realtime Database DataSnapshot: one node of the config tree, with its
// key, its value and its children.
package com.google.firebase.database;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {
    private final String key;
    private final Object value;

    public DataSnapshot(Object value) {
        this(null, value);
    }

    public DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /**
     * A leaf's String, number or boolean; a JSONObject for a node with children; null for none.
     */
    public Object getValue() {
        // The real one gives a Map here for a node with children, and a Long for a whole number.
        return value;
    }

    public String getKey() {
        return key;
    }

    public boolean hasChildren() {
        return value instanceof JSONObject && ((JSONObject) value).length() > 0;
    }

    /**
     * In the order of the file.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject node = (JSONObject) value;
            for (Iterator<String> names = node.keys(); names.hasNext(); ) {
                String name = names.next();
                children.add(new DataSnapshot(name, node.isNull(name) ? null : node.opt(name)));
            }
        }
        return children;
    }
}
