/*
 * A Runnable that does one of three jobs, chosen by the kind its constructor sets and dispatched
 * in run(). Kind 0 copies persisted ad settings from the "admob" SharedPreferences into an
 * AdSharedPreferenceManager and then calls its onInitialized(). Kind 1 checks a Bundle of default
 * event parameters, caps how many there are, stores them in the measurement state and queues a
 * task to persist them. Any other kind reads a config flag for the current app id into an
 * AtomicReference and wakes a thread waiting on that reference. The two untyped fields carry each
 * job's inputs and are cast back in run().
 */
package ads.setup;

import adclient.ClientRuntime;

import adcore.AdServices;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.security.NetworkSecurityPolicy;

import app.listener.ValueHolder;
import app.measurement.AppRequest;
import app.measurement.EventDatabase;
import app.measurement.EventUtils;
import app.measurement.FlagRegistry;
import app.measurement.MeasurementClient;
import measurement.MeasurementConfig;
import app.measurement.StoreDefaultParamsTask;

import com.google.android.gms.internal.ads.kp_2;
import com.google.android.gms.internal.ads.l50_2;
import com.google.android.gms.measurement.internal.e_2;

import java.util.Iterator;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import task.AdDebugLogger;

public final class AdSettingsLoader implements Runnable {
    /**
     * Chooses the branch in run(): 0 and 1 have their own cases, and every other value takes the
     * default branch.
     */
    public final int kind;
    /**
     * Inputs of the chosen job, cast in run(): kind 0 reads source as the preference manager and
     * target as the Context, kind 1 reads source as an e_2 and target as a Bundle, and other kinds
     * read source as the AtomicReference and target as an e_2. Both fields are public and mutable,
     * so they can also be assigned after construction.
     */
    public Object source;
    public Object target;

    public AdSettingsLoader(AdSharedPreferenceManager adSharedPreferenceManager, Context context) {
        this.kind = 0;
        this.source = adSharedPreferenceManager;
        this.target = context;
    }

    public AdSettingsLoader() {
        this.kind = 1;
    }

    /**
     * The AtomicReference goes into source and the e_2 into target, the reverse of the parameter
     * order, to match the casts in the default branch of run().
     */
    public AdSettingsLoader(e_2 measurementService, AtomicReference reference) {
        this.kind = 2;
        this.source = reference;
        this.target = measurementService;
    }

