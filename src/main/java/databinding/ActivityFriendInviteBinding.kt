package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import app.binding2.OrderDetailBinding3
import app.friendinvite.FriendInviteViewModel
import kr.zalnobex.me.idus.R

/**
 * The friend invite screen's binding (layout/activity_friend_invite) as FriendInviteActivity names it. The layout's
 * data binding is app.binding2.InviteBinding (an OrderDetailBinding3: the toolbar, the introduction, benefit, share,
 * coupon stamp and status sections, the note and the rank button), which the binder mapper creates for the layout;
 * this class hands the screen's lifecycle owner and view model on to it.
 */
class ActivityFriendInviteBinding private constructor(val binding: OrderDetailBinding3) {

    val root: View get() = binding.root

    var lifecycleOwner: LifecycleOwner?
        get() = binding.lifecycleOwner
        set(value) = binding.setLifecycleOwner(value)

    var vm: FriendInviteViewModel?
        get() = binding.viewModel
        set(value) = binding.setViewModel(value)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityFriendInviteBinding =
            ActivityFriendInviteBinding(DataBindingUtil.inflate(inflater, R.layout.activity_friend_invite, null, false))
    }
}
