/*
 * Sends analytics events for a recommendation list screen: page view and resume events from
 * lifecycle callbacks, click events for opening or favouriting a product, and an impression
 * template for the list's impression logger. The recommendation type picks the label and page name
 * once at construction, and every event carries the same base product, model type, survey flag and
 * category shop values. For the scheme type, init replaces the model type and survey flag before
 * any event is built, so all of them carry the replaced values.
 */
package app.recommendation.log

import analytics.KinesisEvent
import analytics.logEvent
import analytics.toActiveType
import androidx.lifecycle.x_2
import app.logging2.BaseLogObserver
import app.product.ui.ProductEvent
import app.result5.UiEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.presentation.recommendation.enums.RecommendationType
import org.json.JSONObject
import recommendation.list.RecommendationProductItem

/**
 * The last six values come from the caller at creation; only the Factory below builds instances.
 */
class RecommendationLogger @AssistedInject constructor(
    @Assisted owner: x_2,
    @Assisted val baseProductUuid: String,
    @Assisted recommendationType: RecommendationType,
    @Assisted private var modelType: String?,
    @Assisted private var isSurvey: String?,
    @Assisted val categoryShopId: String?,
    @Assisted val unitLogDetail: String?,
) : BaseLogObserver(owner) {

    @AssistedFactory
    interface Factory {
        fun create(
            owner: x_2,
            baseProductUuid: String,
            @Assisted recommendationType: RecommendationType,
            modelType: String?,
            isSurvey: String?,
            categoryShopId: String?,
            unitLogDetail: String?,
            context: String? = null,
        ): RecommendationLogger
    }

    /**
     * Only HOME_SESSION_RECOMMEND_PRODUCT yields null; logEvent then gets a null label, and
     * buildImpressionLog sets none. Three home types share LogLabel.home.
     */
    private val logLabel: LogLabel? =
        when (recommendationType) {
            RecommendationType.HOME_SESSION_RECOMMEND_PRODUCT,
                -> null
            RecommendationType.CATEGORY_SHOP_NEW_PRODUCT_RECOMMEND -> LogLabel.category_shop
            RecommendationType.CATEGORY_HOME_NEW_PRODUCT_RECOMMEND -> LogLabel.category_home
            RecommendationType.HOME_FOOD_CATEGORY_NEW_PRODUCT_RECOMMEND -> LogLabel.food_shop
            RecommendationType.HOME_RELATED_PRODUCT,
                -> LogLabel.home
            RecommendationType.HOME_NEW_PRODUCT_RECOMMEND -> LogLabel.home
            RecommendationType.SCHEME_NEW_PRODUCT_RECOMMEND -> LogLabel.load
            RecommendationType.HOME_DISCOUNTED_PRODUCT_RECOMMEND -> LogLabel.home
        }
    /**
     * The five new-product types share one page name; each other type has a page name of its own.
     */
    private val pageName: PageName =
        when (recommendationType) {
            RecommendationType.CATEGORY_SHOP_NEW_PRODUCT_RECOMMEND,
            RecommendationType.CATEGORY_HOME_NEW_PRODUCT_RECOMMEND,
            RecommendationType.HOME_FOOD_CATEGORY_NEW_PRODUCT_RECOMMEND,
            RecommendationType.SCHEME_NEW_PRODUCT_RECOMMEND,
            RecommendationType.HOME_NEW_PRODUCT_RECOMMEND,
                -> PageName.newproduct_recommend
            RecommendationType.HOME_SESSION_RECOMMEND_PRODUCT -> PageName.session_recommend
            RecommendationType.HOME_RELATED_PRODUCT -> PageName.relative_recommend
            RecommendationType.HOME_DISCOUNTED_PRODUCT_RECOMMEND -> PageName.onsale_recommend
        }

    override val isExposureEnabled = true

    /**
     * Impression logger of the list, created on first access and bound to the owner's lifecycle;
     * the screen attaches its recycler view and the view model sets the logged objects.
     */
    val tracker: Lazy<ListImpressionLogger> = lazy {
        // buildImpressionLog runs once, on first access, so the impression template keeps the
        // model type and survey values held at that moment.
        ListImpressionLogger(owner.lifecycle, buildImpressionLog())
    }

    override fun isViewTracked(): Boolean = true

    /**
     * Runs after the initializers above but before any lifecycle callback, so both the events and
     * the lazily built impression template see these values.
     */
    init {
        if (recommendationType == RecommendationType.SCHEME_NEW_PRODUCT_RECOMMEND) {
            modelType = "product_model_result"
            isSurvey = "N"
        }
    }

    /**
     * Unlike the VIEW event below, the resume event leaves out unit_log_detail.
     */
    override fun onResumeWork() {
        logEvent(
            logLabel = logLabel,
            pageName = pageName,
            eventName = EventName.RESUME,
            stringProps = mapOf(
                PropertyKey.base_product_uuid to baseProductUuid,
                PropertyKey.model_type to modelType,
                PropertyKey.is_survey to isSurvey,
                PropertyKey.category_shop_id to categoryShopId,
            )
        )
    }

    /**
     * Only this event carries unit_log_detail.
     */
    override fun onCreateWork() {
        logEvent(
            logLabel = logLabel,
            pageName = pageName,
            eventName = EventName.VIEW,
            stringProps = mapOf(
                PropertyKey.base_product_uuid to baseProductUuid,
                PropertyKey.model_type to modelType,
                PropertyKey.is_survey to isSurvey,
                PropertyKey.category_shop_id to categoryShopId,
                PropertyKey.unit_log_detail to unitLogDetail,
            )
        )
    }

    /**
     * Events other than the two product events below are ignored.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is ProductEvent.ShowDetails -> {
                val item = event.item
                // Inside run, uuid and logProperty resolve to the product response's members.
                item.productResponse.run {
                    logEvent(
                        logLabel = logLabel,
                        pageName = pageName,
                        objectType = ObjectType.product_uuid,
                        objectName = uuid,
                        eventName = EventName.CLICK,
                        stringProps = mapOf(
                            PropertyKey.base_product_uuid to baseProductUuid,
                            PropertyKey.model_type to modelType,
                            PropertyKey.is_survey to isSurvey,
                            PropertyKey.category_shop_id to categoryShopId,
                            PropertyKey.product_log_detail to logProperty,
                        ),
                        numberProps = mapOf(PropertyKey.position to item.position + 1)
                    )
                }
            }
            is ProductEvent.ItemSelected -> {
                logEvent(
                    logLabel = logLabel,
                    pageName = pageName,
                    objectName = "add_to_favorite",
                    eventName = EventName.CLICK,
                    stringProps = mapOf(
                        PropertyKey.base_product_uuid to baseProductUuid,
                        PropertyKey.product_uuid to event.item.productResponse.uuid,
                        PropertyKey.action to (!event.item.isSelectedObservable.get()).toActiveType().name,
                        PropertyKey.model_type to modelType,
                        PropertyKey.is_survey to isSurvey,
                        PropertyKey.category_shop_id to categoryShopId,
                        PropertyKey.product_log_detail to event.item.productResponse.logProperty,
                    ),
                    numberProps = mapOf(PropertyKey.position to event.position + 1)
                )
            }
        }
    }

    companion object {
        /**
         * A null list gives an empty list. Each item becomes one JSON object with a one-based
         * position, so an item at position 2 is written as 3.
         */
        fun List<RecommendationProductItem>?.toProductListJson(): List<JSONObject> {
            return this?.map {
                JSONObject().apply {
                    put("position", it.item.position.plus(1))
                    put("product_uuid", it.item.productResponse.uuid)
                    put("product_name", it.item.productResponse.name)
                    put("product_log_detail", it.item.productResponse.logProperty)
                }
            } ?: emptyList()
        }
    }

    /**
     * Builds the template that the impression logger uses for the list: page name and IMPRESSION
     * always, the label only when one exists.
     */
    fun buildImpressionLog(): KinesisEvent {
        return KinesisEvent.Builder()
            .setPageName(pageName)
            .setEventName(EventName.IMPRESSION)
            .apply {
                this@RecommendationLogger.logLabel?.let {
                    setLogLabel(it)
                }
                // An empty base product uuid is left out of the template.
                if (baseProductUuid.isNotEmpty()) {
                    putString(PropertyKey.base_product_uuid, baseProductUuid)
                }
                putString(PropertyKey.model_type, modelType)
                putString(PropertyKey.is_survey, isSurvey)
                putString(PropertyKey.category_shop_id, categoryShopId)
            }
            .build()
    }
}
