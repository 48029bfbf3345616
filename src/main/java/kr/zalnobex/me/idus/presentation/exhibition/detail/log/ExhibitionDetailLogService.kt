/*
 * Turns user actions and lifecycle callbacks on a showroom detail screen into Kinesis log events,
 * each tagged with the showroom page name and the showroom id. handleEvent maps each recognised
 * action type to one KinesisLogger.log click call, logResume and logView emit the lifecycle
 * events, and logBackground reports the result count and dplus state. Most events read the mutable
 * showroomKeyword and filter fields when they are logged, so callers must set these before the
 * actions they should describe. A lazily built impression logger and the static buildProductLogs
 * helper supply impression data for product lists.
 */
package kr.zalnobex.me.idus.presentation.exhibition.detail.log

import action.Action
import coupon.TogetherDiscountEvent
import dplus.DPlusBannerEvent
import header.HeaderEvent
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as ImpressionLogger
import listnavigation.ListNavigationEvent
import logservice.BaseLogService
import productlist.ProductEvent
import share.ShareShowroom
import user.session.UserSession as UserInfoManager

import androidx.lifecycle.LifecycleOwner

import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import analytics.KinesisEvent as LogEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section

import org.json.JSONObject

/**
 * Every event carries the showroom id and the optional deep link URI given here; the lifecycle
 * owner goes to BaseLogService and to the impression logger.
 */
