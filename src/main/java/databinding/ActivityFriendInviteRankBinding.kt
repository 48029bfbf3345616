package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding2.BaseRemainTimeBinding
import app.provider3.RemainTimeViewModel
import kr.zalnobex.me.idus.R

/**
 * The friend invite ranking's binding (layout/activity_friend_invite_rank) as FriendInviteRankActivity names it. The
 * layout's data binding is app.binding2.RemainTimeBinding (a BaseRemainTimeBinding: the toolbar, the remaining time,
 * the user's rank, the ranking list and its empty state), which the binder mapper creates for the layout; this class
 * hands the screen's lifecycle owner and view model on to it.
 */
class ActivityFriendInviteRankBinding private constructor(val binding: BaseRemainTimeBinding) {

    val root: View get() = binding.root

    val recyclerView: RecyclerView get() = binding.recyclerView

    var lifecycleOwner: LifecycleOwner?
        get() = binding.lifecycleOwner
        set(value) = binding.setLifecycleOwner(value)

    var viewModel: RemainTimeViewModel? = null
        set(value) {
            field = value
            binding.setViewModel(value)
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityFriendInviteRankBinding =
            ActivityFriendInviteRankBinding(DataBindingUtil.inflate(inflater, R.layout.activity_friend_invite_rank, null, false))
    }
}
