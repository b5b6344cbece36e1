/*
 * Reports whether the runtime host loaded to a callback: g builds a fresh copy through i bound to
 * the given continuation and runs its k at once, which sends TRUE through callback.d on success or
 * a LOAD_FAILED report through callback.a built from host.loadError otherwise.
 */
package app.runtime;

import android.util.Log;

public final class RuntimeLoadReporter extends N0.h_2 implements S0.p_2 {

    public final boolean loaded;
    public final h0.e_2 callback;
    public final RuntimeHost host;

    public RuntimeLoadReporter(boolean loaded, h0.e_2 callback, RuntimeHost host, L0.d_2 completion) {
        super(2, completion);
        this.loaded = loaded;
        this.callback = callback;
        this.host = host;
    }

    @Override // S0.p_2
    public final Object g(Object scope, Object continuation) {
        RuntimeLoadReporter lambda = (RuntimeLoadReporter)
                i((L0.d_2) continuation, scope);
        I0.h_2 unit = I0.h_2.a;
        lambda.k(unit);
        return unit;
    }

    @Override
    public final L0.d_2 i(L0.d_2 completion, Object scope) {
        return new RuntimeLoadReporter(this.loaded,
                this.callback, this.host, completion);
    }

    @Override
    public final Object k(Object result) {
        g0.a_2.M(result);
        if (this.loaded) {
            this.callback.d(Boolean.TRUE);
        } else {
            // If loadError is null, the default message goes out with a null stack trace; if it
            // exists but has no message, the default message still pairs with its stack trace.
            Throwable error = this.host.loadError;
            String message = error != null ? error.getMessage() : null;
            if (message == null) {
                message = "Failed to load runtime host APK";
            }
            this.callback.a("LOAD_FAILED", message,
                    error != null ? Log.getStackTraceString(error) : null);
        }
        return I0.h_2.a;
    }
}