    /**
     * Holds adSharedPreferenceManager.lock while filling the manager's fields, so code that locks
     * the same object sees either the old values or the complete new set. onInitialized() runs
     * last, still inside the lock. Most keys are read with the field's current value as the
     * default, so an absent key leaves that field unchanged.
     */
    private final void initializeOnBackgroundThread() {
        AdSharedPreferenceManager adSharedPreferenceManager = (AdSharedPreferenceManager) this.source;
        Context context = (Context) this.target;
        // Mode 0 is Context.MODE_PRIVATE. The file and editor are obtained before the try, so a
        // failure here propagates to the caller instead of reaching the error reporter below.
        SharedPreferences prefs = context.getSharedPreferences("admob", 0);
        SharedPreferences.Editor edit = prefs.edit();
        try {
            synchronized (adSharedPreferenceManager.lock) {
                adSharedPreferenceManager.prefs = prefs;
                adSharedPreferenceManager.editor = edit;
                NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
                adSharedPreferenceManager.useHttps = adSharedPreferenceManager.prefs.getBoolean("use_https", adSharedPreferenceManager.useHttps);
                adSharedPreferenceManager.contentUrlOptedOut = adSharedPreferenceManager.prefs.getBoolean("content_url_opted_out", adSharedPreferenceManager.contentUrlOptedOut);
                adSharedPreferenceManager.contentUrlHashes = adSharedPreferenceManager.prefs.getString("content_url_hashes", adSharedPreferenceManager.contentUrlHashes);
                adSharedPreferenceManager.gadIdless = adSharedPreferenceManager.prefs.getBoolean("gad_idless", adSharedPreferenceManager.gadIdless);
                adSharedPreferenceManager.contentVerticalOptedOut = adSharedPreferenceManager.prefs.getBoolean("content_vertical_opted_out", adSharedPreferenceManager.contentVerticalOptedOut);
                adSharedPreferenceManager.contentVerticalHashes = adSharedPreferenceManager.prefs.getString("content_vertical_hashes", adSharedPreferenceManager.contentVerticalHashes);
                adSharedPreferenceManager.versionCode = adSharedPreferenceManager.prefs.getInt("version_code", adSharedPreferenceManager.versionCode);
                // App settings are reset only when kp_2.g.e() yields true and the runtime settings
                // request resetAppSettings. Otherwise the stored JSON and update time are loaded,
                // falling back to the current appSettings values e and f.
                if (!((Boolean) kp_2.g.e()).booleanValue() || !ClientRuntime.instance.settings.resetAppSettings) {
                    adSharedPreferenceManager.appSettings = new l50_2(adSharedPreferenceManager.prefs.getString("app_settings_json", adSharedPreferenceManager.appSettings.e), adSharedPreferenceManager.prefs.getLong("app_settings_last_update_ms", adSharedPreferenceManager.appSettings.f));
                } else {
                    // The reset value is an empty JSON string with a last-update time of 0.
                    adSharedPreferenceManager.appSettings = new l50_2("", 0L);
                }
                adSharedPreferenceManager.lastBackgroundTimeMs = adSharedPreferenceManager.prefs.getLong("app_last_background_time_ms", adSharedPreferenceManager.lastBackgroundTimeMs);
                adSharedPreferenceManager.requestInSessionCount = adSharedPreferenceManager.prefs.getInt("request_in_session_count", adSharedPreferenceManager.requestInSessionCount);
                adSharedPreferenceManager.firstAdReqTimeMs = adSharedPreferenceManager.prefs.getLong("first_ad_req_time_ms", adSharedPreferenceManager.firstAdReqTimeMs);
                // Under the SharedPreferences contract, the set returned by getStringSet must not
                // be modified in place, and neverPoolSlots may now be that very set.
                adSharedPreferenceManager.neverPoolSlots = adSharedPreferenceManager.prefs.getStringSet("never_pool_slots", adSharedPreferenceManager.neverPoolSlots);
                adSharedPreferenceManager.displayCutout = adSharedPreferenceManager.prefs.getString("display_cutout", adSharedPreferenceManager.displayCutout);
                adSharedPreferenceManager.appMeasurementNpa = adSharedPreferenceManager.prefs.getInt("app_measurement_npa", adSharedPreferenceManager.appMeasurementNpa);
                adSharedPreferenceManager.sdAppMeasureNpa = adSharedPreferenceManager.prefs.getInt("sd_app_measure_npa", adSharedPreferenceManager.sdAppMeasureNpa);
                adSharedPreferenceManager.sdAppMeasureNpaTs = adSharedPreferenceManager.prefs.getLong("sd_app_measure_npa_ts", adSharedPreferenceManager.sdAppMeasureNpaTs);
                adSharedPreferenceManager.inspectorInfo = adSharedPreferenceManager.prefs.getString("inspector_info", adSharedPreferenceManager.inspectorInfo);
                adSharedPreferenceManager.linkedDevice = adSharedPreferenceManager.prefs.getBoolean("linked_device", adSharedPreferenceManager.linkedDevice);
                adSharedPreferenceManager.linkedAdUnit = adSharedPreferenceManager.prefs.getString("linked_ad_unit", adSharedPreferenceManager.linkedAdUnit);
                adSharedPreferenceManager.inspectorUiStorage = adSharedPreferenceManager.prefs.getString("inspector_ui_storage", adSharedPreferenceManager.inspectorUiStorage);
                adSharedPreferenceManager.iabtcfTcString = adSharedPreferenceManager.prefs.getString("IABTCF_TCString", adSharedPreferenceManager.iabtcfTcString);
                adSharedPreferenceManager.gadHasConsentForCookies = adSharedPreferenceManager.prefs.getInt("gad_has_consent_for_cookies", adSharedPreferenceManager.gadHasConsentForCookies);
                try {
                    // A missing key parses "{}" into an empty object. Malformed stored JSON keeps
                    // the previous nativeAdvancedSettings and logs a warning, and onInitialized()
                    // still runs.
                    adSharedPreferenceManager.nativeAdvancedSettings = new JSONObject(adSharedPreferenceManager.prefs.getString("native_advanced_settings", "{}"));
                } catch (JSONException e) {
                    AdDebugLogger.warn("Could not convert native advanced settings to json object", e);
                }
                adSharedPreferenceManager.onInitialized();
            }
        } catch (Throwable th) {
            // Any other failure, including one thrown by onInitialized(), is reported and logged
            // here. The lock has been released by then, and fields assigned before the failure
            // keep their new values.
            AdServices.instance.errorReporter.report("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread", th);
            ErrorLog.log("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread, errorMessage = ", th);
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                initializeOnBackgroundThread();
                return;
            case 1:
                // A null bundle resets the defaults to a new empty Bundle. Otherwise each entry is
                // merged into the Bundle from defaultEventParams.get(), and a null value removes
                // that key.
                e_2 measurementService = (e_2) this.source;
                Bundle bundle = (Bundle) this.target;
                ValueHolder valueHolder = measurementService.u;
                MeasurementClient client = (MeasurementClient) measurementService.a;
                if (bundle == null) {
                    measurementService.s().defaultEventParams.set(new Bundle());
                    return;
                }
                Bundle params = measurementService.s().defaultEventParams.get();
                // For each key, a non-null value of any type other than String, Long or Double is
                // skipped with a warning, and error 27 is also logged when isParcelableValue
                // accepts it. Reserved names are rejected with a warning even when the value is
                // null. Any remaining value is stored only if isValidParam accepts it under the
                // config's maximum value length.
                for (String str : bundle.keySet()) {
                    Object obj = bundle.get(str);
                    if (obj != null) {
                        // String, Long and Double values are accepted as they are
                        if (obj instanceof String) {
                        } else if (obj instanceof Long) {
                        } else {
                            if (!(obj instanceof Double)) {
                                measurementService.t();
                                if (EventUtils.isParcelableValue(obj)) {
                                    measurementService.t();
                                    EventUtils.logError(valueHolder, null, 27, null, null, 0);
                                }
                                measurementService.l().warning.logNameValue(str, obj, "Invalid default event parameter type. Name, value");
                                continue;
                            }
                        }
                    }
                    if (!EventUtils.isReservedName(str)) {
                        if (obj == null) {
                            params.remove(str);
                        } else if (measurementService.t().isValidParam("param", str, client.config.maxParamValueLength((String) null, false), obj)) {
                            measurementService.t().putParam(params, str, obj);
                        }
                    } else {
                        measurementService.l().warning.logName(str, "Invalid default event parameter name. Name");
                    }
                }
                measurementService.t();
                // The cap is 100 when isGmsVersionAtLeast(201500000) holds, and 25 otherwise.
                int limit = client.config.utils().isGmsVersionAtLeast(201500000) ? 100 : 25;
                // Over the cap, keys are ranked alphabetically through a TreeSet copy, which also
                // lets params change during iteration, and every key past the cap is removed.
                // Example: with a cap of 25 and 30 keys, count reaches 26 to 30 on the last five
                // sorted keys, so those five are removed and the first 25 stay. Error 26 and a
                // warning are then logged.
                if (params.size() > limit) {
                    int count = 0;
                    Iterator it = new TreeSet(params.keySet()).iterator();
                    while (it.hasNext()) {
                        String key = (String) it.next();
                        count++;
                        if (count > limit) {
                            params.remove(key);
                        }
                    }
                    measurementService.t();
                    EventUtils.logError(valueHolder, null, 26, null, null, 0);
                    measurementService.l().warning.log("Too many default event parameters set. Discarding beyond event parameter limit");
                }
                // The capped Bundle becomes the current default before the database steps run, so
                // it stays set even if persisting it throws.
                measurementService.s().defaultEventParams.set(params);
                EventDatabase database = client.eventDatabase();

                database.checkOnWorkerThread();
                database.checkInitialized();

                AppRequest appRequest = database.createAppRequest(false);
                database.runOnService(new StoreDefaultParamsTask(database, appRequest, params));
                return;
            default:
                // Storing the flag happens under the AtomicReference's monitor. The notify() in
                // finally wakes one thread waiting on that reference, even when reading the flag
                // throws. A waiter has to synchronize on the same reference and call wait(), and
                // only one waiter is woken per run.
                synchronized ((AtomicReference) this.source) {
                    try {
                        AtomicReference atomicReference = (AtomicReference) this.source;
                        MeasurementClient measurementClient = (MeasurementClient) ((e_2) this.target).a;
                        MeasurementConfig config = measurementClient.config;
                        String appId = measurementClient.appInfo().getAppId();
                        config.getClass();
                        atomicReference.set(config.getFlag(appId, FlagRegistry.CONFIG_FLAG));
                    } finally {
                        ((AtomicReference) this.source).notify();
                    }
                }
                return;
        }
    }
}
