/*
 * Sends analytics events for one recommended-product list that is tied to a lifecycle owner. The
 * recommendation type given to the constructor picks the log label and page name for every event,
 * and for the scheme type it also replaces the model type and survey flag. View and resume events
 * come from the create and resume hooks, while product and favorite clicks come through logEvent.
 * createImpressionLog builds the impression event template that the lazily created list impression
 * logger receives. Every event repeats the same shared properties: base product uuid, model type,
 * survey flag and category shop id.
 */
package kr.zalnobex.me.idus.v2.presentation.recommendation.log

import analytics.KinesisEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.presentation.recommendation.enums.RecommendationType
import kr.zalnobex.me.idus.presentation.recommendation.enums.RecommendationType.CATEGORY_SHOP_NEW_PRODUCT_RECOMMEND
import kr.zalnobex.me.idus.presentation.recommendation.enums.RecommendationType.HOME_DISCOUNTED_PRODUCT_RECOMMEND
import kr.zalnobex.me.idus.presentation.recommendation.enums.RecommendationType.HOME_FOOD_CATEGORY_NEW_PRODUCT_RECOMMEND
import kr.zalnobex.me.idus.presentation.recommendation.enums.RecommendationType.HOME_NEW_PRODUCT_RECOMMEND
import kr.zalnobex.me.idus.presentation.recommendation.enums.RecommendationType.HOME_RELATED_PRODUCT
import kr.zalnobex.me.idus.presentation.recommendation.enums.RecommendationType.HOME_SESSION_RECOMMEND_PRODUCT
import kr.zalnobex.me.idus.presentation.recommendation.enums.RecommendationType.SCHEME_NEW_PRODUCT_RECOMMEND
import androidx.lifecycle.LifecycleOwner
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import org.json.JSONObject
import favorite.FavoriteEvents
import logging.LogEvent
import recommendation.list.RecommendationProductItem as RecommendationItem

/**
 * The base product uuid may be empty; the impression template then leaves it out, but the click,
 * view and resume events still send it as it is.
 */
