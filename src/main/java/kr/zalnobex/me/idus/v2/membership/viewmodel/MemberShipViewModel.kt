package kr.zalnobex.me.idus.v2.membership.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import api.MembershipApi
import kr.jalveren.iduscommon.v2.ui.common.adapters.ItemAdapter
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.api.model.vipclub.VipHistoryResponse
import kr.zalnobex.me.idus.v2.api.model.vipclub.VipResponse
import livedata.SingleLiveEvent
import event.VipEvent
import base.BaseViewModel
import app.util3.orFalse

class MemberShipViewModel(private val api: MembershipApi) : BaseViewModel() {

    private val compositeDisposable = CompositeDisposable()

    val networkStatus = MutableLiveData<NetworkStatus>()
    val error = MutableLiveData<Pair<Throwable, Boolean>>()
    val vipResponse = MutableLiveData<VipResponse>()
    val vipAutoRenewal = MutableLiveData<Boolean>()
    val pendingEdit = SingleLiveEvent<Boolean>()
    val vipNotification = MutableLiveData<Boolean>()
    val historyAdapter = ItemAdapter<VipHistoryResponse>(
        ItemAdapter.Config(R.layout.layout_vip_club_history, 41),
        VipHistoryDiffCallback()
    )

    fun loadVipInfo() {
        api.loadVipInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { networkStatus.value = NetworkStatus.LOADING }
            .doOnSuccess { networkStatus.value = NetworkStatus.SUCCESS }
            .doOnError {
                networkStatus.value = NetworkStatus.FAILURE
                error.value = it to true
            }
            .subscribe(
                {
                    // Team VIP members only get the TeamVip event; vipResponse and the two toggles
                    // are not updated for them.
                    val isTeamVip = (it.item as VipResponse).isTeamVipMember.orFalse()
                    if (isTeamVip) {
                        postEvent(VipEvent.TeamVip)
                    } else {
                        (it.item as VipResponse).run {
                            vipResponse.value = this
                            vipAutoRenewal.value = settings?.isAutoRenewal.orFalse()
                            vipNotification.value = settings?.isActivated.orFalse()
                        }
                    }
                },
                { }
            ).run { compositeDisposable.add(this) }
    }

    fun loadVipHistories() {
        api.loadVipHistories()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { networkStatus.value = NetworkStatus.LOADING }
            .doOnSuccess { networkStatus.value = NetworkStatus.SUCCESS }
            .doOnError {
                networkStatus.value = NetworkStatus.FAILURE
                error.value = it to true
            }
            .subscribe(
                { historyAdapter.submitList(it.items) },
                { }
            ).run { compositeDisposable.add(this) }
    }

    fun postVipTermination() {
        api.postVipTermination()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { networkStatus.value = NetworkStatus.LOADING }
            .doOnComplete { loadVipInfo() }
            .doOnError {
                networkStatus.value = NetworkStatus.FAILURE
                error.value = it to true
            }
            .subscribe(
                { loadVipHistories() },
                { }
            ).run { compositeDisposable.add(this) }
    }

    fun postEdit(
        isChecked: Boolean? = null,
        option: Int? = null
    ) {
        // The API takes option before isChecked, the reverse of this method's parameter order.
        // Either argument may be null, so one call can change auto-renewal, the option or both.
        api.postVipEdit(option, isChecked)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                networkStatus.value = NetworkStatus.FAILURE
                error.value = it to true
            }
            .subscribe(
                {
                    // The toggle changes only after the server accepts it. A null isChecked leaves
                    // it unchanged.
                    isChecked?.let { vipAutoRenewal.value = it }
                    option?.let { pendingEdit.value = true }
                },
                { }
            ).run { compositeDisposable.add(this) }
    }

    /**
     * The management screen's edit results, each taken once: null the membership was changed (the next period's
     * plan), true auto-renewal was set (the switch shows it), false the membership was terminated.
     */
    val editResult = SingleLiveEvent<Boolean?>()

    /** The screen's failures (the error and whether it is shown in a dialog), as [error] holds them. */
    val event = Events(error)

    class Events(val liveData: LiveData<Pair<Throwable, Boolean>>)

    /**
     * The management screen's edit: the next plan ([policyId], the VIP club policy to renew with) and/or the
     * auto-renewal setting; on success the switch follows the new setting, the screen hears of the change and the
     * membership is read again.
     */
    fun postEdit(policyId: Int? = null, autoRenewal: Boolean? = null) {
        send(api.postVipEdit(policyId, autoRenewal)) {
            autoRenewal?.let { vipAutoRenewal.value = it }
            // A changed plan is told (null); an auto-renewal edit shows on the switch alone (true).
            editResult.value = if (policyId != null) null else true
            loadVipInfo()
        }
    }

    /** Ends the membership (the benefit screen's end button, confirmed): the screen hears of it (false) and closes. */
    fun postTermination() {
        send(api.postVipTermination()) { editResult.value = false }
    }

    /** Sends one of the management screen's [request]s: [done] on success; a failure is shown in a dialog ([error]). */
    private fun send(request: Completable, done: () -> Unit) {
        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                networkStatus.value = NetworkStatus.FAILURE
                error.value = it to true
            }
            .subscribe({ done() }, { })
            .run { compositeDisposable.add(this) }
    }

    override fun onCleared() {
        // Disposing here cancels in-flight requests, so their callbacks cannot write LiveData
        // after the ViewModel is cleared.
        compositeDisposable.dispose()
    }

    class VipHistoryDiffCallback : DiffUtil.ItemCallback<VipHistoryResponse>() {
        override fun areItemsTheSame(oldItem: VipHistoryResponse, newItem: VipHistoryResponse): Boolean {
            // Rows are matched by id. areContentsTheSame then uses equals to decide whether a
            // matched row must be rebound.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: VipHistoryResponse, newItem: VipHistoryResponse): Boolean {
            return oldItem == newItem
        }
    }
}
