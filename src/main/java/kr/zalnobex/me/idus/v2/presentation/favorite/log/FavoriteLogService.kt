/*
 * Sends Kinesis analytics events for the favorite list page, tied to the FavoriteFragment
 * lifecycle through AbsLifeCycleAwareLogService. logEvent turns product clicks, favorite clicks
 * and filter clicks into CLICK events, while logOnCreate and logOnResume send VIEW and RESUME
 * events with the product service type. The companion builds the impression event template and the
 * per-product JSON properties for the lazily created impression logger. The filters set is shared
 * state whose contents are reported as the filter property on product and filter clicks.
 */
package kr.zalnobex.me.idus.v2.presentation.favorite.log

import logevent.LogEvent as Entity

import filterevent.FavoriteFilterEvent

import favoritefilterutil.toStringWithoutEmpty

import favorite.FavoriteProductEvent

import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventTracker
import analytics.KinesisEvent as KinesisLog
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.kinesis.model.ServiceType
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.jalveren.iduscommon.v2.ui.enums.ActiveType
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.v2.presentation.favorite.view.FavoriteFragment

import org.json.JSONObject

import usermanager.UserManager

class FavoriteLogService(lifecycleOwner: FavoriteFragment) : AbsLifeCycleAwareLogService(lifecycleOwner) {
    companion object {
        /**
         * Builds an impression event for the favorite list with service type product; a null
         * filter is sent as an empty string.
         */
        fun buildImpressionEvent(filter: String?) = KinesisLog.Builder().run {
            pageName(PageName.favorite_list)
            eventName(EventName.IMPRESSION)
            property(PropertyKey.service_type, ServiceType.product.name)
            property(PropertyKey.filter, (filter ?: "").toString())
            build()
        }

        /**
         * Positions are 1-based and continue from offset, so offset 20 gives the first product
         * position 21; a null list yields an empty list.
         */
        fun List<ProductsResponse>?.toProductJsonList(offset: Int): List<JSONObject> {
            return this?.mapIndexed { index, item ->
                JSONObject().apply {
                    put(PropertyKey.position.name, offset + index + 1)
                    put(PropertyKey.product_uuid.name, item.product_uuid)
                    put(PropertyKey.product_log_detail.name, item.productLogDetail)
                }
            } ?: emptyList()
        }
    }

    interface Callbacks

    /**
     * Both switches are fixed at true, so list and impression logging always report enabled.
     */
    private val listEnabled = true
    private val impressionEnabled = true

    /**
     * Created on first access, using the owning fragment's lifecycle and an impression template
     * with no filter.
     */
    val favoriteImpressionLogger: ListImpressionLogger by lazy {
        ListImpressionLogger(
            this.lifecycleOwner.lifecycle,
            buildImpressionEvent(null)
        )
    }

    /**
     * Keeps insertion order for the filter string and holds each filter once.
     */
    val filters = LinkedHashSet<String>()

    override fun logEvent(event: Entity) {
        when (event) {
            is FavoriteProductEvent.ProductClick -> {
                // Position is sent 1-based, so an item at position 0 logs as 1.
                val item = event.item
                EventTracker.send(
                    pageName = PageName.favorite_list,
                    eventName = EventName.CLICK,
                    objectName = item.product.product_uuid,
                    objectType = ObjectType.product_uuid,
                    numberProps = mapOf(PropertyKey.position to item.position + 1),
                    stringProps = mapOf(
                        PropertyKey.filter to filters.toStringWithoutEmpty(),
                        PropertyKey.product_log_detail to item.product.productLogDetail,
                        PropertyKey.service_type to ServiceType.product.name
                    )
                )
            }
            is FavoriteProductEvent.FavoriteClick -> {
                // Creates and stores the shared UserManager on first use, so the user lookup below
                // always has an instance.
                var userManager = UserManager.instance
                if (userManager == null) {
                    userManager = UserManager()
                    UserManager.instance = userManager
                }
                val userId = UserManager.getUserInfo(userManager)?.uuid
                // A missing id or the reserved guest id means the user is not logged in
                val isGuest = try {
                    if (userId != null && userId != "") {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    true
                }
                // Only logged-in users produce a favorite click log; guests send nothing.
                if (!isGuest) {
                    val item = event.item
                    EventTracker.send(
                        pageName = PageName.favorite_list,
                        eventName = EventName.CLICK,
                        objectName = Object.add_to_favorite.name,
                        stringProps = mapOf(
                            PropertyKey.product_uuid to item.product.product_uuid,
                            PropertyKey.service_type to ServiceType.product.name,
                            PropertyKey.action to (if (item.isFavorite.get()) ActiveType.off else ActiveType.on).name,
                            PropertyKey.product_log_detail to item.product.productLogDetail
                        ),
                        numberProps = mapOf(PropertyKey.position to item.position + 1)
                    )
                }
            }
            is FavoriteFilterEvent.FilterClick -> {
                // Logs the clicked filter's name, or an empty name when the filter is null,
                // together with the current filters string.
                EventTracker.send(
                    pageName = PageName.favorite_list,
                    section = Section.list_navigation,
                    eventName = EventName.CLICK,
                    objectName = event.filter?.name ?: "",
                    stringProps = mutableMapOf(PropertyKey.filter to filters.toStringWithoutEmpty())
                )
            }
        }
    }

    override fun logOnResume() {
        EventTracker.send(
            pageName = PageName.favorite_list,
            eventName = EventName.RESUME,
            stringProps = mapOf(PropertyKey.service_type to ServiceType.product.name)
        )
    }

    override fun logOnCreate() {
        EventTracker.send(
            pageName = PageName.favorite_list,
            eventName = EventName.VIEW,
            stringProps = mapOf(PropertyKey.service_type to ServiceType.product.name)
        )
    }

    val isImpressionEnabled: Boolean
        get() = impressionEnabled

    /**
     * Create and resume logging both follow the list switch.
     */
    override fun isCreateLogEnabled(): Boolean = isListEnabled()

    override fun isResumeLogEnabled(): Boolean = isListEnabled()

    fun isListEnabled(): Boolean {
        return listEnabled
    }
}
