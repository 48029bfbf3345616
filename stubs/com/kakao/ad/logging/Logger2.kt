// Stand-in for the Kakao Ad SDK (com.kakao.ad, not served by Maven Central): the SDK's log under the short
// names its cache calls (same output as com.kakao.ad.log.Logger).
package com.kakao.ad.logging

import com.kakao.ad.log.Logger

object Logger2 {
    @JvmStatic @JvmOverloads fun w(message: String, t: Throwable? = null) = Logger.warn(message, t)
    @JvmStatic @JvmOverloads fun e(message: String, t: Throwable? = null) = Logger.error(message, t)
}
