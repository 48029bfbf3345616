package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import bu.DataState
import eu.SectionData
import kotlin.jvm.internal.Ref
import kv.HomeSectionState

/**
 * Copies the section state of a matching SectionData into resultRef; any other DataState type
 * leaves resultRef holding its earlier value.
 */
internal class HomeRecommendViewModelRemoveAnniversaryItem1(private val resultRef: Ref.ObjectRef<HomeSectionState>) :
    Function1<DataState, Unit> {
    override fun invoke(item: DataState) {
        if (item is SectionData) {
            resultRef.element = item.sectionState
        }
    }
}
