package app.phoneverification

import app.holder.ProxyHolder
import app.aldatra.PhoneMetadataLoader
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
    val state = PhoneMetadataLoader()
    val items = arrayListOf<WidgetContainer>()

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
                state.networkStatus.set(NetworkStatus.LOADING)
                userCaseGroup.verifyAnswerUseCase.verifyAnswer(phoneNumber, hint, disposables) { result ->
                    logService.attach(this)
                }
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
        state.networkStatus.set(NetworkStatus.LOADING)
        userCaseGroup.fetchQuestionUseCase.fetchQuestion(phoneNumber, disposables) { result ->
            logService.attach(this)
        }


    }
}
