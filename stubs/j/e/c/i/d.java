// Stand-in for the Firebase Realtime Database DatabaseReference: a path in the tree of the JSON
// file that f.FILE_PROPERTY names. A read answers later on the main thread, as the real one does.
package j.e.c.i;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class d {
    private final List<String> path;

    d(List<String> path) {
        this.path = path;
    }

    /**
     * child.
     */
    public d a(String child) {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(child);
        return new d(childPath);
    }

    /**
     * addListenerForSingleValueEvent: reads the file once and answers with the node at this path
     * (its value null where there is none), or with an error when the file cannot be read.
     */
    public void a(final o_2 listener) {
        a snapshot = null;
        b error = null;
        try {
            String file = System.getProperty(f.FILE_PROPERTY);
            Object node = new JSONObject(new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8));
            for (String name : path) {
                node = node instanceof JSONObject && !((JSONObject) node).isNull(name) ? ((JSONObject) node).opt(name) : null;
            }
            snapshot = new a(path.isEmpty() ? null : path.get(path.size() - 1), node);
        } catch (Exception e) {
            error = new b(String.valueOf(e));
        }
        final a read = snapshot;
        final b failure = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    listener.a(failure);
                } else {
                    listener.a(read);
                }
            }
        });
    }
}
