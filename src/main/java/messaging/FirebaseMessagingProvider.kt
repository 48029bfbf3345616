package messaging

import app.inject.Provider
import com.google.firebase.messaging.u_2

/**
 * Builds the holder of the user's gift occasion over the preference storage that [preferences]
 * yields; a new holder on every call, the storage itself is shared.
 */
class FirebaseMessagingProvider(private val preferences: javax.inject.Provider<*>) : Provider<u_2> {
    override fun get(): u_2 = u_2(preferences.get())
}
