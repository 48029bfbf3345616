package kr.jalveren.iduscommon.v2.util

import tracking.CgntIdProvider
import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.moshi.JsonClass

class AnalyticsUtil(context: Context, val logger: CgntIdProvider) {
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * Serialization uses the lowercase enum constant names as they stand.
     */
    @JsonClass(generateAdapter = false)
    enum class Service {
        product
    }
}
