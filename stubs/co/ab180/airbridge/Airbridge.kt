// Stand-in for the Airbridge Android SDK (co.ab180.airbridge, not served by Maven Central).
// Only the members the app calls. Nothing is sent anywhere: the device UUID is made once and kept
// in the app's preferences, user fields and aliases are kept in memory, tracked events are kept in
// a list, and there is no attribution server, so no deferred deep link is ever pending.
package co.ab180.airbridge

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import co.ab180.airbridge.common.OnFailure
import co.ab180.airbridge.common.OnSuccess
import com.google.firebase.messaging.RemoteMessage
import java.util.UUID

object Airbridge {

    /** One event handed to trackEvent. */
    class TrackedEvent(
        val category: String,
        val semanticAttributes: Map<String, Any?>?,
        val customAttributes: Map<String, Any?>?,
    )

    private const val PREFS = "airbridge-stand-in"
    private const val KEY_DEVICE_UUID = "device_uuid"
    private val DEEPLINK_HOSTS = listOf("abr.ge", "airbridge.io")

    @Volatile private var application: Application? = null
    @Volatile var option: AirbridgeOption? = null
        private set

    @Volatile var userId: String? = null
        private set
    @Volatile var userEmail: String? = null
        private set
    @Volatile var userPhone: String? = null
        private set
    @Volatile var pushToken: String? = null
        private set

    private val deviceAliases = LinkedHashMap<String, String>()
    private val events = ArrayList<TrackedEvent>()

    @JvmStatic
    fun initializeSDK(app: Application, option: AirbridgeOption) {
        application = app
        this.option = option
    }

    val isInitialized: Boolean get() = application != null

    /** Reports false (not handled) when the SDK is not initialized, like the library. */
    @JvmStatic
    fun fetchDeviceUUID(onSuccess: OnSuccess<String>): Boolean = fetchDeviceUUID(onSuccess, null)

    @JvmStatic
    fun fetchDeviceUUID(onSuccess: OnSuccess<String>, onFailure: OnFailure?): Boolean {
        val app = application
        if (app == null) {
            onFailure?.invoke(IllegalStateException("Airbridge is not initialized"))
            return false
        }
        val prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val uuid = prefs.getString(KEY_DEVICE_UUID, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(KEY_DEVICE_UUID, it).apply()
        }
        onSuccess.invoke(uuid)
        return true
    }

    /**
     * Without an attribution server there is never a pending deferred deep link: nothing is
     * called back and false says the call was not handled.
     */
    @JvmStatic
    fun handleDeferredDeeplink(onSuccess: OnSuccess<Uri?>): Boolean = handleDeferredDeeplink(onSuccess, null)

    @JvmStatic
    fun handleDeferredDeeplink(onSuccess: OnSuccess<Uri?>, onFailure: OnFailure?): Boolean = false

    /**
     * An intent whose data is an Airbridge tracking link (host abr.ge / airbridge.io or a
     * subdomain) is handled: onSuccess gets the link and true is returned. Any other intent is
     * not an Airbridge link: false, and no callback.
     */
    @JvmStatic
    fun handleDeeplink(intent: Intent?, onSuccess: OnSuccess<Uri>): Boolean = handleDeeplink(intent, onSuccess, null)

    @JvmStatic
    fun handleDeeplink(intent: Intent?, onSuccess: OnSuccess<Uri>, onFailure: OnFailure?): Boolean {
        val uri = intent?.data ?: return false
        val host = uri.host ?: return false
        val isAirbridge = DEEPLINK_HOSTS.any { host == it || host.endsWith(".$it") }
        if (!isAirbridge) return false
        onSuccess.invoke(uri)
        return true
    }

    @JvmStatic
    @JvmOverloads
    fun trackEvent(category: String, semanticAttributes: Map<String, Any?>? = null, customAttributes: Map<String, Any?>? = null) {
        synchronized(events) { events.add(TrackedEvent(category, semanticAttributes, customAttributes)) }
    }

    /** The events tracked so far, oldest first. */
    fun trackedEvents(): List<TrackedEvent> = synchronized(events) { events.toList() }

    @JvmStatic
    fun setUserID(id: String?) { userId = id }

    @JvmStatic
    fun setUserEmail(email: String?) { userEmail = email }

    @JvmStatic
    fun setUserPhone(phone: String?) { userPhone = phone }

    @JvmStatic
    fun clearUser() {
        userId = null
        userEmail = null
        userPhone = null
    }

    @JvmStatic
    fun setDeviceAlias(key: String, value: String) {
        synchronized(deviceAliases) { deviceAliases[key] = value }
    }

    @JvmStatic
    fun clearDeviceAlias() {
        synchronized(deviceAliases) { deviceAliases.clear() }
    }

    fun deviceAliases(): Map<String, String> = synchronized(deviceAliases) { deviceAliases.toMap() }

    @JvmStatic
    fun registerPushToken(token: String) { pushToken = token }

    /** Airbridge marks its uninstall-tracking pushes with the data key "airbridge-uninstall-tracking". */
    @JvmStatic
    fun isUninstallTrackingNotification(message: RemoteMessage?): Boolean =
        message?.data?.containsKey("airbridge-uninstall-tracking") == true
}
