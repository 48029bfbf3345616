/*
 * Lays keywords out in wrapping flex rows but keeps at most two rows, so any keywords past the
 * second row are not shown.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.item.keywordrecommend

import android.content.Context
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayoutManager

internal class KeywordRecommendLayoutManager(context: Context) : FlexboxLayoutManager(context) {

    private val maxRowCount = 2

    /**
     * Trims the line list in place before returning it, so every caller gets the two-row cap.
     */
    override fun b(): List<FlexLine> {
        // Clearing the subList view removes the extra lines from v itself; with five lines,
        // indices 2 to 4 are dropped.
        if (v.size > maxRowCount) {
            v.subList(maxRowCount, v.size).clear()
        }
        return v
    }
}
