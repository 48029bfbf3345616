package kr.zalnobex.me.idus.v2.presentation.exhibition.detail.item.keyword

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import keywordlist.KeywordListModel

class KeywordListLayoutManager(private val model: KeywordListModel) : LinearLayoutManager(LinearLayoutManager.HORIZONTAL, false) {

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)

        // findLastVisibleItemPosition returns -1 when nothing is laid out, so the check below
        // becomes 0 < itemCount.
        val lastVisibleItemPosition = findLastVisibleItemPosition()

        model.hasMore.set(lastVisibleItemPosition + 1 < itemCount)
    }

}
