package app.usecase.factory

import brireto.ContextStringProvider
import app.event3.BaseEventViewModel
import app.support.wrapper.MultiAdapter
import app.ui.state.StateBundle
import app.viewmodel.di.FindAccountTracker
import io.reactivex.disposables.CompositeDisposable
import androidx.databinding.ObservableField
import app.auth.PhoneAuthSubscriber
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import checkaccountdomain.FindAccountInfoUseCase
import checkaccountevent.CheckMyAccountEvent
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.legacy.base.exception.ExceptionType
import kr.zalnobex.me.idus.legacy.base.exception.NewInternalServerException
import result.ApiResult

/**
 * Phone verification screen model; tracker, disposables and logService outlive a single request.
 */
class PhoneVerificationViewModel(
    val phoneNumber: String,
    val logService: FindAccountTracker,
    val useCaseGroup: MultiAdapter,
    val stringProvider: ContextStringProvider
) : BaseEventViewModel() {

    /**
     * StateBundle built with 3; the meaning of that count is not shown here.
     */
    val tracker = StateBundle(3)
    val disposables = CompositeDisposable()

    /**
     * Disposing makes disposables unusable, so subscriptions added afterwards are disposed at
     * once.
     */
    override fun dispose() = disposables.dispose()

    /**
     * The tracker is attached after the base observeEvents has run.
     */
    override fun observeEvents() {
        super.observeEvents()
        logService.attach(this)
    }

    /**
     * The account check on entering the screen: status LOADING, then the account that the SMS-authenticated
     * [phoneNumber] belongs to (find-account/cellphone/authentication/confirm, through the account-check screen's use
     * case FindAccountInfoUseCase over the subscriber's API). As the v2 CheckMyAccountViewModel.loadAccountInfo does, a
     * found account fills the tracker that AccountCheckBinding shows: first the status, second the description
     * (id_lostpassFlow1Desc with the phone number), third the account's e-mail, fourth its picture; a failure sets
     * FAILURE and posts the error (CheckMyAccountEvent.AuthExpired for an expired authentication, else Error).
     */
    fun submit() {
        val networkStatus = tracker.first as ObservableField<NetworkStatus>
        networkStatus.set(NetworkStatus.LOADING)
        FindAccountInfoUseCase((useCaseGroup.value as PhoneAuthSubscriber).apis).execute(phoneNumber, disposables) { result ->
            when (result) {
                is ApiResult.Success -> {
                    val accountInfo = result.data
                    (tracker.second as ObservableField<String>).set(
                        String.format(stringProvider.context.getString(R.string.id_lostpassFlow1Desc), accountInfo.phoneNumber ?: "")
                    )
                    (tracker.third as ObservableField<String>).set(accountInfo.email ?: "")
                    (tracker.fourth as ObservableField<String>).set(accountInfo.profileUrl ?: "")
                    networkStatus.set(NetworkStatus.SUCCESS)
                }
                is ApiResult.Failure -> {
                    networkStatus.set(NetworkStatus.FAILURE)
                    val error = result.throwable
                    if ((error as? NewInternalServerException)?.exceptionType == ExceptionType.ApiCellphoneAuthExpire) {
                        postEvent(CheckMyAccountEvent.AuthExpired(error.message ?: ""))
                    } else {
                        postEvent(CheckMyAccountEvent.Error(error.message ?: ""))
                    }
                }
                else -> networkStatus.set(NetworkStatus.FAILURE)
            }
        }
    }

    interface Factory {
        fun create(phoneNumber: String, logService: FindAccountTracker): PhoneVerificationViewModel
    }
}
