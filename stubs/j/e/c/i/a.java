// Stand-in for the Firebase Realtime Database DataSnapshot: one node of the config tree, with its
// key (b), its value (getValue) and its children (a, d).
package j.e.c.i;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class a {
    private final String key;
    private final Object value;

    public a(Object value) {
        this(null, value);
    }

    public a(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /**
     * A leaf's String, number or boolean; a JSONObject for a node with children; null for none.
     */
    public Object getValue() {
        return value;
    }

    /**
     * getKey.
     */
    public String b() {
        return key;
    }

    /**
     * hasChildren.
     */
    public boolean d() {
        return value instanceof JSONObject && ((JSONObject) value).length() > 0;
    }

    /**
     * getChildren, in the order of the file.
     */
    public Iterable<a> a() {
        List<a> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject node = (JSONObject) value;
            for (Iterator<String> names = node.keys(); names.hasNext(); ) {
                String name = names.next();
                children.add(new a(name, node.isNull(name) ? null : node.opt(name)));
            }
        }
        return children;
    }
}
