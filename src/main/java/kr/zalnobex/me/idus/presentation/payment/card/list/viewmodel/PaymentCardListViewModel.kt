/*
 * Loads the user's payment cards as CardItem rows, and handles changing the selected card and
 * removing cards, posting each outcome as a PaymentCardListState. The list reloads on every
 * onResume and after each successful change or removal. progressTracker.progress wraps every
 * use-case call, while listLoading tracks the Loading resources that getCardList receives. The
 * card list and removal requests register with disposables, which onCleared disposes.
 */
package kr.zalnobex.me.idus.presentation.payment.card.list.viewmodel

import base.BaseViewModel
import cardlist.PaymentCardListAction
import cardlist.PaymentCardListState
import cards.CardItem
import entity.Action
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyError
import kr.zalnobex.me.idus.presentation.payment.card.list.view.PaymentCardListStringProvider
import kr.zalnobex.me.idus.presentation.payment.card.list.view.PaymentCardListStringProvider.Code.FAIL_CHANGE_CARD
import kr.zalnobex.me.idus.presentation.payment.card.list.view.PaymentCardListStringProvider.Code.FAIL_LOAD_DATA
import kr.zalnobex.me.idus.presentation.payment.card.list.view.PaymentCardListStringProvider.Code.FAIL_REMOVE_CARD
import kr.zalnobex.me.idus.presentation.payment.card.list.view.PaymentCardListStringProvider.Code.REMOVED_CARD
import app.logging2.AppLog as ErrorLogger
import progress.ProgressTracker
import resource.Resource
import usecase.PaymentCardUseCase
import util.StringUtils
import util.hide
import util.load

class PaymentCardListViewModel(
    private val useCase: PaymentCardUseCase,
    private val stringProvider: PaymentCardListStringProvider
) : BaseViewModel() {

    private val disposables = CompositeDisposable()
    private val progressTracker = ProgressTracker(1)

    override fun onCleared() = disposables.dispose()

    override fun onResume() {
        super.onResume()

        getCardList()
    }

    /**
     * Only CardSelected is acted on here, and any other action passes through without effect.
     */
    override fun onBeforeEntityUpdated(entity: Action) {
        when (entity) {
            is PaymentCardListAction.CardSelected -> selectedCard(entity)
        }
    }

    private fun selectedCard(event: PaymentCardListAction.CardSelected) {
        progressTracker.progress.load()

        useCase.changeSelectedCard.execute(event.cardId) {
            progressTracker.progress.hide()

            fun onSelectedCardSuccess(resource: Resource.Success<*>) {
                // The confirmation is the card name followed directly by a string fetched from the
                // provider.
                val message = "${event.cardName}${stringProvider.getString(2132017831)}"
                postState(PaymentCardListState.Message(message))

                getCardList()
            }

            fun onSelectCardFail() {
                val message = stringProvider.getString(FAIL_CHANGE_CARD)
                postState(PaymentCardListState.Message(message))
            }

            // Any resource other than Success is reported as a failed change.
            if (it is Resource.Success) onSelectedCardSuccess(it) else onSelectCardFail()
        }
    }

    fun getCardList() {
        progressTracker.progress.load()

        // The callback can run several times, for example Loading and then Success, and progress
        // is hidden on each call.
        useCase.getCardList.execute(disposables) { resource: Resource<Items> ->
            progressTracker.progress.hide()

            fun onLoadCardListSuccess(resource: Resource.Success<Items>) {
                progressTracker.listLoading.hide()

                val cards = resource.data.items
                // A null items list gives an empty list through orEmpty. Every row except the last
                // gets a divider.
                val cardList = cards
                    ?.mapIndexed { index, payelem ->
                        CardItem(
                            viewModel = this@PaymentCardListViewModel,
                            cardId = payelem.cardId ?: "",
                            cardName = payelem.cardName ?: "",
                            cardText = try {
                                // For number 1234567890123456 and name Visa, the text is "Visa
                                // 1234-●●●●-●●●●-3456". substring(12) keeps every character from
                                // index 12 onward, so longer numbers show more trailing digits. A
                                // number shorter than 12 characters throws; the exception is
                                // logged and the text becomes empty.
                                val number = payelem.cardNumber ?: ""
                                "${payelem.cardName ?: ""} ${number.substring(0, 4)}-\u25cf\u25cf\u25cf\u25cf-\u25cf\u25cf\u25cf\u25cf-${
                                    number.substring(
                                        12
                                    )
                                }"
                            } catch (e: Exception) {
                                ErrorLogger.log(e)
                                ""
                            },
                            isDefault = payelem.defaultFlag == "1",
                            showDivider = index != cards.lastIndex
                        )
                    }
                    .orEmpty()

                postState(PaymentCardListState.Loaded(cardList))
            }

            // Loading shows the list spinner. Error, and any other resource, posts the
            // load-failure message.
            when (resource) {
                is Resource.Success -> onLoadCardListSuccess(resource)
                is Resource.Loading -> progressTracker.listLoading.load()
                else -> postState(PaymentCardListState.Message(stringProvider.getString(FAIL_LOAD_DATA)))
            }
        }
    }

    fun removeCard(cardId: String) {
        progressTracker.progress.load()

        useCase.removeCard.execute(cardId, disposables) {
            progressTracker.progress.hide()

            fun onRemoveCardSuccess(resource: Resource.Success<LegacyError>) {
                val error = resource.data
                // Removal counts as successful only when the result string equals "success"; a
                // Success resource alone is not enough.
                if (error.result == "success") {
                    postState(PaymentCardListState.Message(stringProvider.getString(REMOVED_CARD)))

                    getCardList()
                } else {
                    // The server message is shown when present, otherwise the generic
                    // removal-failure text, as an Error state.
                    val message = StringUtils.defaultIfNull(
                        error.message,
                        stringProvider.getString(FAIL_REMOVE_CARD)
                    )
                    postState(PaymentCardListState.Error(message))
                }
            }

            // Transport errors are passed to the base class handler.
            fun onRemoveCardError(resource: Resource.Error<LegacyError>) = handleError(resource.error, false)

            // Loading and other resources are ignored, so progress is only hidden.
            when (it) {
                is Resource.Success -> onRemoveCardSuccess(it)
                is Resource.Error -> onRemoveCardError(it)
                else -> {
                    // ignore
                }
            }
        }
    }
}
