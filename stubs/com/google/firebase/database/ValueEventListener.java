// Stand-in for the Firebase Realtime Database ValueEventListener.
package com.google.firebase.database;

public interface ValueEventListener {
    /**
     * The read failed.
     */
    void onCancelled(DatabaseError error);

    /**
     * The node that was read.
     */
    void onDataChange(DataSnapshot snapshot);
}
