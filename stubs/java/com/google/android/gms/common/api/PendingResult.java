// Stand-in for Google Play services' PendingResult: a result that is there already or arrives later.
package com.google.android.gms.common.api;

public class PendingResult<R> {

    private R result;
    private ResultCallback<? super R> callback;

    public PendingResult(R result) {
        this.result = result;
    }

    public PendingResult() {
    }

    /**
     * Hands a result that arrives later to the callback, if one is set.
     */
    public synchronized void setResult(R result) {
        this.result = result;
        if (callback != null) {
            callback.onResult(result);
        }
    }

    /**
     * A result already known goes to the callback at once; otherwise it goes when it arrives.
     */
    public synchronized void setResultCallback(ResultCallback<? super R> callback) {
        if (result != null) {
            callback.onResult(result);
        } else {
            this.callback = callback;
        }
    }
}
