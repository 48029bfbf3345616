/*
 * Drives the gift card checkout screen: loadData fetches checkout data through the use case,
 * builds the card and price lists only on the first success after initialize, and rebinds the
 * promotion strip, sender fields and price summary on every success. Selection events arriving in
 * onBeforeEntityUpdated move the isSelected flags and the selected field of each selector, and
 * card changes push the card id and name into productSelection. requestPayment builds a
 * GiftCardPaymentRequest from the selectors, sender and receiver fields and chosen products, then
 * emits a payment-result state on success. updatePhoneNumber registers a number first and then
 * calls requestPayment. The callbacks share loadingState and the disposables container, which
 * release disposes.
 */
package kr.zalnobex.me.idus.presentation.giftcard.checkout.viewmodel

import loading.ArtistProfileDependencies
import base.BaseViewModel
import binding.FieldBinder
import user.session.UserSession as UserInfoManager
import action.Action
import androidx.databinding.ObservableField
import cardselector.CardSelector
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.common.util.TextUtils2
import resource.Resource
import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.api.model.giftcard.checkout.EvlaVikResponse
import kr.zalnobex.me.idus.api.model.giftcard.checkout.GiftCardPaymentRequest
import kr.zalnobex.me.idus.api.model.giftcard.checkout.GiftCardPaymentResponse
import kr.zalnobex.me.idus.api.model.giftcard.checkout.BriviBex
import kr.zalnobex.me.idus.api.model.giftcard.checkout.Notice
import kr.zalnobex.me.idus.api.model.giftcard.checkout.PaymentInfo
import kr.zalnobex.me.idus.api.model.giftcard.checkout.User
import kr.zalnobex.me.idus.common.util.IDusCommonUtil
import kr.zalnobex.me.idus.presentation.giftcard.checkout.item.EvlaVikItemMapper
import kr.zalnobex.me.idus.presentation.giftcard.checkout.item.field.InputFieldItem
import kr.zalnobex.me.idus.presentation.giftcard.checkout.view.EvlaVikStringProvider
import usecase.GiftCardCheckoutUseCase
import log.LogService
import priceselector.PriceSelector
import productselection.ProductSelection
import receiver.ReceiverFields
import sender.SenderInfo
import pricesummary.PriceSummary
import notice.NoticeItem
import carditem.CardItem
import priceitem.PriceItem
import noticerow.NoticeRow
import checkout.CheckoutState
import checkout.CheckoutEvent
import payment.PaymentResultInfo

/**
 * GiftCard Checkout 전용 ViewModel.
 *
 * 하위 컴포넌트(card, product, price, receiver)들의 데이터를 조회하고
 * 각 컴포넌트로부터의 이벤트(선택, 조작 등)에 반응합니다.
 */
