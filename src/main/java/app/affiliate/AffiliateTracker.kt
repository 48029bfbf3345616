package app.affiliate

import app.logging2.AppLog

/**
 * Process-wide affiliate attribution. A send keeps the link id of the params as the link the
 * current visit is attributed to and logs it through the app's log layer; nothing leaves the device.
 */
class AffiliateTracker private constructor() {

    /** Link id of the last send: the affiliate the app attributes to now. */
    @Volatile
    private var attributedLinkId: String? = null

    fun send(params: AffiliateParams) {
        attributedLinkId = params.linkId
        AppLog.logInfoTagged(TAG, "affiliate linkId = ${params.linkId}")
    }

    companion object {
        private const val TAG = "AffiliateTracker"

        private val shared by lazy { AffiliateTracker() }

        @JvmStatic
        fun getInstance(): AffiliateTracker = shared
    }
}
