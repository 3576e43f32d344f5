// Stand-in for Firebase Remote Config: the "server" template is a flat JSON object in the file
// named by system property "stubs.remote.config" (default stubs/data/remote_config.json), read
// again on every fetch; a fetch that cannot read it fails, as one without a network does. Only the
// activated values are kept.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONObject;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private volatile Map<String, FirebaseRemoteConfigValue> active = Collections.emptyMap();

    private FirebaseRemoteConfig() {}

    public static FirebaseRemoteConfig getInstance() { return INSTANCE; }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /**
     * Succeeds with true when values that differ from the active ones were activated; fails when
     * the template cannot be read.
     */
    public synchronized Task<Boolean> fetchAndActivate() {
        Map<String, FirebaseRemoteConfigValue> fetched;
        try {
            fetched = fetch();
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        if (fetched.isEmpty() || fetched.equals(active)) return Tasks.forResult(false);
        active = Collections.unmodifiableMap(fetched);
        return Tasks.forResult(true);
    }

    private static Map<String, FirebaseRemoteConfigValue> fetch() throws Exception {
        Map<String, FirebaseRemoteConfigValue> values = new LinkedHashMap<>();
        String path = System.getProperty("stubs.remote.config", "stubs/data/remote_config.json");
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        if (text.trim().isEmpty()) return values;
        JSONObject json = new JSONObject(text);
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            values.put(key, new FirebaseRemoteConfigValue(String.valueOf(json.get(key))));
        }
        return values;
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() { return new LinkedHashMap<>(active); }

    public String getString(String key) {
        FirebaseRemoteConfigValue v = active.get(key);
        return v == null ? "" : v.asString();
    }

    public boolean getBoolean(String key) {
        FirebaseRemoteConfigValue v = active.get(key);
        return v != null && v.asBoolean();
    }
}
