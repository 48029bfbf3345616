/*
 * Looks up the account tied to a given phone number and publishes the outcome through observable
 * state and UI events. requestAccountFind sets the state to loading and calls the
 * FindAccountUseCase taken from the injected use-case group. On success it stores the found
 * account in resultStatus. On either kind of failure it sets FAILURE and emits an action event.
 * Subscriptions go into one CompositeDisposable that cleared() disposes, and observeEvents
 * registers this view model with the assisted ReauthTracker for logging.
 */
package app.accountfind.viewmodel

import androidx.databinding.ObservableField
import app.event3.BaseEventViewModel
import auth.action.SignInAction
import signin.action.SignUpAction
import account.found.FoundAccountItem
import com.google.android.gms.internal.ads.qn0_2
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.login.content.find.content.complete.view.AccountFindCompleteStringProvider
import reauth.log.ReauthTracker
import usecase.FindAccountUseCase
import result.UseCaseResult

class AccountFindCompleteViewModel @AssistedInject constructor(
    @Assisted val phoneNumber: String,
    @Assisted private val logService: ReauthTracker,
    val useCaseGroup: qn0_2,
    val stringProvider: AccountFindCompleteStringProvider
) : BaseEventViewModel() {
    val state: AccountFindCompleteState = AccountFindCompleteState()
    /**
     * Empty until a lookup succeeds; it then holds the FoundAccountItem from the use case's
     * Success result.
     */
    val resultStatus = ObservableField<FoundAccountItem>()

    val disposables = CompositeDisposable()

    @AssistedInject.Factory
    interface Factory {
        fun create(phoneNumber: String, logService: ReauthTracker): AccountFindCompleteViewModel
    }

    /**
     * Disposing the shared container cancels a lookup still in flight, so its callback cannot
     * touch state after the view model is cleared.
     */
    override fun cleared() {
        disposables.dispose()
    }

    override fun observeEvents() {
        super.observeEvents()
        logService.observeLogs(this)
    }

    /**
     * Safe to call again as the retry action; each call adds one more subscription to the same
     * disposables and resets the status to LOADING.
     */
    fun requestAccountFind() {
        state.networkStatus.set(NetworkStatus.LOADING)
        // The use case subscribes on io, observes on the main thread and adds the subscription to the given disposables
        (useCaseGroup.b as FindAccountUseCase).requestAccountInfo(
            phoneNumber = phoneNumber,
            compositeDisposable = disposables
        ) { result ->
            when (result) {
                is UseCaseResult.Success<*> -> {
                    state.networkStatus.set(NetworkStatus.SUCCESS)
                    // The Success payload is cast to FoundAccountItem; a payload of another type
                    // would throw ClassCastException here.
                    resultStatus.set(result.data as FoundAccountItem)
                }
                // The fragment takes this VM's states on stateEvent
                // (handleEvent) - TokenSignIn is its retry dialog (message, retry = requestAccountFind), SignUpAction.Finish its short
                // default-error message.
                is UseCaseResult.Failure<*> -> {
                    state.networkStatus.set(NetworkStatus.FAILURE)
                    // The throwable's message is passed as it is and may be null.
                    onEntityAdded(SignInAction.TokenSignIn(result.throwable.message))
                }
                is UseCaseResult.ApiFailure<*> -> {
                    state.networkStatus.set(NetworkStatus.FAILURE)
                    onEntityAdded(SignUpAction.Finish())
                }
            }
        }
    }
}
