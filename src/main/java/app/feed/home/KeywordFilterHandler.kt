/*
 * Reacts either to a new keyword list or to a template products request on the home feed, with
 * mode choosing the path. Mode 0 takes a list of keyword strings. It stores the list only when it
 * differs from the current keywords, then reloads the keyword recommendation and rising artist
 * templates. Any other mode takes a TemplateItem and fetches its products with the view model's
 * current filter. Both paths return Unit.
 */
package app.feed.home

import feedcallback.KeywordProductsCallback
import feedcallback.TemplateProductsCallback

import kr.zalnobex.me.idus.api.model.main.TemplateType

import templateitem.TemplateItem

class KeywordFilterHandler(val presenter: HomeFeedViewModel, val mode: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val presenterVm = presenter
                val filters = p1 as List<String>

                // Keyword-dependent templates are reloaded only when the keywords changed
                if (presenterVm.keywords?.toTypedArray()
                        ?.contentEquals(filters.toTypedArray()) != true
                ) {
                    // Stored before the loop, so each reload below reads the new keywords; a null
                    // current list compares as unequal, so the first call always reloads.
                    presenterVm.keywords = filters
                    // Templates with no template info are skipped, and template types other than
                    // the two below are ignored.
                    presenterVm.templateItems
                        .mapNotNull { it.templateInfo() }
                        .forEach { templateInfo ->
                            when (templateInfo.templateType) {
                                TemplateType.KEYWORD_RECOMMEND_V2 -> {
                                    presenterVm.useCases.keywordRecommendProducts.execute(
                                        templateInfo.templateKey,
                                        presenterVm.keywords,
                                        null,
                                        presenterVm.disposables,
                                        KeywordProductsCallback(presenterVm, templateInfo, false, 1)
                                    )
                                }
                                TemplateType.RISING_ARTIST -> {
                                    presenterVm.loadRisingArtists(templateInfo, false)
                                }
                                else -> Unit
                            }
                        }
                }
                return Unit
            }
            else -> {
                (p1 as TemplateItem).templateInfo()?.let { templateInfo ->
                    val presenterVm = presenter
                    // The loading flag is raised before the request; nothing happens at all when
                    // the item has no template info.
                    presenterVm.viewState().isLoading.set(true)
                    val dataRepository = presenterVm.useCases
                    dataRepository.templateProducts.execute(
                        templateInfo.templateKey,
                        presenterVm.requestFilter(),
                        presenterVm.disposables,
                        TemplateProductsCallback(presenterVm, 11, templateInfo)
                    )
                }
                return Unit
            }
        }
    }
}
