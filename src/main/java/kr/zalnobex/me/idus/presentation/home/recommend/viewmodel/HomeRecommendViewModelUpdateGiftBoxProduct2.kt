/*
 * Handles the gift box request result for one section. The section's loading flag is cleared
 * first, whatever the outcome. On success, the mapped response replaces the section's fields and
 * its tab and product lists. Then updateGiftBoxSection runs, an impression is logged, and
 * onSectionUpdated marks the section. A Loading result sets the section state to Loading and
 * finishes loading. An Error result only finishes loading.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import kr.zalnobex.me.idus.api.model.main.HomeGiftBoxResponse
import kr.zalnobex.me.idus.presentation.home.recommend.item.HomeRecommendItemMapper
import kv.HomeSectionState
import kv.HomeSectionStatus
import resource.Resource
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

/**
 * 선물하기 상품 업데이트 후
 */
internal class HomeRecommendViewModelUpdateGiftBoxProduct2(private val viewModel: HomeRecommendViewModel, private val category: HomeSectionState) :
    Function1<Resource<HomeGiftBoxResponse>, Unit> {
    override fun invoke(response: Resource<HomeGiftBoxResponse>) {
        with(viewModel) {
            giftBoxSection().loading.set(false)

            when (response) {
                is Resource.Success -> {
                    val data = HomeRecommendItemMapper.mapGiftBox(response.data, category, source, logs.giftBox, viewModel)

                    giftBoxSection().apply {
                        tabItems = data.tabItems
                        productItems = data.productItems
                        keywords = data.keywords
                        title = data.title
                        subtitle = data.subtitle
                        page = data.page
                        // tabList and productList are cleared before addAll so that entries from
                        // an earlier response do not remain beside the new ones.
                        tabList.clear()
                        tabList.addAll(tabItems)
                        productList.clear()
                        productList.addAll(productItems)
                    }

                    updateGiftBoxSection()

                    // The impression is sent after the section is updated, so it reads the new
                    // keywords, title and subtitle. It is flagged critical only while no load-more
                    // is running.
                    logs.giftBox.sendImpression(
                        viewInfoList = giftBoxSection().keywords.items,
                        eventLog = logService.giftBoxLog(
                            sectionId = category.sectionId,
                            itemOrder = giftBoxSection().title,
                            categoryOrder = giftBoxSection().subtitle,
                        ),
                        isCritical = !isLoadingMore
                    )

                    onSectionUpdated(category)
                }
                is Resource.Loading -> {
                    setSectionState(HomeSectionStatus.Loading)
                    finishLoading(category)
                }
                is Resource.Error -> finishLoading(category)
            }
        }
    }
}
