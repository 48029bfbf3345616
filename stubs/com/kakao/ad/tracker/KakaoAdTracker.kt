// Stand-in for the Kakao Ad SDK (com.kakao.ad, not served by Maven Central): the tracker the app calls.
// init(context, trackId) sets it up (the SDK's own tracker in com.kakao.ad.cache then sends the
// install and launch events); sendEvent hands an event to it, which queues it on disk and uploads
// it. Before init, an event is only logged and dropped.
package com.kakao.ad.tracker

import android.content.Context
import com.kakao.ad.common.json.Event
import com.kakao.ad.core.AppContextProvider
import com.kakao.ad.log.Logger

class KakaoAdTracker private constructor() {
    @Volatile private var tracker: com.kakao.ad.cache.KakaoAdTracker? = null

    val isInitialized: Boolean get() = tracker != null

    @Synchronized
    fun init(context: Context, trackId: String) {
        if (tracker != null) return
        require(trackId.isNotBlank()) { "trackId is blank" }
        AppContextProvider.init(context)
        tracker = com.kakao.ad.cache.KakaoAdTracker(trackId)
    }

    fun sendEvent(event: Event) {
        val tracker = tracker
        if (tracker == null) {
            Logger.warn("KakaoAdTracker is not initialized; " + event.javaClass.simpleName + " is dropped")
            return
        }
        tracker.track(event)
    }

    companion object {
        private val INSTANCE = KakaoAdTracker()

        @JvmStatic
        fun getInstance(): KakaoAdTracker = INSTANCE
    }
}
