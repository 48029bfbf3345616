/*
 * On each g() call, fetches the current bu0_2 from the wrapped provider and wraps it in a new
 * signal-generation a_2 object.
 */
package app.signal;

import com.google.android.gms.internal.ads.bu0_2;
import com.google.android.gms.internal.ads.i92;
import com.google.android.gms.internal.ads.j92;

public final class SignalBuilderProvider implements j92 {

    public final i92 builderProvider;

    public SignalBuilderProvider(i92 builderProvider) {
        this.builderProvider = builderProvider;
    }

    @Override // com.google.android.gms.internal.ads.j92
    public final Object g() {
        bu0_2 re = (bu0_2) this.builderProvider.g();
        return new com.google.android.gms.ads.nonagon.signalgeneration.a_2(re);
    }
}
