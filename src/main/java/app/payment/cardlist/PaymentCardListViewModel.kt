package app.payment.cardlist

import app.callback3.CallbackDispatcher
import app.api.holder.SwitchingCallback
import app.cart.usecase.ListAdapter
import app.event3.BaseEventViewModel
import app.result5.UiEvent
import app.home.survey.ObjectHolder
import app.util3.setTrue
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.presentation.payment.card.list.view.PaymentCardListStringProvider

/**
 * Lists payment cards and removes them; loadingState is set before each request.
 */
class PaymentCardListViewModel @AssistedInject constructor(
    val useCase: ListAdapter,
    val stringProvider: PaymentCardListStringProvider
) : BaseEventViewModel() {

    val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * The flag starts false; loadCards and Remove set it to true.
     */
    val loadingState = ObjectHolder(9, false)

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is PaymentCardEvent.Remove -> {
                val cardId = entity.cardId
                val billKey = entity.billKey
                // Shows loading before the removal call; the bill key goes to the callback, not to
                // the request.
                loadingState.first.setTrue()

                useCase.apiWrapper.commitUpdate(
                    cardId,
                    CallbackDispatcher(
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
        loadingState.first.setTrue()
        useCase.apiHolder
            .getCards(SwitchingCallback(9, this), disposables)
    }

    @AssistedFactory
    interface Factory {
        fun create(): PaymentCardListViewModel
    }
}
