/*
 * Lays out keyword items in one horizontal row and, after each layout pass, tells the model
 * whether any item lies past the last visible one.
 */
package kr.zalnobex.me.idus.v2.presentation.exhibition.detail.item.keyword

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import exhibition.detail.keyword.KeywordItemViewModel

class KeywordListLayoutManager(private val model: KeywordItemViewModel, context: Context) : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)

        val lastVisibleItemPosition = findLastVisibleItemPosition()

        // With 10 items and index 9 last visible, 10 < 10 is false, so the footer flag is cleared.
        model.footerVisible.set(lastVisibleItemPosition + 1 < itemCount)
    }

}
