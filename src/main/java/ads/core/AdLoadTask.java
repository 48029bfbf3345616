/*
 * AdLoadTask is one Runnable with two jobs, and the constructor that is called picks the job. Each
 * constructor stores its four arguments in the shared fields and fixes taskType. run() reads
 * taskType and casts the fields back to the types that constructor stored. For type 0, run() loads
 * the ad with x30 and reports a load failure through l10_2 instead of throwing it. For type 1,
 * run() takes a MeasurementScheduler from the service, checks it, opens a session and posts the
 * work.
 */
package ads.core;

import android.content.Context;

import com.google.android.gms.internal.ads.l10_2;
import com.google.android.gms.internal.ads.x30;
import com.google.android.gms.internal.ads.zv0_2;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import we.CalleRelViewModel;

import app.measurement.MeasurementScheduler;
import app.measurement.MeasurementSession;
import app.measurement.MeasurementTaskRunnable;

// Task type 0 loads a rewarded interstitial ad, type 1 posts a measurement task.
public final class AdLoadTask implements Runnable {
    /**
     * Decides in run() how the four untyped fields are cast, so it must match the constructor that
     * filled them.
     */
    public final int taskType;
    /**
     * Holds the Context for type 0 and the g1_2 event for type 1.
     */
    public final Object source;
    /**
     * Holds the ad request for type 0 and the second string for type 1.
     */
    public final Object payload;
    /**
     * Holds the load callback for type 0 and the AppMeasurementDynamiteService for type 1.
     */
    public final Object target;
    /**
     * Holds the ad unit id for type 0; for type 1 it is the first string given to
     * MeasurementTaskRunnable.
     */
    public final String adUnitId;

    public AdLoadTask(Context context, String str, CalleRelViewModel adManagerAdRequest, zv0_2 rewardedInterstitialAdLoadCallback) {
        this.taskType = 0;
        this.source = context;
        this.adUnitId = str;
        this.payload = adManagerAdRequest;
        this.target = rewardedInterstitialAdLoadCallback;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                Context context = (Context) this.source;
                String str = this.adUnitId;
                CalleRelViewModel adManagerAdRequest = (CalleRelViewModel) this.payload;
                zv0_2 rewardedInterstitialAdLoadCallback = (zv0_2) this.target;
                try {
                    new x30(context, str).d(adManagerAdRequest.adRequest, rewardedInterstitialAdLoadCallback);
                    return;
                } catch (IllegalStateException e) {
                    l10_2.a(context).c("RewardedInterstitialAd.load", e);
                    return;
                }
            default:
                AppMeasurementDynamiteService appMeasurementDynamiteService = (AppMeasurementDynamiteService) this.target;
                MeasurementScheduler scheduler = appMeasurementDynamiteService.a.q();
                g1_2 event = (g1_2) this.source;
                String str2 = this.adUnitId;
                String str3 = (String) this.payload;
                // Both checks run before open(false), so the scheduler must be initialized and
                // run() must be on the main thread for a type 1 task.
                scheduler.assertInitialized();
                scheduler.assertMainThread();
                MeasurementSession session = scheduler.open(false);
                scheduler.post(new MeasurementTaskRunnable(scheduler, str2, str3, session, event));
                return;
        }
    }

    public AdLoadTask(AppMeasurementDynamiteService appMeasurementDynamiteService, g1_2 event, String str, String str2) {
        this.taskType = 1;
        this.source = event;
        this.adUnitId = str;
        this.payload = str2;
        this.target = appMeasurementDynamiteService;
    }
}
