package app.phoneverification

import app.holder.ProxyHolder
import accountcheck.AccountCheckState
import app.presentation.findidpw.FindIdPwLogHandler
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.event3.BaseEventViewModel
import home.state.ValidationState
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import brireto.ContextStringProvider
import app.result5.UiEvent
import api.wrapper.DispatchingLambda
import app.hint.ClickHintState
import app.order.web.ActionHandler
import app.signup.holder.ApiHolderSignUp
import app.signup.holder.ApiHolderSignUpCopy
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PhoneVerificationViewModel @AssistedInject constructor(
    @Assisted val phoneNumber: String,
    @Assisted val logService: FindIdPwLogHandler,
    private val userCaseGroup: ProxyHolder,
    val stringProvider: ContextStringProvider
) : BaseEventViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(
            phoneNumber: String,
            logService: FindIdPwLogHandler
        ): PhoneVerificationViewModel
    }

    /**
     * Shared screen state; networkStatus is set to LOADING before each request starts.
     */
    val state = AccountCheckState()
    val items = arrayListOf<ClickHintState>()

    /**
     * Owns every subscription started here; onCleared disposes them all, so callbacks stop after
     * the view model is cleared.
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Only ValidationState.Invalid starts verification, using its hint with the stored phone
     * number; other events are ignored.
     */
    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is ValidationState.Invalid -> {
                val hint = entity.hint
                state.parser.set(NetworkStatus.LOADING)
                // The generated graph passes ProxyHolder kind 9 (question-list and answer-check holders over FindAccountApi, with no
                // call members): the answer goes through the answer-check holder's FindAccountApi. The result is this screen's
                // answer callback, app/order/web/ActionHandler kind 7.
                val callback = ActionHandler(7, this)
                disposables.add((userCaseGroup.secondary as ApiHolderSignUpCopy).apis.submitFindAccountAnswer(phoneNumber, hint)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result -> callback(result.item?.let { Result2.Success(it) } ?: Result2.Empty<Any?>()) },
                        { callback(Result2.Failure<Any?>(it)) }))
            }
        }
    }

    override fun observeEvents() {
        super.observeEvents()
        // Attaching here, after super.observeEvents(), links the log handler to this view model.
        logService.attach(this)

    }

    fun fetchQuestion() {
        // Clearing first keeps old items from staying on screen while the new question loads.
        items.clear()
        state.parser.set(NetworkStatus.LOADING)
        // The question list (ProxyHolder kind 9's first holder); its result is api/wrapper/DispatchingLambda kind 17, which
        // fills [items] with ClickHintState rows.
        val callback = DispatchingLambda(17, this)
        disposables.add((userCaseGroup.primary as ApiHolderSignUp).apis.getFindAccountStepInfo(phoneNumber)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result -> callback(result.item?.let { Result2.Success(it) } ?: Result2.Empty<Any?>()) },
                { callback(Result2.Failure<Any?>(it)) }))


    }
}
