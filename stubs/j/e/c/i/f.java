// Stand-in for the Firebase Realtime Database FirebaseDatabase. No database server can be had
// here: the database is the tree of the local JSON file that the system property
// "firebase.database.file" names (stubs/firebase_db.json is a sample).
package j.e.c.i;

import java.util.Collections;

public class f {
    public static final String FILE_PROPERTY = "firebase.database.file";

    private static final f INSTANCE = new f();

    /**
     * getInstance; null while the property names no file, as no database is set up then.
     */
    public static f c() {
        return System.getProperty(FILE_PROPERTY) != null ? INSTANCE : null;
    }

    /**
     * getReference: the root of the tree.
     */
    public d b() {
        return new d(Collections.<String>emptyList());
    }
}
