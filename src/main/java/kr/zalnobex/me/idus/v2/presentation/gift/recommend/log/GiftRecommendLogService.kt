/*
 * Sends analytics events for the gift product list page to the Kinesis logger. Lifecycle hooks log
 * VIEW on create and RESUME on resume. logEvent maps filter, product, favorite, theme and target
 * events to CLICK logs, and logListNavigation logs navigation clicks. Every click log carries the
 * selected filters as a query string, the deeplink URI and the survey theme and target ids read
 * from themeId and targetId. An impression logger tied to the activity lifecycle is created with
 * the service, and buildProductJsonList turns a visible slice of products into position-numbered
 * JSON entries.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.recommend.log

import filter.FilterEvent
import survey.UserIntent
import filterquery.toQueryString
import analytics.KinesisEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.presentation.gift.recommend.view.GiftRecommendActivity
import logevent.LogEvent
import org.json.JSONObject
import favorite.FavoriteEvents
import session.UserSession
import filteroption.FilterItem
import logformat.toLogString

class GiftRecommendLogService(
    lifecycleOwner: GiftRecommendActivity,
    val deeplinkUri: String?
) : AbsLifeCycleAwareLogService(lifecycleOwner) {
    interface RecommendLogMarker

    /**
     * Both flags are fixed true, so the two enable checks below always return true.
     */
    private val viewLogEnabled = true
    private val impressionEnabled = true

    /**
     * Kept as strings and parsed with toIntOrNull when logged, so a value like "12" is sent as 12
     * and a non-numeric value as null.
     */
    var themeId: String? = null
    var targetId: String? = null

    /**
     * Because this is a set, the same filter item counts once; it is serialized to a query string
     * each time a log is built.
     */
    private val selectedFilters: MutableSet<FilterItem> = mutableSetOf()

    /**
     * Built during construction, when themeId and targetId are still null, so its base event holds
     * a null filter and null survey ids; deeplinkUri is already set because it is a constructor
     * property.
     */
    val impressionLogger = ListImpressionLogger(
        lifecycleOwner.lifecycle,
        buildImpressionLog(null),
        isEnabled = true
    )

    override fun logOnCreate() {
        KinesisLogger.log(pageName = PageName.gift_product_list, eventName = EventName.VIEW)
    }

    override fun logOnResume() {
        KinesisLogger.log(pageName = PageName.gift_product_list, eventName = EventName.RESUME)
    }

    override fun logEvent(logEvent: LogEvent) {
        // Events of any other type log nothing.
        when(logEvent){
            is FilterEvent.Selected -> {
                // Logged in the list_navigation section; a null filter item gives an empty object
                // name.
                KinesisLogger.log(
                    pageName = PageName.gift_product_list,
                    section = Section.list_navigation,
                    eventName = EventName.CLICK,
                    objectName = logEvent.filterItem?.value ?: "",
                    stringProps = mapOf(PropertyKey.filter to selectedFilterString, PropertyKey.deeplink_uri to deeplinkUri),
                    numberProps = buildSurveyIdMap()
                )
            }

            is FavoriteEvents.ProductClick -> {
                // Position is sent 1-based, so an item at position 2 is logged as 3; it is put
                // into a fresh survey-id map.
                KinesisLogger.log(
                    pageName = PageName.gift_product_list,
                    eventName = EventName.CLICK,
                    objectName = logEvent.productItem.product.uuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(
                        PropertyKey.filter to selectedFilterString,
                        PropertyKey.product_log_detail to logEvent.productItem.product.logPropertyValue,
                        PropertyKey.deeplink_uri to deeplinkUri
                    ),
                    numberProps = buildSurveyIdMap().apply { put(PropertyKey.position, logEvent.productItem.position + 1) }
                )
            }

            is FavoriteEvents.FavoriteClick -> {
                // action holds the negation of the current favorite state, so false.not() gives
                // true, and it is null for guests via takeIf.
                KinesisLogger.log(
                    pageName = PageName.gift_product_list,
                    eventName = EventName.CLICK,
                    objectName = Object.add_to_favorite.name,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to logEvent.productItem.product.uuid,
                        PropertyKey.action to logEvent.productItem.favoriteState.isFavorite.not().toLogString().takeIf { isLogin() },
                        PropertyKey.filter to selectedFilterString,
                        PropertyKey.product_log_detail to logEvent.productItem.product.logPropertyValue,
                        PropertyKey.deeplink_uri to deeplinkUri
                    ),
                    numberProps = buildSurveyIdMap().apply { put(PropertyKey.position, logEvent.productItem.position + 1) }
                )
            }

            is UserIntent.ThemeChangeIntent -> {
                KinesisLogger.log(
                    pageName = PageName.gift_product_list,
                    eventName = EventName.CLICK,
                    objectName = logEvent.themeId,
                    objectType = ObjectType.gift_survey_theme_id,
                    stringProps = mapOf(PropertyKey.filter to selectedFilterString, PropertyKey.deeplink_uri to deeplinkUri),
                    numberProps = buildSurveyIdMap()
                )
            }

            is UserIntent.TargetChangeIntent -> {
                KinesisLogger.log(
                    pageName = PageName.gift_product_list,
                    eventName = EventName.CLICK,
                    objectName = logEvent.targetId,
                    objectType = ObjectType.gift_survey_target_id,
                    stringProps = mapOf(PropertyKey.filter to selectedFilterString, PropertyKey.deeplink_uri to deeplinkUri),
                    numberProps = buildSurveyIdMap()
                )
            }
        }
    }

    override fun isResumeLogEnabled(): Boolean = this.viewLogEnabled
    override fun isCreateLogEnabled(): Boolean = this.impressionEnabled

    // A missing, empty or placeholder user id counts as logged out
    private fun isLogin(): Boolean {
        val userId = UserSession.getInstance().userInfo?.id
        // An id that is null or empty, or equal to the fixed guest id, counts as guest, and any
        // exception while checking also counts as guest.
        val isGuest = try {
            if (userId != null && "" != userId) {
                "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
            } else {
                true
            }
        } catch (e: Exception) {
            true
        }
        return !isGuest
    }

    /**
     * run makes the builder the receiver, so setPage and put act on it before it is wrapped in a
     * KinesisEvent.
     */
    private fun buildImpressionLog(filter: String?): KinesisEvent = KinesisEvent.Builder().run {
        setPage(PageName.gift_product_list)
        setEvent(EventName.IMPRESSION)
        put(PropertyKey.filter, filter)
        put(PropertyKey.deeplink_uri, deeplinkUri)

        put(PropertyKey.gift_survey_theme_id, themeId?.toIntOrNull())
        put(PropertyKey.gift_survey_target_id, targetId?.toIntOrNull())
        KinesisEvent(this)
    }

    /**
     * A new mutable LinkedHashMap is made per call, so callers can add position without affecting
     * other logs; keys keep theme-then-target order.
     */
    private fun buildSurveyIdMap() = linkedMapOf(
        PropertyKey.gift_survey_theme_id to themeId?.toIntOrNull(),
        PropertyKey.gift_survey_target_id to targetId?.toIntOrNull()
    )

    /**
     * isConnectionSuccess is logged as the action property, alongside the current filters,
     * deeplink URI and survey ids.
     */
    fun logListNavigation(logObject: String, isConnectionSuccess: Boolean) {
        KinesisLogger.log(
            pageName = PageName.gift_product_list,
            section = Section.list_navigation,
            eventName = EventName.CLICK,
            objectName = logObject,
            stringProps = mapOf(
                PropertyKey.filter to selectedFilterString,
                PropertyKey.action to isConnectionSuccess.toLogString(),
                PropertyKey.deeplink_uri to deeplinkUri
            ),
            numberProps = buildSurveyIdMap()
        )
    }

    private val selectedFilterString: String
        get() = selectedFilters.toQueryString()

    companion object {
        // Positions are 1-based and offset by globalOffset, so with offset 20 the first visible
        // product is logged at position 21; JSON keys are the PropertyKey names.
        fun buildProductJsonList(globalOffset: Int, visibleItems: List<ProductsResponse>): ArrayList<JSONObject> {
            return arrayListOf<JSONObject>().apply {
                visibleItems.forEachIndexed { index, product ->
                    add(JSONObject().apply {
                        put(PropertyKey.position.name, globalOffset + index + 1)
                        put(PropertyKey.product_uuid.name, product.uuid)
                        put(PropertyKey.product_log_detail.name, product.logPropertyValue)
                    })
                }
            }
        }
    }
}
