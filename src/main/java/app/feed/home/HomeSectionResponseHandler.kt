/*
 * Turns a finished request for one home template into a feed section, choosing the magazine,
 * anniversary or gift box mapping by kind. Each branch casts the result to Result2. On success it
 * maps the value into a section for HomeFeedViewModel.insertItem and registers impressions through
 * the view model or its loggers. Any other result adds a placeholder for the template. The gift
 * box branch also stores the built section on the view model, and the following calls in that
 * branch read it back from there.
 */
package app.feed.home

import anniversary.AnniversarySection
import app.anniversary3.AnniversaryItemViewModel
import callback.Callback
import home.mapper.HomeSectionMapper
import app.header.UnitHeaderMapper
import app.home.action.ImpressionLoggers
import app.home.action.ListImpressionData
import app.home.action.TemplateItem2
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import formatutil.jsonObjectOf as createJsonObject
import kr.zalnobex.me.idus.api.model.anniversary.LabelType
import kr.zalnobex.me.idus.api.model.anniversary.NotificationStatus
import kr.zalnobex.me.idus.api.model.main.HomeAnniversaryResponse
import kr.zalnobex.me.idus.api.model.main.HomeGiftBoxResponse
import kr.zalnobex.me.idus.api.model.main.HomeMagazineResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType
import magazine.MagazineSection
import magazineitem.EmpathyInfo
import anniversary.friends.StringResolver
import app.util.Result2

/**
 * Handles a home template response: [kind] 0 is the magazine template,
 * 1 the anniversary template and any other value the gift box template.
 */
