/*
 * Builds JSON analytics records and hands them to a Kinesis recorder on a background thread. A
 * caller first runs init, which keeps the app context and ID provider and fills a shared map of
 * device fields on an io thread. Each sendEvent either builds a record from a KinesisEvent or
 * parses raw JSON, then runs sendLog through internalSendEvent. sendLog adds a timestamp, copies
 * the shared device fields under a lock, adds user, network and server fields, then saves and
 * submits the record. All state lives in the companion object, so every instance shares it.
 */
package kr.jalveren.iduscommon.v2.kinesis

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import analytics.KinesisEvent
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.common.config.IDusConfig
import kr.jalveren.iduscommon.data.prefs.PreferenceStorage
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import kr.zalnobex.me.idus.common.util.DeviceUtil
import kr.zalnobex.me.idus.common.log.kinesis.model.CreateBy
import app.logging2.AppLog as ErrorLogger
import org.json.JSONObject
import session.UserSession
import tracking.CgntIdProvider
import app.model.getVersionName
import java.lang.ref.WeakReference
import java.util.TimeZone

@Suppress("MemberVisibilityCanBePrivate")
class KinesisEventLogger {

    /**
     * Builds the record inside the background task, so callers never block; only fields that are
     * non-null on the event are written.
     */
    fun sendEvent(event: KinesisEvent) {
        internalSendEvent {
            JSONObject().run {
                event.logLabel?.let { put("log_label", it.name) }
                event.pageName?.let { put("page_name", it.name) }
                event.section?.let { put("section", it.name) }
                // Uses the same "section" key as the line above, so when both are set the
                // sectionName string replaces the section enum name.
                event.sectionName?.let { put("section", it) }
                event.eventName?.let { put("event_name", it.key) }
                event.objectName?.let { put("object", it) }
                event.objectType?.let { put("object_type", it.name) }
                event.objects?.let { put("objects", it) }

                val thirdProperties = event.properties
                val lastProperties = event.overrideProperties
                val secondProperties = event.commonProperties
                val firstProperties = event.defaultProperties
                val fourthProperties = event.additionalProperties
                // The "property" object is written only when at least one of the five maps has an
                // entry.
                if (thirdProperties.isNotEmpty() || lastProperties.isNotEmpty() || secondProperties.isNotEmpty() || firstProperties.isNotEmpty() || fourthProperties.isNotEmpty()) {
                    val property = JSONObject()
                    // The maps are merged in the order default, common, properties, additional,
                    // override, and a later put replaces an earlier value for the same key. For
                    // example, key "x" = 1 in defaultProperties and "x" = 2 in overrideProperties
                    // ends up as "x" = 2.
                    for ((key, value) in firstProperties) {
                        property.put(key, value)
                    }
                    for ((key, value) in secondProperties) {
                        property.put(key, value)
                    }
                    for ((key, value) in thirdProperties) {
                        property.put(key, value)
                    }
                    for ((key, value) in fourthProperties) {
                        property.put(key, value)
                    }
                    for ((key, value) in lastProperties) {
                        property.put(key, value)
                    }
                    put("property", property)
                }

                event.extraDev?.let { put("extra_dev", it) }
                sendLog(this, CreateBy.Android)
            }
        }
    }

    /**
     * A null string or one that fails to parse is logged and dropped, so sendLog is not called for
     * it.
     */
    fun sendEvent(json: String?, by: CreateBy) {
        internalSendEvent {
            val data = if (json != null) {
                try {
                    JSONObject(json)
                } catch (e: Exception) {
                    ErrorLogger.logException("KinesisEventLogger", e)
                    null
                }
            } else {
                null
            }
            if (data != null) {
                sendLog(data, by)
            }
        }
    }

