// Stand-in for the Firebase Realtime Database DatabaseReference: a path in the tree of the JSON
// file that FirebaseDatabase.FILE_PROPERTY names. A read answers later on the main thread, as the real one does.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final List<String> path;

    DatabaseReference(List<String> path) {
        this.path = path;
    }

    /**
     * No check of the name and no splitting at '/'; the real child() takes "a/b" as two levels and
     * rejects names with . # $ [ ].
     */
    public DatabaseReference child(String child) {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(child);
        return new DatabaseReference(childPath);
    }

    /**
     * Reads the file once and answers with the node at this path
     * (its value null where there is none), or with an error when the file cannot be read.
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        DataSnapshot snapshot = null;
        DatabaseError error = null;
        try {
            // Read here on the calling thread; the real read runs elsewhere.
            String file = System.getProperty(FirebaseDatabase.FILE_PROPERTY);
            Object node = new JSONObject(new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8));
            for (String name : path) {
                node = node instanceof JSONObject && !((JSONObject) node).isNull(name) ? ((JSONObject) node).opt(name) : null;
            }
            snapshot = new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), node);
        } catch (Exception e) {
            error = new DatabaseError(String.valueOf(e));
        }
        final DataSnapshot read = snapshot;
        final DatabaseError failure = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    listener.onCancelled(failure);
                } else {
                    listener.onDataChange(read);
                }
            }
        });
    }
}
