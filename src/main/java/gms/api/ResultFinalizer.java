/*
 * Ties cancellation of a BasePendingResult to garbage collection: when this object is finalized it
 * cancels the result, then runs the superclass finalizer.
 */
package gms.api;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ResultFinalizer {
    public final BasePendingResult result;

    @Override
    public final void finalize() throws Throwable {
        this.result.cancel();
        super.finalize();
    }

    public ResultFinalizer(BasePendingResult result) {
        this.result = result;
    }
}
