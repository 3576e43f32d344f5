// Stand-in for Firebase Realtime Database's DatabaseError.
package com.google.firebase.database;

/**
 * Holds a code and message only; Firebase's class also offers getDetails and toException.
 */
public final class DatabaseError {
    public static final int UNAVAILABLE = -10;

    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }

    @Override
    public String toString() { return "DatabaseError: " + message; }
}
