package kr.zalnobex.me.idus.v2.presentation.login.content.find.content.check.viewmodel

import androidx.databinding.ObservableField
import result.ApiResult
import base.BaseViewModel
import checkaccountdomain.UseCaseGroup
import checkaccountevent.CheckMyAccountEvent
import provider.StringProvider
import com.google.android.gms.internal.measurement.v3_2
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.disposables.CompositeDisposable
import kr.jalveren.iduscommon.improvement.api.exception.ExceptionType
import kr.jalveren.iduscommon.improvement.api.exception.NewInternalServerException
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.login.content.find.content.check.log.CheckMyAccountLogService

class CheckMyAccountViewModel @AssistedInject constructor(
    @Assisted private val phoneNumber: String,
    @Assisted private val logService: CheckMyAccountLogService,
    val useCaseGroup: UseCaseGroup,
    val stringProvider: StringProvider
) : BaseViewModel() {

    // a: network status, b: description, c: email, d: profile url
    val observableFields = v3_2(2)

    /**
     * Holds the lookup subscription. onCleared disposes of it.
     */
    private val disposables = CompositeDisposable()

    fun loadAccountInfo() {
        (observableFields.a as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)
        // Sets LOADING first. The result then moves the status to SUCCESS or FAILURE.
        useCaseGroup.findAccountInfo.execute(phoneNumber, disposables) {
            when (it) {
                is ApiResult.Success -> {
                    (observableFields.a as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                    // Null phone, email or profile URL values are shown as empty strings rather
                    // than left unset.
                    val accountInfo = it.data
                    (observableFields.b as ObservableField<String>).set(
                        String.format(
                            stringProvider.getString(R.string.id_lostpassFlow1Desc),
                            accountInfo.phoneNumber ?: ""
                        )
                    )
                    (observableFields.c as ObservableField<String>).set(accountInfo.email ?: "")
                    (observableFields.d as ObservableField<String>).set(accountInfo.profileUrl ?: "")
                }
                is ApiResult.Failure -> {
                    (observableFields.a as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
                    val error = it.throwable
                    // Only an expired phone authentication gets its own event. Every other
                    // failure, of any exception type, becomes a generic error message. A null
                    // message is sent as an empty string.
                    if ((error as? NewInternalServerException)?.exceptionType == ExceptionType.ApiCellphoneAuthExpire) {
                        postEvent(CheckMyAccountEvent.AuthExpired(error.message ?: ""))
                    } else {
                        postEvent(CheckMyAccountEvent.Error(error.message ?: ""))
                    }
                }
            }
        }
    }

    /**
     * Cancels any lookup still running so its callback cannot update this cleared ViewModel.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    override fun onCreate() {
        super.onCreate()
        // Lets the log service reach this ViewModel. The fragment calls this once per view
        // creation.
        logService.attachViewModel(this)
    }

    @AssistedFactory
    interface Factory {
        fun create(phoneNumber: String, logService: CheckMyAccountLogService): CheckMyAccountViewModel
    }
}
