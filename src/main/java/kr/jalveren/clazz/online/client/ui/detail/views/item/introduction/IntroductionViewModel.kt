package kr.jalveren.clazz.online.client.ui.detail.views.item.introduction

import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import event.EventNotifier

/**
 * The introduction part of the class detail: its items, and whether it is collapsed behind a
 * "see more" button (IntroductionComponent sets both once the list is measured).
 */
class IntroductionViewModel(
    val items: List<Any>,
    val eventNotifier: EventNotifier,
) {
    val seeMoreVisible = ObservableBoolean(false)

    /** The height of the content: a collapsed height in pixels, or WRAP_CONTENT. */
    val contentHeight = ObservableInt(ViewGroup.LayoutParams.WRAP_CONTENT)

    val clickSeeMore: () -> Unit = IntroductionViewModelClickSeeMore1(this)
}
