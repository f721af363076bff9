// Stands in for com.google.android.gms.tasks.Continuation (Google Play services tasks API).
package com.google.android.gms.tasks;

public interface Continuation<TResult, TContinuationResult> {

    TContinuationResult then(Task<TResult> task) throws Exception;
}
