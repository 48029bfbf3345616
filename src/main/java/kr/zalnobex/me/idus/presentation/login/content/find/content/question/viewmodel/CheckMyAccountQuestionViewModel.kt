/*
 * Drives the security-question screen for account recovery. loadQuestionList fetches the questions
 * for the phone number, and a CheckAnswer event submits an answer. Both callbacks write the
 * network status and a count text into the shared state and then post an action. Both error paths
 * map the cellphone-auth-expire exception type to AuthExpired and every other error to Failure.
 * All subscriptions go into one CompositeDisposable, which is released in onCleared.
 */
package kr.zalnobex.me.idus.presentation.login.content.find.content.question.viewmodel

import baseviewmodel.BaseViewModel
import viewaction.Action
import viewstate.ViewStateHolder
import io.reactivex.disposables.CompositeDisposable
import questionitem.QuestionItem
import questionlog.LogService
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.legacy.base.exception.ExceptionType
import kr.zalnobex.me.idus.legacy.base.exception.NewInternalServerException
import questionaction.CheckQuestionAction
import questionaction.CheckQuestionEvent
import stringprovider.StringProvider
import usecase.UseCaseGroup
import resource.Resource

class CheckMyAccountQuestionViewModel(private val phoneNumber : String,
                                      private val logService: LogService,
                                      private val userCaseGroup: UseCaseGroup,
                                      private val stringProvider: StringProvider) : BaseViewModel() {

    val state = ViewStateHolder()
    /**
     * It is emptied at the start of each load, so a reload replaces the questions instead of
     * appending to them.
     */
    private val questionList = arrayListOf<QuestionItem>()

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Only CheckAnswer events start a request here; any other action gets no handling in this
     * method.
     */
    override fun onBeforeEntityUpdated(entity: Action) {
        if (entity is CheckQuestionEvent.CheckAnswer) {
            state.networkStatus.set(NetworkStatus.LOADING)
            userCaseGroup.checkAnswer.execute(phoneNumber, entity.answer, disposables) { response ->

                if (response is Resource.Success) {
                    state.networkStatus.set(NetworkStatus.SUCCESS)
                    val responseData = response.value

                    // A null or empty g posts AnswerVerified and skips the count handling.
                    // Otherwise e and f are read as the attempt and step counts.
                    if (responseData.g.isNullOrEmpty()) {
                        postAction(CheckQuestionAction.AnswerVerified)
                    } else {
                        val attemptCount = responseData.e?:0
                        val stepCount = responseData.f?:0

                        state.attemptCount.set(attemptCount)

                        // The format string receives attemptCount and then stepCount. For example,
                        // 2 and 3 fill its two placeholders in that order.
                        val countText = String.format(
                                stringProvider.getString(R.string.account_step_title_count),
                                attemptCount, stepCount)
                        state.countText.set(countText)

                        // With attemptCount 3 and stepCount 3, AttemptsExhausted is posted. With 2
                        // and 3, AttemptsRemaining is posted.
                        if(attemptCount >= stepCount) {
                            postAction(CheckQuestionAction.AttemptsExhausted)
                        } else {
                            postAction(CheckQuestionAction.AttemptsRemaining)
                        }
                    }
                } else if (response is Resource.Error) {
                    state.networkStatus.set(NetworkStatus.FAILURE)
                    val throwable = response.throwable
                    // The safe cast gives null for any other throwable type, so the comparison is
                    // false and the error goes to Failure.
                    if ((throwable as? NewInternalServerException)?.b() == ExceptionType.ApiCellphoneAuthExpire) {
                        postAction(CheckQuestionAction.AuthExpired(throwable.message ?: ""))
                    } else {
                        postAction(CheckQuestionAction.Failure(throwable.message ?: ""))
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        logService.unregister(this)
    }

    fun loadQuestionList() {
        questionList.clear()
        state.networkStatus.set(NetworkStatus.LOADING)
        userCaseGroup.loadQuestion.execute(phoneNumber, disposables) { response ->

            if (response is Resource.Success) {
                state.networkStatus.set(NetworkStatus.SUCCESS)
                val responseData = response.value

                state.subtitle.set(responseData.e?:"")

                val attemptCount = responseData.g?:0
                val stepCount = responseData.h?:0

                val countText = String.format(stringProvider.getString(R.string.account_step_title_count), attemptCount, stepCount)
                state.countText.set(countText)

                state.subtitle.set(responseData.e?:"")

                // If f is null, map yields null and addAll receives an empty list, so
                // QuestionsLoaded is posted with no questions.
                responseData.f?.map { QuestionItem(it, state.attemptCount, this) }.let {
                    questionList.addAll(it ?: emptyList())
                }
                postAction(CheckQuestionAction.QuestionsLoaded(questionList))
            } else if (response is Resource.Error) {
                state.networkStatus.set(NetworkStatus.FAILURE)
                val throwable = response.throwable

                if ((throwable as? NewInternalServerException)?.b() == ExceptionType.ApiCellphoneAuthExpire) {
                    postAction(CheckQuestionAction.AuthExpired(throwable.message?:""))
                } else {
                    postAction(CheckQuestionAction.Failure(throwable.message?:""))
                }
            }
        }
    }
}
