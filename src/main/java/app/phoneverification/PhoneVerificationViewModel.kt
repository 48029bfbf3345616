/*
 * Runs a question-based account check for one phone number. fetchQuestion loads the questions
 * through the primary holder, and onQuestionLoaded fills the rows and the shared
 * AccountCheckState. An answer arrives as a ValidationState.Invalid event and goes out through the
 * secondary holder. onAnswerChecked then turns the response into a HomeState: Idle, Retry,
 * Dismissed, Error or Message. Every request joins one CompositeDisposable, which is disposed in
 * onCleared.
 */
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
import ui.UiEvent
import app.hint.ClickHintState
import app.signup.holder.ApiHolderSignUp
import app.signup.holder.ApiHolderSignUpCopy
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.account.find.StepInformationResponse
import kr.zalnobex.me.idus.api.model.account.find.AnswerResultResponse
import home.state.HomeState
import kr.zalnobex.me.idus.legacy.base.exception.NewInternalServerException
import kr.zalnobex.me.idus.legacy.base.exception.ExceptionType
import app.util3.orFalse

class PhoneVerificationViewModel @AssistedInject constructor(
    @Assisted val phoneNumber: String,
    @Assisted val logService: FindIdPwLogHandler,
    private val userCaseGroup: ProxyHolder,
    val stringProvider: ContextStringProvider
) : BaseEventViewModel() {

    /**
     * Only the phone number and log handler come from the caller; the holder and string provider
     * are injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            phoneNumber: String,
            logService: FindIdPwLogHandler
        ): PhoneVerificationViewModel
    }

    /**
     * Both result handlers write to this shared state: the network status (parser), the title
     * (source), the attempts text (metadataBuilder) and the answer count (cache).
     */
    val state = AccountCheckState()
    /**
     * This is the same list instance that is emitted in HomeState.Items. It is cleared at the
     * start of each fetch and then appended to.
     */
    val items = arrayListOf<ClickHintState>()

    private val disposables = CompositeDisposable()

    /**
     * Disposing stops pending requests, so their callbacks do not run after the view model is
     * cleared.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        // Only ValidationState.Invalid is handled; its hint is the submitted answer, and every
        // other event is ignored here.
        when (entity) {
            is ValidationState.Invalid -> {
                val hint = entity.hint
                // LOADING is set before the request, and the answer handler later replaces it with
                // SUCCESS or FAILURE.
                state.parser.set(NetworkStatus.LOADING)
                // The generated graph passes ProxyHolder kind 9 (question-list and answer-check holders over FindAccountApi, with no
                // call members): the answer goes through the answer-check holder's FindAccountApi. The result is this screen's
                // answer callback, onAnswerChecked (formerly app/order/web/ActionHandler kind 7).
                val callback = { v: Any? -> onAnswerChecked(v) }
                // This needs the secondary holder to be an ApiHolderSignUpCopy, or the cast
                // throws. A null item becomes Result2.Empty, which the handler treats as a failure
                // with an empty message.
                disposables.add((userCaseGroup.secondary as ApiHolderSignUpCopy).apis.submitFindAccountAnswer(phoneNumber, hint)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result -> callback(result.item?.let { Result2.Success(it) } ?: Result2.Empty<Any?>()) },
                        { callback(Result2.Failure<Any?>(it)) }))
            }
        }
    }

    override fun observeEvents() {
        super.observeEvents()
        // The log handler is attached only after the base class has started observing events.
        logService.attach(this)

    }

    /**
     * The answer check result (moved from app/order/web/ActionHandler kind 7, its only builder being onBeforeEntityUpdated).
     */
    private fun onAnswerChecked(v: Any?) {
        val model = this
        val state = model.state
        // The callback always receives a Result2 built in onBeforeEntityUpdated, so this cast
        // holds.
        val response = v as Result2<*>
        if (response is Result2.Success<*>) {
            state.parser.set(NetworkStatus.SUCCESS)
            val result = response.data as AnswerResultResponse
            val isSuccess = result.isSuccess
            val maxCount = result.maxCount
            val answerCount = result.answerCount
            // orFalse turns a missing isSuccess into false, so a null result counts as a wrong
            // answer.
            when (isSuccess.orFalse()) {
                true -> model.onEntityAdded(HomeState.Idle)
                else -> {
                    // A missing answer count is stored as 0.
                    state.cache.set(answerCount ?: 0)
                    // For example, answerCount 2 and maxCount 5 fill the opportunity string with 2
                    // and 5.
                    state.metadataBuilder.set(model.stringProvider.getString(R.string.find_account_opportunity).format(answerCount ?: 0, maxCount ?: 0))

                    // With 5 of 5 answers the result is Dismissed, and with 3 of 5 it is Retry. If
                    // both counts are null, 0 >= 0 also gives Dismissed.
                    when {
                        // the answer count has reached the max count
                        (answerCount ?: 0) >= (maxCount ?: 0) -> model.onEntityAdded(HomeState.Dismissed)
                        else -> model.onEntityAdded(HomeState.Retry)
                    }
                }
            }
        } else if (response is Result2.Failure<*>) {
            state.parser.set(NetworkStatus.FAILURE)
            val throwable = response.error
            // Only an expired cellphone authentication becomes an Error state; every other
            // throwable becomes a Message.
            when ((throwable as? NewInternalServerException)?.exceptionType) {
                ExceptionType.ApiCellphoneAuthExpire -> {
                    val message = (throwable as NewInternalServerException).message
                    model.onEntityAdded(HomeState.Error(message ?: ""))
                }
                else -> {
                    val message = throwable.message

                    // any other error
                    model.onEntityAdded(HomeState.Message(message ?: ""))
                }
            }
        } else {
            // This branch handles Result2.Empty: the status is FAILURE and the message is empty.
            state.parser.set(NetworkStatus.FAILURE)
            model.onEntityAdded(HomeState.Message(""))
        }
    }

    /**
     * The question list result (moved from api/wrapper/DispatchingLambda kind 17, its only builder being fetchQuestion).
     */
    private fun onQuestionLoaded(value: Any?) {
        val viewModel = this
        val state = viewModel.state
        // The callback from fetchQuestion always passes a Result2.
        val result = value as Result2<*>
        if (result is Result2.Success) {
            // This is the items list itself, not a copy, so the rows appended below go into the
            // field.
            val copy = viewModel.items
            state.parser.set(NetworkStatus.SUCCESS)
            val stepInformationResponse =
                result.value as StepInformationResponse
            state.source.set(stepInformationResponse.title ?: "")
            val metadataBuilder = state.metadataBuilder
            val renderer = viewModel.stringProvider
            // A missing attempt count or maximum is shown as 0 in the opportunity text.
            val linkHandler = stepInformationResponse.attemptCount ?: 0
            metadataBuilder.set(
                java.lang.String.format(
                    renderer.getString((R.string.find_account_opportunity)),
                    linkHandler,
                    (stepInformationResponse.attemptMaxCount ?: 0)
                )
            )
            state.source.set(stepInformationResponse.title ?: "")
            val mutableList = state.cache
            val contentElement = viewModel
            val items =
                (stepInformationResponse.stepInfo)?.map {
                    ClickHintState(
                        it,
                        mutableList,
                        contentElement
                    )
                } ?: emptyList()
            copy.addAll(items)
            viewModel.emit(HomeState.Items(copy))
        } else if (result is Result2.Failure) {
            state.parser.set(NetworkStatus.FAILURE)
            val cause = result.error
            // The error split matches onAnswerChecked: expired authentication becomes an Error,
            // and anything else becomes a Message.
            if ((cause as? NewInternalServerException)?.getExceptionType() == ExceptionType.ApiCellphoneAuthExpire) {
                viewModel.emit(HomeState.Error((cause as? NewInternalServerException)?.message ?: ""))
            } else {
                viewModel.emit(HomeState.Message(cause.message ?: ""))
            }
        } else {
            state.parser.set(NetworkStatus.FAILURE)
            viewModel.emit(HomeState.Message(""))
        }
    }

    /**
     * Clearing first keeps a repeated fetch from adding duplicate rows.
     */
    fun fetchQuestion() {
        items.clear()
        state.parser.set(NetworkStatus.LOADING)
        // The question list (ProxyHolder kind 9's first holder); its result is onQuestionLoaded (formerly api/wrapper/DispatchingLambda kind 17), which
        // fills [items] with ClickHintState rows.
        val callback = { value: Any? -> onQuestionLoaded(value) }
        // This needs the primary holder to be an ApiHolderSignUp, or the cast throws. A null item
        // again maps to Result2.Empty.
        disposables.add((userCaseGroup.primary as ApiHolderSignUp).apis.getFindAccountStepInfo(phoneNumber)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result -> callback(result.item?.let { Result2.Success(it) } ?: Result2.Empty<Any?>()) },
                { callback(Result2.Failure<Any?>(it)) }))


    }
}
