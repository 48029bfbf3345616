/*
 * Turns the server's template list into HomeTemplate entries that describe the home layout. An
 * empty list falls back to one entry per HomeViewType in declaration order; otherwise each server
 * template is mapped by its MainListType in the server's order.
 */
package kr.jalveren.clazz.online.client.data.home

import home.HomeTemplate
import kr.jalveren.clazz.online.client.api.enums.MainListType
import kr.jalveren.clazz.online.client.api.model.main.Template
import kr.jalveren.clazz.online.client.ui.main.views.model.HomeViewType
import provider.StringProvider

internal class TemplateTransform(
    private val stringProvider: StringProvider
) : Function1<Any, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any): Any? {
        val templateList = input as List<Template>
        return if (templateList.isEmpty()) {
            // A view type's title is converted to an Int and looked up through stringProvider, and
            // a view type with no title gets an empty string.
            HomeViewType.values().map { vt ->
                HomeTemplate(vt, vt.title?.toInt()?.let { stringProvider.getString(it) } ?: "")
            }
        } else {
            // Templates with a null type are dropped, so the result can be shorter than the input.
            templateList.mapNotNull { template ->
                template.type?.let { mt ->
                    HomeTemplate(
                        viewType = when (mt) {
                            MainListType.BANNER_MAIN -> HomeViewType.MainBanner
                            MainListType.BANNER_MID -> HomeViewType.LineBanner
                            MainListType.SHORTCUT -> HomeViewType.ShortCut
                            MainListType.LECTURE -> HomeViewType.AllClass
                            MainListType.PLAY_LECTURE -> HomeViewType.MyClass
                            MainListType.LINKER_FAVORITE -> HomeViewType.Trend
                            MainListType.LINKER_NEW -> HomeViewType.NewOpen
                            MainListType.LINKER_STANDBY -> HomeViewType.Standby
                            MainListType.LINKER_RESEARCH -> HomeViewType.Research
                            MainListType.LECTURE_FAVORITE -> HomeViewType.Favorite
                            MainListType.LECTURE_ONEDAY -> HomeViewType.OneDay
                            MainListType.REVIEW_BEST -> HomeViewType.BestReview
                        },
                        title = template.title ?: ""
                    )
                }
            }
        }
    }
}
