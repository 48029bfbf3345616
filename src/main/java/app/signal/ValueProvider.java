/*
 * Returns the request spec's extras field itself from g(), not a copy.
 */
package app.signal;

import com.google.android.gms.internal.ads.j92;

public final class ValueProvider implements j92 {

    public final MapDefaults requestSpec;

    public ValueProvider(MapDefaults requestSpec) {
        this.requestSpec = requestSpec;
    }

    @Override // com.google.android.gms.internal.ads.j92
    public final Object g() {
        return this.requestSpec.extras;
    }
}
