/*
 * Reacts to bottom navigation events by posting a loading state to the feed view model. It does
 * this only when the event's type is the community tab and ignores every other type.
 */
package kr.zalnobex.me.idus.v2.presentation.feed.viewmodel

import kr.jalveren.iduscommon.util.BottomNavigationType
import kr.zalnobex.me.idus.v2.presentation.feed.viewmodel.FeedHomeViewModel
import navigation.BottomNavEvent
import viewstate.FeedViewState

internal class FeedHomeViewModelBottomNavObserver(private val viewModel: FeedHomeViewModel) : (BottomNavEvent) -> Unit {

    override fun invoke(bottomNavEvent: BottomNavEvent) {
        if (BottomNavigationType.COMMUNITY == bottomNavEvent.type) {
            viewModel.postState(FeedViewState.Loading)
        }
    }
}
