/*
 * Sends analytics events for an ad recommendation list: a view event on create, a resume event on
 * resume, and click events for opening a product or toggling its favorite. It also builds a list
 * impression logger. The init block turns the recommendation type string into a page name, a log
 * label, and optional model type and survey values. Every event reuses these, along with the base
 * product uuid when it is present. A property left null is not sent at all. toProductJsonList
 * builds the per-product JSON objects, with positions counted from 1, that impression payloads
 * use.
 */
package ad.tracking

import analytics.logEvent
import androidx.lifecycle.x_2
import analytics.KinesisEvent
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import app.logging2.BaseLogObserver
import app.product.ui.ProductEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import events.UiEvent
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.presentation.recommendation.ad.enums.AdRecommendationType
import org.json.JSONArray
import org.json.JSONObject
import session.UserSession

/**
 * Created only through Factory. Dagger supplies the five assisted values at creation, and
 * savedStateHandle goes straight to BaseLogObserver.
 */
class AdRecommendationTracker @AssistedInject constructor(
    @Assisted("recommendationType") private val recommendationType: String,
    @Assisted("baseProductUuid") private val baseProductUuid: String?,
    @Assisted("surveyCode") private val surveyCode: String?,
    @Assisted("modelId") private val modelId: String?,
    @Assisted savedStateHandle: x_2
) : BaseLogObserver(savedStateHandle) {

    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted("recommendationType") recommendationType: String,
            @Assisted("baseProductUuid") baseProductUuid: String?,
            @Assisted("surveyCode") surveyCode: String?,
            @Assisted("modelId") modelId: String?,
            @Assisted savedStateHandle: x_2
        ): AdRecommendationTracker
    }

    override fun isViewTracked(): Boolean = true
    override val isClickEnabled = true

    /**
     * All four are set once in init from the recommendation type. For the three nullable ones,
     * null means the matching property is left out of every event this class sends.
     */
    private val modelType: String?
    private val isSurvey: String?
    private val pageName: PageName
    private val logLabel: LogLabel

    companion object {
        fun toProductJsonList(
            items: List<ProductsResponse>,
            startPosition: Int
        ): ArrayList<JSONObject> {
            // For example, with startPosition 10 and three items, the objects get positions 11, 12
            // and 13, in the order of items. An empty list returns an empty ArrayList.
            return items.mapIndexedTo(ArrayList()) { index, product ->
                JSONObject().apply {
                    put("product_uuid", product.uuid)
                    put("position", startPosition + index + 1)
                    put("ad_type", product.adType)
                    put("product_log_detail", product.logProperty)
                }
            }
        }
    }

    init {
        // valueOf throws for any string that is not an enum constant name. Catching it turns type
        // into null, so every when below falls to its else branch: dummy page, home label, and no
        // model type or survey.
        val type = try {
            AdRecommendationType.valueOf(recommendationType)
        } catch (e: Exception) {
            null
        }
        // Only PDP_RELATED has a fixed model type. NEW_PRODUCT passes modelId through and may
        // still be null, and all other types send none.
        modelType = when (type) {
            AdRecommendationType.PDP_RELATED -> "product_model_result"
            AdRecommendationType.NEW_PRODUCT -> modelId
            else -> null
        }
        isSurvey = when (type) {
            AdRecommendationType.PDP_RELATED -> "N"
            AdRecommendationType.NEW_PRODUCT -> surveyCode
            else -> null
        }
        // Only these four types have their own page. Any other type, and an unparsed string, log
        // under PageName.dummy.
        pageName = when (type) {
            AdRecommendationType.PDP_RELATED -> PageName.relative_recommend
            AdRecommendationType.NEW_PRODUCT -> PageName.ad_newproduct_recommend
            AdRecommendationType.SESSION -> PageName.ad_session_based_recommend
            AdRecommendationType.CART_RELATED -> PageName.bought_together
            else -> PageName.dummy
        }
        // Only PDP_RELATED and CART_RELATED get their own label, and every other case logs as
        // home.
        logLabel = when (type) {
            AdRecommendationType.PDP_RELATED -> LogLabel.pdp
            AdRecommendationType.CART_RELATED -> LogLabel.cart
            else -> LogLabel.home
        }
    }

    /**
     * Impression logger of the ad list, created on first access and bound to the owner's
     * lifecycle; the screen attaches its recycler view and the view model sets the logged objects.
     */
    val logger: Lazy<ListImpressionLogger> = lazy {
        // Because of lazy, owner.lifecycle is first read when the logger is first accessed, not at
        // construction. The impression event template is built once with the same optional
        // properties as the other events.
        ListImpressionLogger(
            owner.lifecycle,
            KinesisEvent.Builder()
                .setPageName(pageName)
                .setEventName(EventName.IMPRESSION)
                .setLogLabel(logLabel)
                .apply {
                    baseProductUuid?.let { putString(PropertyKey.base_product_uuid, it) }
                    isSurvey?.let { putString(PropertyKey.is_survey, it) }
                    modelType?.let { putString(PropertyKey.model_type, it) }
                }
                .build()
        )
    }

    // 로그의 position은 +1 해서 1부터 기록
    override fun onEvent(event: UiEvent) {
        // The same three optional values are added to both click events below, each only when not
        // null.
        val mt = modelType
        val surv = isSurvey
        val baseUuid = baseProductUuid
        when (event) {
            is ProductEvent.ShowDetails -> {
                val item = event.item
                val adType = item.productResponse.adType
                // The items array is sent only when the product has an ad type. For example,
                // adType "X" gives [{"ad_type":"X"}], and no ad type leaves items null.
                val productLogDetails = if (adType != null) {
                    JSONArray().apply {
                        put(JSONObject().apply { put("ad_type", adType) })
                    }
                } else null
                logEvent(
                    logLabel = logLabel,
                    pageName = pageName,
                    eventName = EventName.CLICK,
                    objectType = ObjectType.product_uuid,
                    objectName = item.productResponse.uuid,
                    items = productLogDetails,
                    stringProps = mutableMapOf(
                        PropertyKey.ad_type to item.productResponse.adType,
                        PropertyKey.artist_id to item.productResponse.artistId,
                        PropertyKey.product_log_detail to item.productResponse.logProperty,
                    ).apply {
                        baseUuid?.let { put(PropertyKey.base_product_uuid, it) }
                        surv?.let { put(PropertyKey.is_survey, it) }
                        mt?.let { put(PropertyKey.model_type, it) }
                    },
                    numberProps = mapOf(PropertyKey.position to (item.position + 1))
                )
            }
            is ProductEvent.ItemSelected -> {
                val item = event.item
                // 유저 uuid가 없거나 제외 대상 uuid이면 로그를 남기지 않음
                val userId = UserSession.instance.userInfo?.uuid
                val isExcluded = try {
                    userId.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
                } catch (e: Exception) {
                    true
                }
                if (!isExcluded) {
                    logEvent(
                        logLabel = logLabel,
                        pageName = pageName,
                        eventName = EventName.CLICK,
                        objectName = "add_to_favorite",
                        stringProps = mutableMapOf(
                            PropertyKey.product_uuid to item.productResponse.uuid,
                            PropertyKey.action to if (item.isSelectedObservable.get()) "off" else "on",
                            PropertyKey.ad_type to item.productResponse.adType,
                            PropertyKey.product_log_detail to item.productResponse.logProperty
                        ).apply {
                            baseUuid?.let { put(PropertyKey.base_product_uuid, it) }
                            surv?.let { put(PropertyKey.is_survey, it) }
                            mt?.let { put(PropertyKey.model_type, it) }
                        },
                        numberProps = mapOf(PropertyKey.position to (item.position + 1))
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * The resume event names no object and carries only the optional page-level properties. It is
     * empty when all three are null.
     */
    override fun onResumeWork() {
        logEvent(
            logLabel = logLabel,
            pageName = pageName,
            eventName = EventName.RESUME,
            stringProps = mutableMapOf<PropertyKey, String>().apply {
                baseProductUuid?.let { put(PropertyKey.base_product_uuid, it) }
                isSurvey?.let { put(PropertyKey.is_survey, it) }
                modelType?.let { put(PropertyKey.model_type, it) }
            }
        )
    }

    /**
     * Same properties as the resume event, sent as a VIEW event from the create callback.
     */
    override fun onCreateWork() {
        logEvent(
            logLabel = logLabel,
            pageName = pageName,
            eventName = EventName.VIEW,
            stringProps = mutableMapOf<PropertyKey, String>().apply {
                baseProductUuid?.let { put(PropertyKey.base_product_uuid, it) }
                isSurvey?.let { put(PropertyKey.is_survey, it) }
                modelType?.let { put(PropertyKey.model_type, it) }
            }
        )
    }
}
