/*
 * Loads the verification questions for a phone number and checks each selected answer through the
 * use case group. Screen state is published through the ObservableGroup fields: network status,
 * title, attempt description and answer count. Outcomes are sent as QuestionEvent values. Both
 * requests add their subscriptions to one CompositeDisposable, which is disposed in onCleared. In
 * both flows, a NewInternalServerException of type ApiCellphoneAuthExpire becomes AuthExpired, and
 * every other failure becomes Failure.
 */
package kr.zalnobex.me.idus.v2.presentation.login.content.find.content.question.viewmodel

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import result.ApiResult
import baseviewmodel.BaseViewModel
import util.isTrue
import io.reactivex.disposables.CompositeDisposable
import kr.jalveren.account.api.model.find.AnswerResultResponse
import kr.jalveren.account.api.model.find.StepInformationResponse
import kr.jalveren.iduscommon.improvement.api.exception.ExceptionType
import kr.jalveren.iduscommon.improvement.api.exception.NewInternalServerException
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.presentation.login.content.find.content.question.log.CheckMyAccountQuestionLogService
import logevent.LogEvent
import observable.ObservableGroup
import accountquestion.CheckMyAccountQuestionAction
import accountquestion.QuestionEvent
import questionitem.QuestionItem
import questionusecase.CheckMyAccountQuestionUseCaseGroup
import questionview.QuestionStringProvider

class CheckMyAccountQuestionViewModel(
    val phoneNumber: String,
    val logService: CheckMyAccountQuestionLogService,
    val userCaseGroup: CheckMyAccountQuestionUseCaseGroup,
    val stringProvider: QuestionStringProvider
) : BaseViewModel() {
    /**
     * Every access casts these fields to ObservableField or ObservableInt. If the concrete type
     * differs, the cast throws ClassCastException at that point.
     */
    val observables = ObservableGroup(2)
    /**
     * The same list instance is cleared and refilled on each load, and that instance is what
     * QuestionsLoaded carries.
     */
    val questions =  mutableListOf<QuestionItem>()
    val disposables = CompositeDisposable()

    override fun onBeforeEntityUpdated(entity: app.result5.UiEvent) {
        // Only LogEvent entities get past this check, and within the when only SelectAnswer does
        // anything. Other entities are ignored.
        if (entity !is LogEvent) return
        when(entity){
            is CheckMyAccountQuestionAction.SelectAnswer -> {
                (observables.networkStatus as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)
                // The status goes to LOADING before the call and to SUCCESS or FAILURE in the
                // callback.
                userCaseGroup.checkAnswer.execute(phoneNumber, entity.answer, disposables) { apiResult ->
                    when {
                        apiResult is ApiResult.Success -> {
                            (observables.networkStatus as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                            val response = apiResult.data as AnswerResultResponse
                            sendEvent(
                                when {
                                    // When success passes isTrue, AnswerCorrect is sent and count
                                    // and description stay unchanged. Otherwise both are updated
                                    // before the wrong-answer case is picked.
                                    response.success.isTrue() -> QuestionEvent.AnswerCorrect
                                    else -> {
                                        (observables.count as ObservableInt).set(response.answerCount ?: 0)
                                        (observables.description as ObservableField<String>).set(
                                            stringProvider.formatAttempts(response.answerCount ?: 0, response.maxCount ?: 0)
                                        )
                                        // Null counts are read as 0. With answerCount 3 and
                                        // maxCount 3 the result is AttemptsExceeded, with 2 of 3
                                        // it is AnswerWrong, and with both null it is 0 >= 0, so
                                        // AttemptsExceeded.
                                        when {
                                            ((response.answerCount ?: 0) >= (response.maxCount ?: 0)) -> QuestionEvent.AttemptsExceeded
                                            else -> QuestionEvent.AnswerWrong
                                        }
                                    }
                                }
                            )
                        }
                        apiResult is ApiResult.Failure -> {
                            (observables.networkStatus as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
                            val exception = apiResult.throwable
                            sendEvent(
                                when((exception as? NewInternalServerException)?.getExceptionType()){
                                    ExceptionType.ApiCellphoneAuthExpire -> QuestionEvent.AuthExpired(exception.message ?: "")
                                    else -> QuestionEvent.Failure(exception.message ?: "")
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onCleared() {
        // Disposes every subscription the use cases added to disposables, covering both the
        // question load and the answer checks.
        disposables.dispose()
    }

    override fun onActive() {
        super.onActive()
        // Hands this view model to the log service. The fragment calls this before loadQuestions,
        // so the log service is observing before any questions are loaded.
        logService.observeLogs(this)
    }

    fun loadQuestions() {
        // Cleared before the request, so a reload replaces the earlier items instead of appending
        // to them.
        questions.clear()
        (observables.networkStatus as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)
        userCaseGroup.getQuestionList.execute(phoneNumber, disposables) { apiResult ->
            when {
                apiResult is ApiResult.Success -> {
                    (observables.networkStatus as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                    val response = apiResult.data as StepInformationResponse
                    (observables.title as ObservableField<String>).set(response.title ?: "")
                    (observables.description as ObservableField<String>).set(
                        stringProvider.formatAttempts(response.answerCount ?: 0, response.maxCount ?: 0)
                    )
                    (observables.title as ObservableField<String>).set(response.title ?: "")
                    // A null stepInfo leaves the list empty, but QuestionsLoaded is still sent.
                    // Every item gets the same count field and a reference to this view model.
                    response.stepInfo?.mapTo(questions) {
                        QuestionItem(it, observables.count as ObservableInt, this@CheckMyAccountQuestionViewModel)
                    }
                    sendEvent(QuestionEvent.QuestionsLoaded(questions))
                }
                apiResult is ApiResult.Failure -> {
                    (observables.networkStatus as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
                    val exception = apiResult.throwable
                    sendEvent(
                        when((exception as? NewInternalServerException)?.getExceptionType()){
                            ExceptionType.ApiCellphoneAuthExpire -> QuestionEvent.AuthExpired(exception.message ?: "")
                            else -> QuestionEvent.Failure(exception.message ?: "")
                        }
                    )
                }
            }
        }
    }

    interface Factory{
        /**
         * Callers pass only the phone number and the log service. The use case group and the
         * string provider come from the implementation.
         */
        fun create(phoneNumber: String, logService: CheckMyAccountQuestionLogService): CheckMyAccountQuestionViewModel
    }
}
