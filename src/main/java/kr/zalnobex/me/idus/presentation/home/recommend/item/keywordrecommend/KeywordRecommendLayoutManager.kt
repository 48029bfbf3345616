/*
 * Uses normal flexbox line building, then trims the internal line list to its first two lines
 * before they are returned.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.item.keywordrecommend

import android.content.Context

import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayoutManager

class KeywordRecommendLayoutManager(context: Context) : FlexboxLayoutManager(context) {

    private val maxCount = 2

    // Keeps at most maxCount flex lines.
    override fun getFlexLinesInternal(): MutableList<FlexLine> {
        val g = super.getFlexLinesInternal()
        if (g.size > maxCount) {
            g.subList(maxCount, g.size).clear()
        }
        return g
    }
}