class EvlaVikViewModel(
    val stringProvider: EvlaVikStringProvider,
    val useCase: GiftCardCheckoutUseCase,
    val logService: LogService
) : BaseViewModel() {
    /**
     * Receives the subscriptions passed to checkoutDataUseCase.fetch and paymentUseCase.pay, so
     * they can be disposed together.
     */
    val disposables = CompositeDisposable()

    /**
     * isLoading brackets each request and is cleared in every callback; isLoaded guards the
     * one-time list build in loadData and is reset by initialize.
     */
    val loadingState: ArtistProfileDependencies = ArtistProfileDependencies(7)


    /**
     * After dispose, a CompositeDisposable also disposes anything added to it later, so requests
     * started after release are dropped.
     */
    override fun release() {
        disposables.dispose()
    }

    /**
     * Each selector is given this view model; loadData emits the card and price states through
     * cardSelector.viewModel and priceSelector.viewModel.
     */
    val cardSelector = CardSelector(this)
    val priceSelector = PriceSelector(this)
    val productSelection = ProductSelection(this)

    // 보내는분 정보
    val senderInfo = ObservableField<SenderInfo>()

    // 받는분 정보
    val receiverFields = ReceiverFields(
        receiverName = InputFieldItem(
            hint = stringProvider.getString(EvlaVikStringProvider.Code.LABEL_RECEIVER),
            placeholder = stringProvider.getString(EvlaVikStringProvider.Code.PLACEHOLDER_INPUT_RECEIVER),
            errorText = this.stringProvider.getString(EvlaVikStringProvider.Code.ERROR_INPUT_NAME),
            viewModel = this
        ),
        receiverPhoneNumber = InputFieldItem(
            hint = stringProvider.getString(EvlaVikStringProvider.Code.LABEL_PHONE_NUMBER),
            placeholder = stringProvider.getString(EvlaVikStringProvider.Code.PLACEHOLDER_INPUT_PHONE_NUMBER),
            errorText = this.stringProvider.getString(EvlaVikStringProvider.Code.ERROR_INPUT_PHONE_NUMBER),
            viewModel = this
        ),
        viewModel = this
    )

    // 금액 요약
    val priceSummary = ObservableField<PriceSummary>()

    // 프로모션 띠지
    val noticeItem = ObservableField<NoticeItem>()

    /**
     * isLoading is set here and cleared in the callback for both success and error.
     */
    fun loadData() {
        FieldBinder.setTrue(loadingState.isLoading)
        useCase.checkoutDataUseCase.fetch(disposables) { response ->
            FieldBinder.setFalse(loadingState.isLoading)

            when (response) {
                is Resource.Success -> {
                    // The cast assumes checkoutDataUseCase delivers a EvlaVikResponse on
                    // success; any other type throws ClassCastException here.
                    val data = response.data as EvlaVikResponse
                    // 최초 로드 시에만 목록 state 발행
                    if (FieldBinder.isFalse(loadingState.isLoaded)) {
                        // Set before building the lists, so later successful loads skip this block
                        // until initialize resets the flag.
                        FieldBinder.setTrue(loadingState.isLoaded)

                        // The list index becomes the item id, and missing fields become empty
                        // strings; a null messageCards yields an empty list.
                        val cardItems = data.messageCards?.mapIndexed { index, item ->
                            CardItem(
                                id = index,
                                cardId = item.id ?: "",
                                imageUrl = item.imageUrl ?: "",
                                name = item.name ?: "",
                                message = item.message ?: "",
                                viewModel = this
                            )
                        } ?: listOf()

                        // 이전에 선택된 카드를 유지하고, 없으면 첫 번째 카드를 선택
                        cardSelector.items.clear()
                        cardSelector.items.addAll(cardItems)
                        // Matches the previous selection by cardId; e.g. if the old card is now at
                        // index 2, index 2 is reselected, and -1 (no match) falls back to 0. On an
                        // empty list getOrNull returns null and the old selected value is kept.
                        val selectedCardIndex = cardSelector.items.indexOfFirst {
                            it.cardId == cardSelector.selected.get()?.cardId
                        }
                        cardSelector.items.getOrNull(selectedCardIndex.takeIf { it >= 0 } ?: 0)?.let {
                            cardSelector.selected.set(it)
                            FieldBinder.setTrue(it.isSelected)
                        }
                        cardSelector.viewModel.emitState(CheckoutState.ShowCards(cardItems))

                        // A null price becomes 0.0, and a null priceItems gives an empty list.
                        val priceItems = data.priceItems?.mapIndexed { index, item ->
                            PriceItem(
                                id = index,
                                priceId = item.id ?: "",
                                priceNum = item.price?.toDouble() ?: 0.0,
                                priceText = item.priceText ?: "",
                                viewModel = this
                            )
                        } ?: listOf()

                        // 이전에 선택된 금액을 유지하고, 없으면 첫 번째 금액을 선택
                        priceSelector.items.clear()
                        priceSelector.items.addAll(priceItems)
                        // Matches by amount rather than priceId; with no previous selection
                        // nothing matches and the first item is chosen. E.g. old 30000.0 against
                        // [10000.0, 30000.0, 50000.0] gives index 1.
                        val selectedPriceIndex = priceSelector.items.indexOfFirst {
                            val selectedPriceNum = priceSelector.selected.get()?.priceNum
                            selectedPriceNum != null && it.priceNum == selectedPriceNum
                        }
                        priceSelector.items.getOrNull(selectedPriceIndex.takeIf { it >= 0 } ?: 0)?.let {
                            priceSelector.selected.set(it)
                            FieldBinder.setTrue(it.isSelected)
                        }
                        priceSelector.viewModel.emitState(CheckoutState.ShowPrices(priceItems))

                        // Runs after the card is chosen, so productSelection shows the chosen
                        // card's id and name.
                        refreshSelectionTexts()

                        // The single notice goes first, then the notices list. Each row is keyed
                        // by its title (empty if null), and its content is converted to styled
                        // text.
                        val items = mutableListOf<Notice>().apply {
                            data.notice?.let { add(it) }
                            addAll(data.notices ?: listOf())
                        }.map { item ->
                            NoticeRow(
                                rowId = item.title ?: "",
                                content = TextUtils2.toStyledText(item.content),
                                viewModel = this
                            )
                        }
                        emitState(
                            CheckoutState.ShowNotices(rows = items)
                        )
                    }

                    // 프로모션 띠지 바인딩(첫 번째 항목만)
                    val notice = data.promotionNotices?.firstOrNull()
                    // Runs on every success; a null or empty promotionNotices sets null and clears
                    // the strip.
                    noticeItem.set(
                        notice?.let {
                            NoticeItem(
                                title = it.title ?: "",
                                content = it.description ?: "",
                                viewModel = this
                            )
                        }
                    )

                    val userInfo = data.userInfo
                    // Rebuilt on every success: the name is prefilled from userInfo.name and the
                    // phone from userInfo.phoneNumber, both empty when userInfo is null.
                    senderInfo.set(
                        SenderInfo(
                            InputFieldItem(
                                text = userInfo?.name ?: "",
                                hint = stringProvider.getString(EvlaVikStringProvider.Code.LABEL_SENDER),
                                placeholder = stringProvider.getString(EvlaVikStringProvider.Code.PLACEHOLDER_INPUT_SENDER),
                                errorText = stringProvider.getString(EvlaVikStringProvider.Code.ERROR_INPUT_NAME),
                                viewModel = this
                            ),
                            InputFieldItem(
                                text = userInfo?.phoneNumber ?: "",
                                hint = stringProvider.getString(EvlaVikStringProvider.Code.LABEL_PHONE_NUMBER),
                                viewModel = this
                            )
                        )
                    )

                    // Computed by EvlaVikItemMapper from the whole response; requestPayment reads
                    // orderAmount from it.
                    priceSummary.set(
                        EvlaVikItemMapper.toPriceSummary(data, stringProvider)
                    )
                }

                is Resource.Error -> handleError(response.throwable, true)
            }
        }
    }

    /**
     * The log data that logService collects is later put into the payment result.
     */
    override fun initialize() {
        super.initialize()

        logService.attach(this)

        // Forces the next loadData to rebuild the card, price and notice lists.
        FieldBinder.setFalse(loadingState.isLoaded)
    }

    /**
     * Only SelectCard and SelectPrice are handled; other actions are ignored. An id matching no
     * item clears every isSelected flag but leaves selected unchanged.
     */
    override fun onBeforeEntityUpdated(entity: Action) {
        when (entity) {
            is CheckoutEvent.SelectCard -> {
                val cardId = entity.cardId

                cardSelector.items.forEach { item ->
                    item.isSelected.set(item.cardId == cardId)
                    if (item.cardId == cardId) {
                        cardSelector.selected.set(item)
                    }
                }

                // Only card changes refresh the product selection texts; a price change does not.
                refreshSelectionTexts()
            }

            is CheckoutEvent.SelectPrice -> {
                // Compared to each item's priceNum by exact equality.
                val priceNum = entity.price

                priceSelector.items.forEach {
                    it.isSelected.set(it.priceNum == priceNum)
                    if (it.priceNum == priceNum) {
                        priceSelector.selected.set(it)
                    }
                }
            }
        }
    }

    /**
     * 선택된 카드가 변경될 때마다 호출하여
     * 상품 선택 영역에 바인딩될 텍스트들을 갱신합니다.
     */
    fun refreshSelectionTexts() {
        // Without a selection, both id and name become empty strings.
        val selectedCardId = cardSelector.selected.get()?.cardId ?: ""
        productSelection.state.cardId.set(
            selectedCardId
        )

        productSelection.state.cardName.set(
            cardSelector.selected.get()?.name ?: ""
        )
    }

    /** 기프트카드 결제 요청 */
    fun requestPayment() {
        // Missing or non-numeric ids become 0 through toLongOrNull. The message typed into
        // cardSelector.message wins when it is non-empty; otherwise the card's default message is
        // used. The amount is truncated to Long, e.g. 30000.0 becomes 30000.
        val request = GiftCardPaymentRequest(
            BriviBex(
                (cardSelector.selected.get()?.cardId ?: "").toLongOrNull() ?: 0L,
                cardSelector.message.get()?.takeIf { it.isNotEmpty() }
                    ?: cardSelector.selected.get()?.message ?: ""
            ),
            PaymentInfo(
                priceSelector.selected.get()?.priceId?.toLongOrNull() ?: 0L,
                priceSummary.get()?.orderAmount ?: 0L,
                (priceSelector.selected.get()?.priceNum ?: 0.0).toLong()
            ),
            User(
                senderInfo.get()?.primaryField?.text?.get() ?: ""
            ),
            User(
                receiverFields.receiverName.text.get() ?: "",
                receiverFields.receiverPhoneNumber.text.get() ?: ""
            ),
            ArrayList<String>().apply {
                // Only products with non-null ids are added, so the list holds zero to two ids,
                // first before second.
                productSelection.state.firstProduct.selected.get()?.id?.let { add(it) }
                productSelection.state.secondProduct.selected.get()?.id?.let { add(it) }
            }
        )

        // The callback clears isLoading on either outcome.
        useCase.paymentUseCase.pay(
            request,
            disposables
        ) { response ->
            FieldBinder.setFalse(loadingState.isLoading)

            when (response) {
                is Resource.Success -> {
                    // Assumes pay delivers a GiftCardPaymentResponse on success; any other type
                    // throws ClassCastException.
                    val paymentResponse = response.data as GiftCardPaymentResponse

                    // orderId falls back to an empty string. The amount comes from the price
                    // selection at callback time, not from the sent request.
                    emitState(
                        CheckoutState.ShowPaymentResult(
                            paymentResponse.orderId ?: "",
                            PaymentResultInfo(
                                logService.logData,
                                paymentResponse.productName ?: "",
                                (priceSelector.selected.get()?.priceNum ?: 0.0).toLong()
                            )
                        )
                    )
                }

                is Resource.Error -> handleError(response.throwable, false)
            }
        }
    }

    /**
     * 휴대폰 번호를 등록하고, 성공 시 저장된 유저 정보와 보내는분 정보에 반영한 뒤
     * 결제를 요청합니다.
     */
    fun updatePhoneNumber(phoneNum: String) {
        FieldBinder.setTrue(loadingState.isLoading)

        // userId is empty when no user is stored, and the number is normalized by strPhoneNumber
        // before sending.
        useCase.updatePhoneNumberUseCase.update(
            UserInfoManager.getUserInfo()?.userId ?: "",
            IDusCommonUtil.strPhoneNumber(phoneNum)
        ) { response ->
            FieldBinder.setFalse(loadingState.isLoading)

            when (response) {
                is Resource.Success -> {
                    // The stored user is updated only if one exists. Its phone number is taken
                    // from the response's phoneNumByClient (empty if null), normalized and saved.
                    UserInfoManager.getUserInfo().apply {
                        this ?: return@apply
                        this.phoneNumber =
                            IDusCommonUtil.strPhoneNumber((response.data as SignInResponse).phoneNumByClient.orEmpty())

                        UserInfoManager.saveUserInfo(this)
                    }

                    senderInfo.get()?.primaryField?.text?.set(phoneNum)

                    // Payment proceeds only after the number is registered successfully.
                    requestPayment()
                }

                else -> {
                    (response as? Resource.Error)?.throwable?.message.apply {
                        if (this == null) {
                            stringProvider.getString(EvlaVikStringProvider.Code.FAIL_REGISTER_PHONE_NUMBER)
                        }
                    }

                    // Every non-success response ends in this failure state, with or without a
                    // throwable.
                    emitState(CheckoutState.PhoneNumberUpdateFailed())
                }
            }
        }
    }
}
