package app.runtime;

import android.util.Log;

public final class StreamErrorReporter extends N0.h_2 implements S0.p_2 {

    public final z0.g_2 sink;
    public final Throwable error;

    public StreamErrorReporter(z0.g_2 sink, Throwable error, L0.d_2 completion) {
        super(2, completion);
        this.sink = sink;
        this.error = error;
    }

    @Override // S0.p_2
    public final Object g(Object scope, Object continuation) {
        StreamErrorReporter lambda = (StreamErrorReporter)
                i((L0.d_2) continuation, scope);
        I0.h_2 unit = I0.h_2.a;
        lambda.k(unit);
        return unit;
    }

    @Override
    public final L0.d_2 i(L0.d_2 completion, Object scope) {
        return new StreamErrorReporter(
                this.sink, this.error, completion);
    }

    @Override
    public final Object k(Object result) {
        g0.a_2.M(result);
        // Reports the error on the stream, then closes it
        this.sink.b("STREAM_ERROR",
                this.error.getMessage(),
                Log.getStackTraceString(this.error));
        // Runs only after the report. The error must be non-null, or getMessage throws before
        // anything is sent.
        this.sink.a();
        return I0.h_2.a;
    }
}
