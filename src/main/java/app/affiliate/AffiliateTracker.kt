package app.affiliate

import app.logging2.AppLog

/**
 * Process-wide affiliate attribution. A send logs the link id of the params through the app's log
 * layer; nothing leaves the device.
 */
class AffiliateTracker private constructor() {

    fun send(params: AffiliateParams) {
        AppLog.logInfoTagged(TAG, "affiliate linkId = ${params.linkId}")
    }

    companion object {
        private const val TAG = "AffiliateTracker"

        private val shared by lazy { AffiliateTracker() }

        @JvmStatic
        fun getInstance(): AffiliateTracker = shared
    }
}
