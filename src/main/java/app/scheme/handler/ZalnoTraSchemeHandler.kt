/*
 * Handles two schemes, chosen by type. Type 0 brings MainActivity forward and switches it to the
 * gift recommendation menu, passing reference and occasion ids as a Bundle. When an occasion id is
 * present, it also saves that id with an expiry time one day ahead. Any other type opens a
 * recommendation list for a product.
 */
package app.scheme.handler

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.format.DateUtils
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import app.tracking.SwitchSupplier
import app.util3.TextUtils2
import app.util3.toBooleanOrTrue
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.recommendation.scheme.view.RecommendationListSchemeActivity
import kr.zalnobex.me.idus.scheme.AppNavigator
import kr.zalnobex.me.idus.scheme.Scheme

class ZalnoTraSchemeHandler(private val type: Int) : SchemeHandler {

    override val scheme: Scheme get() {
        when (type) {
            0 -> return Scheme.GIFT_SHOP
            else -> return Scheme.RECOMMENDATION_LIST
        }
    }

    override fun handle(context: Context, schemeLink: SchemeLink) {
        when (type) {
            0 -> {
                val param = schemeLink.param
                // The preferences are written only when occasion_id parses as a Long. The id and
                // the expiry time (now plus one day) are written in two separate edits, each
                // applied asynchronously.
                param["occasion_id"]?.toLongOrNull()?.let {
                    val preferences = lazy(SwitchSupplier(17, context))
                    (preferences.value as SharedPreferences).edit()
                        .putLong("pref_key_user_gift_occasion_id", it).apply()
                    (preferences.value as SharedPreferences).edit()
                        .putLong("pref_key_expired_time", System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS).apply()
                }

                val referenceId = param["reference_id"]?.toLongOrNull()
                val referenceType = param["reference_type"]
                val occasionId = param["occasion_id"]?.toLongOrNull()
                val arguments = Bundle()
                // The reference pair is added only together. Example: reference_id "12" without
                // reference_type adds neither. A non-numeric reference_id does the same.
                if (referenceId != null && referenceType != null) {
                    arguments.putLong("reference_id", referenceId)
                    arguments.putString("reference_type", referenceType)
                }
                if (occasionId != null) {
                    arguments.putLong("occasion_id", occasionId)
                }
                val intent = Intent(context, MainActivity::class.java)
                // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task and
                // finishes the activities above it, instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                context.startActivity(intent)
                // The menu switch and its arguments go through mainScreen; when mainScreen is
                // null, no gift tab is selected.
                AppNavigator.mainScreen?.invoke(R.id.menu_gift_recommend, arguments)
            }
            else -> {
                val param = schemeLink.param
                val productUuid = param["product_uuid"] ?: ""
                // is_product_info is first read by TextUtils2.toBooleanOrNull and then passed
                // through toBooleanOrTrue. A missing product_uuid is sent as an empty string.
                val isShowProductInformation: Boolean? = TextUtils2.toBooleanOrNull(param["is_product_info"]).toBooleanOrTrue()
                val intent = Intent(context, RecommendationListSchemeActivity::class.java)
                intent.putExtra("product_uuid", productUuid)
                intent.putExtra("is_show_product_information", isShowProductInformation)
                context.startActivity(intent)
            }
        }
    }
}
