// Stand-in for the Kakao Ad SDK (com.kakao.ad, not served by Maven Central): the SDK's own preferences
// (shared preferences "com.kakao.ad.tracker" of the app context that KakaoAdTracker.init gave).
// Storing null removes the key.
package com.kakao.ad.core

import android.content.Context
import android.content.SharedPreferences

object Preferences {
    private const val NAME = "com.kakao.ad.tracker"

    private val prefs: SharedPreferences
        get() = AppContextProvider.context().getSharedPreferences(NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)

    @JvmStatic
    fun putString(key: String, value: String?) {
        prefs.edit().apply { if (value == null) remove(key) else putString(key, value) }.apply()
    }
}
