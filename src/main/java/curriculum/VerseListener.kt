package curriculum

import kr.jalveren.clazz.online.client.ui.myClasses.views.adapter.MyClassCurriculumAdapter
import mp.VerseItem

/**
 * The verse rows' click listener (variable 93 of the verse layout): a tapped verse becomes the
 * curriculum's selected item, which the screen plays. The row selected before is redrawn here (the
 * adapter's own selection observer redraws only the new one).
 */
class VerseListener(private val adapter: MyClassCurriculumAdapter) {

    fun onClick(verse: VerseItem) {
        val previous = adapter.selectedItem.value
        if (previous == verse) return
        adapter.items.indexOfFirst { it.second == previous }.takeIf { it >= 0 }?.let(adapter::notifyItemChanged)
        adapter.selectedItem.value = verse
    }
}
