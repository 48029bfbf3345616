/*
 * Drives the payment card list screen by loading cards through the use cases, turning them into
 * display items and posting Loaded, Message or Error states for the view. Card selection arrives
 * as a SelectCard event. A successful select or removal reloads the whole list through
 * getCardList. Each request shows the screen spinner before it starts and hides it in its
 * callback. The list spinner follows only the list request's Loading and Success results. Requests
 * given compositeDisposable are tied to it, and it is disposed in onCleared.
 */
package kr.zalnobex.me.idus.v2.presentation.payment.card.list.viewmodel

import androidx.databinding.ObservableBoolean
import result.ApiResult
import com.google.ads.mediation.d_2
import event.EventEntity
import util.hide
import app.callbacks.show
import extension.toStringOrDefault
import io.reactivex.disposables.CompositeDisposable
import app.payment.ui.CardItem
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.payment.card.list.view.PaymentCardListStringProvider
import app.logging2.AppLog as ErrorLogger
import model.PaymentCardListEvent
import model.PaymentCardListState
import usecase.PaymentCardListUseCases
import viewmodel.BaseViewModel

class PaymentCardListViewModel(
    val useCase: PaymentCardListUseCases,
    val stringProvider: PaymentCardListStringProvider
) : BaseViewModel() {

    val compositeDisposable = CompositeDisposable()
    override fun onCleared() = compositeDisposable.dispose()

    // b: screen loading, c: list loading
    val loadingState = d_2(14)

    override fun initialize() {
        super.initialize()

        getCardList()
    }

    /**
     * Handles SelectCard events and ignores any other event type here. The card name is captured
     * before the call so the callback can build the success message from it.
     */
    override fun onBeforeEntityUpdated(entity: EventEntity) {
        when (entity) {
            is PaymentCardListEvent.SelectCard -> {
                (loadingState.b as ObservableBoolean).show()

                val cardName = entity.cardName

                useCase.selectCard.execute(
                    cardIdx = entity.idx
                ) {
                    (loadingState.b as ObservableBoolean).hide()

                    // On success the message is the card name followed directly by the resource
                    // text, with no separator, and the list is reloaded. On any other result only
                    // the failure message is posted.
                    if (it is ApiResult.Success) {
                        val message = cardName + stringProvider.getString(R.string.idCl_BklErDesc1)
                        postState(PaymentCardListState.Message(message))

                        getCardList()
                    } else {
                        val message = stringProvider.getMessage(PaymentCardListStringProvider.Code.FAIL_CHANGE_CARD)
                        postState(PaymentCardListState.Message(message))
                    }
                }
            }
        }
    }

    fun getCardList() {
        (loadingState.b as ObservableBoolean).show()

        useCase.getCardList.execute(compositeDisposable) {
            (loadingState.b as ObservableBoolean).hide()
            // The screen spinner is already hidden for every result, including Loading, which
            // shows the list spinner instead.
            when (it) {
                is ApiResult.Success -> {
                    (loadingState.c as ObservableBoolean).hide()

                    val items = it.data.items
                    // A null items list yields an empty Loaded list rather than an error.
                    val cardList = items?.mapIndexed { index, card ->
                        CardItem(
                            idx = card.idx.orEmpty(),
                            name = card.cardName.orEmpty(),
                            // Card name followed by the number with its middle digits masked
                            no = try {
                                // Keeps the first four digits and everything from index 12. For
                                // example, 1234567812345678 becomes 1234-●●●●-●●●●-5678, after the
                                // name and a space. A number shorter than 12 characters makes
                                // substring throw, so the error is logged and the text is left
                                // empty.
                                card.cardName.orEmpty() + " " +
                                        card.cardNo.orEmpty().substring(0, 4) + "-\u25cf\u25cf\u25cf\u25cf-\u25cf\u25cf\u25cf\u25cf-" +
                                        card.cardNo.orEmpty().substring(12)
                            } catch (e: Exception) {
                                ErrorLogger.log(e)
                                ""
                            },
                            viewModel = this@PaymentCardListViewModel,
                            isOn = card.isUse == "1",
                            shouldShowDivider = index != items.lastIndex
                        )
                    }.orEmpty()

                    postState(PaymentCardListState.Loaded(cards = cardList))
                }
                is ApiResult.Loading -> {
                    (loadingState.c as ObservableBoolean).show()
                }
                else -> {
                    val message = stringProvider.getMessage(
                        PaymentCardListStringProvider.Code.FAIL_LOAD_DATA
                    )

                    postState(PaymentCardListState.Message(message))
                }
            }
        }
    }

    fun removeCard(cardIdx: String) {
        (loadingState.b as ObservableBoolean).show()

        useCase.removeCard.execute(
            cardIdx = cardIdx,
            compositeDisposable = compositeDisposable
        ) { result ->
            (loadingState.b as ObservableBoolean).hide()

            when (result) {
                is ApiResult.Success -> {
                    val data = result.data
                    // A Success result can still report a refusal. Only a state of exactly
                    // "success" posts the removed message and reloads the list. Otherwise
                    // data.message goes through toStringOrDefault with the removal-failure text as
                    // default and is posted as an Error state.
                    if ("success" == data.state) {
                        val message = stringProvider.getMessage(
                            PaymentCardListStringProvider.Code.REMOVED_CARD
                        )

                        postState(PaymentCardListState.Message(message))

                        getCardList()
                    } else {

                        val message = data.message.toStringOrDefault(
                            stringProvider.getMessage(
                                PaymentCardListStringProvider.Code.FAIL_REMOVE_CARD
                            )
                        )

                        postState(PaymentCardListState.Error(message))
                    }
                }
                is ApiResult.Failure -> {
                    // Failures go to the shared error reporter instead of a state. Any other
                    // result type only hides the spinner.
                    events.errorReporter().report(Pair(result.throwable, false))
                }
            }
        }
    }

    interface ViewModelFactory {

        fun create(): PaymentCardListViewModel
    }

}
