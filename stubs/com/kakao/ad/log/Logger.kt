// Stand-in for the Kakao Ad SDK (com.kakao.ad, not served by Maven Central): the SDK's log, written to
// Android's log under the tag "KakaoAdTracker".
package com.kakao.ad.log

import android.util.Log

object Logger {
    const val TAG = "KakaoAdTracker"

    @JvmStatic fun debug(message: String) { Log.d(TAG, message) }
    @JvmStatic fun info(message: String) { Log.i(TAG, message) }
    @JvmStatic @JvmOverloads fun warn(message: String, t: Throwable? = null) { Log.w(TAG, message, t) }
    @JvmStatic @JvmOverloads fun error(message: String, t: Throwable? = null) { Log.e(TAG, message, t) }
}
