/*
 * Sends Kinesis analytics for a list of recommended products tied to one base product, and
 * attaches the base product's uuid and status to each logged event. The create and resume flags
 * are switched on, and logOnCreate and logOnResume send VIEW and RESUME events. logEvent turns
 * favorite clicks and product taps into CLICK logs. impressionLogger holds a prebuilt IMPRESSION
 * template bound to the activity's lifecycle. toLogJson converts a page of products into JSON rows
 * with one-based positions.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.alternative.log

import analytics.KinesisEvent
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.presentation.cart.alternative.view.PritaNixListActivity
import ok.LogEvent
import org.json.JSONObject
import favorite.FavoriteEvents
import tj.UserSession

class PritaNixLogService(
    private val baseProductUuid: String,
    private val baseProductStatus: String,
    lifecycleOwner: PritaNixListActivity
) : AbsLifeCycleAwareLogService(lifecycleOwner) {
    override fun isCreateLogEnabled(): Boolean = true
    override fun isResumeLogEnabled(): Boolean = true

    /**
     * This is built once at construction. The shared template holds the page, IMPRESSION and the
     * two base properties, and the logger gets the activity's lifecycle rather than this service.
     */
    val impressionLogger = ListImpressionLogger(
        lifecycle = lifecycleOwner.lifecycle,
        event = KinesisEvent.Builder()
            .setPage(PageName.inactive_recommend)
            .setEvent(EventName.IMPRESSION)
            .addProperty(PropertyKey.base_product_uuid, baseProductUuid)
            .addProperty(PropertyKey.base_product_status, baseProductStatus)
            .build()
    )

    interface LogMarker

    override fun logEvent(logEvent: LogEvent) {
        when (logEvent) {
            is FavoriteEvents.FavoriteClick -> {
                val userInfo = UserSession.getInstance().userInfo
                // The user counts as anonymous when there is no session info, no uuid or the fixed
                // uuid. Any exception while reading these values is also treated as anonymous.
                val isAnonymous = try {
                    (userInfo == null || userInfo.uuid.isNullOrEmpty() || userInfo.uuid == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5")
                } catch (e: Exception) {
                    true
                }
                // For signed-in users, action is the opposite of the current isFavorite value as a
                // string, so isFavorite false gives "true". Anonymous users log a null action.
                val action: String? = if (isAnonymous) null else logEvent.target.isFavorite.get().not().toString()
                // The position is sent one-based, so target.position 0 is logged as 1.
                KinesisLogger.log(
                    pageName = PageName.inactive_recommend,
                    eventName = EventName.CLICK,
                    objectName = Object.add_to_favorite.name,
                    stringProps = mapOf(
                        PropertyKey.base_product_uuid to baseProductUuid,
                        PropertyKey.base_product_status to baseProductStatus,
                        PropertyKey.action to action,
                        PropertyKey.product_uuid to logEvent.target.product.uuid,
                        PropertyKey.product_log_detail to logEvent.target.product.logProperty
                    ),
                    objectProps = mapOf(PropertyKey.position to logEvent.target.position + 1)
                )
            }
            is FavoriteEvents.ProductClick -> {
                // Unlike the favorite click, the product uuid is the object name with object type
                // product_uuid, and no action or separate product_uuid property is sent.
                KinesisLogger.log(
                    pageName = PageName.inactive_recommend,
                    eventName = EventName.CLICK,
                    objectName = logEvent.target.product.uuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(
                        PropertyKey.base_product_uuid to baseProductUuid,
                        PropertyKey.base_product_status to baseProductStatus,
                        PropertyKey.product_log_detail to logEvent.target.product.logProperty
                    ),
                    objectProps = mapOf(PropertyKey.position to logEvent.target.position + 1)
                )
            }
        }
    }

    override fun logOnResume() {
        KinesisLogger.log(
            pageName = PageName.inactive_recommend,
            eventName = EventName.RESUME,
            stringProps = mapOf(
                PropertyKey.base_product_uuid to baseProductUuid,
                PropertyKey.base_product_status to baseProductStatus
            )
        )
    }

    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = PageName.inactive_recommend,
            eventName = EventName.VIEW,
            stringProps = mapOf(
                PropertyKey.base_product_uuid to baseProductUuid,
                PropertyKey.base_product_status to baseProductStatus
            )
        )
    }

    /**
     * Positions continue from baseIndex and are one-based, so baseIndex 20 with three products
     * gives positions 21, 22 and 23. Rows keep the input order, and an empty data list gives an
     * empty ArrayList.
     */
    fun toLogJson(baseIndex: Int, data: List<ProductsResponse>): ArrayList<JSONObject> {
        return data.mapIndexedTo(arrayListOf()) { index, response ->
            JSONObject().apply {
                put(PropertyKey.position.name, baseIndex + index + 1)
                put(PropertyKey.product_uuid.name, response.uuid)
                put(PropertyKey.product_log_detail.name, response.logProperty)
            }
        }
    }
}
