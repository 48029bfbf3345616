/*
 * Sorted list adapter for friend invite ranking rows, inflating layout_friend_invite_rank_item
 * into a RecommendGroupViewHolder.
 */
package normelia

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import home.recommend.group.RecommendGroupViewHolder
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.myinfo.friends.rank.view.FriendInviteRankViewType

class FriendInviteRankAdapter : SortedListAdapter<FriendInviteRankViewType, ViewTypedItem<FriendInviteRankViewType>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Fails for a view type that is not a FriendInviteRankViewType
        FriendInviteRankViewType.values()[viewType]
        // viewType matters only to the lookup above; every valid value gets this same holder,
        // built with the fixed argument 7.
        return RecommendGroupViewHolder(
            7,
            parent.inflateView(R.layout.layout_friend_invite_rank_item)
        )
    }
}
