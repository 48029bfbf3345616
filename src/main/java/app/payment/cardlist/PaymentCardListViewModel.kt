package app.payment.cardlist

import app.dispatch.SwitchLambda
import app.api.holder.SwitchingCallback
import cardevent.CardEvent as PaymentCardEvent
import app.event3.BaseEventViewModel
import app.result5.UiEvent
import app.home.survey.ObjectHolder
import androidx.databinding.ObservableBoolean
import app.payment.cardlist.action.PaymentCardListAction
import app.util3.setFalse
import app.util3.setTrue
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.disposables.CompositeDisposable
import result.ApiResult
import kr.zalnobex.me.idus.presentation.payment.card.list.view.PaymentCardListStringProvider

/**
 * Lists payment cards and removes them; loadingState is set before each request.
 */
class PaymentCardListViewModel @AssistedInject constructor(
    val useCase: PaymentCardUseCase,
    val stringProvider: PaymentCardListStringProvider
) : BaseEventViewModel() {

    val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * The flag starts false; loadCards and Remove set it to true.
     */
    val loadingState = ObjectHolder(9, unused = false)

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is PaymentCardEvent.Select -> {
                val cardId = entity.cardId ?: return
                val billKey = entity.cardName ?: ""
                // Shows loading before the removal call; the bill key goes to the callback, not to
                // the request.
                (loadingState.first as ObservableBoolean).setTrue()

                useCase.commitUpdate(
                    cardId,
                    SwitchLambda(
                        this,
                        8,
                        billKey
                    )
                )
            }
        }
    }

    /**
     * The first card load starts only once event observation is set up.
     */
    override fun observeEvents() {
        super.observeEvents()
        loadCards()
    }

    fun loadCards() {
        (loadingState.first as ObservableBoolean).setTrue()
        useCase
            .getCards(SwitchingCallback(9, this), disposables)
    }

    /**
     * Deletes the card [cardId] (confirmed on the screen): on the answer state "success" the removal message and a
     * reload, otherwise the server's message (or the removal failure text); a failed request goes to postError.
     */
    fun removeCard(cardId: String) {
        (loadingState.first as ObservableBoolean).setTrue()
        useCase.deleteCard(cardId, disposables) { result ->
            (loadingState.first as ObservableBoolean).setFalse()
            when (result) {
                is ApiResult.Success -> if (result.data.state == "success") {
                    postAction(PaymentCardListAction.ShowMessage(stringProvider.getMessage(PaymentCardListStringProvider.Code.REMOVED_CARD)))
                    loadCards()
                } else {
                    postAction(PaymentCardListAction.ShowMessage(result.data.message ?: stringProvider.getMessage(PaymentCardListStringProvider.Code.FAIL_REMOVE_CARD)))
                }
                is ApiResult.Failure -> postError(result.error, false)
            }
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(): PaymentCardListViewModel
    }
}
