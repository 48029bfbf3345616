/*
 * Drives a gift card checkout screen: it loads the checkout options, tracks the user's choices and
 * sends the payment request. loadData fills the message card and price sections, the notices, the
 * sender fields and the payment method summary from one repository response. UI events arriving
 * through onBeforeEntityUpdated change which card or price is selected. requestPayment reads those
 * selections back, together with the sender and recipient fields, to build the payment request.
 * When the sender first has to register a phone number, updatePhoneNumber must succeed before
 * requestPayment runs. All repository calls share one CompositeDisposable, which is disposed in
 * onCleared.
 */
package kr.zalnobex.me.idus.v2.presentation.giftcard.checkout.viewmodel

import androidx.databinding.ObservableField
import result.ApiResult
import io.reactivex.disposables.CompositeDisposable
import kr.jalveren.iduscommon.util.DecoratedStringUtil
import kr.zalnobex.me.idus.api.model.giftcard.checkout.GiftCardPaymentRequest
import kr.zalnobex.me.idus.api.model.giftcard.checkout.BriviBex
import kr.zalnobex.me.idus.api.model.giftcard.checkout.Notice
import kr.zalnobex.me.idus.api.model.giftcard.checkout.PaymentInfo
import kr.zalnobex.me.idus.api.model.giftcard.checkout.User
import kr.zalnobex.me.idus.presentation.giftcard.checkout.item.EvlaVikItemMapper
import kr.zalnobex.me.idus.v2.presentation.giftcard.checkout.item.field.FieldItem
import kr.zalnobex.me.idus.v2.presentation.giftcard.checkout.log.EvlaVikLogService
import kr.zalnobex.me.idus.presentation.giftcard.checkout.view.EvlaVikStringProvider
import kr.zalnobex.me.idus.presentation.giftcard.checkout.view.EvlaVikStringProvider.Code.ERROR_INPUT_NAME
import kr.zalnobex.me.idus.presentation.giftcard.checkout.view.EvlaVikStringProvider.Code.ERROR_INPUT_PHONE_NUMBER
import kr.zalnobex.me.idus.presentation.giftcard.checkout.view.EvlaVikStringProvider.Code.FAIL_REGISTER_PHONE_NUMBER
import kr.zalnobex.me.idus.presentation.giftcard.checkout.view.EvlaVikStringProvider.Code.LABEL_PHONE_NUMBER
import kr.zalnobex.me.idus.presentation.giftcard.checkout.view.EvlaVikStringProvider.Code.LABEL_RECEIVER
import kr.zalnobex.me.idus.presentation.giftcard.checkout.view.EvlaVikStringProvider.Code.LABEL_SENDER
import kr.zalnobex.me.idus.presentation.giftcard.checkout.view.EvlaVikStringProvider.Code.PLACEHOLDER_INPUT_PHONE_NUMBER
import kr.zalnobex.me.idus.presentation.giftcard.checkout.view.EvlaVikStringProvider.Code.PLACEHOLDER_INPUT_RECEIVER
import kr.zalnobex.me.idus.presentation.giftcard.checkout.view.EvlaVikStringProvider.Code.PLACEHOLDER_INPUT_SENDER
import event.LogEvent
import usecase.GiftCardCheckoutUseCase
import usecase.ProgressState
import cardsection.MessageCardSection
import pricesection.PriceItemSection
import summary.MessageSummary
import contact.ContactFields
import recipient.RecipientFields
import carditem.MessageCardItem
import priceitem.PriceItem
import notice.NoticeItem
import paymentmethod.GiftCardCheckoutItem
import checkoutevent.GiftCardCheckoutEffect
import checkoutevent.GiftCardCheckoutEvent
import loading.LoadingIndicator
import session.UserSession
import base.BaseViewModel
import utils.KeyboardUtils.strPhoneNumber
import payment.PaymentResult

