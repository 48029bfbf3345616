/*
 * Sends Kinesis analytics events for an ad recommendation list screen: a view event on create, a
 * resume event on resume, clicks on products and favorite buttons, and list impressions through a
 * lazily built ListImpressionLogger. The type string passed to the constructor is parsed into
 * AdRecommendationType. That parse picks the page name, log label, model type and survey flag
 * stamped onto every event. The base product uuid, model type and survey flag are added to an
 * event only when they are non-null. The companion helper turns a batch of products into per-item
 * JSON entries with one-based positions.
 */
package kr.zalnobex.me.idus.v2.presentation.recommendation.ad.log

import analytics.KinesisEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.jalveren.iduscommon.v2.ui.enums.ActiveType
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.presentation.recommendation.ad.enums.AdRecommendationType
import kr.zalnobex.me.idus.presentation.recommendation.ad.view.AdRecommendationListActivity
import ok.LogEvent
import org.json.JSONArray
import org.json.JSONObject
import favorite.FavoriteEvents
import tj.UserSession

/**
 * surveySource and modelTypeSource are read only when the type is NEW_PRODUCT. lifecycleOwner
 * backs both the base class and the impression logger.
 */
class AdRecommendationListLogService(
    private val adRecommendationType: String,
    private val baseProductUuid: String?,
    private val surveySource: String?,
    private val modelTypeSource: String?,
    lifecycleOwner: AdRecommendationListActivity
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    /**
     * Both flags are constants set to true, and the enabled checks below return them.
     */
    private val resumeEnabled: Boolean = true
    private val impressionEnabled: Boolean = true
    /**
     * valueOf throws for a name that is not in the enum, and runCatching turns that into null so
     * the else branch applies. For example, "PDP_RELATED" gives "product_model_result",
     * "NEW_PRODUCT" passes modelTypeSource through, and "SESSION" or an unknown string gives null,
     * so no model_type property is sent.
     */
    private val modelType: String? =
        when (runCatching { AdRecommendationType.valueOf(adRecommendationType) }.getOrNull()) {
            AdRecommendationType.PDP_RELATED -> "product_model_result"
            AdRecommendationType.NEW_PRODUCT -> modelTypeSource
            else -> null
        }
    /**
     * Uses the same parse as modelType: PDP_RELATED always reports "N", NEW_PRODUCT forwards
     * surveySource, and any other or unparsable type leaves the flag out.
     */
    private val isSurvey: String? =
        when (runCatching { AdRecommendationType.valueOf(adRecommendationType) }.getOrNull()) {
            AdRecommendationType.PDP_RELATED -> "N"
            AdRecommendationType.NEW_PRODUCT -> surveySource
            else -> null
        }
    /**
     * Each enum value has its own page. valueOf is case-sensitive, so a string such as "session"
     * fails to parse and logs under PageName.dummy.
     */
    private val pageName: PageName =
        when (runCatching { AdRecommendationType.valueOf(adRecommendationType) }.getOrNull()) {
            AdRecommendationType.SESSION -> PageName.ad_session_based_recommend
            AdRecommendationType.PDP_RELATED -> PageName.relative_recommend
            AdRecommendationType.CART_RELATED -> PageName.bought_together
            AdRecommendationType.NEW_PRODUCT -> PageName.ad_newproduct_recommend
            else -> PageName.dummy
        }
    /**
     * Only PDP_RELATED and CART_RELATED get their own label; SESSION, NEW_PRODUCT and unparsable
     * types all log as home.
     */
    private val logLabel: LogLabel =
        when (runCatching { AdRecommendationType.valueOf(adRecommendationType) }.getOrNull()) {
            AdRecommendationType.PDP_RELATED -> LogLabel.pdp
            AdRecommendationType.CART_RELATED -> LogLabel.cart
            else -> LogLabel.home
        }
    /**
     * Built on the first read of value, not at construction. The template event carries page,
     * label and IMPRESSION plus whichever optional properties are non-null, and the logger is
     * bound to the activity lifecycle.
     */
    val impressionLogger = lazy {
        KinesisEvent.Builder()
            .setPageName(pageName)
            .setLogLabel(logLabel)
            .setEventName(EventName.IMPRESSION)
            .apply {
                baseProductUuid?.let {
                    setProperty(PropertyKey.base_product_uuid, it)
                }
                modelType?.let {
                    setProperty(PropertyKey.model_type, it)
                }
                isSurvey?.let {
                    setProperty(PropertyKey.is_survey, it)
                }
            }.run {
                ListImpressionLogger(lifecycleOwner.lifecycle, build())
            }
    }

    override fun isCreateLogEnabled(): Boolean {
        return resumeEnabled
    }

    override fun isResumeLogEnabled(): Boolean {
        return impressionEnabled
    }

    /**
     * The props map starts empty and gets only the non-null optional fields, so a SESSION list
     * with no base product sends a VIEW event with no properties.
     */
    override fun logOnCreate() {
        KinesisLogger.log(
            logLabel = logLabel,
            pageName = pageName,
            eventName = EventName.VIEW,
            stringProps = mutableMapOf<PropertyKey, Any?>().apply {
                baseProductUuid?.let {
                    put(PropertyKey.base_product_uuid, it)
                }
                isSurvey?.let {
                    put(PropertyKey.is_survey, it)
                }
                modelType?.let {
                    put(PropertyKey.model_type, it)
                }
            }
        )
    }

    /**
     * Carries the same properties as the VIEW event, sent as RESUME.
     */
    override fun logOnResume() {
        KinesisLogger.log(
            logLabel = logLabel,
            pageName = pageName,
            eventName = EventName.RESUME,
            stringProps = mutableMapOf<PropertyKey, Any?>().apply {
                baseProductUuid?.let {
                    put(PropertyKey.base_product_uuid, it)
                }
                isSurvey?.let {
                    put(PropertyKey.is_survey, it)
                }
                modelType?.let {
                    put(PropertyKey.model_type, it)
                }
            }
        )
    }

    /**
     * Only product clicks and favorite clicks are logged; any other LogEvent is ignored.
     */
    override fun logEvent(logEvent: LogEvent) {
        when (logEvent) {
            is FavoriteEvents.ProductClick -> {
                val productAdType = logEvent.target.product.adType
                // When the product has an ad type, items is a one-element array like [{"ad_type":
                // value}]; with no ad type, items is null.
                val affectedObject = productAdType?.let {
                    JSONArray().apply {
                        put(JSONObject().apply {
                            put(PropertyKey.ad_type.name, it)
                        })
                    }
                }

                // The ad_type, artist_id and product_log_detail keys are put even when their
                // values are null. Position is sent one-based, so a target at position 0 logs 1.
                KinesisLogger.log(
                    logLabel = logLabel,
                    pageName = pageName,
                    objectName = logEvent.target.product.uuid,
                    objectType = ObjectType.product_uuid,
                    items = affectedObject,
                    eventName = EventName.CLICK,
                    stringProps = mutableMapOf(
                        PropertyKey.ad_type to logEvent.target.product.adType,
                        PropertyKey.artist_id to logEvent.target.product.artistId,
                        PropertyKey.product_log_detail to logEvent.target.product.logProperty
                    ).apply {
                        baseProductUuid?.let {
                            put(PropertyKey.base_product_uuid, it)
                        }
                        isSurvey?.let {
                            put(PropertyKey.is_survey, it)
                        }
                        modelType?.let {
                            put(PropertyKey.model_type, it)
                        }
                    },
                    numberProps = mapOf(PropertyKey.position to logEvent.target.position + 1)
                )
            }
            is FavoriteEvents.FavoriteClick -> {
                // A missing userInfo gives a null id, which the check below treats as excluded.
                val userId = UserSession.getInstance().userInfo?.uuid
                // Favorite clicks are logged only for a non-empty user id other than the excluded one.
                val isExcludedUser = try {
                    if (userId != null && "" != userId) {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    true
                }
                if (!isExcludedUser) {
                    // Unlike the product click, this event uses the add_to_favorite object name
                    // and carries the product uuid as a property, with no items array or object
                    // type.
                    KinesisLogger.log(
                        logLabel = logLabel,
                        pageName = pageName,
                        eventName = EventName.CLICK,
                        objectName = Object.add_to_favorite.name,
                        stringProps = mutableMapOf(
                            PropertyKey.product_uuid to logEvent.target.product.uuid,
                            PropertyKey.action to if (logEvent.target.isFavorite.get()) {
                                // The action is off when isFavorite reads true at logging time,
                                // and on when it reads false.
                                ActiveType.off
                            } else {
                                ActiveType.on
                            }.name,
                            PropertyKey.ad_type to logEvent.target.product.adType,
                            PropertyKey.product_log_detail to logEvent.target.product.logProperty
                        )
                            .apply {
                                baseProductUuid?.let {
                                    put(PropertyKey.base_product_uuid, it)
                                }
                                isSurvey?.let {
                                    put(PropertyKey.is_survey, it)
                                }
                                modelType?.let {
                                    put(PropertyKey.model_type, it)
                                }
                            },
                        numberProps = mapOf(PropertyKey.position to logEvent.target.position + 1)
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Maps each product to a JSON entry in list order, offsetting positions by startPoint;
         * with startPoint 20 the first product gets position 21. An empty list yields an empty
         * ArrayList.
         */
        fun toProductLogs(
            startPoint: Int,
            products: List<ProductsResponse>
        ): ArrayList<JSONObject> = products.mapIndexedTo(ArrayList(products.size)) { index, product ->
            JSONObject().apply {
                put(PropertyKey.product_uuid.name, product.uuid)
                put(PropertyKey.position.name, startPoint + index + 1)
                put(PropertyKey.ad_type.name, product.adType)
                put(PropertyKey.product_log_detail.name, product.logProperty)
            }
        }
    }

    interface Callback {

    }
}
