package kr.jalveren.iduscommon.v2.util

import tracking.CgntIdProvider
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.moshi.JsonClass

class AnalyticsUtil(context: Context, val logger: CgntIdProvider) {
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * Serialization uses the lowercase enum constant names as they stand.
     */
    @JsonClass(generateAdapter = false)
    enum class Service {
        product, online_class, offline_class
    }

    /** Screens of the class services; the constant name is the logged screen name. */
    enum class Page {
        ClassOnlinePayment, offline_class_payment,
        /** The classes page's offline and online tabs (v2 ClassesMainFragment). */
        main_tab_class, ClassOnlineTab
    }

    /** Taps logged with [track]; the constant name is the logged action. */
    enum class Action {
        tap_notice_icon
    }

    /** Logs a screen view of [page] in [service]; [label] and [properties] are added when given. */
    fun logPageView(service: Service, page: Page, label: String?, properties: Map<String, String>?) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(service, page, label, properties))
    }

    /** [logPageView] under the name the classes page calls. */
    fun logPage(service: Service, page: Page, label: String?, properties: Map<String, String>?) =
        logPageView(service, page, label, properties)

    /** Logs [action] on [page]; without an action it is a screen view, as [logPageView]. */
    fun track(service: Service, page: Page, action: Action?, properties: Map<String, String>?) {
        if (action == null) {
            logPageView(service, page, null, properties)
        } else {
            firebaseAnalytics.logEvent(action.name, bundleOf(service, page, null, properties))
        }
    }

    /** Logs the opening of a class detail page, [from] naming where it was opened. */
    fun eventClassDetail(from: String, classId: Int) {
        firebaseAnalytics.logEvent("class_detail", Bundle().apply {
            putString("from", from)
            putInt("class_id", classId)
        })
    }

    /**
     * Logs a completed class purchase of [service]: [quantity] of class [classId] paid [price] in total (KRW), as
     * the PG payment screen reports it when the class payment page answers success.
     */
    fun logClassPurchase(service: Service, classId: Int, price: Double, quantity: Int) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, Bundle().apply {
            putString("service", service.name)
            putString(FirebaseAnalytics.Param.ITEM_ID, classId.toString())
            putLong(FirebaseAnalytics.Param.QUANTITY, quantity.toLong())
            putDouble(FirebaseAnalytics.Param.PRICE, price)
            putDouble(FirebaseAnalytics.Param.VALUE, price)
            putString(FirebaseAnalytics.Param.CURRENCY, "KRW")
        })
    }

    private fun bundleOf(service: Service, page: Page, label: String?, properties: Map<String, String>?) = Bundle().apply {
        putString("service", service.name)
        putString(FirebaseAnalytics.Param.SCREEN_NAME, page.name)
        label?.let { putString("label", it) }
        properties?.forEach { (key, value) -> putString(key, value) }
    }
}
