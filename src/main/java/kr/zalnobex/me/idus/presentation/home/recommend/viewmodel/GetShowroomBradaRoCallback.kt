/*
 * Builds a timed showroom section from a showroom response, starts its countdown when an end time
 * is present, and logs its impressions. Every invocation first clears viewModel.bradaRoSection, so
 * a failure or a missing end time leaves no section from an earlier response stored there. On
 * success the products become cards followed by a trailing header item, and these are wrapped with
 * the badges and end time into a BradaRoSection. Unlike the per-request loggers, impressions go
 * through the single sectionState.listImpressionLogger. Any result other than Success is passed to
 * onSectionError.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import badge.BadgeItem
import kr.zalnobex.me.idus.api.model.main.HomeShowroomResponse
import analytics.KinesisEvent as KinesisLog
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.home.recommend.item.HomeRecommendItemMapper
import result.ApiResult
import org.json.JSONObject
import price.MemberPriceMapper
import kv.HomeRecommendEvent
import template.TemplateRequest
import bradaro.BradaRoSection
import timesaleitem.BradaRoHeader
import timesaleitem.BradaRoProduct
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

internal class GetShowroomBradaRoCallback(
    private val viewModel: HomeRecommendViewModel,
    private val request: TemplateRequest,
) : Function1<ApiResult<*>, Unit> {

    override fun invoke(result: ApiResult<*>) {
        // Cleared before the result is checked, so it stays null unless a successful response with
        // a non-zero end time sets it again below.
        viewModel.bradaRoSection = null
        when (result) {
            is ApiResult.Success<*> -> with(viewModel) {
                (result.data as HomeShowroomResponse).let { resp ->
                    val impressionLogger = sectionState.listImpressionLogger
                    // A missing showroom gives id 0 for every card, the header and the log.
                    val showroomId = resp.showroom?.id ?: 0
                    // Computed once for the whole response and passed to every card, so one
                    // nudging product marks all of them.
                    val hasMemberNudge = resp.products?.any {
                        !it.priceInfo?.membershipNudge?.message.isNullOrEmpty()
                    } ?: false
                    // nestedIndex is zero-based within this section; a null product list leaves
                    // only the header item in originData.
                    val products = resp.products?.mapIndexed { nestedIndex, item ->
                        BradaRoProduct(
                            showroomId = showroomId,
                            product = HomeRecommendItemMapper.toProductItemData(item, 1, 0, 2),
                            memberPriceColor = MemberPriceMapper.toMemberPrice(item.priceInfo),
                            hasMemberNudge = hasMemberNudge,
                            unitPosition = request.unitPosition,
                            nestedPosition = nestedIndex,
                            viewModel = this
                        )
                    } ?: emptyList()
                    // Exposes the mapped products on the request before updateSection(request)
                    // runs.
                    request.products = products.map { it.product }

                    (products + BradaRoHeader(
                        showroomId = showroomId,
                        userSelectedOption = itemCalculator.bradaRoItemSize,
                        unitPosition = request.unitPosition,
                        viewModel = this
                    )).let { placeProducts ->
                        val endTime = resp.showroom?.endTime ?: 0L
                        // Positions count from one and follow resp.products order, so item 1 is
                        // the card with nestedPosition 0.
                        val impressionItems = resp.products?.mapIndexed { index, item ->
                            JSONObject().put("position", index + 1)
                                .put("product_uuid", item.uuid)
                                .put("product_log_detail", item.logDetail)
                        } ?: emptyList()
                        // originData lists the cards first and the header last. endTimeMillis is 0
                        // when the response has no showroom or no end time.
                        BradaRoSection(
                            request = request,
                            showroomId = showroomId,
                            title = resp.title ?: "",
                            endTimeMillis = endTime,
                            badge = resp.badges?.map {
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
                            viewModel = this@with
                        ).also { showroom ->
                            if (endTime != 0L) {
                                // Only a non-zero end time stores the section and starts the
                                // timer. For example, endTime 0 still adds the section, but
                                // bradaRoSection stays null and no timer event is posted.
                                bradaRoSection = showroom
                                postState(HomeRecommendEvent.StartBradaRoTimer(endTime))
                            }
                            // The log uses the fixed today_hotdeal section and sends only the
                            // showroom id and the unit position, counted from one.
                            val logBuilder = KinesisLog.Builder().apply {
                                page(PageName.home)
                                section = Section.today_hotdeal
                                event(EventName.IMPRESSION)
                                property(PropertyKey.showroom_id, showroomId)
                                property(PropertyKey.unit_position, request.unitPosition + 1)
                            }
                            impressionLogger.logImpressions(impressionItems, KinesisLog(logBuilder))
                            // Added before updateSection(request), so the update sees the new
                            // section.
                            addSection(showroom)
                            updateSection(request)
                        }
                    }
                }
            }

            else -> viewModel.onSectionError(request)
        }
    }
}
