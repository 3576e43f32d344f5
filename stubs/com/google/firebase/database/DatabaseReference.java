// Stand-in for Firebase Realtime Database's DatabaseReference: a slash-separated path into the
// JSON file; a value listener gets the node's current data once, later on the main thread, unless
// it is removed before then.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import org.json.JSONObject;

/**
 * PENDING maps each listener to its latest delivery, and a posted task runs only if its own
 * delivery is still mapped, so adding the same listener again supersedes the earlier delivery;
 * unlike Firebase, the file is never watched for changes.
 */
public final class DatabaseReference {
    private static final Map<ValueEventListener, Runnable> PENDING = Collections.synchronizedMap(new IdentityHashMap<>());

    private final String path;

    DatabaseReference(String path) { this.path = path == null ? "" : path; }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        String file = System.getProperty("stubs.realtime.database", "stubs/data/realtime_database.json");
        try {
            String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
            DataSnapshot snapshot = new DataSnapshot(null, new JSONObject(text)).child(path);
            post(listener, () -> listener.onDataChange(snapshot));
        } catch (Exception e) {
            DatabaseError error = new DatabaseError(DatabaseError.UNAVAILABLE, "Cannot read database file " + file + ": " + e);
            post(listener, () -> listener.onCancelled(error));
        }
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        PENDING.remove(listener);
    }

    private static void post(ValueEventListener listener, Runnable delivery) {
        PENDING.put(listener, delivery);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (PENDING.remove(listener, delivery)) delivery.run();
        });
    }
}
