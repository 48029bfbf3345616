package co.ab180.airbridge.internal.storage.preference

/**
 * The SDK's stored state: the device id, the push token and whether it still has to be sent, and
 * the deferred deeplink with its handling flags.
 */
interface PreferenceStore {

    fun getDeviceId(): String

    fun isTest(): Boolean

    fun getPushToken(): String?

    fun setPushToken(pushToken: String)

    fun isPushTokenUpdated(): Boolean

    fun setPushTokenUpdated(updated: Boolean)

    fun getDeferredDeeplink(): String?

    fun getDeferredDeeplinkError(): String?

    fun isDeferredDeeplinkPending(): Boolean

    fun setDeferredDeeplinkPending(pending: Boolean)

    fun isDeferredDeeplinkFirstHandle(): Boolean

    fun setDeferredDeeplinkIgnored(ignored: Boolean)

    fun shouldDiscardDeferredDeeplink(): Boolean
}