class HomeSectionResponseHandler(
    private val kind: Int,
    private val state: TemplateItem2,
    private val viewModel: HomeFeedViewModel
) : Callback<Any?, Any> {

    /**
     * Fixes kind at 2, which falls to the else branch, so handlers built with this constructor
     * always treat the response as a gift box.
     */
    constructor(viewModel: HomeFeedViewModel, state: TemplateItem2) : this(2, state, viewModel)

    /**
     * Always returns Unit. A null or non-Result2 argument makes the cast in the chosen branch
     * throw, and so does a Success value of a different response type.
     */
    override fun invoke(responseRaw: Any?): Any {
        when (kind) {
            0 -> when (val result: Result2<*> = responseRaw as Result2<*>) {
                is Result2.Success -> {
                    val response: HomeMagazineResponse = result.value as HomeMagazineResponse
                    val logger: ImpressionLoggers = viewModel.impressionLogger
                    // viewLogger must already exist, and it is dereferenced again below. If it is
                    // null, this throws before the section is built.
                    val impressionKStyle: ListImpressionLogger = logger.viewLogger!!
                    val resourceProvider: StringResolver = viewModel.stringProvider

                    val data = ArrayList<EmpathyInfo>()
                    // Missing strings become empty and a missing empathy count becomes 0. The
                    // index is zero-based, and a null items list leaves data empty.
                    data.addAll(response.items?.mapIndexed { index, item ->
                        EmpathyInfo(
                            empathyId = item.id ?: "",
                            articleType = item.articleType,
                            title = item.title ?: "",
                            content = item.content ?: "",
                            imageUrl = item.imageUrl ?: "",
                            emotionCount = item.empathyCount ?: 0,
                            index = index,
                            templateId = state.templateId,
                            templateViewModel = viewModel
                        )
                    } ?: emptyList())

                    val header = response.unitHeader?.let { unitHeader ->
                        UnitHeaderMapper.toHeaderModel(unitHeader, resourceProvider.context)
                    }
                    // Built from the same response.items in the same order as data, so the n-th
                    // object describes the n-th card. Positions are one-based (index + 1), so the
                    // first article is logged at 1.
                    val impressionItems = response.items?.mapIndexed { index, item ->
                        createJsonObject(index + 1, "position").apply {
                            put("article_id", item.id)
                            put("article_type", item.articleType.logType)
                        }
                    } ?: emptyList()

                    // The section's own impression data is created disabled and with no exposure
                    // tracker. Magazine impressions are instead registered directly on viewLogger
                    // below.
                    val section = MagazineSection(
                        state = state,
                        header = header,
                        items = data,
                        impressionData = ListImpressionData(
                            listImpressionLogger = impressionKStyle,
                            impressionLogData = impressionItems,
                            exposureTracker = null,
                            enabled = false
                        ),
                        templateViewModel = viewModel
                    )

                    // The logger's objects are replaced with this list and a MAGAZINE template
                    // impression event for templateId. This happens before the section is
                    // inserted.
                    logger.viewLogger!!.replaceObjects(list = impressionItems, event = viewModel.logService.templateImpression(TemplateType.MAGAZINE, state.templateId))
                    viewModel.insertItem(section)
                }
                else -> {
                    viewModel.addAnniversaryPlaceholder(state)
                }
            }
            1 -> when (val result: Result2<*> = responseRaw as Result2<*>) {
                is Result2.Success -> {
                    val response: HomeAnniversaryResponse = result.value as HomeAnniversaryResponse
                    // A missing referenceId becomes 0L and missing strings become empty. The two
                    // notification flags differ: TAKE alone counts as taken, while anything except
                    // NONE counts as enabled, including a null status.
                    val items = response.items?.mapIndexed { index, item ->
                        val remainDayLabel = item.remainDayLabel
                        // Arguments are positional. A null remainDayLabel gives an empty label and
                        // a false highlight flag, and a null items list gives an empty section.
                        AnniversaryItemViewModel(
                            index,
                            state.templateId,
                            item.referenceId ?: 0L,
                            item.occasionId,
                            item.referenceType ?: "",
                            item.date ?: "",
                            item.title ?: "",
                            item.imageUrl ?: "",
                            remainDayLabel?.label ?: "",
                            viewModel,
                            remainDayLabel?.type == LabelType.HIGHLIGHT,
                            item.referenceType == "FRIEND_BIRTHDAY",
                            item.notificationStatus == NotificationStatus.TAKE,
                            item.notificationStatus != NotificationStatus.NONE
                        )
                    } ?: emptyList()
                    // A missing title becomes empty. Impression logs are sent for the built items
                    // before the section is inserted.
                    val section = AnniversarySection(state, response.title ?: "", items, viewModel)
                    viewModel.sendImpressionLogs(state, section.items)
                    viewModel.insertItem(section)
                }
                else -> {
                    // Unlike the other kinds, the anniversary failure path still sends
                    // impressions, with an empty list, before the placeholder is added.
                    viewModel.sendImpressionLogs(state, emptyList())
                    viewModel.addAnniversaryPlaceholder(state)
                }
            }
            else -> when (val result: Result2<*> = responseRaw as Result2<*>) {
                is Result2.Success -> {
                    val response: HomeGiftBoxResponse = result.value as HomeGiftBoxResponse
                    val logger: ImpressionLoggers = viewModel.impressionLogger
                    // giftBoxGroupItem is stored on the view model before it is inserted, because
                    // updateGiftBoxSelection and the logging below read it from there.
                    viewModel.giftBoxGroupItem = HomeSectionMapper.toGiftBoxSection(
                        response = response,
                        templateItem = state,
                        listImpressionLogger = logger.couponLogger!!,
                        stringResolver = viewModel.stringProvider,
                        listener = viewModel
                    )
                    viewModel.insertItem(viewModel.giftBoxGroupItem)
                    viewModel.updateGiftBoxSelection()
                    // clearCache is passed as false. The list, title and subtitle are read from
                    // the stored section rather than from the raw response.
                    logger.couponLogger!!.replaceObjects(
                        list = viewModel.giftBoxGroupItem.callback.impressionLogData,
                        event = viewModel.logService.giftBoxImpression(state.templateId, viewModel.giftBoxGroupItem.title, viewModel.giftBoxGroupItem.subtitle),
                        clearCache = false
                    )
                    // Called last, after insertion, the selection update and coupon logging have
                    // all used the stored section.
                    viewModel.addImpressionPairs(state)
                }
                else -> {
                    // A failed gift box load leaves giftBoxGroupItem unchanged and shows a placeholder
                    // instead.
                    viewModel.addAnniversaryPlaceholder(state)
                }
            }
        }
        return Unit
    }
}
