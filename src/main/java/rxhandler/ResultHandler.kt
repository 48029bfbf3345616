package rxhandler

import android.text.SpannableStringBuilder
import androidx.databinding.ObservableBoolean
import app.form.AddressFormState
import app.model.DecoratedTextUtils
import app.product.option3.LayoutStyle
import app.util.Result2
import app.util3.setFalse
import app.util3.setTrue
import cardselect.MessageCardItem
import evlavik.CheckoutLists
import evlavik.CheckoutViewModel
import iteminfo.ItemInfoItem
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.giftcard.checkout.EvlaVikResponse
import kr.zalnobex.me.idus.presentation.giftcard.checkout.view.EvlaVikStringProvider.Code
import label.LabelViewModel
import messagecard.MessageCardState
import senderform.CardSelectionState

/**
 * The gift card checkout's load callbacks, chosen by [kind]:
 * - 23: [target] is the evlavik.CheckoutViewModel; takes the Result2 of the checkout info request.
 * - 25: [target] is the kind-23 handler; hands it the request's error as Result2.Failure.
 */
class ResultHandler(
    val kind: Int,
    val target: Any
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            25 -> (target as ResultHandler).invoke(Result2.Failure<Nothing>(value as Throwable))
            else -> onCheckoutInfo(target as CheckoutViewModel, value as Result2<*>)
        }
    }

    /**
     * Clears the loading flag. On success fills the card, amount and product choices (a card or an
     * amount chosen before a reload stays chosen while the response still holds it, else the first
     * is chosen), the sender, payment method and notice, shows the content and sends the list rows;
     * an error goes to the view model's error stream.
     */
    private fun onCheckoutInfo(viewModel: CheckoutViewModel, result: Result2<*>) {
        (viewModel.flagObservable.b as ObservableBoolean).setFalse()
        when (result) {
            is Result2.Success -> {
                val data = (result.value as Item<*>).value as EvlaVikResponse

                val cards = data.briviBexList.orEmpty().map {
                    MessageCardItem(it.id.orEmpty(), it.imageUrl.orEmpty(), it.placeholder.orEmpty(), viewModel)
                }
                with(viewModel.cardSelector) {
                    val previous = selectedItem.get()?.cardId
                    items.clear()
                    items.addAll(cards)
                    val chosen = items.firstOrNull { it.cardId == previous } ?: items.firstOrNull()
                    items.forEach { it.selected.set(it === chosen) }
                    selectedItem.set(chosen)
                }
                viewModel.updateMessageFields()

                val prices = data.priceList.orEmpty().mapIndexed { index, it ->
                    LayoutStyle(index, it.id.orEmpty(), it.price ?: 0.0, it.label.orEmpty(), viewModel)
                }
                with(viewModel.amountSelector) {
                    val previous = selectedItem.get()?.price
                    items.clear()
                    items.addAll(prices)
                    val chosen = items.firstOrNull { it.price == previous } ?: items.firstOrNull()
                    items.forEach { it.selected.set(it === chosen) }
                    selectedItem.set(chosen)
                }

                val stringProvider = viewModel.stringProvider
                val userInfo = data.userInfo
                viewModel.selectedSender.set(
                    CardSelectionState(
                        AddressFormState(
                            initialInput = userInfo?.userName.orEmpty(),
                            label = stringProvider[Code.LABEL_SENDER],
                            placeholder = stringProvider[Code.PLACEHOLDER_INPUT_SENDER],
                            defaultValue = stringProvider[Code.ERROR_INPUT_NAME],
                            config = viewModel
                        )
                    )
                )

                viewModel.selectedCard.set(
                    data.paymentMethods?.firstOrNull()?.let {
                        ItemInfoItem((it.id ?: 0).toLong(), it.title.orEmpty(), it.imageUrl.orEmpty())
                    }
                )

                viewModel.selectedAmount.set(
                    data.giftCardNotice?.let {
                        MessageCardState(it.title.orEmpty(), it.scheme.orEmpty(), viewModel)
                    }
                )

                val notices = data.noticeList.orEmpty().map {
                    LabelViewModel(
                        it.title,
                        SpannableStringBuilder(DecoratedTextUtils.toCharSequence(it.contentsDecorate)),
                        viewModel
                    )
                }

                (viewModel.flagObservable.c as ObservableBoolean).setTrue()
                viewModel.state.viewEvent.value = CheckoutLists(cards, prices, notices)
            }

            is Result2.Failure -> viewModel.handleError(result.error, true)
            else -> Unit
        }
    }
}
