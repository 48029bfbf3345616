/*
 * Handles the see-more click. It sends SeeAllClick and a common Click event, then hides see-more
 * and lets the content wrap to its full height. This undoes the collapse that updateSeeMore
 * applied.
 */
package kr.jalveren.clazz.online.client.ui.detail.views.item.introduction

import android.view.ViewGroup
import common.CommonEvent

class IntroductionViewModelClickSeeMore1(private val viewModel: IntroductionViewModel) : () -> Unit {
    override fun invoke() {

        viewModel.eventNotifier.sendEvent(IntroductionAction.SeeAllClick)

        viewModel.eventNotifier.sendCommonEvent(CommonEvent.Click)

        viewModel.seeMoreVisible.set(false)
        viewModel.contentHeight.set(ViewGroup.LayoutParams.WRAP_CONTENT)

    }
}
