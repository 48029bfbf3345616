/*
 * Turns one network result into a home-feed block, and the constructor that built it decides which
 * kind of response it expects. The constructor taking (state, viewModel) sets mode 1 and parses a
 * Tumblbug response, while the one taking (viewModel, state) sets mode 0 and parses a showroom
 * response. On success each path builds JSON impression rows and card items from the response,
 * logs impressions through a list logger read from the view model, and inserts the finished block
 * into the view model. Any other result adds a placeholder for the same template state instead.
 * Both paths read the shared TemplateItem2 for its template id.
 */
package app.feed.home

import analytics.KinesisEvent
import app.badge2.BadgeItem
import app.header.UnitHeaderMapper
import app.home.action.ListImpressionData
import app.home.action.SurveyEvent
import app.home.action.TemplateItem2
import app.home.compose.ComposeModel
import jt0.BaseItem
import app.home.tumblbug.TumblbugProduct
import app.home.tumblbug.TumblbugProductItem
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.mapper.toProfileSummary
import app.product.impression.HomeTemplateLogger
import app.showroom2.ShowroomTemplateItem
import app.bradaro.BradaRoProductItem
import app.util.Result2
import app.util3.toBooleanOrFalse
import callback.Callback
import kr.zalnobex.me.idus.api.model.main.HomeShowroomResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.api.model.main.TumblbugResponse
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section

class HomeResponseHandler2 : Callback<Result2<Any>, Unit> {

    // 0 handles a showroom response, 1 a Tumblbug response
    private val mode: Int
    private val state: TemplateItem2
    private val viewModel: HomeFeedViewModel

    /**
     * Only the argument order tells the two constructors apart: passing state first selects the
     * Tumblbug path.
     */
    constructor(state: TemplateItem2, viewModel: HomeFeedViewModel) {
        mode = 1
        this.state = state
        this.viewModel = viewModel
    }

    /**
     * Passing the view model first selects the showroom path (mode 0).
     */
    constructor(viewModel: HomeFeedViewModel, state: TemplateItem2) {
        mode = 0
        this.viewModel = viewModel
        this.state = state
    }

    override fun invoke(result: Result2<Any>) {
        // Every mode other than 0 falls through to the Tumblbug path.
        when (mode) {
            0 -> onShowroomResponse(result)
            else -> onTumblbugResponse(result)
        }
    }

    // 2️⃣ TumblbugResponse 처리
    private fun onTumblbugResponse(result: Result2<Any>) {
        val impressionLogger = viewModel.impressionLogger
        when (result) {
            is Result2.Success -> {
                // This is an unchecked cast, so a Success carrying any other type throws
                // ClassCastException here.
                val response = result.value as TumblbugResponse
                // The !! throws if the view model has no footer logger, but only on the success
                // path.
                val listImpressionLogger = impressionLogger.footerLogger!!

                // Map project JSON
                val projectJson = response.items.orEmpty().mapIndexed { index, project ->
                    org.json.JSONObject().apply {
                        // The JSON position is 1-based while the card position below is the
                        // 0-based index, so the third project logs position 3 but its card gets
                        // position 2.
                        put("project_id", project.id)
                        put("position", index + 1)
                    }
                }

                // Map TumblbugProductItem
                val projectItems = response.items.orEmpty().mapIndexed { index, project ->
                    TumblbugProductItem(
                        product = TumblbugProduct(
                            id = project.id.orEmpty(),
                            title = project.title.orEmpty(),
                            creatorName = project.creatorName.orEmpty(),
                            percentage = project.fundedRate ?: 0,
                            url = project.url.orEmpty(),
                            thumbnail = project.imageUrl.orEmpty(),
                            categoryName = project.category.orEmpty()
                        ),
                        position = index,
                        columnSpan = state.templateId,
                        cardStyle = viewModel
                    )
                }.toMutableList()

                // The header is null when the response has no unitHeader, and the block is still
                // built without it.
                val header = response.unitHeader?.let {
                    UnitHeaderMapper.toHeaderModel(it, viewModel.stringProvider.context)
                }

                // The same projectJson list feeds both the block's ListImpressionData and the
                // immediate log below, so both use the same positions.
                val block = ComposeModel(
                    state = state,
                    data = header,
                    items = projectItems,
                    url = response.url.orEmpty(),
                    templateId = state.templateId,
                    listImpressionData = ListImpressionData(
                        listImpressionLogger,
                        projectJson,
                        null,
                        false
                    ),
                    viewContainer = viewModel
                )

                // This builds the template-level impression for the Tumblbug template with this
                // state's template id, and it is logged together with the per-project rows.
                val tumblbugLogger = viewModel.logService.templateImpression(
                    TemplateType.TUMBLBUG,
                    state.templateId
                )
                RecyclerImpressionTracker.logImpressions(
                    listImpressionLogger,
                    projectJson,
                    tumblbugLogger,
                    4
                )

                // The block is inserted only after its impressions are logged.
                viewModel.insertItem(block)
            }

            else -> {
                // Any non-success result leaves a placeholder in this template's place, so the
                // feed keeps a slot for it.
                viewModel.addAnniversaryPlaceholder(state)
            }
        }
    }

