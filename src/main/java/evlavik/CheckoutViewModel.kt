/*
 * Holds the gift-card checkout form state and runs its two network calls. loadCards fetches the
 * checkout info. submitPayment gathers the card, amount, sender, receiver and product selections
 * into one GiftCardPaymentRequest. Selection events arriving through onBeforeEntityUpdated mark
 * the chosen card or amount in its list and store it as the selected item, which submitPayment
 * later reads. Both calls run on the IO scheduler, deliver results on the Android main thread and
 * are held in compositeDisposable until release disposes them.
 */
package evlavik

import amountselect.CheckoutSummaryState
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.event3.BaseEventViewModel
import cardselect.InputState
import app.search.state2.ActionState
import com.google.android.gms.internal.ads.tb_2
import com.google.android.gms.internal.ads.u41
import brivolio.EvlaVikScreen
import account.apis.AccountApisHolder as GetCheckoutInfoUseCase
import account.apis.AccountApisWrapper as PayGiftCardUseCase
import app.form.AddressFormState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import iteminfo.ItemInfoItem
import kr.zalnobex.me.idus.api.model.giftcard.checkout.GiftCardPaymentRequest
import kr.zalnobex.me.idus.api.model.giftcard.checkout.BriviBex
import kr.zalnobex.me.idus.api.model.giftcard.checkout.PaymentInfo
import kr.zalnobex.me.idus.api.model.giftcard.checkout.User
import kr.zalnobex.me.idus.presentation.giftcard.checkout.view.EvlaVikStringProvider
import kr.zalnobex.me.idus.presentation.giftcard.checkout.view.EvlaVikStringProvider.Code
import messagecard.MessageCardState
import app.util3.setFalse
import app.util3.setTrue
import paymentcallback.PaymentResultCallback
import productselect.PriceState
import receiverform.ValidationPair
import mappers.CallbackFunction
import app.api.holder.SwitchingConsumer as FunctionConsumer
import app.api.holder.SwitchingConsumer as HandlerConsumer
import app.api.holder.SwitchingConsumer as ResultConsumer
import app.observers.ErrorCallback as ResultFunction
import rxhandler.ResultHandler
import app.observers.ErrorCallback as SuccessFunction
import app.api.holder.SwitchingConsumer as SuccessConsumer
import senderform.CardSelectionState
import app.result5.UiEvent

