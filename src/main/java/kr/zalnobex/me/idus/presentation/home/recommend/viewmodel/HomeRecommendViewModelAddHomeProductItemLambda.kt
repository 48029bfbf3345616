/*
 * Tests a pair of Int and Long, returning true only when the Int equals the captured section
 * state's position and ignoring the Long.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import homesection.HomeSectionState
import kotlin.jvm.internal.Lambda

internal class HomeRecommendViewModelAddHomeProductItemLambda(private val sectionState: HomeSectionState) :
    Lambda<Boolean>(1), Function1<Pair<Int, Long>, Boolean> {

    override fun invoke(sectionIdAndProductId: Pair<Int, Long>): Boolean {
        return sectionIdAndProductId.first == sectionState.position
    }
}
