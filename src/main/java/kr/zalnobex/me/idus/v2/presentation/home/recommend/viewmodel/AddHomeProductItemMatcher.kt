/*
 * Matches a pair whose first value, read as a number, equals the template's position.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.viewmodel

import recommendmodel.RecommendTemplate

private class AddHomeProductItemMatcher(
    private val template: RecommendTemplate
) : Function1<Pair<*, *>, Boolean> {
    override fun invoke(other: Pair<*, *>): Boolean {
        return (other.first as Number).toInt() == template.position
    }
}
