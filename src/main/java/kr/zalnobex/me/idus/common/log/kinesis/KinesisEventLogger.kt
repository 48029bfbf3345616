/*
 * Builds JSON event records and hands them to a Kinesis recorder held in the companion. init
 * stores a weak application context and the Cognito id source, and starts async lookups that later
 * fill firebaseId and airbridgeId. On the first sendLog, or an explicit addDeviceProperties, the
 * device fields are gathered once into the shared commonFields object under its lock. They are
 * then copied into each record along with per-call fields such as time, ip, environment and user
 * data. internalSendEvent and SendEventTask both end in sendLog: the first flattens a LogEvent on
 * the io scheduler, the second parses a ready JSON string.
 */
package kr.zalnobex.me.idus.common.log.kinesis

import app.logging2.AppLog as ErrorLogger
import analytics.CognitoIdStore as CognitoIdManager
import analytics.KinesisEvent as LogEvent
import tracking.DeviceIdSource
import tracking.FunctionCallable
import user.session.UserSession as UserInfoManager
import app.model.getVersionName

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowManager

import co.ab180.airbridge.Airbridge

import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.analytics.FirebaseAnalytics

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.TimeZone

import kr.zalnobex.me.idus.common.config.IDusConfig
import kr.zalnobex.me.idus.common.log.kinesis.model.CreateBy
import kr.zalnobex.me.idus.common.util.DeviceUtil
import kr.zalnobex.me.idus.legacy.preference.PreferenceStorage

import org.json.JSONObject

/**
 * Instance methods only turn events into records; all shared state and the sending path live in
 * the companion.
 */
class KinesisEventLogger {


