package kr.zalnobex.me.idus.presentation.exhibition.detail.item.keyword

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import exhibition.detail.keyword.KeywordItemViewModel

class KeywordLayoutManager(
    private val viewModel: KeywordItemViewModel,
    context: Context
) : LinearLayoutManager(context, HORIZONTAL, false) {
    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // If the item after the last fully visible one still exists, more keywords lie off screen;
        // with nothing fully visible the result is 0 and any item sets footerVisible.
        val lastItem = findLastCompletelyVisibleItemPosition() + 1
        if (lastItem < itemCount) {
            viewModel.footerVisible.set(true)
        } else {
            viewModel.footerVisible.set(false)
        }
    }
}
