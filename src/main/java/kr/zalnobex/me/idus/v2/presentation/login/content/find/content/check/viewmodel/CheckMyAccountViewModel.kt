/*
 * Loads the account tied to a phone number and exposes the result to data binding through a bundle
 * of observable fields. loadAccountInfo marks the status as loading and runs the findAccountInfo
 * use case. On success it fills the description, email and profile URL; on failure it posts an
 * auth-expired or generic error event. The subscription is held in a CompositeDisposable that is
 * disposed when the view model is cleared, and onCreate registers the view model with the log
 * service through observeLogs.
 */
package kr.zalnobex.me.idus.v2.presentation.login.content.find.content.check.viewmodel

import androidx.databinding.ObservableField
import result.ApiResult
import baseviewmodel.BaseViewModel
import checkaccountdomain.UseCaseGroup
import checkaccountevent.CheckMyAccountEvent
import provider.StringProvider
import app.ui.state.StateBundle
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.disposables.CompositeDisposable
import kr.jalveren.iduscommon.improvement.api.exception.ExceptionType
import kr.jalveren.iduscommon.improvement.api.exception.NewInternalServerException
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.login.content.find.content.check.log.CheckMyAccountLogService

/**
 * phoneNumber and logService come from the fragment per screen through Factory, while the use
 * cases and string provider come from the injection graph.
 */
class CheckMyAccountViewModel @AssistedInject constructor(
    @Assisted private val phoneNumber: String,
    @Assisted private val logService: CheckMyAccountLogService,
    val useCaseGroup: UseCaseGroup,
    val stringProvider: StringProvider
) : BaseViewModel() {

    // first: network status, second: description, third: email, fourth: profile url
    val observableFields = StateBundle(3)

    /**
     * Holds the lookup's subscription so that onCleared can cancel it if the screen goes away
     * mid-request.
     */
    private val disposables = CompositeDisposable()

    fun loadAccountInfo() {
        (observableFields.first as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)
        useCaseGroup.findAccountInfo.execute(phoneNumber, disposables) {
            when (it) {
                is ApiResult.Success -> {
                    (observableFields.first as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                    // Null phone number, email or profile URL values become empty strings, so
                    // bound views never receive null; the phone number is substituted into the
                    // localized description format.
                    val accountInfo = it.data
                    (observableFields.second as ObservableField<String>).set(
                        String.format(
                            stringProvider.getString(R.string.id_lostpassFlow1Desc),
                            accountInfo.phoneNumber ?: ""
                        )
                    )
                    (observableFields.third as ObservableField<String>).set(accountInfo.email ?: "")
                    (observableFields.fourth as ObservableField<String>).set(accountInfo.profileUrl ?: "")
                }
                is ApiResult.Failure -> {
                    (observableFields.first as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
                    val error = it.throwable
                    // Because of the safe cast, only a NewInternalServerException of type
                    // ApiCellphoneAuthExpire counts as expired authentication. Any other
                    // throwable, including a server exception of another type, is posted as a
                    // generic Error. In both cases a null message is sent as an empty string.
                    if ((error as? NewInternalServerException)?.exceptionType == ExceptionType.ApiCellphoneAuthExpire) {
                        postEvent(CheckMyAccountEvent.AuthExpired(error.message ?: ""))
                    } else {
                        postEvent(CheckMyAccountEvent.Error(error.message ?: ""))
                    }
                }
            }
        }
    }

    override fun onCleared() {
        // Disposing here stops the lookup callback from writing to the fields after the view model
        // is gone.
        disposables.dispose()
    }

    override fun onCreate() {
        super.onCreate()
        logService.observeLogs(this)
    }

    @AssistedFactory
    interface Factory {
        fun create(phoneNumber: String, logService: CheckMyAccountLogService): CheckMyAccountViewModel
    }
}
