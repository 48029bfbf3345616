/*
 * Singleton accessor that returns the Int from q61_2.f(), evaluated again on every call.
 */
package app.ads

import com.google.android.gms.internal.ads.q61_2

object AdIdProvider {
    fun getAdId(): Int = q61_2.f()
}
