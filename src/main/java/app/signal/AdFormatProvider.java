/*
 * Turns the request spec's ad-format string into the matching format constant and returns it from
 * g().
 */
package app.signal;

import com.google.android.gms.internal.ads.j92;
import com.google.android.gms.internal.ads.od0_2;
import com.google.android.gms.internal.ads.zzbbq$zza$zza;

public final class AdFormatProvider implements j92 {

    public final MapDefaults requestSpec;

    public AdFormatProvider(MapDefaults requestSpec) {
        this.requestSpec = requestSpec;
    }

    @Override // com.google.android.gms.internal.ads.j92
    public final Object g() {
        String spec = this.requestSpec.adFormat;
        // Matching is exact and case-sensitive. For example, "REWARDED" maps to
        // REWARD_BASED_VIDEO_AD and "NATIVE" maps to AD_LOADER, while "banner" or any unknown
        // string falls through to AD_INITIATER_UNSPECIFIED. A null adFormat throws a
        // NullPointerException.
        zzbbq$zza$zza format = spec.equals("INTERSTITIAL") ? zzbbq$zza$zza.INTERSTITIAL : spec.equals("REWARDED") ? zzbbq$zza$zza.REWARD_BASED_VIDEO_AD : spec.equals("NATIVE") ? zzbbq$zza$zza.AD_LOADER : spec.equals("BANNER") ? zzbbq$zza$zza.BANNER : zzbbq$zza$zza.AD_INITIATER_UNSPECIFIED;
        od0_2.i(format);
        return format;
    }
}
