package app.runtime;

import android.util.Log;

public final class BridgeErrorReporter extends N0.h_2 implements S0.p_2 {

    public final h0.e_2 callback;
    public final Throwable error;

    public BridgeErrorReporter(h0.e_2 callback, Throwable error, L0.d_2 completion) {
        super(2, completion);
        this.callback = callback;
        this.error = error;
    }

    /**
     * Builds a fresh copy for the continuation and runs its body at once.
     */
    @Override // S0.p_2
    public final Object g(Object scope, Object continuation) {
        BridgeErrorReporter lambda = (BridgeErrorReporter)
                i((L0.d_2) continuation, scope);
        I0.h_2 unit = I0.h_2.a;
        lambda.k(unit);
        return unit;
    }

    @Override
    public final L0.d_2 i(L0.d_2 completion, Object scope) {
        return new BridgeErrorReporter(
                this.callback, this.error, completion);
    }

    @Override
    public final Object k(Object result) {
        // Unlike the stream reporter, nothing is closed afterwards. The error must be non-null, and a
        // null message is passed on as null.
        g0.a_2.M(result);
        this.callback.a("BRIDGE_ERROR",
                this.error.getMessage(),
                Log.getStackTraceString(this.error));
        return I0.h_2.a;
    }
}
