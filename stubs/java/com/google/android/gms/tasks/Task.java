// Stands in for com.google.android.gms.tasks.Task (Google Play services tasks API): a task that is already complete when it is made.
package com.google.android.gms.tasks;

/**
 * Holds either a result or the exception the work failed with. Listeners and continuations run at
 * once, on the calling thread.
 */
public class Task<TResult> {

    private final TResult mResult;
    private final Exception mException;

    Task(TResult result, Exception exception) {
        mResult = result;
        mException = exception;
    }

    public boolean isSuccessful() {
        return mException == null;
    }

    /**
     * Throws a RuntimeExecutionException around the failure when the task failed.
     */
    public TResult getResult() {
        if (mException != null) {
            throw new RuntimeExecutionException(mException);
        }
        return mResult;
    }

    public Exception getException() {
        return mException;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }

    /**
     * The returned task fails with what the continuation throws; a failure of this task read
     * through getResult() is passed on unwrapped.
     */
    public <TContinuationResult> Task<TContinuationResult> continueWith(Continuation<TResult, TContinuationResult> continuation) {
        try {
            return Tasks.forResult(continuation.then(this));
        } catch (RuntimeExecutionException e) {
            return Tasks.forException((Exception) e.getCause());
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
