// Stand-in for the Firebase Realtime Database DataSnapshot: one node of the config tree, its value
// read with getValue().
package j.e.c.i;

public class a {
    private final Object value;

    public a(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