class ExhibitionDetailLogService(
    val showroomId: Int,
    val deeplinkUri: String?,
    lifecycleOwner: LifecycleOwner,
) : BaseLogService(lifecycleOwner) {

    /**
     * Created on first access from the lifecycle and buildImpressionLog. The event is built only
     * once, so it carries showroomKeyword and filter as they were at that first access, not any
     * later values.
     */
    val listImpressionLogger by lazy { ImpressionLogger(lifecycleOwner.lifecycle, buildImpressionLog()) }

    override val impressionEnabled: Boolean = true
    override val trackingEnabled: Boolean = true

    /**
     * Starts as a non-null default keyword; events that include it send an empty string when it
     * has been set to null.
     */
    var showroomKeyword: String? = "전체"
    /**
     * Starts null; click events send it as an empty string when unset, while logBackground passes
     * it on as null.
     */
    var filter: String? = null

    override fun handleEvent(action: Action) {
        // The when has no else branch, so any action type not listed below is ignored and nothing
        // is logged.
        when (action) {
            is ProductEvent.FavoriteClickEvent -> {
                val userId = UserInfoManager.getInstance().userInfo?.userId
                // Users without an id or with the shared guest id are not logged.
                val isGuest = try {
                    // A null or empty id counts as a guest, and so does any exception during the
                    // check, so the event is dropped rather than failing.
                    if (userId != null && "" != userId) {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    true
                }
                if (!isGuest) {
                    val item = action.item
                    val product = item.product
                    // Logs action as "off" when the item's favoriteState is already favorite and
                    // "on" otherwise. Position is made one-based, so list position 0 is logged as
                    // 1, and a missing priorityInfo is logged as 0.
                    KinesisLogger.log(
                        pageName = PageName.showroom,
                        eventName = EventName.CLICK,
                        objectName = "add_to_favorite",
                        stringProps = mapOf(
                            PropertyKey.showroom_keyword to (showroomKeyword ?: ""),
                            PropertyKey.filter to (filter ?: ""),
                            PropertyKey.product_uuid to product.productId,
                            PropertyKey.action to if (item.favoriteState.isFavorite) "off" else "on",
                            PropertyKey.deeplink_uri to deeplinkUri,
                            PropertyKey.product_log_detail to product.logDetail,
                        ),
                        numberProps = mapOf(
                            PropertyKey.showroom_id to showroomId,
                            PropertyKey.position to item.position + 1,
                            PropertyKey.priority_seq to (item.product.priorityInfo ?: 0),
                        ),
                    )
                }
            }
            is ProductEvent.ProductClickEvent -> {
                val item = action.item
                val product = item.product
                // Unlike the favorite click, this has no guest check; the product id is the object
                // name and is typed as product_uuid.
                KinesisLogger.log(
                    pageName = PageName.showroom,
                    eventName = EventName.CLICK,
                    objectName = product.productId,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(
                        PropertyKey.showroom_keyword to (showroomKeyword ?: ""),
                        PropertyKey.filter to (filter ?: ""),
                        PropertyKey.deeplink_uri to deeplinkUri,
                        PropertyKey.product_log_detail to product.logDetail,
                    ),
                    numberProps = mapOf(
                        PropertyKey.showroom_id to showroomId,
                        PropertyKey.position to item.position + 1,
                        PropertyKey.priority_seq to (item.product.priorityInfo ?: 0),
                    ),
                )
            }
            is ShareShowroom -> {
                KinesisLogger.log(
                    pageName = PageName.showroom,
                    eventName = EventName.CLICK,
                    objectName = "share",
                    stringProps = mapOf(
                        PropertyKey.showroom_keyword to (showroomKeyword ?: ""),
                        PropertyKey.filter to (filter ?: ""),
                        PropertyKey.deeplink_uri to deeplinkUri,
                    ),
                    numberProps = mapOf(PropertyKey.showroom_id to showroomId),
                )
            }
            is TogetherDiscountEvent.TogetherDiscountClick -> {
                // A coupon download carries only the deep link and the showroom id, with no
                // keyword or filter.
                KinesisLogger.log(
                    pageName = PageName.showroom,
                    eventName = EventName.CLICK,
                    objectName = "coupon_download",
                    stringProps = mapOf(PropertyKey.deeplink_uri to deeplinkUri),
                    numberProps = mapOf(PropertyKey.showroom_id to showroomId),
                )
            }
            is HeaderEvent.UnfoldHeaderDescription -> {
                // Logged under the showroom_keyword section with only the deep link and the
                // showroom id.
                KinesisLogger.log(
                    pageName = PageName.showroom,
                    section = Section.showroom_keyword,
                    eventName = EventName.CLICK,
                    objectName = "unfold",
                    stringProps = mapOf(PropertyKey.deeplink_uri to deeplinkUri),
                    numberProps = mapOf(PropertyKey.showroom_id to showroomId),
                )
            }
            is ListNavigationEvent.FilterApplyClick -> {
                val filterItem = action.filterItem
                // The applied filter item's name and its own object type identify the choice. The
                // filter field logged alongside holds whatever value it had when this action
                // arrived.
                KinesisLogger.log(
                    pageName = PageName.showroom,
                    section = Section.list_navigation,
                    eventName = EventName.CLICK,
                    objectName = filterItem.name,
                    objectType = filterItem.toObjectType(),
                    stringProps = mapOf(
                        PropertyKey.showroom_keyword to (showroomKeyword ?: ""),
                        PropertyKey.filter to (filter ?: ""),
                        PropertyKey.deeplink_uri to deeplinkUri,
                    ),
                    numberProps = mapOf(PropertyKey.showroom_id to showroomId),
                )
            }
            is DPlusBannerEvent.DPlusBannerClick -> {
                // The deep link property comes from the banner action's uri instead of the
                // screen's deeplinkUri.
                KinesisLogger.log(
                    pageName = PageName.showroom,
                    section = Section.dplus_join_banner,
                    eventName = EventName.CLICK,
                    objectName = "dplus_join_banner",
                    stringProps = mapOf(
                        PropertyKey.showroom_keyword to (showroomKeyword ?: ""),
                        PropertyKey.filter to (filter ?: ""),
                        PropertyKey.deeplink_uri to action.uri,
                    ),
                    numberProps = mapOf(PropertyKey.showroom_id to showroomId),
                )
            }
        }
    }

    /**
     * Resume and view events carry only the showroom id, with no keyword, filter or deep link.
     */
    override fun logResume() {
        KinesisLogger.log(
            pageName = PageName.showroom,
            eventName = EventName.RESUME,
            numberProps = mapOf(PropertyKey.showroom_id to showroomId),
        )
    }

    override fun logView() {
        KinesisLogger.log(
            pageName = PageName.showroom,
            eventName = EventName.VIEW,
            numberProps = mapOf(PropertyKey.showroom_id to showroomId),
        )
    }

    /**
     * Builds the template event for list impressions. showroomKeyword is put as-is and may be
     * null, while filter falls back to an empty string.
     */
    fun buildImpressionLog(): LogEvent {
        val builder = LogEvent.Builder()
        builder.pageName(PageName.showroom)
        builder.eventName(EventName.IMPRESSION)
        builder.putNumber(PropertyKey.showroom_id, showroomId)
        builder.putString(PropertyKey.showroom_keyword, showroomKeyword)
        builder.putString(PropertyKey.filter, filter ?: "")
        builder.putString(PropertyKey.deeplink_uri, deeplinkUri)
        return builder.build()
    }

    /**
     * Reports the BG event with the number of results and whether the list is dplus. Here filter
     * is passed without an empty-string fallback.
     */
    fun logBackground(resultCount: Int, isDplus: Boolean) {
        KinesisLogger.log(
            pageName = PageName.showroom,
            eventName = EventName.BG,
            stringProps = mapOf(
                PropertyKey.showroom_keyword to (showroomKeyword ?: ""),
                PropertyKey.filter to filter,
                PropertyKey.deeplink_uri to deeplinkUri,
                PropertyKey.is_dplus to kotlin.jvm.internal.f_2.F(isDplus),
            ),
            numberProps = mapOf(
                PropertyKey.showroom_id to showroomId,
                PropertyKey.result_count to resultCount,
            ),
        )
    }

    companion object {
        @JvmStatic
        fun buildProductLogs(coldLoading: Int?, exhibitions: List<ProductsResponse>?, offset: Int): ArrayList<JSONObject> {
            val productLogs = ArrayList<JSONObject>().apply {
                // A null count adds no placeholders, and repeat runs no iterations for zero or a
                // negative count.
                repeat(coldLoading ?: 0) {
                    add(
                        JSONObject().apply {
                            put("position", 0)
                        }
                    )
                }
            }

            val exhibitionList = exhibitions?.mapIndexed { index, product ->
                JSONObject().apply {
                    // Positions are one-based and continue after offset, so index 0 with offset 20
                    // is logged as 21.
                    put("position", offset + index + 1)
                    put("product_uuid", product.productId)
                    put("product_name", product.productName)
                    put("priority_seq", product.priorityInfo ?: 0)
                    put("product_log_detail", product.logDetail)
                }
            }
            // A null product list leaves only the placeholders, or an empty list if coldLoading
            // was also null or zero.
            exhibitionList?.let {
                productLogs.addAll(it)
            }
            return productLogs
        }
    }
}
