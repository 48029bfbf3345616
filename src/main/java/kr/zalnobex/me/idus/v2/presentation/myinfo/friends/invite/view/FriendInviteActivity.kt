/*
 * Hosts the friend-invite screen. The log service and view model are built lazily from two
 * factories that must be assigned before onCreate runs. onCreate binds the layout to the view
 * model and starts it. It then registers observers for errors, state and effects, and only after
 * that calls load. That order means the result of the fetch reaches observers that are already
 * attached.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.friends.invite.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import gk.viewModelFactoryOf
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.v2.presentation.myinfo.friends.invite.log.FriendInviteLogService
import kr.zalnobex.me.idus.v2.presentation.myinfo.friends.invite.viewmodel.FriendInviteViewModel
import qd0.FriendInviteErrorObserver
import qd0.FriendInviteEffectObserver
import qd0.FriendInviteStateObserver
import so.ActivityFriendInviteBinding
import vf.BaseActivity

class FriendInviteActivity : BaseActivity() {
    /**
     * Both factories are lateinit and assigned from outside, and using the view model before they
     * are set throws UninitializedPropertyAccessException.
     */
    lateinit var logServiceFactory: FriendInviteLogService.LogServiceFactory
    lateinit var viewModelFactory: FriendInviteViewModel.ViewModelFactory
    private lateinit var binding: ActivityFriendInviteBinding
    /**
     * First read when the view model is created, because the view model factory takes this service
     * as its argument.
     */
    private val logService by lazy { logServiceFactory.get(this) }

    // The view model is built up front and handed to the provider through a wrapping factory
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The view model is first touched inside onCreate while the binding is being built, and
        // that triggers this whole chain of creation.
        ViewModelProvider(this, viewModelFactoryOf(viewModelFactory.create(logService)))
            .get(FriendInviteViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFriendInviteBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@FriendInviteActivity
            viewModel = this@FriendInviteActivity.viewModel
        }
        setContentView(binding.root)
        viewModel.start()
        viewModel.events.errors.observe(this, FriendInviteErrorObserver(this))
        viewModel.events.liveData().observe(this, FriendInviteStateObserver(this))
        viewModel.events.effects.observe(this, FriendInviteEffectObserver(this))
        // Called last, so the state, effect and error observers are all registered before any
        // fetch result arrives.
        viewModel.load()
    }

    companion object {
        internal const val INITIAL_VALUE = 0
    }
}
