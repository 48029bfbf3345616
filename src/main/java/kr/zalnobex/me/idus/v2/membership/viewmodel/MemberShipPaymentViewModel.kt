package kr.zalnobex.me.idus.v2.membership.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.MembershipApi as VipApis
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.api.model.vipclub.Policy
import kr.zalnobex.me.idus.v2.api.model.vipclub.Settings
import kr.zalnobex.me.idus.v2.membership.views.model.PolicyPaymentRequest
import vl.BaseViewModel

class MemberShipPaymentViewModel(
  private val vipApis: VipApis
) : BaseViewModel() {
  private val compositeDisposable = CompositeDisposable()

  val networkStatus = MutableLiveData<NetworkStatus>()
  val errorEvent = MutableLiveData<Pair<Throwable, Boolean>>()

  var policyId: Int? = null
  val policy = MutableLiveData<Policy>()
  val settings = MutableLiveData<Settings>()
  val isLoading = MutableLiveData<Boolean>(false)

  fun load() {
    // A null policyId is sent as -1 rather than skipping the request.
    compositeDisposable += vipApis.fetchPolicyDetail(policyId ?: -1)
      .map { (it.item as Policy) }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe { networkStatus.value = NetworkStatus.LOADING }
      .doOnSuccess { networkStatus.value = NetworkStatus.SUCCESS; }
      .doOnError {
        networkStatus.value = NetworkStatus.FAILURE
        errorEvent.value = it to true
      }
      .subscribe(
        { policy.value = it },
        {  }
      )
  }

  /**
   * Uses the same networkStatus and errorEvent as load, so the UI cannot tell which request
   * changed them.
   */
  fun vipClubPayment() {
    compositeDisposable += vipApis.postPolicyRegister(PolicyPaymentRequest(policyId ?: -1))
      .map { (it.item as Settings) }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe { networkStatus.value = NetworkStatus.LOADING }
      .doOnSuccess { networkStatus.value = NetworkStatus.SUCCESS; }
      .doOnError {
        networkStatus.value = NetworkStatus.FAILURE
        errorEvent.value = it to true
      }
      .subscribe(
        { settings.value = it },
        {  }
      )
  }

  /** Loads the policy that the payment screen shows ([load]: the policy of [policyId]). */
  fun loadPolicy() = load()

  /** The payment's result as the screen observes it: the membership settings that a paid join answers ([settings]). */
  val paymentState: LiveData<Settings> get() = settings

  /** The screen's one-shot events: the failures of the policy load and of the payment ([errorEvent]). */
  val event = Events(errorEvent)

  /** [liveData]: each failure with whether it is shown in a dialog. */
  class Events(val liveData: LiveData<Pair<Throwable, Boolean>>)

  /**
   * Disposing stops pending requests from writing to LiveData after the view model is gone.
   */
  override fun onCleared() {
    compositeDisposable.dispose()
  }
}