    companion object {
        private var instance: KinesisEventLogger? = null

        @JvmStatic
        fun getInstance(): KinesisEventLogger {
            var instance = instance
            if (instance == null) {
                instance = KinesisEventLogger()
                Companion.instance = instance
            }
            return instance
        }

        /**
         * Holds the application context weakly; every use below checks that it is still alive.
         */
        private var appContext: WeakReference<Context>? = null
        private var cgntIdProvider: CgntIdProvider? = null
        private var firebaseId: String? = null
        private var advertisingId: String? = null

        /**
         * Set only once addCommonFields runs to its end, so sendLog knows whether it must still
         * fill the shared fields.
         */
        private var initialized = false

        private val commonFields = JSONObject()
        private var recorder: KinesisRecorder? = null

        @JvmStatic
        fun init(context: Context, cgntIdProvider: CgntIdProvider) {
            appContext = WeakReference(context.applicationContext)
            this.cgntIdProvider = cgntIdProvider
            // A provider with no id yet is taken as a first launch and saved to preferences.
            if (this.cgntIdProvider!!.id == null) {
                PreferenceStorage(context).putBoolean("pref_key_first_launch", true)
            }
            if (appContext != null && appContext!!.get() != null) {
                // The Firebase instance id arrives later through the listener, so records sent
                // before it arrives carry a null firebase_id.
                FirebaseAnalytics.getInstance(appContext!!.get()!!).appInstanceId.addOnSuccessListener { s -> firebaseId = s }
            }

            // Fills the shared fields off the main thread, because the advertising ID lookup runs
            // inside addCommonFields. The lock matches the one in sendLog.
            Single.fromCallable { synchronized(commonFields) { addCommonFields() } }.subscribeOn(Schedulers.io())
                .doOnError { e -> ErrorLogger.logException("KinesisEventLogger", e) }
                .subscribe()

        }


        /**
         * Callers hold the commonFields lock. If the context is gone it returns without setting
         * initialized, so the next sendLog tries again.
         */
        private fun addCommonFields() {
            if (appContext == null || appContext!!.get() == null) {
                return
            }

            val context = appContext!!.get()!!
            commonFields.put("cgnt_id", cgntIdProvider?.id ?: "")
            try {
                // A failure here is logged and the method goes on, so the ad fields are missing
                // but the other device fields are still written.
                val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                // ad_track is 0 when the user limits ad tracking and 1 otherwise.
                commonFields.put("ad_track", if (info.isLimitAdTrackingEnabled) 0 else 1)
                // The advertising ID is fetched once and reused while it is non-empty.
                if (advertisingId == null || advertisingId!!.isEmpty()) {
                    advertisingId = info.id
                }
                commonFields.put("advertising_id", advertisingId)
            } catch (e: Exception) {
                ErrorLogger.logException("KinesisEventLogger", e)
            }

            commonFields.put("appsflyer_id", AppsFlyerLib.getInstance().getAppsFlyerUID(context))

            commonFields.put("app_version", appContext?.get()?.let { getVersionName(it) } ?: "")
            commonFields.put("os_version", Build.VERSION.RELEASE)
            commonFields.put("device_name", Build.MANUFACTURER + " " + Build.MODEL)
            if (appContext != null && appContext!!.get() != null) {
                val wm = appContext!!.get()!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = wm.defaultDisplay
                val size = Point()
                // getRealSize gives the full display size, for example "1080x2340".
                display.getRealSize(size)
                commonFields.put("screen_size", size.x.toString() + "x" + size.y.toString())
            }
            commonFields.put("timezone", TimeZone.getDefault().id)
            initialized = true
        }

        /**
         * Runs the task on an io thread; any exception is logged instead of reaching the caller.
         */
        private fun internalSendEvent(task: () -> Unit) {
            Single.fromCallable(task).subscribeOn(Schedulers.io())
                .doOnError { e -> ErrorLogger.logException("KinesisEventLogger", e) }
                .subscribe()
        }

        private fun sendLog(data: JSONObject, by: CreateBy) {
            data.put("created_ts", System.currentTimeMillis())
            // Copies the shared fields under the same lock as init's fill, so a record never sees
            // a half-built set. The first send after a failed fill tries again here.
            synchronized(commonFields) {
                if (!initialized) {
                    addCommonFields()
                }
                for (key in commonFields.keys()) {
                    data.put(key, commonFields[key])
                }
            }
            data.put("platform", "Android")
            // Sends the position of the CreateBy value, not its name.
            data.put("wv", by.ordinal)
            data.put("ip", DeviceUtil.getExternalIp())
            data.put("firebase_id", firebaseId)
            if (appContext != null && appContext!!.get() != null) {
                data.put("carrier", DeviceUtil.getCarrier(appContext!!.get()!!))
                var server: IDusConfig.Server = IDusConfig.Server.PRODUCTION
                // valueOf throws for a stored name that is not a Server constant, including the
                // empty fallback; the catch keeps PRODUCTION.
                try {
                    server = IDusConfig.Server.valueOf(
                        appContext!!.get()!!.getSharedPreferences(
                            "Server",
                            Context.MODE_PRIVATE
                        )
                            .getString("Type", IDusConfig.Server.PRODUCTION.name) ?: ""
                    )
                } catch (e: Exception) {
                    ErrorLogger.logException(e)
                }

                val env = when (server) {
                    IDusConfig.Server.PRODUCTION -> "prod"
                    IDusConfig.Server.STAGE -> "stage"
                    IDusConfig.Server.QA -> "qa"
                    IDusConfig.Server.DEVELOPMENT -> "dev"
                    else -> "prod"
                }
                data.put("env", env)

                val userInfo: UserInfo? = UserSession.getInstance().userInfo
                // A blank uuid or the guest uuid counts as not logged in
                val isUserVerified = try { userInfo?.let { it.uuid != "" && it.uuid != "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" } ?: false }
                catch (_: Exception){ false }

                // Grade and id are sent only for a logged-in user and only when the value is
                // positive. Zero, negative or null values become JSON null.
                if (isUserVerified) {
                    val lv = if (userInfo != null && userInfo.level != null && userInfo.level!! > 0) userInfo.level!!.toString() else null
                    data.put("user_grade", lv ?: JSONObject.NULL)
                    val uid = if (userInfo != null && userInfo.id != null && userInfo.id!! > 0) userInfo.id!!.toString() else null
                    data.put("user_id", uid ?: JSONObject.NULL)
                } else {
                    data.put("user_grade", JSONObject.NULL)
                    data.put("user_id", JSONObject.NULL)
                }
                // Age and gender go out even for guests, with 0 and "none" as defaults.
                data.put("user_age", userInfo?.age ?: 0)
                data.put("user_gender", userInfo?.gender ?: "none")
            }

            // Stores the record under the "idus-client-log" stream, then submits all stored
            // records right away, once per event.
            recorder?.saveRecord(data.toString(), "idus-client-log")
            recorder?.submitAllRecords()
            ErrorLogger.log("KinesisEventLogger", "sendLog : $data")
        }
    }
}
