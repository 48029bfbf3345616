/*
 * Runs the anniversary friend list screen. onCreate binds AnniversaryFriendsViewModel, attaches
 * the adapter and the endless-scroll pagination and registers back handling and two observers,
 * then syncs contacts and refreshes. UI events from viewEvents are handled in onFriendEvent, which
 * opens the permission or login screen, the detail sheet or the delete dialog. View-state events
 * go to AnniversaryFriendsViewStateObserver. The READ_CONTACTS grant is written to state.isEmpty
 * at start and again each time the permission screen returns. A confirmed delete sends hideFriends
 * on an IO thread and handles its result on the main thread in onFriendsDeleted.
 */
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
import app.swipe.EndlessScrollListener
import app.ui.snackbar.CustomSnackbar
import app.util3.setTrue
import android.content.Intent
import app.util3.ConsumableEvent
import app.dialog3.CommonDialog
import app.collect.DialogUtils
import app.result5.UiEvent
import app.di.ApisHolderB
import app.dispatch.DispatchLambda
import app.dispatch4.CallbackDispatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import kr.zalnobex.me.idus.api.model.friend.DeleteFriendsRequest
import app.event4.ItemEvent
import app.util.Result2
import app.util3.setFalse
import kr.zalnobex.me.idus.api.model.base.DefaultStateResponse
import sale.bus.EventBus
import anniversary.AnniversaryDetailBottomSheet
import friendsevent.FriendEvent
import app.notification.AnniversaryBanner
import kr.zalnobex.me.idus.legacy.permission.PermissionCheckActivity
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity

/**
 * 친구 리스트 Activity
 */
class AnniversaryFriendsActivity : BaseActivity() {

    /**
     * Assigned in onCreate; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: AnniversaryFriendsBinding

    /**
     * Builds the page logger that the view model factory receives.
     */
    @Inject
    lateinit var friendListFactory: AnniversaryFriendsActivityArgs.AnniversaryLoggerFactory

    @Inject
    lateinit var viewModelFactory: AnniversaryFriendsViewModel.Factory

    /**
     * Holds the job of a shown tooltip; dismissNotificationTooltip sets it back to null.
     */
    var tooltip: Job? = null

    /**
     * Lazy so the injected friendListFactory is read on first use, after injection, not while the
     * activity is being constructed.
     */
    private val argsLazy = lazy { friendListFactory.create(this) }

