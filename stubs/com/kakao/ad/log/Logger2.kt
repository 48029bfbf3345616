// Stand-in for the Kakao Ad SDK (com.kakao.ad, not served by Maven Central): the SDK's log under the name
// its billing part calls (same output as Logger).
package com.kakao.ad.log

object Logger2 {
    @JvmStatic @JvmOverloads fun warn(message: String, t: Throwable? = null) = Logger.warn(message, t)
    @JvmStatic @JvmOverloads fun error(message: String, t: Throwable? = null) = Logger.error(message, t)
}
