// Stand-in for the Kakao SDK's entry point (com.kakao.sdk:v2-common, not served by Maven Central):
// init keeps the app key and the app's context information, which the SDK's API calls read
// (app key and KA header).
package com.kakao.sdk.common

import android.content.Context
import com.kakao.sdk.common.model.ApplicationContextInfo

object KakaoSdk {

    @JvmStatic
    lateinit var applicationContextInfo: ApplicationContextInfo
        private set

    @JvmStatic
    fun init(context: Context, appKey: String) {
        applicationContextInfo = ApplicationContextInfo(context.applicationContext, appKey)
    }
}
