/*
 * Passes a push token to onTokenReady once the registrar is no longer pending. registerToken
 * stores a changed, non-empty token and marks it updated. flushPendingToken ends the pending
 * state, so a token registered earlier is delivered then and one registered later is delivered at
 * once.
 */
package co.ab180.airbridge.internal.deeplink

import co.ab180.airbridge.internal.Logger
import co.ab180.airbridge.internal.debris.ServiceLocator
import co.ab180.airbridge.internal.storage.preference.PreferenceStore
import java.util.concurrent.atomic.AtomicBoolean

class PushTokenRegistrar(val onTokenReady: (String) -> Unit) {
    private val storage: PreferenceStore by ServiceLocator.inject(PreferenceStore::class.java)

    private val pending = AtomicBoolean(true)

    private fun notifyIfRegistered(): Boolean {
        // The updated flag is not cleared here, so every later flush notifies again with the same
        // stored token.
        return if (!pending.get() && storage.isPushTokenUpdated()) {
            val pushToken = storage.getPushToken()
            if (!pushToken.isNullOrEmpty()) {
                onTokenReady(storage.getPushToken()!!)
                return true
            }
            false
        } else {
            false
        }
    }

    /**
     * Flush pending push token.
     *
     * @return If push token is sent to listener, true, otherwise false.
     */
    fun flushPendingToken(): Boolean {
        pending.set(false)

        return notifyIfRegistered()
    }

    fun clearToken() {
        storage.setPushTokenUpdated(false)
    }

    fun registerToken(pushToken: String): Boolean {
        if (pushToken.isEmpty()) {
            return false
        }

        if (storage.getPushToken() == pushToken) {
            return false
        }

        Logger.d("Push token is registered")
        storage.setPushToken(pushToken)
        storage.setPushTokenUpdated(true)

        notifyIfRegistered()
        // True means the token was stored, whether or not onTokenReady ran.
        return true
    }
}
