/*
 * Returns the request spec's ad format in lower case from g().
 */
package app.signal;

import com.google.android.gms.internal.ads.j92;
import com.google.android.gms.internal.ads.od0_2;

import java.util.Locale;

public final class LowerCaseProvider implements j92 {

    public final MapDefaults requestSpec;

    public LowerCaseProvider(MapDefaults requestSpec) {
        this.requestSpec = requestSpec;
    }

    @Override // com.google.android.gms.internal.ads.j92
    public final Object g() {
        String lowerCased = this.requestSpec.adFormat.toLowerCase(Locale.ROOT);
        od0_2.i(lowerCased);
        return lowerCased;
    }
}
