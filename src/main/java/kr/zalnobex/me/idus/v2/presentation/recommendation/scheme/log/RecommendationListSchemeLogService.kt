/*
 * Sends Kinesis analytics events for a recommendation list built around one base product: a view
 * event, a resume event, product and favorite clicks, and a single-item impression. Every event
 * carries the same page properties: the base product uuid, modelType and isSurvey. The log hooks
 * and their enable flags override AbsLifeCycleAwareLogService, which owns the lifecycle wiring.
 * The impressionSent flag lets logImpression send once until onResumeCompleted clears it, and
 * nothing is sent until currentItem is set.
 */
package kr.zalnobex.me.idus.v2.presentation.recommendation.scheme.log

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
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import androidx.lifecycle.LifecycleOwner
import logging.LogEvent
import org.json.JSONArray
import org.json.JSONObject
import favorite.FavoriteEvents
import product.FavoriteTarget

/** Logs events of the recommendation list opened via scheme. */
class RecommendationListSchemeLogService(
    lifecycleOwner: LifecycleOwner,
    private val baseProductUuid: String,
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    /**
     * Set after an impression is logged and cleared only in onResumeCompleted, so repeated
     * logImpression calls between resumes send nothing more.
     */
    private var impressionSent = false
    /**
     * Supplies the product for the single impression entry; while it is null, logImpression sends
     * nothing.
     */
    var currentItem: FavoriteTarget? = null

    /**
     * Constant page properties attached to every event this class sends.
     */
    val modelType: String = "product_model_result"
    val isSurvey: String = "N"
    val shouldLogView: Boolean = true
    val shouldLogImpression: Boolean = true
    /**
     * Built on first access, so the lifecycle and page properties are read at that moment, not at
     * construction.
     */
    val impressionLogger: Lazy<ListImpressionLogger> = lazy {
        val lifecycle = lifecycleOwner.lifecycle
        val event = KinesisEvent.Builder().apply {
            setPage(PageName.ad_relative_recommend)
            setEvent(EventName.IMPRESSION)
            label = LogLabel.load
            setPageProperty(PropertyKey.base_product_uuid, baseProductUuid)
            setPageProperty(PropertyKey.model_type, modelType)
            setPageProperty(PropertyKey.is_survey, isSurvey)
        }.build()
        ListImpressionLogger(lifecycle, event)
    }

    override fun logEvent(event: LogEvent) {
        when (event) {
            is FavoriteEvents.ProductClick -> {
                // The base product at the first slot keeps position 0, the rest are shifted by one
                val position = with(event.target) {
                    // For example, the base product at index 0 logs 0, another product at index 0
                    // logs 1, and any product at index 3 logs 4.
                    if (baseProductUuid == this.product.uuid && this.position == 0) 0 else this.position + 1
                }
                // A one-element array holding the ad type under the ad_type key, or null when the
                // product has no ad type.
                val adTypeArray = event.target.product.adType?.let { adBannerLogInfo ->
                    JSONArray().apply {
                        put(
                            JSONObject().apply {
                                put(PropertyKey.ad_type.name, adBannerLogInfo)
                            }
                        )
                    }
                }
                val product = event.target.product
                KinesisLogger.log(
                    logLabel = LogLabel.load,
                    pageName = PageName.ad_relative_recommend,
                    eventName = EventName.CLICK,
                    objectName = product.uuid,
                    objectType = ObjectType.product_uuid,
                    items = adTypeArray,
                    stringProps = mapOf(
                        PropertyKey.base_product_uuid to baseProductUuid,
                        PropertyKey.model_type to modelType,
                        PropertyKey.is_survey to isSurvey,
                        PropertyKey.product_log_detail to product.logProperty,
                        PropertyKey.ad_type to product.adType,
                        PropertyKey.artist_id to product.artistId,
                    ),
                    numberProps = mapOf(PropertyKey.position to position),
                )
            }

            is FavoriteEvents.FavoriteClick -> {
                val position = with(event.target) {
                    // Same position rule as the product click, so both click kinds report matching
                    // positions for one slot.
                    if (baseProductUuid == this.product.uuid && this.position == 0) 0 else this.position + 1
                }
                val product = event.target.product
                KinesisLogger.log(
                    logLabel = LogLabel.load,
                    pageName = PageName.ad_relative_recommend,
                    eventName = EventName.CLICK,
                    objectName = Object.add_to_favorite.name,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to product.uuid,
                        PropertyKey.action to KinesisLogger.favoriteAction(!event.target.isFavorite.get()).name,
                        PropertyKey.base_product_uuid to baseProductUuid,
                        PropertyKey.model_type to modelType,
                        PropertyKey.is_survey to isSurvey,
                        PropertyKey.ad_type to product.adType,
                        PropertyKey.product_log_detail to product.logProperty,
                    ),
                    numberProps = mapOf(PropertyKey.position to position),
                )
            }
        }
    }

    override fun logOnResume() {
        // Carries only the shared page properties, with no object name or items.
        KinesisLogger.log(
            logLabel = LogLabel.load,
            pageName = PageName.ad_relative_recommend,
            eventName = EventName.RESUME,
            stringProps = mapOf(
                PropertyKey.base_product_uuid to baseProductUuid,
                PropertyKey.model_type to modelType,
                PropertyKey.is_survey to isSurvey,
            ),
        )
    }

    override fun logOnCreate() {
        // Sent as a VIEW event with the same shared page properties as the resume event.
        KinesisLogger.log(
            logLabel = LogLabel.load,
            pageName = PageName.ad_relative_recommend,
            eventName = EventName.VIEW,
            stringProps = mapOf(
                PropertyKey.base_product_uuid to baseProductUuid,
                PropertyKey.model_type to modelType,
                PropertyKey.is_survey to isSurvey,
            ),
        )
    }

    /**
     * When true, onResumeCompleted sends the impression right away; when false, a caller must call
     * logImpression itself.
     */
    var autoImpression = true

    /**
     * Positions are 1-based and shifted by offset: with offset 10, the first product gets 11. A
     * null list yields an empty list, and product_log_detail is added only when logProperty is
     * non-null.
     */
    fun toJsonList(offset: Int, products: List<ProductsResponse>?): List<JSONObject> = products?.mapIndexed { index, value ->
        JSONObject().apply {
            put(PropertyKey.position.name, index + offset + 1)
            put(PropertyKey.product_uuid.name, value.uuid)
            put(PropertyKey.ad_type.name, value.adType)
            value.logProperty?.let { put(PropertyKey.product_log_detail.name, it) }
        }
    } ?: emptyList()

    fun logImpression() {
        if (!impressionSent && currentItem != null) {
            val array = JSONArray().apply {
                put(
                    JSONObject().apply {
                        // The impression entry always uses position 0, the same slot the click
                        // rule keeps for the base product.
                        put(PropertyKey.position.name, 0)
                        put(PropertyKey.product_uuid.name, currentItem?.product?.uuid)
                        put(PropertyKey.ad_type.name, currentItem?.product?.adType)
                        put(PropertyKey.product_log_detail.name, currentItem?.product?.logProperty)
                    }
                )
            }
            KinesisLogger.log(
                logLabel = LogLabel.load,
                pageName = PageName.ad_relative_recommend,
                eventName = EventName.IMPRESSION,
                items = array,
                stringProps = mapOf(
                    PropertyKey.base_product_uuid to baseProductUuid,
                    PropertyKey.model_type to modelType,
                    PropertyKey.is_survey to isSurvey,
                ),
            )
            impressionSent = true
        }
    }

    /**
     * The resume event is enabled by shouldLogImpression, not by a separate resume flag.
     */
    override fun isResumeLogEnabled(): Boolean = shouldLogImpression
    override fun isCreateLogEnabled(): Boolean = shouldLogView
    override fun onResumeCompleted() {
        // The flag is cleared before the automatic call, so each completed resume can send a new
        // impression.
        impressionSent = false
        if (autoImpression) logImpression()
    }

    interface LogMarker
}
