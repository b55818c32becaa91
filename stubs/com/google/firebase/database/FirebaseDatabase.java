// Stand-in for the Firebase Realtime Database FirebaseDatabase. No database server can be had
// here: the database is the tree of the local JSON file that the system property
// "firebase.database.file" names (stubs/firebase_db.json is a sample).
package com.google.firebase.database;

import java.util.Collections;

public class FirebaseDatabase {
    public static final String FILE_PROPERTY = "firebase.database.file";

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /**
     * Null while the property names no file, as no database is set up then.
     */
    public static FirebaseDatabase getInstance() {
        // The real getInstance() never returns null; it throws when Firebase is not set up.
        return System.getProperty(FILE_PROPERTY) != null ? INSTANCE : null;
    }

    /**
     * The root of the tree.
     */
    public DatabaseReference getReference() {
        return new DatabaseReference(Collections.<String>emptyList());
    }
}
