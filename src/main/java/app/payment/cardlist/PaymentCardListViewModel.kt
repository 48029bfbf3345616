/*
 * Drives the payment card list screen: it loads the user's cards through the use case, turns them
 * into rows with masked numbers, and handles choosing or deleting a card. Every request first
 * raises the loading flag in loadingState, and its callback lowers it again before posting a
 * message action or sending a list state event. Loading starts when observeEvents runs. A
 * successful default-card change or removal calls loadCards again so the list shows the new state.
 * The getCards and deleteCard requests are tied to the CompositeDisposable that onCleared
 * disposes.
 */
package app.payment.cardlist

import app.logging2.AppLog
import app.util.Result2
import cardstate.PaymentCardListState
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.card.CardResponse
import product.card.model.ProductCardData
import cardevent.CardEvent as PaymentCardEvent
import app.event3.BaseEventViewModel
import app.event3.UiEvent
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

class PaymentCardListViewModel @AssistedInject constructor(
    val useCase: PaymentCardUseCase,
    val stringProvider: PaymentCardListStringProvider
) : BaseEventViewModel() {

    /**
     * Passed to getCards and deleteCard, so disposing it in onCleared ends those pending requests
     * along with the view model.
     */
    val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Its first value is the loading flag that each request sets true before starting and each
     * result callback sets false; onCardsLoaded also reads its second value.
     */
    val loadingState = ObjectHolder(9, unused = false)

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is PaymentCardEvent.Select -> {
                // A Select without a card id is ignored, so no loading flag is raised and no
                // request is made.
                val cardId = entity.cardId ?: return
                // Kept for the success message, for example a card name of "Main" becomes "Main"
                // followed by the text of the string resource; a null name gives just the resource
                // text.
                val billKey = entity.cardName ?: ""
                (loadingState.first as ObservableBoolean).setTrue()

                // The lambda captures billKey, so onCardChanged gets the chosen card's name
                // together with the use case's result.
                useCase.commitUpdate(
                    cardId,
                    { input: Any? -> onCardChanged(billKey, input) }
                )
            }
        }
    }

    override fun observeEvents() {
        super.observeEvents()
        // The first load happens only after the base class has set up event observation, so the
        // resulting state events have a receiver.
        loadCards()
    }

    /**
     * Also called after a successful removal or default change to refresh the rows.
     */
    fun loadCards() {
        (loadingState.first as ObservableBoolean).setTrue()
        useCase
            .getCards({ request: Any? -> onCardsLoaded(request) }, disposables)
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

    /**
     * Takes no assisted arguments; both constructor values come from injection.
     */
    @AssistedFactory
    interface Factory {
        fun create(): PaymentCardListViewModel
    }

    /** The default-card change result (was app/dispatch/SwitchLambda kind 8, built only here). */
    private fun onCardChanged(argument: Any?, input: Any?) {
        val receiver: Any = this
        val viewModel = receiver as PaymentCardListViewModel
        val cardName = argument as String
        // The use case hands back an untyped value, which is cast to ApiResult here; a value of
        // any other type would throw a ClassCastException.
        val result = input as ApiResult<*>
        val loadingState = viewModel.loadingState
        val stringProvider = viewModel.stringProvider
        (loadingState.first as ObservableBoolean).setFalse()
        // Any non-Success result shows the fixed change-failure text. Unlike removeCard, no server
        // message is used here.
        if (result is ApiResult.Success) {
            val message = cardName + stringProvider.getString(R.string.idCl_BklErDesc1)
            viewModel.postAction(PaymentCardListAction.ShowMessage(message))
            viewModel.loadCards()
        } else {
            val message = stringProvider.getMessage(PaymentCardListStringProvider.Code.FAIL_CHANGE_CARD)
            viewModel.postAction(PaymentCardListAction.ShowMessage(message))
        }
        Unit
    }

    /** The card list result (was app/api/holder/SwitchingCallback kind 9, built only here). */
    private fun onCardsLoaded(request: Any?) {
        val data: Any = this
        val viewModel = data as PaymentCardListViewModel
        // The untyped result is cast to Result2, and its three cases below drive both the flags
        // and the state event.
        val result = request as Result2<*>
        val loadingState = viewModel.loadingState
        val stringProvider = viewModel.stringProvider
        // The VM's ObjectHolder(9): first = loading, second = empty (what CardListBinding2 reads).
        val showLoadingState = loadingState.first as androidx.databinding.ObservableBoolean
        val showEmpty = loadingState.second as androidx.databinding.ObservableBoolean
        showLoadingState.setFalse()
        if (result is Result2.Success) {
            // A success clears the empty flag even when the card list turns out to be empty.
            showEmpty.setFalse()
            val cards = (result.value as Items<CardResponse>).items
            // A null items field gives an empty row list, which is still sent as Loaded.
            val cardItemDataList = if (cards != null) {
                cards.mapIndexed { index, card ->
                    // The row's subtitle is the card's billkey id, which its Select hands to the update.
                    val type = card.idx ?: ""
                    val cardName = card.cardname ?: ""
                    // Only the exact string "1" marks the card as in use; null or any other value
                    // gives false.
                    val isSelected = card.isUse == "1"
                    val cardNo = card.cardno ?: ""

                    // For "Main" and cardNo "1234567890123456" this gives "Main
                    // 1234-●●●●-●●●●-3456", and a 12-character number ends in an empty tail. A
                    // number shorter than 12 characters makes substring throw, so the row gets an
                    // empty number and the error is logged.
                    val cardNum = try {
                        "$cardName ${cardNo.substring(0, 4)}-●●●●-●●●●-${
                            cardNo.substring(
                                12
                            )
                        }"
                    } catch (e: Exception) {
                        AppLog.logError(e)
                        ""
                    }
                    // Every row except the last gets a divider, so a single card shows none.
                    val showDivider = index != cards.lastIndex

                    // The view model itself is handed to each row.
                    ProductCardData(type, cardName, cardNum, viewModel, isSelected, showDivider)
                }
            } else {
                emptyList()
            }
            viewModel.sendEvent(PaymentCardListState.Loaded(cardItemDataList))
        } else if (result is Result2.Empty) {
            showEmpty.setTrue()
        } else {
            // Any other result leaves the empty flag as it was and sends Failed with the fixed
            // load-failure text.
            viewModel.sendEvent(PaymentCardListState.Failed(stringProvider.getMessage(PaymentCardListStringProvider.Code.FAIL_LOAD_DATA)))
        }
        Unit
    }
}
