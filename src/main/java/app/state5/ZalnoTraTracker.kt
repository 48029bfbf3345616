/*
 * Sends analytics events for the gift theme page, tied to a lifecycle through its base observer.
 * The occasion id, theme id and target id are fixed at construction. themeKeyword and the price
 * bounds are mutable and read each time an event is logged, so callers must set them before the
 * click they describe. Page create and resume send view and resume events. onEvent turns four UI
 * event types into click events that each carry the theme and occasion ids, and it ignores every
 * other event.
 */
package app.state5

import analytics.logEvent
import androidx.lifecycle.x_2
import app.event.UiEvent
import app.zalnotra.action.UiActions
import app.zalnotra.model.ProductEntry
import app.logging2.BaseLogObserver
import app.product.ui.ProductEvent
import app.session.UserSession
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import org.json.JSONObject

/**
 * Created through TrackerFactory; the string qualifiers keep drataRexId and targetId apart, since
 * both are String?, and the factory must use the same names.
 */
class ZalnoTraTracker @AssistedInject constructor(
    @Assisted lifecycle: x_2,
    @Assisted("calleRelId") val calleRelId: Long?,
    @Assisted("drataRexId") val drataRexId: String?,
    @Assisted("targetId") val targetId: String?,
) : BaseLogObserver(lifecycle) {

    override val isExposureEnabled: Boolean = true

    override val isClickEnabled: Boolean = true

    /**
     * Read when each click is logged rather than captured once, so a value set after a click does
     * not reach that click's event.
     */
    var themeKeyword: String? = null

    /**
     * Price bounds for the filter property of product clicks; a null bound is left out of the
     * query.
     */
    var minPrice: Long? = null

    var maxPrice: Long? = null


    @AssistedFactory
    interface TrackerFactory {

        fun create(
            lifecycle: x_2,
            @Assisted("calleRelId") calleRelId: Long?,
            @Assisted("drataRexId") drataRexId: String?,
            @Assisted("targetId") targetId: String?,
        ): ZalnoTraTracker
    }

    companion object {

        /**
         * Joins the non-null parts with '&' in the fixed order min, max, target; e.g. minPrice
         * 10000, maxPrice null, targetId "t" gives "price_gte=10000&target_id=t", and all nulls
         * give an empty string.
         */
        fun buildFilterQuery(minPrice: Long?, maxPrice: Long?, targetId: String?): String {
            return listOfNotNull(
                minPrice?.let { "price_gte=${it}" },
                maxPrice?.let { "price_lte=${it}" },
                targetId?.let { "target_id=${it}" }
            ).joinToString("&")
        }

        /**
         * Builds one JSON object per entry with its product uuid, position and log detail, keeping
         * list order.
         */
        fun ArrayList<ProductEntry>.toProductJsonList(tracker: ZalnoTraTracker): ArrayList<JSONObject> {
            return this.map { entry ->
                JSONObject().apply {
                    put("product_uuid", entry.state.productResponse.uuid)
                    // Positions are zero-based in state, so position 0 is logged as 1.
                    put("position", entry.state.position + 1)
                    put("product_log_detail", entry.state.productResponse.logProperty)
                }
            } as ArrayList<JSONObject>
        }
    }

    /**
     * Logged on lifecycle creation as a view of the theme page, with the theme id as a string
     * property and the occasion id as a number property.
     */
    override fun onCreateWork() {
        logEvent(
            pageName = PageName.gift_theme,
            eventName = EventName.VIEW,
            stringProps = mapOf(PropertyKey.gift_theme_id to drataRexId),
            numberProps = mutableMapOf(PropertyKey.gift_occasion_id to calleRelId)
        )
    }

    /**
     * Carries the same properties as the view event and is sent on each resume, so returning to
     * the page logs again.
     */
    override fun onResumeWork() {
        logEvent(
            pageName = PageName.gift_theme,
            eventName = EventName.RESUME,
            stringProps = mapOf(PropertyKey.gift_theme_id to drataRexId),
            numberProps = mutableMapOf(PropertyKey.gift_occasion_id to calleRelId)
        )
    }

    private val lazyLogger = lazy {
        { list: ArrayList<ProductEntry> -> list.toProductJsonList(this) }
    }

    /**
     * Product events get one-based positions and the current filter string; events of any other
     * type fall to the empty branch and log nothing.
     */
    override fun onEvent(e: UiEvent) {
        when (e) {
            is ProductEvent.ShowDetails -> {
                // Product detail click: the object is the product uuid, and the filter reflects
                // the tracker's own price bounds and target at the moment of the click.
                val entity = e.item
                val pageName = PageName.gift_theme
                val eventName = EventName.CLICK
                val objectType = ObjectType.product_uuid
                val objectName = entity.productResponse.uuid
                val property = mapOf(
                    PropertyKey.gift_theme_id to drataRexId,
                    PropertyKey.theme_keyword to themeKeyword,
                    PropertyKey.filter to buildFilterQuery(minPrice, maxPrice, targetId),
                )
                // The position is shifted to one-based, e.g. the third card (position 2) logs 3.
                val appProperty = mutableMapOf(
                    PropertyKey.gift_occasion_id to calleRelId,
                    PropertyKey.position to entity.position + 1,
                )
                logEvent(
                    pageName = pageName,
                    eventName = eventName,
                    objectName = objectName,
                    objectType = objectType,
                    stringProps = property,
                    numberProps = appProperty
                )
            }

            is ProductEvent.ItemSelected -> {
                // Favorite click: the object is the fixed name add_to_favorite, and the product
                // uuid goes into the properties because no objectType is sent.
                val entity = e.item
                val pageName = PageName.gift_theme
                val eventName = EventName.CLICK
                val objectName = "add_to_favorite"

                val property = mapOf(
                    PropertyKey.product_uuid to entity.productResponse.uuid,
                    PropertyKey.action to run {
                        val uid = UserSession.getInstance().userInfo?.uuid
                        // No action is logged for a missing, empty or excluded user id
                        val guest = try {
                            // An exception thrown during the check also counts as a guest, so the
                            // action is left null instead of the event failing.
                            if (uid != null && uid != "") "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == uid else true
                        } catch (e: Exception) {
                            true
                        }
                        if (guest) return@run null
                        // isSelected is read when the event is handled: a selected item logs "off"
                        // and an unselected one logs "on".
                        if (entity.isSelected.value) "off" else "on"

                    },
                    PropertyKey.product_log_detail to entity.productResponse.logProperty,
                    PropertyKey.gift_theme_id to drataRexId,
                    PropertyKey.theme_keyword to themeKeyword,
                    PropertyKey.filter to buildFilterQuery(minPrice, maxPrice, targetId),
                )
                val appProperty = mutableMapOf(
                    PropertyKey.gift_occasion_id to calleRelId,
                    PropertyKey.position to entity.position + 1,
                )
                logEvent(
                    pageName = pageName,
                    eventName = eventName,
                    objectName = objectName,
                    stringProps = property,
                    numberProps = appProperty
                )
            }

            is UiActions.ZalnoTra -> {
                // Gift shop click: only the theme id, keyword and occasion id are sent, with no
                // filter or position.
                val pageName = PageName.gift_theme
                val eventName = EventName.CLICK
                val objectName = "gift_shop"
                val property = mapOf(
                    PropertyKey.gift_theme_id to drataRexId,
                    PropertyKey.theme_keyword to themeKeyword,
                )
                val appProperty = mutableMapOf(
                    PropertyKey.gift_occasion_id to calleRelId,
                )
                logEvent(
                    pageName = pageName,
                    eventName = eventName,
                    objectName = objectName,
                    stringProps = property,
                    numberProps = appProperty
                )
            }

            is UiActions.ClickAction -> {
                //가격필터
                val product = e.model
                // Price quick-filter click: the prices come from the tapped filter model, not from
                // the tracker's minPrice and maxPrice.
                val pageName = PageName.gift_theme
                val section = Section.list_navigation
                val eventName = EventName.CLICK
                // The object name leaves out the target, e.g. minPrice 0 and maxPrice 30000 give
                // "price_gte=0&price_lte=30000"; the filter property below adds the tracker's
                // targetId, giving "price_gte=0&price_lte=30000&target_id=t" for targetId "t".
                val objectName = buildFilterQuery(
                    minPrice = product.minPrice,
                    maxPrice = product.maxPrice,
                    targetId = null
                )
                val objectType = ObjectType.quick_filter
                // The action is "on" when the filter model is selected, which is the reverse of
                // the mapping used for the favorite click.
                val property = mapOf(
                    PropertyKey.gift_theme_id to drataRexId,
                    PropertyKey.theme_keyword to themeKeyword,
                    PropertyKey.action to if (product.filterState.isSelected) "on" else "off",
                    PropertyKey.filter to buildFilterQuery(
                        minPrice = product.minPrice,
                        maxPrice = product.maxPrice,
                        targetId = targetId
                    ),
                )
                val appProperty = mutableMapOf(
                    PropertyKey.gift_occasion_id to calleRelId,
                )
                // Of the events here, only this one passes a section.
                logEvent(
                    pageName = pageName,
                    section = section,
                    eventName = eventName,
                    objectName = objectName,
                    objectType = objectType,
                    stringProps = property,
                    numberProps = appProperty
                )
            }

            else -> {}
        }
    }
}
