// Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue: one activated string value.
package com.google.firebase.remoteconfig;

import java.util.regex.Pattern;

public final class FirebaseRemoteConfigValue {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private final String value;

    FirebaseRemoteConfigValue(String value) { this.value = value; }

    public String asString() { return value; }

    /**
     * Unrecognized values give false in this stub, unlike Firebase, which throws
     * IllegalArgumentException.
     */
    public boolean asBoolean() { return TRUE.matcher(value.trim()).matches(); }

    @Override
    public boolean equals(Object o) {
        return o instanceof FirebaseRemoteConfigValue && ((FirebaseRemoteConfigValue) o).value.equals(value);
    }

    @Override
    public int hashCode() { return value.hashCode(); }

    @Override
    public String toString() { return value; }
}