    companion object {

        /**
         * Device fields gathered once by populateCommonFields; the object is also the lock
         * guarding both itself and initialized.
         */
        private val commonFields = JSONObject()
        /**
         * Stays false until populateCommonFields runs with a live context, so sendLog retries the
         * gathering on every call until then.
         */
        private var initialized = false
        @JvmField
        var instance: KinesisEventLogger? = null
        /**
         * Kept across gatherings: once it is non-empty, a later lookup does not replace it.
         */
        private var advertisingId: String? = null
        @JvmField
        var cognitoIdManager: CognitoIdManager? = null
        var firebaseId: String? = null
        private var airbridgeId: String? = null

        /**
         * Holds the application context weakly; when it is cleared, sendLog skips the carrier, env
         * and user fields, and gathering does nothing.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var contextRef: WeakReference<Context>? = null
        /**
         * Nothing here assigns it; while it is null, sendLog builds and logs the record but
         * neither saves nor submits it.
         */
        @JvmField
        var recorder: KinesisRecorder? = null

        /**
         * Fills obj in place, adding created_ts, then the common fields, then the fixed fields, so
         * a caller key matching any of these is overwritten. Runs on the calling thread, and its
         * first call may block while the advertising id is fetched.
         */
        @JvmStatic
        fun sendLog(obj: JSONObject, c: CreateBy) {
            // 시간
            obj.put("created_ts", System.currentTimeMillis())
            // The check and the copy share one lock, so a record never sees a half-filled
            // commonFields.
            synchronized(commonFields) {
                if (!initialized) {
                    populateCommonFields()
                }
                // 공통 필드
                for (key in commonFields.keys()) {
                    obj.put(key, commonFields.get(key))
                }
            }
            obj.put("platform", "Android")
            // wv carries the enum position of c, so reordering CreateBy changes the values sent.
            obj.put("wv", c.ordinal)
            obj.put("ip", DeviceUtil.getExternalIp())
            obj.put("firebase_id", firebaseId)
            obj.put("airbridge_id", airbridgeId)

            contextRef?.get()?.let { context ->
                obj.put("carrier", DeviceUtil.getCarrier(context))

                // A missing value defaults to PRODUCTION. A null or unknown name makes valueOf
                // throw, which is reported and falls back to PRODUCTION. For example, "QA" gives
                // env "qa", and a name not in the enum gives "prod".
                val server = try {
                    val pref = context.getSharedPreferences("Server", Context.MODE_PRIVATE)
                    IDusConfig.Server.valueOf(pref.getString("Type", "PRODUCTION") ?: "")
                } catch (e: Exception) {
                    ErrorLogger.report(e)
                    IDusConfig.Server.PRODUCTION
                }
                obj.put(
                    "env", when (server) {
                        IDusConfig.Server.QA -> "qa"
                        IDusConfig.Server.DEVELOPMENT -> "dev"
                        else -> "prod"
                    }
                )

                // user fields
                val userInfo = UserInfoManager.getInstance().getCurrentUserInfo()
                // A null user, an empty uuid or the one fixed uuid below all count as default; an
                // exception while reading the uuid keeps the default of true.
                var isDefaultAnonymousId = true
                try {
                    isDefaultAnonymousId =
                        userInfo == null || "" == userInfo.uuid || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userInfo.uuid
                } catch (ignored: Exception) {
                }

                if (isDefaultAnonymousId) {
                    obj.put("user_grade", JSONObject.NULL)
                    obj.put("user_id", JSONObject.NULL)
                } else {
                    // level becomes a string only when positive: level 3 gives "3", while level 0
                    // or a null level gives JSON null.
                    null.let {
                        var res: String? = it
                        userInfo?.level?.takeIf { it > 0 }?.run { res = toString() }
                        obj.put("user_grade", res ?: JSONObject.NULL)
                    }
                    null.let {
                        var res: String? = it
                        // Same rule for the id: id 42 gives "42", while id 0 or a null id gives
                        // JSON null.
                        userInfo?.id?.takeIf { it > 0 }?.run { res = toString() }
                        obj.put("user_id", res ?: JSONObject.NULL)
                    }
                }
                // Age and gender are sent even for default users, as 0 and "none" when no user is
                // known.
                obj.put("user_age", userInfo?.age ?: 0)
                obj.put("user_gender", userInfo?.gender ?: "none")
            }

            // Each record is saved under the idus-client-log stream name and followed by a submit
            // of everything queued, so every sendLog call triggers a flush.
            recorder?.saveRecord(obj.toString(), "idus-client-log")
            recorder?.submitAllRecords()

            ErrorLogger.debug("KinesisEventLogger", "sendLog : $obj")
        }

        /**
         * Must run before sendLog for records to carry context-based fields; each call replaces
         * contextRef and cognitoIdManager.
         */
        fun init(context: Context, cognitoIdManager: CognitoIdManager) {
            contextRef = WeakReference(context.applicationContext)

            // Cognito ID
            this.cognitoIdManager = cognitoIdManager
            // No stored Cognito id marks this as a first launch in preferences.
            if (cognitoIdManager.get() == null) {
                PreferenceStorage(context)
                    .putBoolean("pref_key_first_launch", true)
            }

            // Firebase Analytics ID
            contextRef?.get()?.let { context ->
                FirebaseAnalytics.getInstance(context).appInstanceId
                    .addOnCompleteListener { task ->
                        ErrorLogger.debug("KinesisEventLogger", "firebaseId : ${task.result}")
                        // Set asynchronously; records sent before this listener runs have no
                        // firebase_id key, since putting null removes the mapping.
                        firebaseId = task.result
                    }
            }

            // Airbridge ID
            Airbridge.fetchDeviceUUID { s: String? ->
                ErrorLogger.debug("KinesisEventLogger", "airbridgeId : $s")
                // Also set asynchronously, so early records lack airbridge_id the same way.
                airbridgeId = s
            }

            // Runs the DeviceIdSource callable on the io scheduler; errors are only logged.
            DeviceIdSource().run {
                Single.create(this)
                    .subscribeOn(Schedulers.io())
                    .doOnError {
                        ErrorLogger.error("KinesisEventLogger", it)
                    }
                    .subscribe()
            }
        }

        /**
         * Takes the same monitor as sendLog; Java monitors are reentrant, so calling it from
         * inside sendLog's synchronized block does not deadlock.
         */
        private fun populateCommonFields() {
            synchronized(commonFields) {
            contextRef?.get()?.let { context ->
                commonFields.put("cgnt_id", cognitoId)

                try {
                    // Blocking Play services call; any failure skips both ad_track and
                    // advertising_id, but the remaining fields are still gathered.
                    AdvertisingIdClient.getAdvertisingIdInfo(context).let {
                        // ad_track is 1 when ad tracking is allowed and 0 when the user limited
                        // it.
                        commonFields.put("ad_track", if (it.isLimitAdTrackingEnabled) 0 else 1)
                        if (advertisingId.isNullOrEmpty())
                            advertisingId = it.id
                    }
                    commonFields.put("advertising_id", advertisingId)
                } catch (e: Exception) {
                    ErrorLogger.error("KinesisEventLogger", e)
                }

                commonFields.put("appsflyer_id", AppsFlyerLib.getInstance().getAppsFlyerUID(context))
                // Falls back to an empty string if the context has been cleared by this point.
                commonFields.put("app_version", contextRef?.get()?.let { getVersionName(it) } ?: "")
                commonFields.put("os_version", Build.VERSION.RELEASE);
                commonFields.put("device_name", Build.MANUFACTURER + " " + Build.MODEL);

                contextRef?.get()?.run {
                    (getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                        .defaultDisplay.run {
                            // getRealSize includes the system bars; a 1080 by 2340 display gives
                            // "1080x2340".
                            Point().let {
                                getRealSize(it)
                                commonFields.put("screen_size", "${it.x}x${it.y}")
                            }
                        }
                }

                commonFields.put("timezone", TimeZone.getDefault().id)
                // Only reached when a context was present; otherwise gathering is retried on the
                // next sendLog.
                initialized = true
            }
            }
        }

        /**
         * Read fresh from the manager on each access; empty until init has run and the manager
         * holds an id.
         */
        val cognitoId: String
            get() = cognitoIdManager?.get() ?: ""

        /**
         * Creates the shared instance on first use and returns that same one afterwards.
         */
        fun getInstance(): KinesisEventLogger {
            if (instance == null) {
                instance = KinesisEventLogger()
            }
            return instance as KinesisEventLogger
        }

        /** The Cognito id, empty until one is known. */
        fun getCognitoIdOrEmpty(): String = cognitoId

        fun getAwsMobileClientId(): String = cognitoId

        /** The advertising id once the common fields have been gathered. */
        val advertisingID: String?
            get() = advertisingId

        /** Runs [task] on the io scheduler; a failure is logged, never thrown to the caller. */
        @JvmStatic
        fun runInBackground(task: () -> Unit) {
            Single.create(FunctionCallable(task))
                .subscribeOn(Schedulers.io())
                .doOnError {
                    ErrorLogger.error("KinesisEventLogger", it)
                }
                .subscribe()
        }

        /**
         * Same behaviour as runInBackground under another name.
         */
        @JvmStatic
        fun enqueue(task: () -> Unit) = runInBackground(task)

        /** Sends a record written elsewhere (a web page) as JSON, in the background. */
        @JvmStatic
        fun insertLog(json: String?, createBy: CreateBy) =
            runInBackground(SendEventTask(getInstance(), json, createBy))
    }

    /** Sends [event] in the background. */
    fun send(event: LogEvent) = internalSendEvent(event)

    /** Sends a record given as JSON now, on the calling thread; malformed JSON is dropped. */
    fun logTitleEvent(json: String?, createBy: CreateBy) = SendEventTask(this, json, createBy).invoke()

    /** The device fields sent with every record. */
    object DeviceProps {
        // Same value as the companion's cognitoId.
        @JvmStatic
        fun getCognitoIdOrEmpty(): String = cognitoId

        /** Gathers the common fields now (this blocks; call it off the main thread). */
        @JvmStatic
        fun addDeviceProperties() = populateCommonFields()
    }

    /**
     * Builds the record on the io scheduler and returns at once; the result goes through sendLog
     * with CreateBy.Android.
     */
    @SuppressLint("CheckResult")
    fun internalSendEvent(event: LogEvent) {
        FunctionCallable<Unit> {

            val obj = JSONObject()

            event.logLabel?.run { obj.put("log_label", name) }
            event.pageName?.run { obj.put("page_name", name) }
            event.section?.run { obj.put("section", name) }
            // Both write the section key, so when section and sectionName are both set,
            // sectionName wins.
            event.sectionName?.run { obj.put("section", this) }
            // event_name takes the key of eventName, not its name.
            event.eventName?.run { obj.put("event_name", key) }
            event.objectName?.run { obj.put("object", this) }
            event.objectType?.run { obj.put("object_type", name) }
            event.objects?.run { obj.put("objects", this) }

            val properties = event.properties
            val overrideProperties = event.overrideProperties
            val commonProperties = event.commonProperties
            val defaultProperties = event.defaultProperties
            val additionalProperties = event.additionalProperties
            // The property object is added only when at least one of the five maps has entries.
            if (!(properties.isEmpty() && overrideProperties.isEmpty() && commonProperties.isEmpty() && defaultProperties.isEmpty() && additionalProperties.isEmpty())) {
                // later maps override keys of earlier ones
                val propsObj = JSONObject()
                // For example, if key a is 1 in defaultProperties and 2 in overrideProperties, the
                // record gets 2.
                for ((key, value) in defaultProperties) {
                    propsObj.put(key, value)
                }
                for ((key, value) in commonProperties) {
                    propsObj.put(key, value)
                }
                for ((key, value) in properties) {
                    propsObj.put(key, value)
                }
                for ((key, value) in additionalProperties) {
                    propsObj.put(key, value)
                }
                for ((key, value) in overrideProperties) {
                    propsObj.put(key, value)
                }
                obj.put("property", propsObj)
            }

            event.extraDev?.run { obj.put("extra_dev", this) }

            sendLog(obj, CreateBy.Android)
        }.run {
            Single.create(this)
                .subscribeOn(Schedulers.io())
                .doOnError {
                    ErrorLogger.error("KinesisEventLogger", it)
                }
                .subscribe()
        }
    }
}
