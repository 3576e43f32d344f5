// Stand-in for Firebase Realtime Database's DatabaseReference: a slash-separated path into the
// JSON file; a value listener gets the node's current data once, later on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.json.JSONObject;

public final class DatabaseReference {
    private final String path;

    DatabaseReference(String path) { this.path = path == null ? "" : path; }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        String file = System.getProperty("stubs.realtime.database", "stubs/data/realtime_database.json");
        Handler main = new Handler(Looper.getMainLooper());
        try {
            String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
            DataSnapshot snapshot = new DataSnapshot(null, new JSONObject(text)).child(path);
            main.post(() -> listener.onDataChange(snapshot));
        } catch (Exception e) {
            DatabaseError error = new DatabaseError(DatabaseError.UNAVAILABLE, "Cannot read database file " + file + ": " + e);
            main.post(() -> listener.onCancelled(error));
        }
        return listener;
    }
}
