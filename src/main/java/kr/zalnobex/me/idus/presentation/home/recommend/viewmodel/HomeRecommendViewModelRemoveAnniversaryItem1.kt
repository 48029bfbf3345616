package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import homeitem.HomeListItem
import anniversarysection.AnniversarySectionItem as SectionData
import kotlin.jvm.internal.Ref
import kv.HomeSectionState

/**
 * Copies the section state of a matching SectionData into resultRef; any other HomeListItem type
 * leaves resultRef holding its earlier value.
 */
internal class HomeRecommendViewModelRemoveAnniversaryItem1(private val resultRef: Ref.ObjectRef<HomeSectionState>) :
    Function1<HomeListItem, Unit> {
    override fun invoke(item: HomeListItem) {
        if (item is SectionData) {
            resultRef.element = item.sectionState
        }
    }
}
