// Stand-in for Google Play services' Tasks: makes a task that has already succeeded.
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {}

    public static <TResult> Task<TResult> forResult(TResult result) { return new Task<>(result); }
}
