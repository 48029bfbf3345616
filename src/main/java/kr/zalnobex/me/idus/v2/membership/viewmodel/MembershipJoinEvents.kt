package kr.zalnobex.me.idus.v2.membership.viewmodel

import adapter.VipNoticeAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.util3.ConsumableEvent
import uq.MembershipJoinUiEvent
import kr.zalnobex.me.idus.v2.membership.views.MemberShipJoinActivity

/**
 * The join view model's events as actions that its screen runs on itself (`action(screen)`): [actionLiveData] turns
 * each posted [MembershipJoinUiEvent] into one (the loaded policies go into the screen's policy list);
 * [navigationActionLiveData] carries the actions that leave the screen (a join button's payment screen).
 */
class MembershipJoinEvents(uiEvents: LiveData<ConsumableEvent<Any>>) {

    val actionLiveData: LiveData<(LifecycleOwner) -> Unit> = MediatorLiveData<(LifecycleOwner) -> Unit>().apply {
        addSource(uiEvents) { event ->
            when (val content = event?.getContentIfNotHandled()) {
                is MembershipJoinUiEvent.ShowPolicies -> {
                    // A copy: the view model refills its list on the next load.
                    val items = content.items.toList()
                    value = { screen -> VipNoticeAdapter.of(screen)?.submitList(items) }
                }
                // A join button: the screen opens the payment screen of the policy (see navigationActionLiveData).
                is MembershipJoinUiEvent.OpenPayment -> navigationActionLiveData.value = { screen ->
                    (screen as? MemberShipJoinActivity)?.startPayment(content.policyId)
                }
                else -> Unit
            }
        }
    }

    val navigationActionLiveData = MutableLiveData<(LifecycleOwner) -> Unit>()
}
