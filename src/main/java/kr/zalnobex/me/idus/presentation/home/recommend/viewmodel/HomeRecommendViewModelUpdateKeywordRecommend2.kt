/*
 * Applies a keyword recommendation result to the keyword section. Loading is cleared first in
 * every case. On success it builds the keyword event log and maps the response into chips and
 * products. It copies those into keywordSection, tags each chip, and calls onSectionUpdated. Any
 * non-success result only finishes loading. When keywordSection is null, the flag and field
 * updates are skipped, but onSectionUpdated still runs.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import app.util3.toBooleanOrFalse
import kr.zalnobex.me.idus.api.model.main.KeywordRecommendResponse
import kr.zalnobex.me.idus.presentation.home.recommend.item.HomeRecommendItemMapper
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import kv.HomeSectionState
import result.ApiResult
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

internal class HomeRecommendViewModelUpdateKeywordRecommend2(private val viewModel: HomeRecommendViewModel, private val category: HomeSectionState) :
    Function1<ApiResult<KeywordRecommendResponse>, Unit> {
    override fun invoke(response: ApiResult<KeywordRecommendResponse>) {
        with(viewModel) {
            keywordSection?.loading?.set(false)

            if (response is ApiResult.Success) {
                // The logged keyword is the name of the first response keyword with isSelected
                // true. If none is selected or its name is null, an empty string is logged.
                val keyword = response.data.keywords?.firstOrNull { it.isSelected == true }?.name.orEmpty()
                // Only two channels exist here; anything toBooleanOrFalse does not accept falls back to
                // home_keywordrecommend.
                val channel = if (response.data.live.toBooleanOrFalse()) {
                    KeywordChannel.home_keywordlive
                } else {
                    KeywordChannel.home_keywordrecommend
                }

                val mainLogger = logs.keyword

                val eventLog = logService.keywordLog(
                    keyword = keyword,
                    channel = channel,
                    sectionId = category.sectionId,
                    itemOrder = response.data.itemOrder.toString(),
                    categoryOrder = response.data.categoryOrder.toString(),
                )

                val mapped = HomeRecommendItemMapper.mapKeywordRecommend(
                    response = response.data,
                    sectionState = category,
                    source = source,
                    logger = mainLogger,
                    eventLog = eventLog,
                    isUseNetworkState = false,
                    logContext = logContext,
                    viewModel = viewModel
                )

                keywordSection?.apply {
                    // selectedKeyword is read from the mapped chips, not from the response
                    // keywords used for logging. If no chip is selected it becomes an empty
                    // string.
                    selectedKeyword = mapped.chips.firstOrNull { it.selection.isSelected }?.keyword.orEmpty()
                    title = mapped.title
                    subtitle = mapped.subtitle
                    productItems = mapped.productItems
                    page = mapped.page
                    chips = mapped.chips
                    productList.clear()
                    productList.addAll(productItems)
                    // Runs after chips is replaced, so the new chips are the ones tagged. Every
                    // chip gets the same selectedKeyword and sectionName.
                    chips.forEach { keyword ->
                        keyword.selectedKeyword = selectedKeyword
                        keyword.sectionName = sectionName
                    }
                }
                onSectionUpdated(category)
            } else {
                finishLoading(category)
            }
        }
    }
}