class EvlaVikViewModel(
    val stringProvider: EvlaVikStringProvider,
    val useCase: GiftCardCheckoutUseCase,
    val logService: EvlaVikLogService
) : BaseViewModel() {

    interface Marker
    /**
     * Holds the loadingTag and pendingTag that every LoadingIndicator start, stop and isRunning
     * call in this class refers to.
     */
    val progress = ProgressState(0)

    /**
     * Passed to the load and payment repository calls so their work can be disposed in one place
     * when the view model is cleared.
     */
    val disposables = CompositeDisposable()

    /**
     * The card section keeps its items plus a selected observable, which selection events,
     * updateSummary and requestPayment all read or write.
     */
    val messageCardList = MessageCardSection(this)

    val priceItemList = PriceItemSection(this)

    val messageSummary = MessageSummary(this)

    /**
     * Stays null until loadData succeeds, so every reader goes through safe calls.
     */
    val contactFields = ObservableField<ContactFields>()

    /**
     * Built once at construction with labels, placeholders and errors but no initial values;
     * requestPayment reads whatever the user has typed into it.
     */
    val recipientFields =
        RecipientFields(
            nameField = FieldItem(
                label = stringProvider.getMessage(LABEL_RECEIVER),
                placeholder = stringProvider.getMessage(PLACEHOLDER_INPUT_RECEIVER),
                error = stringProvider.getMessage(ERROR_INPUT_NAME),
                viewModel = this
            ),
            phoneField = FieldItem(
                label = stringProvider.getMessage(LABEL_PHONE_NUMBER),
                placeholder = stringProvider.getMessage(PLACEHOLDER_INPUT_PHONE_NUMBER),
                error = stringProvider.getMessage(ERROR_INPUT_PHONE_NUMBER),
                viewModel = this
            ),
            viewModel = this
        )

    /**
     * Set from the load response; its id becomes payMethod in the payment request, or 0 while it
     * is unset.
     */
    val priceSummary = ObservableField<GiftCardCheckoutItem>()

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Events that are not LogEvent are ignored; a selection event marks exactly the matching items
     * as selected.
     */
    override fun onBeforeEntityUpdated(event: app.result5.UiEvent) {
        if (event !is LogEvent) return
        when (event) {
            is GiftCardCheckoutEvent.SelectMessageCard -> {
                val currentSelection = event.cardId
                // Example: with cards "A" and "B" and an event for "B", A's flag becomes false,
                // B's becomes true and B becomes the section's selection. If no item matches,
                // every flag is cleared but the previous selection is kept.
                messageCardList.items.forEach { item ->
                    item.selected.set(item.cardId == currentSelection)
                    if (item.cardId == currentSelection) {
                        messageCardList.selected.set(item)
                    }
                }
                // Only a card change refreshes the summary, because the summary shows card data
                // and no price data.
                updateSummary()
            }
            is GiftCardCheckoutEvent.SelectPrice -> {
                val currentSelection = event.price
                priceItemList.items.forEach { item ->
                    item.selected.set(item.price == currentSelection)
                    if (item.price == currentSelection) {
                        priceItemList.selected.set(item)
                    }
                }
            }
        }
    }

    /**
     * The loading indicator is stopped in the callback before the result is checked, so it is
     * cleared on both success and failure.
     */
    fun loadData() {
        LoadingIndicator.start(progress.loadingTag)
        useCase.checkoutRepository.load(disposables) { result ->
            LoadingIndicator.stop(progress.loadingTag)
            when (result) {
                is ApiResult.Success -> {
                    val data = result.data
                    // The card, price and notice lists are rebuilt only when the pending tag is
                    // already running; the contact fields and payment summary below are set on
                    // every success.
                    if (LoadingIndicator.isRunning(progress.pendingTag)) {
                        LoadingIndicator.start(progress.pendingTag)

                        // Null server fields become empty strings, and the list position is passed
                        // as each item's index.
                        val changedMessageCardItem = data.briviBexList.orEmpty().mapIndexed { index, card ->
                            MessageCardItem(
                                index,
                                cardId = card.id.orEmpty(),
                                imageUrl = card.imageUrl.orEmpty(),
                                thumbnailUrl = card.thumbnailUrl.orEmpty(),
                                placeholder = card.placeholder.orEmpty(),
                                viewModel = this
                            )
                        }
                        messageCardList.setItems(changedMessageCardItem)

                        // A missing price becomes 0.0, which later turns into a payPrice of 0.
                        val changedPriceItem = data.priceList.orEmpty().mapIndexed { index, item ->
                            PriceItem(
                                index,
                                priceId = item.id.orEmpty(),
                                price = item.price ?: 0.0,
                                label = item.label.orEmpty(),
                                viewModel = this
                            )
                        }
                        priceItemList.setItems(changedPriceItem)


                        updateSummary()

                        // The gift card notice, if present, goes first, followed by the general
                        // notices. Example: one gift card notice and two others give needTopMargin
                        // values of false, true, true.
                        val noticeList = mutableListOf<Notice>().apply {
                            data.giftCardNotice?.let { this.add(it) }
                            this.addAll(data.noticeList.orEmpty())
                        }.mapIndexed { index, notice ->
                            NoticeItem(
                                title = notice.title.orEmpty(),
                                content = DecoratedStringUtil.decorate(notice.contentsDecorate),
                                needTopMargin = index != 0,
                                viewModel = this
                            )
                        }
                        emit(GiftCardCheckoutEffect.UpdateNotices(noticeList))
                    }
                    // Prefills the sender name and phone number from the response's user info. The
                    // phone field gets no placeholder or error text.
                    contactFields.set(
                        ContactFields(
                            senderField = FieldItem(
                                value = data.userInfo?.userName.orEmpty(),
                                label = stringProvider.getMessage(LABEL_SENDER),
                                placeholder = stringProvider.getMessage(PLACEHOLDER_INPUT_SENDER),
                                error = stringProvider.getMessage(ERROR_INPUT_NAME),
                                viewModel = this
                            ),
                            phoneField = FieldItem(
                                value = data.userInfo?.phoneNumber.orEmpty(),
                                label = stringProvider.getMessage(LABEL_PHONE_NUMBER),
                                viewModel = this
                            )
                        )
                    )

                    priceSummary.set(EvlaVikItemMapper.getPaymentMethodItem(data, stringProvider))
                }
                is ApiResult.Failure -> {
                    // Failures while loading are reported with true, while payment failures below
                    // use false.
                    errorReporter.get().report(result.error to true)
                }
            }
        }
    }

    /**
     * Registers the phone number typed for the sender and continues straight into payment once the
     * server accepts it.
     */
    fun updateUserPhoneNumber(phoneNum: String) {
        LoadingIndicator.start(progress.loadingTag)

        // Uses an empty uuid when the session has no user info, and sends the number after
        // strPhoneNumber formatting.
        useCase.userRepository.updatePhoneNumber(
            UserSession.instance.getUserInfo()?.uuid.orEmpty(),
            phoneNumByClient = strPhoneNumber(phoneNum)
        ) { result ->
            LoadingIndicator.stop(progress.loadingTag)
            when (result) {
                is ApiResult.Success -> {
                    // The locally saved user info takes the number as the server returned it, also
                    // passed through strPhoneNumber.
                    UserSession.getSavedUserInfo()?.let { userInformation ->
                        userInformation.phoneNumByClient = strPhoneNumber(result.data.phoneNumByClient.orEmpty())
                        UserSession.saveUserInfo(userInformation)
                    }
                    // The visible field, however, shows the raw input phoneNum.
                    contactFields.get()?.phoneField?.value?.set(phoneNum)
                    // 정보를 확인 후 결제
                    requestPayment()
                }
                else -> {
                    // Any result that is not Success lands here. The failure's message is shown
                    // when there is one; otherwise the localized registration-failure text is
                    // shown.
                    emit(
                        GiftCardCheckoutEffect.ShowError(
                            (result as? ApiResult.Failure)?.error?.message
                                ?: stringProvider.getMessage(FAIL_REGISTER_PHONE_NUMBER)
                        )
                    )
                }
            }
        }
    }

    /**
     * Builds the request entirely from the current observable state, so loadData and the user's
     * selections should already be in place.
     */
    fun requestPayment() {
        // A card id that is missing or not numeric is sent as 0. The message is the custom text
        // when it is non-empty, otherwise the selected card's placeholder; for example, an empty
        // custom message with placeholder "Thanks" sends "Thanks".
        val briviBex = BriviBex(
            id = messageCardList.selected.get()?.cardId?.toLongOrNull() ?: 0L,
            message =
            messageCardList.customMessage.get()?.takeIf { it.isNotEmpty() } ?: messageCardList.selected.get()?.placeholder.orEmpty()
        )
        // price carries the numeric priceId, while payPrice is the amount truncated to Long; for
        // example, 15000.9 becomes 15000.
        val paymentInfo = PaymentInfo(
            price = priceItemList.selected.get()?.priceId?.toLongOrNull() ?: 0L,
            payMethod = priceSummary.get()?.id ?: 0L,
            payPrice = priceItemList.selected.get()?.price?.toLong() ?: 0L
        )
        val sender = User(
            name = contactFields.get()?.senderField?.value?.get().orEmpty()
        )
        val receiver = User(
            name = recipientFields.nameField.value.get().orEmpty(),
            phone = recipientFields.phoneField.value.get().orEmpty()
        )
        // Null selector ids are dropped, so the list holds zero, one or two sku ids.
        val skuIdList = with(messageSummary.fields) {
            listOfNotNull(
                firstSelector.selected.get()?.id,
                secondSelector.selected.get()?.id
            )
        }

        val giftCardPaymentRequest = GiftCardPaymentRequest(
            briviBex,
            paymentInfo,
            sender,
            receiver,
            skuIdList
        )
        // The loading indicator is stopped when the response arrives, whether it succeeded or
        // failed.
        useCase.paymentRepository.requestPayment(giftCardPaymentRequest, disposables) { result ->
            LoadingIndicator.stop(progress.loadingTag)
            when (result) {
                is ApiResult.Success -> {
                    val data = result.data
                    val paymentUrl = data.paymentUrl.orEmpty()
                    val orderNumber = data.orderNumber.orEmpty()
                    val checkoutId = logService.checkoutId
                    // Pairs the truncated selected price with the log service's checkout id and
                    // the server's order number, and sends them to the payment screen along with
                    // the URL.
                    val paymentResult = PaymentResult(
                        priceItemList.selected.get()?.price?.toLong() ?: 0L,
                        checkoutId,
                        orderNumber
                    )
                    emit(
                        GiftCardCheckoutEffect.NavigateToPayment(
                            paymentUrl,
                            paymentResult,
                        )
                    )
                }
                is ApiResult.Failure -> {
                    errorReporter.get().report(result.error to false)
                }
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Hands this view model to the log service and stops the pending indicator that gates list
        // rebuilding in loadData.
        logService.observeLogs(this)
        LoadingIndicator.stop(progress.pendingTag)
    }

    /**
     * Copies the selected card's id and thumbnail URL into the summary fields; both become empty
     * strings when no card is selected.
     */
    fun updateSummary() {
        messageSummary.fields.let { summaryObservable ->
            val selected = messageCardList.selected.get()
            summaryObservable.cardId.set(selected?.cardId.orEmpty())
            summaryObservable.message.set(selected?.thumbnailUrl.orEmpty())
        }
    }
}
