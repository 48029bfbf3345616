/*
 * Reacts to state events from the view model and drives the friends screen. Each event's content
 * is taken once and matched against AnniversaryFriendsState subclasses to reload the list, scroll,
 * show messages, show a back dialog, show tooltips or play an animation. All work goes through the
 * held AnniversaryFriendsActivity, using its binding, adapter and lazy helpers, and event types
 * that match no branch are ignored.
 */
package kr.zalnobex.me.idus.presentation.anniversary.friends.view

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.util3.ConsumableEvent
import app.binding2.OptionBinding4 as OptionBinding // FriendViewHolder's binding (it holds footerLayout)
import app.dialog3.CommonDialog
import friend.list.ui.FriendViewHolder
import friendsstate.AnniversaryFriendsState
import kotlinx.coroutines.launch
import kr.zalnobex.me.idus.R
import viewstate.BaseState

class AnniversaryFriendsViewStateObserver(
    private val activity: AnniversaryFriendsActivity
) : Observer<ConsumableEvent<Any>?> { // the VM's entityEvents.stateEvent (BaseStates posted with onEntityAdded)

    override fun onChanged(value: ConsumableEvent<Any>?) {
        // The call ends here, before any view is touched, if the event is null or
        // getContentIfNotHandled hands out no content.
        val state = value?.getContentIfNotHandled() ?: return
        val binding = activity.binding
        when (state) {
            is AnniversaryFriendsState.FriendsLoaded -> {
                activity.scrollListenerLazy.value.reset()
                // toList hands the adapter a copy. FriendsLoaded carries the view model's friends
                // list, so later additions to that list do not reach the adapter until the next
                // event.
                activity.adapter.updateItemsLazy(items = state.items.toList())
            }
            is AnniversaryFriendsState.ScrollToTop -> {
                (binding.recyclerView.layoutManager)?.scrollToPosition(0)
            }
            is AnniversaryFriendsState.ShowTooltip -> {
                val recyclerViewMgr = binding.recyclerView.layoutManager
                // A layout manager that is not a LinearLayoutManager and a list with no fully
                // visible item both give -1, and -1 skips anchoring the notification tooltip.
                val zeroItemPosition = (recyclerViewMgr as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: -1

                if (zeroItemPosition > -1) {
                    val zeroItemHolder = binding.recyclerView.findViewHolderForAdapterPosition(zeroItemPosition) as? FriendViewHolder
                    val anchorView = (zeroItemHolder?.binding as OptionBinding?)?.footerLayout
                    if (anchorView != null) {
                        activity.notificationTooltipLazy.value.showAlignTop(anchorView) // l(): as app.infobubble.InfoClickListener
                    }
                }

                // The earlier tooltip job is cancelled before a new one is launched, so repeated
                // ShowTooltip events do not stack coroutines. lifecycleScope also cancels the job
                // when the activity is destroyed.
                activity.tooltip?.cancel(null)
                activity.tooltip = activity.lifecycleScope.launch(
                    block = activity.showTooltipAction()
                )
            }
            is AnniversaryFriendsState.RegisterViewModel -> {
                activity.tooltipLazy.value.registerContract(viewModel = state.viewModel)
            }
            is AnniversaryFriendsState.CompleteSync -> {
                activity.showMessage(message = state.message)
                activity.binding.loadingAnimation.apply {
                    setAnimation(R.raw.confetti)
                    playAnimation()
                }
            }
            is AnniversaryFriendsState.ErrorMessage -> {
                activity.showMessage(message = state.message)
            }
            is AnniversaryFriendsState.WarningMessage -> {
                activity.showMessage(message = state.message)
            }
            is AnniversaryFriendsState.HideSelectionMode -> {
                activity.setSelectionMode(isSelectionMode = false)
            }
            is AnniversaryFriendsState.ConfirmGoBack -> {
                // Only the third action is wired, and it calls activity.onBackPressed(true).
                CommonDialog(
                    context = activity,
                    contentTitle = activity.getString(R.string.go_back_friend_list),
                    contentBody = activity.getString(R.string.want_to_go_back_friend_list),
                    fifthLabel = activity.getString(R.string.go_back),
                    showFirstFlag = true,
                    fourthLabel = activity.getString(R.string.cancel),
                    thirdAction = { activity.onBackPressed(true) }
                ).show()
            }
            is AnniversaryFriendsState.MaxSelected -> {
                // 100 is passed as the format argument of max_selected_friend_desc.
                val message = activity.getString(R.string.max_selected_friend_desc, 100)
                activity.showMessage(message = message)
            }
            else -> {}
        }
    }
}
