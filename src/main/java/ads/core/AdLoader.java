/*
 * AdLoader is the base for an ad: subclasses supply adapter info and show the ad with a listener.
 * The static loadAd checks its arguments and that it runs on the main thread, then calls
 * ao_2.a(context). It then loads either on a background executor through AdLoadTask or at once on
 * the calling thread.
 */
package ads.core;

import android.app.Activity;
import android.content.Context;

import app.holder.AdClientConfig;

import com.google.android.gms.internal.ads.ao_2;
import com.google.android.gms.internal.ads.e0_2;
import com.google.android.gms.internal.ads.op_2;
import com.google.android.gms.internal.ads.x30;
import com.google.android.gms.internal.ads.zv0_2;

import com.google.android.gms.common.internal.Preconditions;

import task.TaskExecutor;

import we.AdapterInfo;
import we.CalleRelViewModel;

public abstract class AdLoader {
    public abstract AdapterInfo getAdapterInfo();

    public abstract void showAd(Activity activity, e0_2 listener);

    public static void loadAd(final Context context, final String adUnitId, final CalleRelViewModel adManagerAdRequest, final zv0_2 rewardedInterstitialAdLoadCallback) {
        // A null context or ad unit id fails here with the given message; the request is not
        // checked, but both load paths read its adRequest field.
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        ao_2.a(context);
        // Both flags must be on to load on the background executor.
        if (((Boolean) op_2.i.e()).booleanValue() && ((Boolean) AdClientConfig.instance.flags.read(ao_2.La)).booleanValue()) {
            TaskExecutor.background.execute(new AdLoadTask(context, adUnitId, adManagerAdRequest, rewardedInterstitialAdLoadCallback));
        } else {
            // With either flag off, the load starts on the main thread and any exception from it
            // reaches the caller.
            new x30(context, adUnitId).d(adManagerAdRequest.adRequest, rewardedInterstitialAdLoadCallback);
        }
    }
}
