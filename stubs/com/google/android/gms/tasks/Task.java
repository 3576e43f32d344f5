// Stand-in for Google Play services' Task: here only already-successful tasks exist; success
// listeners are called later on the main thread.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
    private final TResult result;

    Task(TResult result) { this.result = result; }

    public boolean isComplete() { return true; }
    public boolean isSuccessful() { return true; }
    public TResult getResult() { return result; }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        return this;
    }
}
