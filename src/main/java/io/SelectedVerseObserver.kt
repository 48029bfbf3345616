package io

import androidx.lifecycle.Observer
import kr.jalveren.clazz.online.client.ui.myClasses.viewmodel.MyClassDetailViewModel
import model.MyClassCurriculumItem
import mp.VerseItem

/**
 * Follows the my-class curriculum's selected row: a selected verse is played in the screen's player
 * ([MyClassDetailViewModel.play]); a chapter selection plays nothing. [kind] is the shrunk
 * dispatcher's case of this observer (1: the my-class detail's selection).
 */
class SelectedVerseObserver(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val viewModel: MyClassDetailViewModel,
) : Observer<MyClassCurriculumItem> {

    override fun onChanged(value: MyClassCurriculumItem) {
        if (value is VerseItem) viewModel.play(value)
    }
}
