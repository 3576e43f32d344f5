// Stand-in for Firebase Realtime Database's DataSnapshot: an immutable view of one JSON node
// (children keep the file's order).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Wraps a parsed JSON value with its key; child walks path segments down from it, and getValue
 * converts through plain Java maps, lists and numbers.
 */
public final class DataSnapshot {
    private final String key;
    private final Object value; // JSONObject, JSONArray, String, Number, Boolean, or null

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value == JSONObject.NULL ? null : value;
    }

    public String getKey() { return key; }

    public boolean exists() { return value != null; }

    /** The node at a slash-separated path below this one; exists() is false when it is missing. */
    public DataSnapshot child(String path) {
        DataSnapshot node = this;
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) node = new DataSnapshot(segment, node.childValue(segment));
        }
        return node;
    }

    private Object childValue(String name) {
        if (value instanceof JSONObject) return ((JSONObject) value).opt(name);
        if (value instanceof JSONArray) {
            try {
                return ((JSONArray) value).opt(Integer.parseInt(name));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Children come in the JSON object's key order or array index order, not sorted by key as
     * Firebase returns them.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                String k = keys.next();
                children.add(new DataSnapshot(k, ((JSONObject) value).opt(k)));
            }
        } else if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                children.add(new DataSnapshot(String.valueOf(i), ((JSONArray) value).opt(i)));
            }
        }
        return children;
    }

    /** The node converted to type: plain Java values are Map, List, String, Long, Double, Boolean. */
    public <T> T getValue(Class<T> type) {
        Object v = plain(value);
        if (v == null || type.isInstance(v)) return type.cast(v);
        if (v instanceof Number) {
            Number n = (Number) v;
            if (type == Long.class) return type.cast(n.longValue());
            if (type == Integer.class) return type.cast(n.intValue());
            if (type == Double.class) return type.cast(n.doubleValue());
        }
        // Any other target class fails here with IllegalStateException, whereas Firebase maps bean
        // classes by their fields and reports failures as DatabaseException.
        throw new IllegalStateException("Failed to convert value of type " + v.getClass().getName() + " to " + type.getName());
    }

    private static Object plain(Object v) {
        if (v instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = ((JSONObject) v).keys(); keys.hasNext(); ) {
                String k = keys.next();
                map.put(k, plain(((JSONObject) v).opt(k)));
            }
            return map;
        }
        if (v instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) v).length(); i++) list.add(plain(((JSONArray) v).opt(i)));
            return list;
        }
        if (v instanceof Integer) return ((Integer) v).longValue();
        if (v == JSONObject.NULL) return null;
        return v;
    }

    @Override
    public String toString() { return "DataSnapshot { key = " + key + ", value = " + plain(value) + " }"; }
}
