package b01

import com.google.android.gms.internal.ads.th1_2

/**
 * Registry of the JavaScript ad sessions, keyed by the page's session id ([d]).
 */
class d_2 {
    @JvmField
    val d: HashMap<String, th1_2> = HashMap()

    companion object {
        /**
         * Starts and registers a session under [adSessionId]; a running session with the same id
         * is replaced.
         */
        @JvmStatic
        fun a(registry: d_2, adSessionId: String) {
            registry.d[adSessionId] = th1_2(adSessionId)
        }
    }
}