class RecommendationLogService(
    lifecycleOwner: LifecycleOwner,
    private val baseProductUuid: String,
    type: RecommendationType,
    modelType: String?,
    surveyFlag: String?,
    private val categoryShopId: String?,
    private val unitLogDetail: String?,
) : AbsLifeCycleAwareLogService(lifecycleOwner) {
    /**
     * Both overrides return true, which turns on resume and create logging in the base class for
     * this service.
     */
    override fun isResumeLogEnabled(): Boolean = true
    override fun isCreateLogEnabled(): Boolean = true

    interface LogMarker

    /**
     * The logger is lazy because it is declared before logLabel, pageName, modelType and
     * surveyFlag. Building it at once would run createImpressionLog while those fields are still
     * unset; deferring the build lets it read them after construction is done.
     */
    private val listImpressionLogger: Lazy<ListImpressionLogger> = lazy {
        ListImpressionLogger(lifecycleOwner.lifecycle, createImpressionLog())
    }

    /**
     * The session type maps to null, so its events carry no label. For example,
     * SCHEME_NEW_PRODUCT_RECOMMEND is labelled load, and every home entry except the session one
     * is labelled home.
     */
    private val logLabel: LogLabel? = when(type) {
        HOME_RELATED_PRODUCT,
        HOME_NEW_PRODUCT_RECOMMEND,
        HOME_DISCOUNTED_PRODUCT_RECOMMEND,
            -> LogLabel.home

        HOME_SESSION_RECOMMEND_PRODUCT -> null

        CATEGORY_SHOP_NEW_PRODUCT_RECOMMEND -> LogLabel.category_shop

        RecommendationType.CATEGORY_HOME_NEW_PRODUCT_RECOMMEND -> LogLabel.category_home

        HOME_FOOD_CATEGORY_NEW_PRODUCT_RECOMMEND -> LogLabel.food_shop

        SCHEME_NEW_PRODUCT_RECOMMEND -> LogLabel.load
    }

    /**
     * All new-product variants share one page name, so only the log label above tells them apart.
     */
    private val pageName = when(type) {
        HOME_RELATED_PRODUCT -> PageName.relative_recommend

        HOME_NEW_PRODUCT_RECOMMEND,
        CATEGORY_SHOP_NEW_PRODUCT_RECOMMEND,
        RecommendationType.CATEGORY_HOME_NEW_PRODUCT_RECOMMEND,
        HOME_FOOD_CATEGORY_NEW_PRODUCT_RECOMMEND,
        SCHEME_NEW_PRODUCT_RECOMMEND,
            -> PageName.newproduct_recommend

        HOME_SESSION_RECOMMEND_PRODUCT -> PageName.session_recommend

        HOME_DISCOUNTED_PRODUCT_RECOMMEND -> PageName.onsale_recommend
    }

    /**
     * Both fields are assigned in init because the constructor value may be overridden depending
     * on the type.
     */
    private val modelType: String?
    private val surveyFlag: String?

    init {
        // Only the scheme type ignores the passed values and fixes them to "product_model_result"
        // and "N"; every other type passes the constructor values through, null included.
        this.modelType = when(type) {
            SCHEME_NEW_PRODUCT_RECOMMEND -> "product_model_result"
            else -> modelType
        }

        this.surveyFlag = when(type) {
            SCHEME_NEW_PRODUCT_RECOMMEND -> "N"
            else -> surveyFlag
        }
    }

    /**
     * Only product clicks and favorite clicks are logged; any other event falls through the when
     * and is dropped silently.
     */
    override fun logEvent(logEvent: LogEvent) {
        val logEvent = logEvent

        when (logEvent) {
            is FavoriteEvents.ProductClick -> {
                val productData = logEvent.target
                val product = productData.product
                val position = productData.position
                // Values in this map may be null, for example a missing model type or category
                // shop id.
                val properties = mapOf(
                    PropertyKey.base_product_uuid to baseProductUuid,
                    PropertyKey.model_type to modelType,
                    PropertyKey.is_survey to surveyFlag,
                    PropertyKey.category_shop_id to categoryShopId,
                    PropertyKey.product_log_detail to product.logProperty,
                )
                // The item position is zero-based, so it is sent one-based: the first item goes
                // out as position 1.
                KinesisLogger.log(
                    logLabel = logLabel,
                    pageName = pageName,
                    eventName = EventName.CLICK,
                    objectName = product.uuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = properties,
                    numberProps = mapOf(PropertyKey.position to position + 1),
                )
            }

            is FavoriteEvents.FavoriteClick -> {
                val position = logEvent.target.position
                val favoriteTarget = logEvent.target
                // toAction gets the inverse of the current favorite flag, so a product that is not
                // yet a favorite passes true.
                val properties = mapOf(
                    PropertyKey.base_product_uuid to baseProductUuid,
                    PropertyKey.product_uuid to favoriteTarget.product.uuid,
                    PropertyKey.action to KinesisLogger.toAction(favoriteTarget.isFavorite.get().not()).name,
                    PropertyKey.model_type to modelType,
                    PropertyKey.is_survey to surveyFlag,
                    PropertyKey.category_shop_id to categoryShopId,
                    PropertyKey.product_log_detail to favoriteTarget.product.logProperty,
                )
                // No object type is set here: the object name is the add_to_favorite constant, and
                // the product uuid goes in the string properties instead.
                KinesisLogger.log(
                    logLabel = logLabel,
                    pageName = pageName,
                    eventName = EventName.CLICK,
                    objectName = Object.add_to_favorite.name,
                    stringProps = properties,
                    numberProps = mapOf(PropertyKey.position to position + 1),
                )
            }
        }

    }

    /**
     * The resume event sends the shared properties without unit_log_detail, which only the
     * create-time view event includes.
     */
    override fun logOnResume() {
        val properties = mapOf(
            PropertyKey.base_product_uuid to baseProductUuid,
            PropertyKey.model_type to modelType,
            PropertyKey.is_survey to surveyFlag,
            PropertyKey.category_shop_id to categoryShopId,
        )

        KinesisLogger.log(
            logLabel = logLabel,
            pageName = pageName,
            eventName = EventName.RESUME,
            stringProps = properties,
        )
    }

    /**
     * This fires as a VIEW event and is the only event that carries unit_log_detail.
     */
    override fun logOnCreate() {
        val properties = mapOf(
            PropertyKey.base_product_uuid to baseProductUuid,
            PropertyKey.model_type to modelType,
            PropertyKey.is_survey to surveyFlag,
            PropertyKey.category_shop_id to categoryShopId,
            PropertyKey.unit_log_detail to unitLogDetail,
        )

        KinesisLogger.log(
            logLabel = logLabel,
            pageName = pageName,
            eventName = EventName.VIEW,
            stringProps = properties,
        )
    }

    /**
     * Turns each item into a JSON object with its one-based position and product fields; a null
     * list gives an empty list rather than null.
     */
    fun toJsonList(list: List<RecommendationItem>?): List<JSONObject> {
        return list?.map { item: RecommendationItem ->
            JSONObject().apply {
                put(PropertyKey.position.name, item.item.position + 1)
                put(PropertyKey.product_uuid.name, item.item.productResponse.uuid)
                put(PropertyKey.product_name.name, item.item.productResponse.name)
                put(PropertyKey.product_log_detail.name, item.item.productResponse.logProperty)
            }
        } ?: emptyList()
    }

    /**
     * Builds the impression event template with the same page name and label as the other events.
     */
    fun createImpressionLog(): KinesisEvent {
        return KinesisEvent.Builder().apply {
            pageName = this@RecommendationLogService.pageName
            eventName = EventName.IMPRESSION
            // The builder's label is set only for non-null labels, so the session type leaves it
            // at the builder's default.
            this@RecommendationLogService.logLabel?.let { logLabel: LogLabel ->
                this.logLabel = logLabel
            }
            if (baseProductUuid.isNotEmpty()) {
                addProperty(PropertyKey.base_product_uuid, baseProductUuid)
            }
            // Unlike the base uuid, these three are added even when null.
            addProperty(PropertyKey.model_type, modelType)
            addProperty(PropertyKey.is_survey, surveyFlag)
            addProperty(PropertyKey.category_shop_id, categoryShopId)
        }.build()
    }
}
