/*
 * Converts order product log entries to an org.json JSONArray by serializing the list with a Moshi
 * list adapter and parsing that text again.
 */
package app.cart2

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.presentation.cart.main.model.OrderProductLogInfo
import app.logging2.AppLog
import org.json.JSONArray

fun List<OrderProductLogInfo>.toJsonArray(): JSONArray? {
    return try {
        JSONArray(
                Moshi.Builder().build()
                        .adapter<List<OrderProductLogInfo>>(
                                Types.newParameterizedType(List::class.java, OrderProductLogInfo::class.java)
                        )
                        .toJson(this)
        )
    } catch (e: Exception) {
        // Any failure is logged and yields null instead of an array.
        AppLog.logError(e)
        null
    }
}