class CheckoutViewModel internal constructor(
    internal val stringProvider: EvlaVikStringProvider,
    val useCase: u41,
    val logService: EvlaVikScreen
) : BaseEventViewModel() {

    /**
     * Its b and c fields are read as ObservableBoolean: loadCards calls setTrue on b, and
     * initialize calls setFalse on c.
     */
    val flagObservable = tb_2(7)
    /**
     * Owns every subscription started here. Once release disposes it, any later add disposes the
     * new subscription at once, so a load or payment started after release never delivers.
     */
    val compositeDisposable = CompositeDisposable()

    // 기프트카드 선택
    val cardSelector = InputState(this)

    // 구매하는 카드 금액 선택 정보
    val amountSelector = CheckoutSummaryState(this)

    // 선택한 카드 정보와 상품 선택 정보
    val messageFieldsHolder = PriceState(this)

    // 구매자 선택 정보
    val selectedSender = ObservableField<CardSelectionState>()

    // 수신인 입력 정보 (이름, 연락처)
    val recipientFields = ValidationPair(
        AddressFormState(
            "",
            stringProvider[Code.LABEL_RECEIVER],
            stringProvider[Code.PLACEHOLDER_INPUT_RECEIVER],
            stringProvider[Code.ERROR_INPUT_NAME],
            config = this
        ),
        AddressFormState(
            "",
            stringProvider[Code.LABEL_PHONE_NUMBER],
            stringProvider[Code.PLACEHOLDER_INPUT_PHONE_NUMBER],
            stringProvider[Code.ERROR_INPUT_PHONE_NUMBER],
            config = this
        ),
        this
    )

    /**
     * Its id becomes the second PaymentInfo value in submitPayment, or 0 when nothing is set.
     */
    val selectedCard = ObservableField<ItemInfoItem>()
    val selectedAmount = ObservableField<MessageCardState>()

    val state = CheckoutScreenState()

    override fun initialize() {
        super.initialize()
        logService.attach(this)
        (flagObservable.c as ObservableBoolean).setFalse()
    }

    fun loadCards() {
        (flagObservable.b as ObservableBoolean).setTrue()
        val checkoutInfoUseCase = useCase.a as GetCheckoutInfoUseCase
        // The same resultHandler receives both outcomes. SingleDoOnError hands any error to the
        // consumer built around it before the error goes downstream, and subscribe hands a success
        // value to another consumer built around it.
        val resultHandler = ResultHandler(23, this)

        // 결제 전 첫화면 로딩
        compositeDisposable.add(
            io.reactivex.internal.operators.single.SingleDoOnError(
                checkoutInfoUseCase.apis.prepareEvlaVik()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()),
                HandlerConsumer(19, ResultHandler(25, resultHandler))
            ).subscribe(SuccessConsumer(13, SuccessFunction(5, resultHandler)))
        )
    }

    // 결제하기
    fun submitPayment() {
        // Reads only the current observable values, so any field the user never set falls back to
        // 0L or an empty string instead of stopping the request.
        val paymentUseCase = useCase.c as PayGiftCardUseCase

        // 결제하기 - card 입력정보
        val card = with(cardSelector) {
            // cardId is a string parsed to Long: "12" gives 12, while null or "abc" gives 0. A
            // typed message is used only when non-empty; otherwise the selected card's own message
            // is used, or an empty string.
            BriviBex(
                selectedItem.get()?.cardId.orEmpty().toLongOrNull() ?: 0L,
                message.get()?.takeIf { it.isNotEmpty() } ?: selectedItem.get()?.message ?: ""
            )
        }

        // 결제하기 - payment 입력정보
        val pay = PaymentInfo(
            amountSelector.selectedItem.get()?.label?.toLongOrNull() ?: 0L,
            selectedCard.get()?.id ?: 0L,
            (amountSelector.selectedItem.get()?.price ?: 0.0).toLong()
        )

        // 결제하기 - sender 입력정보
        val sender = User((selectedSender.get()?.form?.input?.get() as String?) ?: "")

        // 결제하기 - receiver 입력정보
        val r = User(
            recipientFields.first.input.get() ?: "",
            recipientFields.second.input.get() ?: ""
        )

        val pc = messageFieldsHolder.productSelection
        // Collects product UUIDs with primary first, then secondary, and skips unset ones, so the
        // list has zero, one or two entries.
        val productUuidList = ArrayList<String>().apply {
            pc.primarySelector.item.get()?.productUuid?.let { this.add(it) }
            pc.secondarySelector.item.get()?.productUuid?.let { this.add(it) }
        }

        val request = GiftCardPaymentRequest(
            card,
            pay,
            sender,
            r,
            productUuidList
        )

        // 결제 요청
        val paymentCallback = PaymentResultCallback(12, this)
        // Wired like loadCards: errors reach the consumer wrapping paymentCallback through
        // SingleDoOnError, and successes reach the subscribe consumer that also wraps it.
        compositeDisposable.add(
            io.reactivex.internal.operators.single.SingleDoOnError(
                paymentUseCase.apis.submitGiftCardPayment(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()),
                FunctionConsumer(26, CallbackFunction(24, paymentCallback))
            ).subscribe(ResultConsumer(19, ResultFunction(21, paymentCallback)))
        )
    }

    /**
     * Copies the selected card's cardId into the product selection subtitle and its imageUrl into
     * the title, writing empty strings when no card is selected. It runs after each card selection
     * event.
     */
    fun updateMessageFields() {
        val productSelection = messageFieldsHolder.productSelection
        productSelection.subtitle.set(cardSelector.selectedItem.get()?.cardId ?: "")
        messageFieldsHolder.productSelection.title.set(cardSelector.selectedItem.get()?.imageUrl ?: "")
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        // Card selection marks every item whose cardId equals the event text and clears all
        // others. selectedItem becomes the last matching item, so with duplicate ids the later one
        // wins. When nothing matches, every item is cleared but selectedItem keeps its previous
        // value.
        if (entity is ActionState.Code) {
            val id = entity.text
            with(cardSelector) {
                for (item in items) {
                    item.selected.set(item.cardId == id)
                    if (item.cardId == id) {
                        selectedItem.set(item)
                    }
                }
            }
            updateMessageFields()
            return
        }

        // Amount selection works the same way, matching by price with ==, but does not refresh the
        // message fields afterwards. An unmatched amount clears every item's selected flag and
        // leaves selectedItem unchanged.
        if (entity is ActionState.Amount) {
            val amount = entity.amount
            with(amountSelector) {
                for (item in items) {
                    item.selected.set(item.price == amount)
                    if (item.price == amount) {
                        selectedItem.set(item)
                    }
                }
            }
        }
    }

    override fun release() {
        // Disposes every load and payment subscription, so results still in flight are dropped.
        compositeDisposable.dispose()
    }

    interface Factory {
        fun create(screen: EvlaVikScreen): CheckoutViewModel
    }
}
