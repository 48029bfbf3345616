package kr.zalnobex.me.idus.presentation.anniversary.friends.view

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.savedstate2.AnniversaryLogger as AnniversaryFriendsActivityArgs // the screen's friend_list page logger
import base.BaseActivity
import com.google.android.gms.internal.measurement.k4_2
import app.binding2.AnniversaryFriendsBinding
import factory.createViewModelFactory
import app.model.setThrottledClickListener
import friendlist.FriendListItem
import anniversary.friends.FriendListAdapter
import app.event.FriendsEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.anniversary.friends.viewmodel.AnniversaryFriendsViewModel
import app.observer2.EventDispatcher2
import reset.ResetCallback
import app.swipe.EndlessScrollListener
import app.ui.snackbar.CustomSnackbar
import app.util3.setTrue

/**
 * 친구 리스트 Activity
 */
class AnniversaryFriendsActivity : BaseActivity() {

    lateinit var binding: AnniversaryFriendsBinding

    @Inject
    lateinit var friendListFactory: AnniversaryFriendsActivityArgs.AnniversaryLoggerFactory

    @Inject
    lateinit var viewModelFactory: AnniversaryFriendsViewModel.Factory

    var tooltip: Job? = null

    private val argsLazy = lazy { friendListFactory.create(this) }

    val viewModel: AnniversaryFriendsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            createViewModelFactory(viewModelFactory.create(argsLazy.value)),
            defaultViewModelCreationExtras
        )[AnniversaryFriendsViewModel::class]
    }

    /**
     * Only the force-refresh result code reloads the list; other results leave it as is.
     */
    private val profileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == FriendProfileActivity.RESULT_FORCE_REFRESH) {
            viewModel.refresh()
        }
    }

    /**
     * Permission is read again on return, because the user may have granted or revoked it in the
     * launched screen.
     */
    val contactsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val contactGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED

        viewModel.state.isEmpty.set(contactGranted)
        viewModel.syncFriendsFromContacts()
    }

    val scrollListenerLazy = lazy { PaginationScrollListener(activity = this) }
    class PaginationScrollListener(
        private val activity: AnniversaryFriendsActivity
    ) : EndlessScrollListener(visibleThreshold = 5) {
        /**
         * The next page is requested only while the total is above the current page. With no
         * pagination both are 0, so nothing loads.
         */
        override fun onLoadMore() {
            val viewModel = activity.viewModel
            val totalSize = viewModel.pagination?.totalSize ?: 0
            val currentIndex = viewModel.pagination?.currentPage ?: 0
            if (totalSize > currentIndex) {
                viewModel.state.isRefreshing.setTrue()
                viewModel.loadFriends(false)
            }
        }
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        // Outside selection mode back closes the screen. With something selected, confirmation is
        // asked before leaving selection. Otherwise selection mode just ends.
        override fun handleOnBackPressed() {
            if (!viewModel.state.isSelectionMode.get()) {
                finish()
                return
            }

            if (viewModel.state.hasSelectedFriend.get()) {
                viewModel.sendEvent(
                    FriendsEvent.ExitSelectionWithConfirm
                )
                return
            }

            viewModel.sendEvent(
                FriendsEvent.ExitSelection
            )
        }
    }

    val adapter = FriendListAdapter()

    val tooltipLazy = lazy {
        tooltipBuilder.build(
            context = this,
            resId = R.drawable.ic_idus_single,
            text = getString(R.string.anniversary_list_tooltip_message2),
            lifecycleOwner = this
        )
    }

    val notificationTooltipLazy = lazy {
        notificationTooltipBuilder.build(
            context = this,
            resId = R.drawable.ic_idus_empty,
            text = getString(R.string.anniversary_list_tooltip_message),
            lifecycleOwner = this
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AnniversaryFriendsBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@AnniversaryFriendsActivity
            // The view model is created here on first access, so the injected factory must already
            // be set.
            viewModel = this@AnniversaryFriendsActivity.viewModel
        }
        setContentView(binding.root)

        val contactGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED

        // This must be set before the first contact sync below, which reads the flag.
        viewModel.state.isEmpty.set(contactGranted)

        binding.recyclerView.also {
            it.setAdapter(adapter)
            it.addOnScrollListener(scrollListenerLazy.value)
        }
        binding.closeImage.setThrottledClickListener {
            finish()
        }

        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        viewModel.observeEvents()

        k4_2.z(this, ResetCallback(9, this))


        viewModel.viewEvents.event().observe(
            this,
            EventDispatcher2(9, this)
        )


        viewModel.entityEvents.stateEvent.observe(
            this,
            AnniversaryFriendsViewStateObserver(activity = this)
        )

        // Contacts are synced after all observers are attached, so no event from the sync is
        // missed.
        viewModel.syncFriendsFromContacts()

        viewModel.refresh()
    }

    /**
     * Entering or leaving selection mode updates every friend item. Leaving also clears each
     * item's loading flag, and the title is refreshed to match.
     */
    fun setSelectionMode(isSelectionMode: Boolean) {
        TransitionManager.beginDelayedTransition(
            binding.root,
            AutoTransition().apply {
                // The layout change animates over 150 ms.
                duration = 150
            }
        )

        viewModel.state.isSelectionMode.set(isSelectionMode)
        viewModel.friends.forEach {
            (it as? FriendListItem)?.let { item ->
                item.isSelected.set(isSelectionMode)
                if (!isSelectionMode) {
                    item.isLoading.set(false)
                }
            }
        }
        viewModel.updateTitle()
    }

    fun showMessage(message: String) {
        CustomSnackbar(binding.root, message).show()
    }

    /**
     * The tooltip closes after 5 seconds, and the job reference is cleared so a new one can start.
     */
    /** The body of the tooltip job the view-state observer launches (ShowTooltip): it closes the tooltip after its delay. */
    fun showTooltipAction(): suspend CoroutineScope.() -> Unit = { dismissNotificationTooltip() }

    private suspend fun dismissNotificationTooltip() {
        delay(5000L)
        notificationTooltipLazy.value.c().also {
            tooltip = null
        }
    }

    companion object {
        const val FLAG_NONE = 0
    }
}
