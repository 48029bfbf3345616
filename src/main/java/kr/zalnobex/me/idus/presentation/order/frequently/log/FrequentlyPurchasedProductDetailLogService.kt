/*
 * Sends analytics for the repurchase list page to the Kinesis logger. View and resume are logged
 * on lifecycle callbacks, with both enabled through the overridden flags, and clicks on a product
 * or its favorite button are logged from logEvent. Impressions go through a lazily built
 * ImpressionLogger bound to the owner's lifecycle. The view model reaches that logger and the
 * toProductLogs extension through this service to log each loaded page. Each event carries
 * PageName.repurchase_list.
 */
package kr.zalnobex.me.idus.presentation.order.frequently.log

import analytics2.withData
import logevent.LogEvent as ScreenLogEvent
import helper.EmptyResultHelper
import logservice.BaseLogService
import product.ProductEvent
import impression.ImpressionLogger
import user.session.UserSession as UserInfoManager
import androidx.lifecycle.LifecycleOwner
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import analytics.KinesisEvent as LogEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import org.json.JSONArray
import org.json.JSONObject

class FrequentlyPurchasedProductDetailLogService(
    lifecycleOwner: LifecycleOwner
) : BaseLogService(lifecycleOwner) {

    override fun isCreateLogEnabled(): Boolean = true
    override fun isResumeLogEnabled(): Boolean = true

    /**
     * Built on first access from the constructor's lifecycleOwner. The same builder is passed as
     * both builder arguments of createLogEvent.
     */
    val listImpressionLogger by lazy {
        val builder = LogEvent.Builder()
        builder.page(PageName.repurchase_list)
        ImpressionLogger(
            lifecycleOwner.lifecycle,
            EmptyResultHelper.createLogEvent(builder, EventName.IMPRESSION, builder)
        )
    }

    override fun logView() {
        KinesisLogger.log(
            pageName = PageName.repurchase_list,
            eventName = EventName.VIEW
        )
    }

    override fun logResume() {
        KinesisLogger.log(
            pageName = PageName.repurchase_list,
            eventName = EventName.RESUME
        )
    }

    override fun logEvent(event: ScreenLogEvent) {
        when (event) {
            is ProductEvent.ProductClickEvent -> {
                with(event.item) {
                    // A null adType gives null items. Otherwise items is a one-element array
                    // holding {"ad_type": value}.
                    val adTypeJson = product.adType?.let { JSONArray().put(JSONObject().put("ad_type", it)) }
                    // position is zero-based on the item, so the first row is logged as 1.
                    KinesisLogger.log(
                        pageName = PageName.repurchase_list,
                        eventName = EventName.CLICK,
                        objectType = ObjectType.product_uuid,
                        objectName = product.uuid,
                        items = adTypeJson,
                        numberProps = mapOf(
                            PropertyKey.artist_id to product.artistId,
                            PropertyKey.product_log_detail to product.logProperty
                        ),
                        objectProps = PropertyKey.position withData position + 1
                    )
                }
            }
            is ProductEvent.FavoriteClickEvent -> {
                val userId = UserInfoManager.instance().userInfo?.userId
                // A null user, an empty id or that fixed id counts as a test user. Any exception
                // thrown in the block also yields true.
                val isTestUser = try {
                    when (userId) {
                        null -> true
                        "" -> true
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" -> true
                        else -> false
                    }
                } catch (e: Exception) {
                    true
                }
                with(event.item) {
                    // action is null for test users. Otherwise it is taken from the favorite value
                    // at the time of logging: a favorited item logs "off" and an unfavorited one
                    // logs "on".
                    KinesisLogger.log(
                        pageName = PageName.repurchase_list,
                        eventName = EventName.CLICK,
                        objectName = "add_to_favorite",
                        stringProps = mapOf(
                            PropertyKey.action to if (isTestUser) null else if (favorite.get()) "off" else "on",
                            PropertyKey.product_uuid to product.uuid,
                            PropertyKey.ad_type to product.adType,
                            PropertyKey.product_log_detail to product.logProperty
                        ),
                        numberProps = PropertyKey.position withData position + 1
                    )
                }
            }
        }
    }

    // Positions are 1-based and shifted by the given offset
    fun List<ProductsResponse>.toProductLogs(offset: Int): ArrayList<JSONObject> {
        // For example, a page of two products with offset 20 gives positions 21 and 22.
        return mapIndexed { index, it ->
            JSONObject().apply {
                put("position", index + offset + 1)
                put("product_uuid", it.uuid)
                put("ad_type", it.adType)
                put("product_log_detail", it.logProperty)
            }
        } as ArrayList<JSONObject>
    }
}
