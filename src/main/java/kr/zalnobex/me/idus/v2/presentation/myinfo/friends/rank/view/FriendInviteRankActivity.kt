/*
 * Shows the friend-invite ranking screen. onCreate inflates the data-bound layout, binds it to the
 * view model and sets the list adapter. It then registers observers for the view model's view
 * events and status events, and finally calls load. viewModelFactory must be assigned before
 * onCreate first reads viewModel, and it must be a FriendInviteRankViewModelFactoryImpl, because
 * the lazy initializer casts it.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.friends.rank.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import databinding.FriendInviteRankBinding
import factory.Providers
import friendrankview.FriendInviteRankAdapter
import friendrankview.FriendInviteRankStatusObserver
import friendrankview.FriendInviteRankViewEventObserver
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.v2.presentation.myinfo.friends.rank.viewmodel.FriendInviteRankViewModel
import kr.zalnobex.me.idus.v2.presentation.myinfo.friends.rank.viewmodel.FriendInviteRankViewModelFactoryImpl

class FriendInviteRankActivity : BaseActivity() {

    companion object {
        @JvmField
        val INITIAL_VALUE = 0
    }

    lateinit var binding: FriendInviteRankBinding

    lateinit var viewModelFactory: FriendInviteRankViewModel.ViewModelFactory

    val adapter = FriendInviteRankAdapter()

    /**
     * Initialized without locking on its first read, which happens in onCreate; the constructor
     * argument comes from the factory's use case group provider.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactory as FriendInviteRankViewModelFactoryImpl
        // The created view model is wrapped in a factory and resolved through the activity's store twice
        val created = ViewModelProvider(
            this,
            Providers.of(FriendInviteRankViewModel(factory.useCaseGroupProvider.get()))
        ).get(FriendInviteRankViewModel::class.java)
        // ViewModelProvider.get returns the instance this activity's store already holds for the
        // class, so this lookup yields the object resolved just above.
        ViewModelProvider(this, Providers.of(created)).get(FriendInviteRankViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FriendInviteRankBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@FriendInviteRankActivity
            vm = viewModel
        }
        setContentView(binding.root)

        binding.rv.adapter = adapter

        viewModel.liveEvents.viewEvent().observe(
            this,
            FriendInviteRankViewEventObserver(this)
        )
        viewModel.liveEvents.statusEvent.observe(
            this,
            FriendInviteRankStatusObserver(this)
        )

        viewModel.load()
    }
}
