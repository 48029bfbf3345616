/*
 * Logs ad_relative_recommend events for a recommended-products screen tied to baseProductUuid,
 * hooking into the owner's lifecycle through BaseLogObserver. onEvent turns favorite toggles and
 * detail opens into CLICK events. The lifecycle hooks send VIEW on create and RESUME on resume.
 * sendImpression sends one IMPRESSION for latestState and stays silent until the next resume
 * clears impressionSent. latestState must be set before any impression can go out, and
 * pendingImpression decides whether a resume sends one. buildProductLogs turns a product list into
 * per-item JSON entries.
 */
package app.product.recommend

import androidx.lifecycle.x_2
import app.bridge.GenericCallbackHolder
import app.logging2.BaseLogObserver
import app.product.ui.ProductEvent
import app.product.ui.ProductItemState
import analytics.KinesisEvent
import analytics.logEvent
import analytics.toActiveType
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import org.json.JSONArray
import org.json.JSONObject
import ui.UiEvent

class ProductRecommendTracker @AssistedInject constructor(
    @Assisted owner: x_2,
    @Assisted val baseProductUuid: String
) : BaseLogObserver(owner) {

    /**
     * Lets Dagger build the tracker with the owner and base product uuid supplied where it is
     * created.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            owner: x_2,
            baseProductUuid: String
        ): ProductRecommendTracker
    }

    /**
     * Fixed values sent as model_type and is_survey on the CLICK, VIEW, RESUME and IMPRESSION
     * events.
     */
    val modelType: String = "product_model_result"
    val isSurvey: String = "N"
    /**
     * Constant true, returned by isViewTracked and isResumeTracked, so both kinds of tracking stay
     * on.
     */
    private val isVisible: Boolean = true
    private val isEnabled: Boolean = true
    /**
     * Makes sendImpression log once per resume; onResumeExtra clears it.
     */
    private var impressionSent: Boolean = false
    /**
     * When true, which is the default, each resume sends an impression at once.
     */
    var pendingImpression: Boolean = true

    private val lazyState = lazy {
        owner to this
    }

    var latestState: ProductItemState? = null

    /**
     * Impression logger of the recommended list, bound to the owner's lifecycle: the screen attaches its list and the
     * view model sets the logged products.
     */
    val impressionObservable: ListImpressionLogger by lazy {
        // Built on first access, when the owner's lifecycle is read; its events use IMPRESSION on
        // ad_relative_recommend.
        ListImpressionLogger(owner.lifecycle, KinesisEvent.Builder()
            .setPageName(PageName.ad_relative_recommend)
            .setEventName(EventName.IMPRESSION)
            .build())
    }

    override fun onEvent(event: UiEvent) {
        when (event) {
            is ProductEvent.ItemSelected -> {
                val item = event.item
                val product = item.productResponse
                val position = item.position
                // The base product in the first slot logs position 0; any other item logs its
                // index plus one. For example, index 0 with a different uuid logs 1, and index 4
                // logs 5.
                val relativePosition =
                    if (baseProductUuid == product.uuid && position == 0) 0 else position + 1
                // action logs the negation of isSelectedObservable at the time of the event,
                // converted by toActiveType.
                logEvent(
                    logLabel = LogLabel.load,
                    pageName = PageName.ad_relative_recommend,
                    eventName = EventName.CLICK,
                    objectName = "add_to_favorite",
                    stringProps = mapOf(
                        PropertyKey.product_uuid to product.uuid,
                        PropertyKey.action to (!item.isSelectedObservable.get()).toActiveType().name,
                        PropertyKey.base_product_uuid to baseProductUuid,
                        PropertyKey.model_type to modelType,
                        PropertyKey.is_survey to isSurvey,
                        PropertyKey.ad_type to product.adType,
                        PropertyKey.product_log_detail to product.logProperty
                    ),
                    numberProps = mapOf(PropertyKey.position to relativePosition)
                )
            }
            is ProductEvent.ShowDetails -> {
                val item = event.item
                val product = item.productResponse
                val position = item.position
                // ad_type is sent as a one-element JSON array only when the product has one;
                // otherwise items is null.
                val extraContexts: JSONArray? = product.adType
                    ?.let {
                        JSONArray().apply {
                            put(
                                JSONObject().apply {
                                    put("ad_type", it)
                                }
                            )
                        }
                    }

                // Same position rule as for ItemSelected.
                val relativePosition =
                    if (baseProductUuid == product.uuid && position == 0) 0 else position + 1
                logEvent(
                    logLabel = LogLabel.load,
                    pageName = PageName.ad_relative_recommend,
                    eventName = EventName.CLICK,
                    objectName = product.uuid,
                    objectType = ObjectType.product_uuid,
                    items = extraContexts,
                    objectProps = mapOf(
                        PropertyKey.base_product_uuid to baseProductUuid,
                        PropertyKey.model_type to modelType,
                        PropertyKey.is_survey to isSurvey,
                        PropertyKey.product_log_detail to product.logProperty,
                        PropertyKey.ad_type to product.adType,
                        PropertyKey.artist_id to product.artistId
                    ),
                    numberProps = mapOf(PropertyKey.position to relativePosition)
                )
            }
        }
    }

    override fun isViewTracked(): Boolean =
        isVisible

    override fun isResumeTracked(): Boolean =
        isEnabled

    override fun onResumeExtra() {
        // Cleared before the check, so every resume can log a fresh impression.
        impressionSent = false
        if (pendingImpression) {
            sendImpression()
        }
    }

    override fun onResumeWork() {
        logEvent(
            logLabel = LogLabel.load,
            pageName = PageName.ad_relative_recommend,
            eventName = EventName.RESUME,
            stringProps = mapOf(
                PropertyKey.base_product_uuid to baseProductUuid,
                PropertyKey.model_type to modelType,
                PropertyKey.is_survey to isSurvey
            )
        )
    }

    override fun onCreateWork() {
        logEvent(
            logLabel = LogLabel.load,
            pageName = PageName.ad_relative_recommend,
            eventName = EventName.VIEW,
            stringProps = mapOf(
                PropertyKey.base_product_uuid to baseProductUuid,
                PropertyKey.model_type to modelType,
                PropertyKey.is_survey to isSurvey
            )
        )
    }

    /**
     * Positions are 1-based and start after the header rows, so with headerSize 2 the first
     * product gets 3. A null list gives an empty result, and product_log_detail is added only when
     * non-null.
     */
    fun buildProductLogs(products: List<ProductsResponse>?, headerSize: Int): List<JSONObject> {
        val productLogs = products?.mapIndexed { index, product ->
            val position = index + headerSize + 1

            JSONObject()
                .apply {
                    put("position", position)
                    put("product_uuid", product.uuid)
                    put("ad_type", product.adType)
                    product.logProperty?.let {
                        put("product_log_detail", it)
                    }
                }
        } ?: emptyList()

        return productLogs
    }

    fun sendImpression() {
        // Nothing is sent while latestState is null or twice within one resume; a call skipped for
        // a null state sends nothing until it is called again.
        if (impressionSent || latestState == null) return

        val extraContext = JSONArray()

        extraContext.put(
            GenericCallbackHolder.createJsonObject(0, "position").apply {
                put("product_uuid", latestState?.productResponse?.uuid)
                put("ad_type", latestState?.productResponse?.adType)
                put("product_log_detail", latestState?.productResponse?.logProperty)
            }
        )

        logEvent(
            logLabel = LogLabel.load,
            pageName = PageName.ad_relative_recommend,
            eventName = EventName.IMPRESSION,
            items = extraContext,
            numberProps = mapOf(
                PropertyKey.base_product_uuid to baseProductUuid,
                PropertyKey.model_type to modelType,
                PropertyKey.is_survey to isSurvey
            )
        )

        // Set only after logEvent returns, so an exception thrown while logging leaves the flag
        // false.
        impressionSent = true
    }
}
