// Stand-in for Firebase Realtime Database: the database is the JSON file named by system property
// "stubs.realtime.database" (default stubs/data/realtime_database.json).
package com.google.firebase.database;

public final class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {}

    public static FirebaseDatabase getInstance() { return INSTANCE; }

    public DatabaseReference getReference(String path) { return new DatabaseReference(path); }
}
