/*
 * Applies a friend-status change to a section's friend items: each item whose userId equals the
 * event's userId is replaced by a copy with the new isFriend value.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import event.FriendInfoChangedEvent
import homeitem.HomeListItem
import app.home.action.SectionData
import kotlinx.coroutines.flow.updateAndGet

/**
 * FriendInfoChangedEvent 처리
 */
internal class HomeRecommendViewModelUpdateFriendInfo1(private val friendState: FriendInfoChangedEvent) : Function1<HomeListItem, Unit> {

    override fun invoke(item: HomeListItem) {
        // A null isFriend means there is no status to apply, so no item is touched.
        val isFriend = friendState.isFriend ?: return
        if (item is SectionData) {
            // updateAndGet replaces the list atomically with a new mapped list instead of changing
            // items in place.
            item.friendItems.updateAndGet { prev ->
                prev.map { old ->
                    if (old.userId == friendState.userId) {
                        old.copy(isFriend = isFriend)
                    } else {
                        old
                    }
                }
            }
        }

    }

}
