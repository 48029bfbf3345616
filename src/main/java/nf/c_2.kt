package nf

import android.util.Log
import android.util.Pair

/**
 * Reporter of ads timing pings: each ping is an action name with its parameters. The pings are
 * kept in order and logged under the "Ads" tag.
 */
class c_2 {
    private val sent = ArrayList<Map<String, String?>>()

    /** The pings reported so far, oldest first. */
    val pings: List<Map<String, String?>>
        get() = synchronized(sent) { ArrayList(sent) }

    fun report(ping: Map<String, String?>) {
        synchronized(sent) { sent.add(ping) }
        if (Log.isLoggable("Ads", Log.DEBUG)) {
            Log.d("Ads", "ping $ping")
        }
    }

    companion object {
        /**
         * Reports [action] with [params] to [reporter]; without a reporter nothing is sent.
         */
        @JvmStatic
        fun d(reporter: c_2?, action: String, vararg params: Pair<String, String?>) {
            if (reporter == null) return
            val ping = LinkedHashMap<String, String?>()
            ping["action"] = action
            for (param in params) {
                ping[param.first] = param.second
            }
            reporter.report(ping)
        }
    }
}
