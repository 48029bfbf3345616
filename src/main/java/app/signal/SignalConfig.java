/*
 * Bundles the context, timeout, package info, signal store and scheduler used for signal work,
 * plus static helpers gated by flags in FlagStore. The queue check reads the store's current
 * entries on every call, so its answer changes as entries are added or removed.
 */
package app.signal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.gms.internal.ads.ao_2;
import com.google.android.gms.internal.ads.rn;
import com.google.android.gms.internal.ads.zzdre;

import java.util.concurrent.ScheduledExecutorService;

public final class SignalConfig {

    public final Context context;
    public final long timeoutMillis;
    public final PackageInfo packageInfo;
    public final SignalStore signalProvider;
    public final ScheduledExecutorService executor;

    public SignalConfig(Context context, long timeoutMillis, PackageInfo packageInfo, SignalStore signalProvider, ScheduledExecutorService executor) {
        this.context = context;
        this.timeoutMillis = timeoutMillis;
        this.packageInfo = packageInfo;
        this.signalProvider = signalProvider;
        this.executor = executor;
    }

    /**
     * Reports full when the entry count reaches the limit read from flag j7. For example, 5
     * entries against a limit of 5 gives true.
     */
    public final boolean isQueueFull() {
        int sz = signalProvider.entries().size();
        rn limit = ao_2.j7;
        return sz >= ((Integer) adsconfig.FlagStore.instance.flags.get(limit)).intValue();
    }

    public static String xorDecode(String strInput) {
        // A null input yields an empty string instead of throwing.
        if (strInput == null) {
            return "";
        }
        char[] chars = strInput.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= "".charAt(i % 555);
        }
        return new String(chars);
    }

    public static final void putSignalInBundle(Bundle bundle, zzdre signal) {
        // Writes nothing unless the boolean flag k7 is on. Otherwise, the signal's zza() string is
        // handed to the recorder with the bundle.
        if (!(Boolean) adsconfig.FlagStore.instance.flags.get(ao_2.k7)) {
            return;
        }
        String strSig = signal.zza();

        android.support.v4.media.session.a_2.s(adsruntime.AdsServices.instance.recorder, bundle, strSig);
    }

    /**
     * Writes a false boolean and countVal minus one into the bundle, for example 2 for a countVal
     * of 3.
     */
    public static final void putCountExtras(int countVal, Bundle outRemovalFields) {
        outRemovalFields.putBoolean("", false);
        outRemovalFields.putInt("", countVal - 1);
    }
}
