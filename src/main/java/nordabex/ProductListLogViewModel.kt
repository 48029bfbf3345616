/*
 * Sends analytics logs for the gift product list page. The lifecycle hooks log VIEW on create and
 * RESUME on resume, onEvent turns known UI events into CLICK logs, and logFilterClick logs quick
 * filter toggles. Each click carries the query built from filters, the deeplink URI, and the theme
 * and target ids parsed from themeId and targetId. These are all read at the moment of logging, so
 * callers must set them before the event. toPositionedLogs turns a page of products into rows with
 * 1-based positions.
 */
package nordabex

import analytics.KinesisEvent
import analytics.logEvent
import androidx.lifecycle.LifecycleOwner
import filter.state.FilterEvent
import filterquery.buildQuery
import app.gift.list3.GiftListAction
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import app.logging2.BaseLogObserver
import org.json.JSONObject
import app.product.ui.ProductEvent
import session.UserSession
import app.result5.UiEvent

class ProductListLogViewModel(
    lifecycleOwner: LifecycleOwner,
    val deeplinkUri: String
) : BaseLogObserver(lifecycleOwner) {

    /**
     * Both flags are fixed at true and back isViewTracked and isExposureEnabled.
     */
    val isTrackingEnabled: Boolean = true
    val isImpressionEnabled: Boolean = true
    /**
     * Filter pairs as key and value; buildQuery renders the set into each click's filter property,
     * and the set holds each pair only once.
     */
    val filters = mutableSetOf<Pair<String, String>>()
    /**
     * Kept as strings and parsed with toIntOrNull at log time: "12" logs 12, while null or
     * non-numeric text such as "x1" logs null.
     */
    var themeId: String? = null
    var targetId: String? = null

    /**
     * The impression event is built during construction, while themeId and targetId are still null
     * and no filter is given, so its filter and both ids are null.
     */
    val impressionLogger = RecyclerImpressionTracker(
        lifecycle = lifecycleOwner.lifecycle,
        event = buildImpression(null),
        objectIndexMode = true
    )

    override fun isViewTracked(): Boolean = isTrackingEnabled
    override val isExposureEnabled: Boolean get() = isImpressionEnabled

    override fun onResumeWork() {
        logEvent(pageName = PageName.gift_product_list, eventName = EventName.RESUME)
    }

    override fun onCreateWork() {
        logEvent(pageName = PageName.gift_product_list, eventName = EventName.VIEW)
    }

    /**
     * Each matched event type logs exactly one CLICK; any other UiEvent falls through the when and
     * logs nothing.
     */
    override fun onEvent(uiEvent: UiEvent) {
        when (uiEvent) {
            is ProductEvent.ItemSelected -> {
                val item = uiEvent.item
                // Creates and stores the shared session when none exists, so the user lookup below
                // always gets a session.
                val session = UserSession.instance ?: UserSession().also { UserSession.instance = it }
                val userId = UserSession.getUserInfo(session)?.uuid
                // No user id, or the fixed default id, means no favourite action is logged
                val isGuest = try {
                    // An empty id counts as missing, and any exception during the check also
                    // treats the user as a guest.
                    if (userId != null && "" != userId) {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    true
                }
                // Signed-in users log the toggle direction from the current selection: a selected
                // item logs off and an unselected one logs on; guests log a null action.
                val action = if (!isGuest) {
                    if (item.isSelectedObservable.get()) "off" else "on"
                } else {
                    null
                }

                logEvent(
                    pageName = PageName.gift_product_list,
                    eventName = EventName.CLICK,
                    objectName = "add_to_favorite",
                    stringProps = mapOf(
                        PropertyKey.product_uuid to item.productResponse.uuid,
                        PropertyKey.action to action,
                        PropertyKey.filter to filters.buildQuery(),
                        PropertyKey.product_log_detail to item.productResponse.logProperty,
                        PropertyKey.deeplink_uri to deeplinkUri
                    ),
                    numberProps = getThemeAndTargetIds().apply {
                        // Positions are logged 1-based, so item.position 0 logs 1; the position
                        // goes into the fresh map after the two ids.
                        put(PropertyKey.position, item.position + 1)
                    },
                )
            }

            is ProductEvent.ShowDetails -> {
                // Opening details logs the product uuid itself as the object name, with no action
                // property.
                logEvent(
                    pageName = PageName.gift_product_list,
                    eventName = EventName.CLICK,
                    objectName = uiEvent.item.productResponse.uuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(
                        PropertyKey.filter to filters.buildQuery(),
                        PropertyKey.product_log_detail to uiEvent.item.productResponse.logProperty,
                        PropertyKey.deeplink_uri to deeplinkUri
                    ),
                    numberProps = getThemeAndTargetIds().apply {
                        put(PropertyKey.position, uiEvent.item.position + 1)
                    },
                )
            }

            is FilterEvent.ListItemClick -> {
                // The clicked list item supplies its own display name and object type, logged
                // under the list navigation section.
                logEvent(
                    pageName = PageName.gift_product_list,
                    eventName = EventName.CLICK,
                    section = Section.list_navigation,
                    objectName = uiEvent.item.displayName,
                    objectType = uiEvent.item.objectType,
                    stringProps = mapOf(
                        PropertyKey.filter to filters.buildQuery(),
                        PropertyKey.deeplink_uri to deeplinkUri
                    ),
                    numberProps = getThemeAndTargetIds(),
                )
            }

            is GiftListAction.Share -> {
                // Share logs its text as a theme id object; Open below logs its url as a target id
                // object.
                logEvent(
                    pageName = PageName.gift_product_list,
                    eventName = EventName.CLICK,
                    objectName = uiEvent.text,
                    objectType = ObjectType.gift_survey_theme_id,
                    stringProps = mapOf(
                        PropertyKey.filter to filters.buildQuery(),
                        PropertyKey.deeplink_uri to deeplinkUri),
                    numberProps = getThemeAndTargetIds(),
                )
            }

            is GiftListAction.Open -> {
                logEvent(
                    pageName = PageName.gift_product_list,
                    eventName = EventName.CLICK,
                    objectName = uiEvent.url,
                    objectType = ObjectType.gift_survey_target_id,
                    stringProps = mapOf(
                        PropertyKey.filter to filters.buildQuery(),
                        PropertyKey.deeplink_uri to deeplinkUri
                    ),
                    numberProps = getThemeAndTargetIds(),
                )
            }
        }
    }

    /**
     * The ids are read when this runs; a missing or non-numeric id goes in as a null number.
     */
    fun buildImpression(filter: String?): KinesisEvent {
        val builder = KinesisEvent.Builder().apply {
            setPageName(PageName.gift_product_list)
            setEventName(EventName.IMPRESSION)
            putString(PropertyKey.filter, filter)
            putString(PropertyKey.deeplink_uri, deeplinkUri)
            putNumber(
                PropertyKey.gift_survey_theme_id,
                themeId?.toIntOrNull()
            )

            putNumber(
                PropertyKey.gift_survey_target_id,
                targetId?.toIntOrNull())
        }

        return KinesisEvent(builder)
    }

    /**
     * Returns a new map on each call, theme id before target id, so callers can add a position
     * without affecting other logs.
     */
    fun getThemeAndTargetIds(): LinkedHashMap<PropertyKey, Int?> {
        return linkedMapOf(
            PropertyKey.gift_survey_theme_id to themeId?.toIntOrNull(),
            PropertyKey.gift_survey_target_id to targetId?.toIntOrNull()
        )
    }

    /**
     * isSelected true logs action on and false logs off, along with the current filter query and
     * ids.
     */
    fun logFilterClick(logObject: String, isSelected: Boolean) {
        logEvent(
            pageName = PageName.gift_product_list,
            eventName = EventName.CLICK,
            section = Section.list_navigation,
            objectType = ObjectType.quick_filter,
            objectName = logObject,
            stringProps = mapOf(
                PropertyKey.filter to filters.buildQuery(),
                PropertyKey.action to if (isSelected) "on" else "off",
                PropertyKey.deeplink_uri to deeplinkUri
            ),
            numberProps = getThemeAndTargetIds(),
        )
    }

    interface ProductListLogViewModelFactory {
        fun create(lifecycleOwner: LifecycleOwner, deeplinkUri: String): ProductListLogViewModel
    }

    companion object {

        /**
         * Rows are 1-based and offset by startIndex: with startIndex 20, the first product gets
         * position 21 and the second gets 22.
         */
        fun List<ProductsResponse>.toPositionedLogs(startIndex: Int): ArrayList<JSONObject> {
            return mapIndexed { index, product ->
                JSONObject().apply {
                    put("position", index + startIndex + 1)
                    put("product_uuid", product.uuid)
                    put("product_log_detail", product.logProperty)
                }
            }.toCollection(ArrayList())
        }
    }
}