    /**
     * ViewModelProvider returns the same instance for this viewModelStore across configuration
     * changes. LazyThreadSafetyMode.NONE skips locking, so first access must happen on one thread.
     */
    val viewModel: AnniversaryFriendsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            createViewModelFactory(viewModelFactory.create(argsLazy.value)),
            defaultViewModelCreationExtras
        )[AnniversaryFriendsViewModel::class]
    }

    /**
     * Registered as a field because result launchers must be registered before the activity
     * starts; only RESULT_FORCE_REFRESH triggers a refresh, other codes are ignored.
     */
    private val profileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == FriendProfileActivity.RESULT_FORCE_REFRESH) {
            viewModel.refresh()
        }
    }

    /**
     * Ignores the returned result and rechecks the permission itself. isEmpty is set to the grant,
     * and the contact sync runs whether or not the permission was granted.
     */
    val contactsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val contactGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED

        viewModel.state.isEmpty.set(contactGranted)
        viewModel.syncFriendsFromContacts()
    }

    /**
     * Created on first access, in onCreate, with a reference back to this activity.
     */
    val scrollListenerLazy = lazy { PaginationScrollListener(activity = this) }
    /**
     * Asks for the next page when EndlessScrollListener reports that the list is within five items
     * of its end.
     */
    class PaginationScrollListener(
        private val activity: AnniversaryFriendsActivity
    ) : EndlessScrollListener(visibleThreshold = 5) {
        override fun onLoadMore() {
            val viewModel = activity.viewModel
            val totalSize = viewModel.pagination?.totalSize ?: 0
            val currentIndex = viewModel.pagination?.currentPage ?: 0
            // For example, totalSize 3 and currentPage 2 loads more, while 2 and 2 does not. With
            // no pagination both values are 0, so nothing loads.
            if (totalSize > currentIndex) {
                // The refreshing flag is set before the load so the list shows progress while
                // loadFriends(false) runs.
                viewModel.state.isRefreshing.setTrue()
                viewModel.loadFriends(false)
            }
        }
    }

    /**
     * Enabled from the start. Outside selection mode back closes the screen. In selection mode
     * with friends selected it asks for confirmation (ConfirmGoBack), and with none selected it
     * only leaves selection mode.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!viewModel.state.isSelectionMode.get()) {
                finish()
                return
            }

            if (viewModel.state.hasSelectedFriend.get()) {
                viewModel.onEntityAdded(
                    friendsstate.AnniversaryFriendsState.ConfirmGoBack
                )
                return
            }

            viewModel.onEntityAdded(
                friendsstate.AnniversaryFriendsState.HideSelectionMode
            )
        }
    }

    val adapter = FriendListAdapter()

    /**
     * Each tooltip gets its own builder instance.
     */
    private val tooltipBuilder = AnniversaryTooltipBuilder()
    private val notificationTooltipBuilder = AnniversaryTooltipBuilder()

    val tooltipLazy = lazy {
        tooltipBuilder.build(
            context = this,
            resId = R.drawable.ic_idus_single,
            text = getString(R.string.anniversary_list_tooltip_message2),
            lifecycleOwner = this
        )
    }

    /**
     * Built on first use, in dismissNotificationTooltip; it is bound to this activity's lifecycle.
     */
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
        // Setting the lifecycle owner lets the binding follow LiveData and observable changes
        // while the activity is active.
        binding = AnniversaryFriendsBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@AnniversaryFriendsActivity
            // This first read of viewModel creates or retrieves the view model.
            viewModel = this@AnniversaryFriendsActivity.viewModel
        }
        setContentView(binding.root)

        val contactGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED

        // isEmpty is set to true when READ_CONTACTS is already granted and false otherwise.
        viewModel.state.isEmpty.set(contactGranted)

        binding.recyclerView.also {
            it.setAdapter(adapter)
            it.addOnScrollListener(scrollListenerLazy.value)
        }
        binding.closeImage.setThrottledClickListener {
            finish()
        }

        // Tied to this lifecycle, so the dispatcher drops the callback when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        viewModel.observeEvents()

        k4_2.z(this) { viewModel.refresh() } // a login change reloads the list


        // Each value the view model posts goes to onFriendEvent while this activity is at least
        // started.
        viewModel.viewEvents.event().observe(
            this,
            { onFriendEvent(it) }
        )


        viewModel.entityEvents.stateEvent.observe(
            this,
            AnniversaryFriendsViewStateObserver(activity = this)
        )

        // The contact sync and the first refresh start only after all observers above are
        // registered.
        viewModel.syncFriendsFromContacts()

        viewModel.refresh()
    }

    fun setSelectionMode(isSelectionMode: Boolean) {
        // Begun before the state change, so the layout changes the flag causes animate over 150
        // ms.
        TransitionManager.beginDelayedTransition(
            binding.root,
            AutoTransition().apply {
                duration = 150
            }
        )

        viewModel.state.isSelectionMode.set(isSelectionMode)
        // Every FriendListItem's isSelected is set to the new mode; other entries are skipped.
        // Leaving selection mode also clears each item's loading flag.
        viewModel.friends.forEach {
            (it as? FriendListItem)?.let { item ->
                item.isSelected.set(isSelectionMode)
                if (!isSelectionMode) {
                    item.isLoading.set(false)
                }
            }
        }
        // The title is updated after the selection flags change.
        viewModel.updateTitle()
    }

    /**
     * Back after the user confirmed leaving a selection (ConfirmGoBack): selection mode ends
     * without asking again; unconfirmed, back goes through the usual handling.
     */
    fun onBackPressed(isConfirmed: Boolean) {
        if (isConfirmed) viewModel.onEntityAdded(friendsstate.AnniversaryFriendsState.HideSelectionMode) else onBackPressedDispatcher.onBackPressed()
    }

    fun showMessage(message: String) {
        // Shown on the root view with the given text.
        CustomSnackbar(binding.root, message).show()
    }

    /** The body of the tooltip job the view-state observer launches (ShowTooltip): it closes the tooltip after its delay. */
    fun showTooltipAction(): suspend CoroutineScope.() -> Unit = { dismissNotificationTooltip() }

    /**
     * Waits 5000 ms, then dismisses the notification tooltip and clears tooltip. If the coroutine
     * is cancelled during the delay, neither step runs.
     */
    private suspend fun dismissNotificationTooltip() {
        delay(5000L)
        notificationTooltipLazy.value.dismiss().also { // c(): the balloon's dismiss
            tooltip = null
        }
    }

    companion object {
        const val FLAG_NONE = 0
    }

    private fun onFriendEvent(value: Any?) {
        // A null value or an event already handled returns early, so a redelivered event is not
        // handled twice; a value of another type throws.
        val event = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() as UiEvent? ?: return
        val activity = this
        val launcher = activity.contactsLauncher
        when (event) {
            is FriendEvent.RequestContacts -> {
                // 0 is PackageManager.PERMISSION_GRANTED. With the permission granted the sync
                // runs at once; otherwise PermissionCheckActivity opens through contactsLauncher,
                // whose callback rechecks the permission and syncs.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_CONTACTS") == 0) {
                    // The view model's own contact sync (what contactsLauncher runs once the permission is granted).
                    activity.viewModel.syncFriendsFromContacts()
                } else {
                    val permissions = arrayOf("android.permission.READ_CONTACTS")
                    val intent = Intent(activity, PermissionCheckActivity::class.java)
                    intent.putExtra("PERMISSIONS", permissions)
                    launcher.launch(intent)
                }
            }
            is FriendEvent.OpenLogin -> {
                val intent = Intent(activity, LogInActivity::class.java)
                // The login screen opens with the invite code extra set to null.
                intent.putExtra("key_invite_code", null as String?)
                activity.startActivity(intent)
            }
            is FriendEvent.RequestPermission -> {
                // Unlike RequestContacts, this opens the permission screen without first checking
                // the current grant.
                val permissions = arrayOf("android.permission.READ_CONTACTS")
                val intent = Intent(activity, PermissionCheckActivity::class.java)
                intent.putExtra("PERMISSIONS", permissions)
                launcher.launch(intent)
            }
            is FriendEvent.ShowDetail -> {
                // The sheet gets its banner, built from the event's friend id, type
                // FRIEND_BIRTHDAY and the view model, before it is shown under its tag.
                val sheet = AnniversaryDetailBottomSheet()
                val fragmentManager = activity.supportFragmentManager
                val friendId = event.value
                val model = activity.viewModel
                sheet.detailData = AnniversaryBanner(friendId, "FRIEND_BIRTHDAY", "", "", model)
                DialogUtils.showFragment(sheet, fragmentManager, "AnniversaryDetailBottomSheetFragment")
            }
            is FriendEvent.ConfirmDelete -> {
                val title = activity.getString(R.string.delete_friend)
                val message = activity.getString(R.string.delete_selected_friend)
                val cancelTitle = activity.getString(R.string.do_not_delete)
                val okTitle = activity.getString(R.string.str_delete)
                // Only thirdAction has an action here, and it runs deleteSelectedFriends.
                CommonDialog(
                    context = activity,
                    contentTitle = title,
                    contentBody = message,
                    showFirstFlag = true,
                    fourthLabel = cancelTitle,
                    fifthLabel = okTitle,
                    thirdAction = { activity.deleteSelectedFriends(); Unit }
                ).show()
            }
        }
    }

    /** Hides the selected friends. */
    private fun deleteSelectedFriends(): Any? {
        // Sets the loading flag and sends the ids of the view model's selectedFriends (an empty
        // selection sends an empty list). The request is subscribed on an IO thread and observed
        // on the main thread. Both the error hook and the subscriber wrap the same handler, so
        // every outcome reaches onFriendsDeleted. The function always returns Unit.
        return this.let { self ->
            val dialog     = self.viewModel
            val handle     = dialog.state.isLoading
            setTrue(handle)
            val backend    = dialog.useCase.g as ApisHolderB
            val chosen     = dialog.selectedFriends
            val idList     = chosen.map { it.id }
            val payload    = DeleteFriendsRequest(idList)
            val stack      = dialog.compositeDisposable
            val handler    = { response: Any? -> onFriendsDeleted(dialog, response) }
            io.reactivex.internal.operators.single.SingleDoOnError(
                backend.api
                    .hideFriends(payload)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()),
                app.dispatch.CallbackDispatcher(2,
                    DispatchLambda(3, handler)
                )
            )
                .subscribe(
                    app.dispatch.CallbackDispatcher(2, CallbackDispatcher(2, handler))
                )
                .also { stack.add(it); return Unit }
        }
    }

    /** The hide-friends result; target is the view model. */
    private fun onFriendsDeleted(target: Any, response: Any?): Any? {
        // The target must be the view model and the response a Result2, or the casts throw; the
        // loading flag is cleared for every outcome.
        val viewModel = target as AnniversaryFriendsViewModel
        val result = response as Result2<*>
        viewModel.state.isLoading.setFalse()
        if (result is Result2.Success) {
            val stateResponse = result.value as DefaultStateResponse
            // Only state "success" posts ItemEvent, reports FriendsUpdated, dismisses and
            // refreshes. Any non-null message is shown even when the state is not "success".
            if (stateResponse.state == "success") {
                EventBus.post(ItemEvent)
                viewModel.onEntityAdded(FriendsEvent.FriendsUpdated)
                viewModel.onEntityAdded(FriendsEvent.Dismiss)
                viewModel.refresh()
            }
            val message = stateResponse.message
            if (message != null) {
                viewModel.onEntityAdded(FriendsEvent.ShowMessage(message))
            }
        } else if (result is Result2.Failure) {
            // A failure is passed to postError with false; any other Result2 type only clears the
            // loading flag.
            viewModel.postError(result.error, false)
        }

        return Unit
    }
}