    // 1️⃣ HomeShowroomResponse 처리
    private fun onShowroomResponse(result: Result2<Any>) {
        // The tab state is cleared on every showroom result and is set again below only when the
        // showroom has a non-zero end time, so a stale item cannot stay.
        viewModel.tabState = null
        val impressionLogger = viewModel.impressionLogger
        when (result) {
            is Result2.Success -> {
                val response = result.value as HomeShowroomResponse
                // The !! throws if the view model has no scroll logger.
                val listImpressionLogger = impressionLogger.scrollLogger!!
                // A missing showroom gives id 0, which is then used both as the item id and as the
                // block position.
                val showroomId = response.showroom?.showroomId ?: 0
                val items = ArrayList<ShowroomTemplateItem>()
                // This is true if any product has a non-empty membership nudge description, and
                // that one flag is passed to every card. A null item list gives false.
                val awardLabel = response.items?.any { !it.priceInfo?.membershipNudge?.description.isNullOrEmpty() }.toBooleanOrFalse()
                val templateItems = response.items?.mapIndexed { index: Int, product ->
                    ShowroomTemplateItem(
                        showroomId,
                        BaseItem(
                            index = index,
                            productUuid = product.uuid.orEmpty(),
                            title = product.name.orEmpty(),
                            subtitle = product.imageUrl.orEmpty(),
                            columnSpan = 1,
                            selected = product.isFavorite.toBooleanOrFalse(),
                            badge = product.logProperty
                        ),
                        product.priceInfo.toProfileSummary(),
                        awardLabel,
                        index,
                        state.templateId,
                        viewModel
                    )
                }.orEmpty()

                // This overwrites the state's product list with the templates from this response,
                // so earlier items are dropped.
                state.productItemList = templateItems.map { it.template }

                items.addAll(templateItems)
                val bradaRoEndTime = response.showroom?.endTime ?: 0L
                // Rows use 1-based positions, so the first product logs position 1.
                val productJson = response.items.orEmpty().mapIndexed { index: Int, product ->
                    org.json.JSONObject().apply {
                        put("position", index + 1)
                        put("product_uuid", product.uuid)
                        put("product_log_detail", product.logProperty)
                    }
                }
                // The block's position is the showroom id, not a feed index.
                val bradaRoItem = BradaRoProductItem(
                    state,
                    position = showroomId,
                    title = response.title.orEmpty(),
                    endTime = bradaRoEndTime,
                    badges = response.badges?.map {
                        // Empty color strings become null through takeUnless, so only non-empty
                        // colors reach the badge.
                        BadgeItem(
                            type = it.badgeType,
                            label = it.label.orEmpty(),
                            displayType = it.badgeDisplayType,
                            backgroundColor = it.backgroundColor.takeUnless { s -> s.isNullOrEmpty() },
                            textColor = it.fontColor.takeUnless { s -> s.isNullOrEmpty() },
                            imageUrl = it.imageUrl,
                            logValue = it.logValue
                        )
                    }.orEmpty(),
                    images = items,
                    status = ListImpressionData(
                        listImpressionLogger,
                        productJson,
                        null,
                        false
                    ),
                    eventLogger = viewModel
                )
                // With an end time of 0 (missing or zero), the block is neither exposed as tab
                // state nor announced through IdChanged.
                if (bradaRoEndTime != 0L) {
                    viewModel.tabState = bradaRoItem
                    viewModel.sendEvent(SurveyEvent.IdChanged(bradaRoEndTime))
                }

                // The unit position is 1-based: template id 2 logs unit_position 3.
                val pos = state.templateId + 1
                val eventParam = KinesisEvent(KinesisEvent.Builder().apply {
                    page(PageName.home)
                    section = Section.today_hotdeal
                    event(EventName.IMPRESSION)
                    putNumber(PropertyKey.showroom_id, showroomId)
                    putNumber(PropertyKey.unit_position, pos)
                })

                RecyclerImpressionTracker.logImpressions(
                    listImpressionLogger,
                    productJson,
                    eventParam,
                    4
                )
                // The block is inserted before addImpressionPairs runs for the same state.
                viewModel.insertItem(bradaRoItem)
                viewModel.addImpressionPairs(state)
            }

            else -> {
                // As in the Tumblbug path, a failure adds a placeholder. Because the tab state was
                // already cleared at the start, it stays null.
                viewModel.addAnniversaryPlaceholder(state)
            }
        }
    }
}
