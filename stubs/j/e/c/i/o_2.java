// Stand-in for the Firebase Realtime Database ValueEventListener.
package j.e.c.i;

public interface o_2 {
    /**
     * onCancelled: the read failed.
     */
    void a(b error);

    /**
     * onDataChange: the node that was read.
     */
    void a(a snapshot);
}
