/*
 * Sends Kinesis analytics for an ad recommendation list: view and resume events, product clicks
 * and favorite clicks. The recommendation type string is parsed into AdRecommendationType, and
 * from it the page name, log label, model type and survey flag are chosen. These shared values,
 * together with the optional base product uuid, are attached to every event the class logs. It
 * overrides the BaseLogService hooks onEvent, logView and logResume, with logsView and logsResume
 * set to true. The companion's toProductLogs builds impression payloads whose positions continue
 * on from earlier pages.
 */
package kr.zalnobex.me.idus.presentation.recommendation.ad.log

import androidx.lifecycle.LifecycleOwner
import entity.Action
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as ImpressionLogger
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import analytics.KinesisEvent as LogEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.presentation.recommendation.ad.enums.AdRecommendationType
import logging.BaseLogService
import org.json.JSONArray
import org.json.JSONObject
import product.ProductItemEvent.FavoriteClickEvent
import product.ProductItemEvent.ProductClickEvent
import user.session.UserSession as UserInfoManager

/**
 * The recommendationType text must equal an AdRecommendationType constant name exactly. Otherwise
 * the fallbacks apply: PageName.dummy, LogLabel.home, and no model type or survey flag.
 */
class AdRecommendationListLogService(
        recommendationType: String,
        private val baseProductUuid: String?,
        private val surveyValue: String?,
        private val modelValue: String?,
        lifecycleOwner: LifecycleOwner
) : BaseLogService(lifecycleOwner) {

    override val logsView = true
    override val logsResume = true

    /**
     * PDP_RELATED gets a fixed value and NEW_PRODUCT gets the given modelValue. Every other type
     * gets null, so the model_type key is left out of every event.
     */
    private val modelType = when(getRecommendationType(recommendationType)) {
        AdRecommendationType.PDP_RELATED -> "product_model_result"
        AdRecommendationType.NEW_PRODUCT -> modelValue
        else -> null
    }

    /**
     * As with modelType, only PDP_RELATED and NEW_PRODUCT set a value, and a null value keeps
     * is_survey out of the logs.
     */
    private val isSurvey = when(getRecommendationType(recommendationType)) {
        AdRecommendationType.PDP_RELATED -> "N"
        AdRecommendationType.NEW_PRODUCT -> surveyValue
        else -> null
    }

    private val pageName = when(getRecommendationType(recommendationType)) {
        AdRecommendationType.PDP_RELATED -> PageName.relative_recommend
        AdRecommendationType.NEW_PRODUCT -> PageName.ad_newproduct_recommend
        AdRecommendationType.SESSION -> PageName.ad_session_based_recommend
        AdRecommendationType.CART_RELATED -> PageName.bought_together
        else -> PageName.dummy
    }

    /**
     * Only PDP_RELATED and CART_RELATED have their own label. Every other type, including one that
     * failed to parse, logs as home.
     */
    private val logLabel = when(getRecommendationType(recommendationType)) {
        AdRecommendationType.PDP_RELATED -> LogLabel.pdp
        AdRecommendationType.CART_RELATED -> LogLabel.cart
        else -> LogLabel.home
    }

    /**
     * Created on first use. It holds an impression event template built from the page name, label
     * and whichever optional extras are non-null.
     */
    private val impressionLogger by lazy {
        ImpressionLogger(
                lifecycleOwner.lifecycle,
                LogEvent.Builder().pageName(pageName).logLabel(logLabel).eventName(EventName.IMPRESSION)
                        .apply {
                            baseProductUuid?.let { put(PropertyKey.base_product_uuid, it) }
                            modelType?.let { put(PropertyKey.model_type, it) }
                            isSurvey?.let { put(PropertyKey.is_survey, it) }
                        }.build()
        )
    }

    override fun onEvent(entity: Action) {
        when (entity) {
            is ProductClickEvent -> {
                val productsResponse = entity.item.product
                // When the product has an ad type, it is sent as a one-element JSON array like
                // [{"ad_type": value}]. Otherwise items is null.
                val adTypePair = if (productsResponse.adType != null) {
                    val adTypeJson = JSONObject().apply {
                        put("ad_type", productsResponse.adType)
                    }
                    JSONArray().apply {
                        put(adTypeJson)
                    }
                } else null

                // Ad type, artist id and log detail are always put, even when null. The three
                // optional extras are only added when they are non-null.
                val map = mutableMapOf<PropertyKey, Any?>().apply {
                    put(PropertyKey.ad_type, productsResponse.adType)
                    put(PropertyKey.artist_id, productsResponse.artistId)
                    put(PropertyKey.product_log_detail, productsResponse.productLogDetail)

                    baseProductUuid?.let { put(PropertyKey.base_product_uuid, it) }
                    isSurvey?.let { put(PropertyKey.is_survey, it) }
                    modelType?.let { put(PropertyKey.model_type, it) }
                }
                val map2 = mutableMapOf<PropertyKey, Any>().apply {
                    // Position is one-based, so a product at index 2 logs as 3.
                    put(PropertyKey.position, entity.item.position + 1)
                }
                KinesisLogger.log(
                    logLabel, pageName,
                    eventName = EventName.CLICK,
                    objectName = productsResponse.uuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = map,
                    numberProps = map2, items = adTypePair
                )
            }
            is FavoriteClickEvent -> {
                // Uses the same anonymity check as the view model. Favorite clicks from anonymous
                // users log nothing.
                val uuid = UserInfoManager.instance.getUserInfo()?.uuid
                val isAnonymous = try {
                    uuid.isNullOrEmpty() || uuid == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
                } catch (e: Exception) {
                    true
                }

                if (!isAnonymous) {
                    val productsResponse = entity.item.product
                    // Reads the flag as it is when this event is handled: true logs off, while
                    // false or null logs on.
                    val isFavorite = if (entity.item.isFavorite.get() == true) "off" else "on"

                    val map = mutableMapOf<PropertyKey, Any?>().apply {
                        put(PropertyKey.product_uuid, productsResponse.uuid)
                        put(PropertyKey.action, isFavorite)
                        put(PropertyKey.ad_type, productsResponse.adType)
                        put(PropertyKey.product_log_detail, productsResponse.productLogDetail)
                        
                        baseProductUuid?.let { put(PropertyKey.base_product_uuid, it) }
                        isSurvey?.let { put(PropertyKey.is_survey, it) }
                        modelType?.let { put(PropertyKey.model_type, it) }
                    }
                    val map2 = mutableMapOf<PropertyKey, Any>().apply {
                        put(PropertyKey.position, entity.item.position + 1)
                    }
                    // The object name is the same fixed label for both directions, with no object
                    // type. The direction is carried only in the action property.
                    KinesisLogger.log(
                        logLabel, pageName,
                        eventName = EventName.CLICK,
                        objectName = "add_to_favorite",
                        stringProps = map, numberProps = map2
                    )
                }
            }
        }
    }

    /**
     * The view event carries only the optional extras. It has no product or position data.
     */
    override fun logView() {
        val map = mutableMapOf<PropertyKey, Any?>().apply {
            baseProductUuid?.let { put(PropertyKey.base_product_uuid, it) }
            isSurvey?.let { put(PropertyKey.is_survey, it) }
            modelType?.let { put(PropertyKey.model_type, it) }
        }
        KinesisLogger.log(logLabel, pageName, eventName = EventName.VIEW, stringProps = map)
    }

    override fun logResume() {
        val map = mutableMapOf<PropertyKey, Any?>().apply {
            baseProductUuid?.let { put(PropertyKey.base_product_uuid, it) }
            isSurvey?.let { put(PropertyKey.is_survey, it) }
            modelType?.let { put(PropertyKey.model_type, it) }
        }
        KinesisLogger.log(logLabel, pageName, eventName = EventName.RESUME, stringProps = map)
    }

    /**
     * valueOf throws for any unknown name. That exception is caught and turned into null. The
     * method runs once for each of the four derived properties during construction.
     */
    private fun getRecommendationType(type: String): AdRecommendationType? {
        return try {
            AdRecommendationType.valueOf(type)
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        /**
         * lastPosition is the count of products logged before this batch. For example,
         * lastPosition 20 makes the first product in the batch position 21.
         */
        fun toProductLogs(
                products: List<ProductsResponse>,
                lastPosition: Int
        ): ArrayList<JSONObject> {
            val productLogs = arrayListOf<JSONObject>()
            products.forEachIndexed { position, product ->
                val productLog = JSONObject().apply {
                    put("product_uuid", product.uuid)
                    put("position", lastPosition + position + 1)
                    // org.json drops the key when the value put is null, so a product with no ad
                    // type has no ad_type field.
                    put("ad_type", product.adType)
                    put("product_log_detail", product.productLogDetail)
                }
                productLogs.add(productLog)
            }
            return productLogs
        }
    }
}
