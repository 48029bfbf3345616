/*
 * Turns a showroom template response into one home section and logs its impressions, or reports
 * the request as failed. On success the products become cards followed by a trailing header item,
 * and the response's header and badges are converted into display items. These are bundled into a
 * ShowroomSection that is added to the view model, after which updateSection is called with the
 * same request. The impression logger is kept per request in sectionState.impressionLoggers, so
 * later responses for that request reuse it. Any result other than Success goes to onSectionError.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import badge.BadgeItem
import kr.zalnobex.me.idus.api.model.main.HomeShowroomResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType
import analytics.KinesisEvent as KinesisLog
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.util.TextFormatter
import kr.zalnobex.me.idus.presentation.home.recommend.item.HomeRecommendItemMapper
import result.ApiResult
import org.json.JSONObject
import price.MemberPriceMapper
import showroom.ShowroomHeaderItem
import showroom.ShowroomSection
import showroomitem.ShowroomHeader
import showroomitem.ShowroomProduct
import kv.HomeRecommendEvent
import template.TemplateRequest
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

internal class GetShowRoomCallback(
    private val viewModel: HomeRecommendViewModel,
    private val request: TemplateRequest,
) : Function1<ApiResult<*>, Unit> {

    override fun invoke(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Success<*> -> with(viewModel) {
                // getOrPut creates a logger only when this request has none yet, and stores it, so
                // every later invocation for the same request gets that same logger instance.
                val impressionLogger = sectionState.impressionLoggers.getOrPut(request) {
                    logService.createImpressionLogger(TemplateType.SHOWROOM)
                }
                (result.data as HomeShowroomResponse).let { resp ->
                    val showroomId = resp.showroom?.id ?: 0
                    val isInstantDiscount = resp.showroom?.isInstantDiscount ?: false
                    // True if at least one product carries a non-empty nudge message; a null
                    // products list counts as false.
                    val hasMemberNudge = resp.products?.any {
                        !it.priceInfo?.membershipNudge?.message.isNullOrEmpty()
                    } ?: false
                    // Card height grows with the instant discount and the membership nudge line
                    val itemHeight = when {
                        // Three cases, for example: no instant discount gives 180 even when a
                        // nudge exists; instant discount with any nudging product gives 242;
                        // instant discount with no nudge gives 220.
                        !isInstantDiscount -> 180
                        hasMemberNudge -> 242
                        else -> 220
                    }
                    // nestedIndex is the zero-based position inside this showroom. A null product
                    // list gives no cards, but the section is still built with only the header
                    // item.
                    val products = resp.products?.mapIndexed { nestedIndex, item ->
                        ShowroomProduct(
                            showroomId = showroomId,
                            isInstantDiscount = isInstantDiscount,
                            product = HomeRecommendItemMapper.toProductItemData(item, 1, 0, 2),
                            memberPricePriceColor = MemberPriceMapper.toMemberPrice(item.priceInfo),
                            height = itemHeight,
                            unitPosition = request.unitPosition,
                            sameUnitPosition = request.sameUnitPosition,
                            nestedPosition = nestedIndex,
                            viewModel = this,
                        )
                    } ?: emptyList()
                    // Stores the mapped product data on the shared request before
                    // updateSection(request) runs below, so whatever reads the request afterwards
                    // sees this list.
                    request.products = products.map { it.product }

                    (products + ShowroomHeader(
                        showroomId = showroomId,
                        isInstantDiscount = isInstantDiscount,
                        userSelectedOption = itemCalculator.showroomItemSize,
                        unitPosition = request.unitPosition,
                        sameUnitPosition = request.sameUnitPosition,
                        viewModel = this,
                    )).let { placeProducts ->
                        val impressionItems = resp.products?.mapIndexed { index, item ->
                            JSONObject().put("position", index + 1)
                                .put("product_uuid", item.uuid)
                                .put("product_log_detail", item.logDetail)
                        } ?: emptyList()
                        // originData holds the cards in response order, with the header item
                        // appended last. The impression items are built from resp.products in the
                        // same order, with positions counted from one, so position 1 matches
                        // nestedPosition 0.
                        val showroom = ShowroomSection(
                            request = request,
                            showroomId = showroomId,
                            isInstantDiscount = isInstantDiscount,
                            title = resp.title ?: "",
                            headerTitle = resp.header?.let {
                                // Built only when the response has a header, otherwise headerTitle
                                // is null. Missing flags become false and missing colors become
                                // empty strings.
                                ShowroomHeaderItem(
                                    isVisible = it.isVisible ?: false,
                                    isHighlighted = it.isHighlighted ?: false,
                                    title = TextFormatter.format(it.title, "", false, 2),
                                    subtitle = TextFormatter.format(it.subtitle, "", false, 2),
                                    primaryColor = it.primaryColor ?: "",
                                    secondaryColor = it.secondaryColor ?: "",
                                )
                            },
                            badge = resp.badges?.map {
                                // Empty badge titles and descriptions are turned into null by
                                // takeIf, so empty and missing text are treated alike.
                                BadgeItem(
                                    badgeType = it.type,
                                    listBadgeType = it.label ?: "",
                                    badgeDisplay = it.displayType,
                                    title = it.title.takeIf { e -> !e.isNullOrEmpty() },
                                    description = it.description.takeIf { e -> !e.isNullOrEmpty() },
                                    primaryColor = it.primaryColor,
                                    secondaryColor = it.secondaryColor
                                )
                            } ?: emptyList(),
                            originData = placeProducts,
                            impressionLogger = app.home.action.ListImpressionData(impressionLogger, impressionItems, null, false),
                            viewModel = this,
                        )

                        // The logger is registered through the view model's state before the first
                        // impressions are logged below.
                        this.postState(HomeRecommendEvent.RegisterImpressionLogger(impressionLogger))
                        val logBuilder = KinesisLog.Builder().apply {
                            page(PageName.home)
                            section = logService.sectionOf(TemplateType.SHOWROOM)
                            event(EventName.IMPRESSION)
                            property(PropertyKey.showroom_id, showroomId)
                            flagProperty(PropertyKey.is_instant_discount, kotlin.jvm.internal.f_2.F(isInstantDiscount))
                            // Both positions are sent counted from one, so a request with
                            // unitPosition 0 is logged as 1.
                            property(PropertyKey.same_unit_position, request.sameUnitPosition + 1)
                            property(PropertyKey.unit_position, request.unitPosition + 1)
                        }
                        // The JSON items sent here are the same list handed to the section's
                        // ListImpressionData.
                        impressionLogger.logImpressions(impressionItems, KinesisLog(logBuilder))
                        // The section is added before updateSection(request) is called, so the
                        // update sees this section.
                        this.addSection(showroom)
                        updateSection(request)
                    }
                }
            }

            else -> viewModel.onSectionError(request)
        }
    }
}
