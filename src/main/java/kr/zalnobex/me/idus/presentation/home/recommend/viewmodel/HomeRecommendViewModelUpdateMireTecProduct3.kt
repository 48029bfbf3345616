/*
 * Applies a category best result to the MireTec section. The loading flag is cleared for any
 * outcome. On success, the mapped items, keywords and page replace the section's fields, its list
 * is rebuilt from itemList and refreshed, and updateMireTecSection runs. An impression is then
 * logged with the page, and the section is marked updated. Loading and Error results both only
 * finish loading.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import kr.zalnobex.me.idus.api.model.main.HomeMireTecResponse
import kr.zalnobex.me.idus.presentation.home.recommend.item.HomeRecommendItemMapper
import kv.HomeSectionState
import resource.Resource
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

/**
 * 카테고리 베스트 섹션 업데이트 후
 */
internal class HomeRecommendViewModelUpdateMireTecProduct3(private val viewModel: HomeRecommendViewModel, private val category: HomeSectionState) :
    Function1<Resource<HomeMireTecResponse>, Unit> {
    override fun invoke(response: Resource<HomeMireTecResponse>) {
        with(viewModel) {
            mireTecSection().loading.set(false)
            when (response) {
                is Resource.Success -> {
                    val mapped = HomeRecommendItemMapper.mapMireTec(
                        response = response.data,
                        sectionState = category,
                        source = source,
                        logger = logs.mireTec,
                        logContext = logContext,
                        viewModel = viewModel
                    )

                    mireTecSection().apply {
                        items = mapped.items
                        itemList = mapped.itemList
                        keywords = mapped.keywords
                        page = mapped.page

                        // The list is cleared before refilling so items from an earlier response
                        // do not pile up; refresh is called only once the rebuilt list is in
                        // place.
                        this.list.apply {
                            clear()
                            addAll(itemList)
                        }
                        this.refresh()
                    }

                    updateMireTecSection()

                    // title and subtitle are not taken from the mapped result, so the log sends
                    // whatever values the section already held.
                    logs.mireTec.sendImpression(
                        viewInfoList = mireTecSection().keywords.items,
                        eventLog = logService.mireTecLog(
                            page = mireTecSection().page,
                            sectionId = category.sectionId,
                            itemOrder = mireTecSection().title,
                            categoryOrder = mireTecSection().subtitle
                        )
                    )

                    onSectionUpdated(category)
                }
                else -> finishLoading(category)
            }
        }
    }
}
