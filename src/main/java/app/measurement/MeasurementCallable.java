/*
 * Callable that wraps the host's k field in a new kb_2 on each call. measurementHost must be
 * assigned before call() runs.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.kb_2;

import java.util.concurrent.Callable;

public final class MeasurementCallable implements Callable {
    public com.google.android.gms.measurement.internal.d_2 measurementHost;

    @Override
    public final Object call() {
        com.google.android.gms.measurement.internal.d_2 host = this.measurementHost;
        return new kb_2(host.k);
    }
}
