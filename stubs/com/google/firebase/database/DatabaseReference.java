// Stand-in for the Firebase Realtime Database's DatabaseReference (see FirebaseDatabase): a path
// into the shared in-memory tree.
package com.google.firebase.database;

public class DatabaseReference extends Query {

    DatabaseReference(String path) {
        super(path, null, false, null);
    }

    public DatabaseReference child(String childPath) {
        return new DatabaseReference(path.isEmpty() ? childPath : path + "/" + childPath);
    }

    public String getKey() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public DatabaseReference push() {
        return child(FirebaseDatabase.getInstance().nextPushKey());
    }

    public void setValue(Object value) {
        FirebaseDatabase.getInstance().write(path, value);
    }

    public void removeValue() {
        FirebaseDatabase.getInstance().write(path, null);
    }
}
