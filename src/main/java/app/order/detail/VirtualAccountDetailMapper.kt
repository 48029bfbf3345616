package app.order.detail

import app.event3.EntityEventListener
import app.order.model.OrderCardItemViewModel
import app.order.model.OrderOption
import app.payment2.ProductDetailAction
import kr.zalnobex.me.idus.api.model.order.VirtualAccountOrderDetailResponse
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailStringProvider
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailStringProvider.Code
import order.detail.delivery.DeliveryInfoRows
import order.detail.delivery.InfoRow
import order.detail.delivery.ShipmentNumberRow
import virtualaccount.VirtualAccountDeliveryItemViewModel
import virtualaccount.VirtualAccountDetailItemViewModel
import virtualaccount.VirtualAccountNotice

/**
 * Turns the virtual-account order answer (OrderDetailUseCase, api getVirtualAccountOrderDetail) into the
 * state renderOrderDetail draws: one order card per ordered product, the deposit rows, the delivery block
 * and the deposit notice. The answer carries no recommendation group, so that part stays null.
 */
internal object VirtualAccountDetailMapper {

    fun map(
        response: VirtualAccountOrderDetailResponse,
        stringProvider: OrderDetailStringProvider,
        eventNotifier: EntityEventListener,
    ): VirtualAccountDetailItemViewModel {
        val orderNumber = response.orderNumber.orEmpty()
        val cards = response.orderInfoList.orEmpty().map { info ->
            val options = info.orderOptionList.orEmpty()
            // The answer's order rows hold the product, its options, the order message, the image and the
            // private-payment flag; price, quantity, artist, state texts and buttons are not in it.
            OrderCardItemViewModel(
                productUuid = info.productUuid.orEmpty(),
                productName = info.productName.orEmpty(),
                productPrice = "",
                productCount = options.sumOf { it.optionsCount ?: 0 },
                artistUuid = "",
                artistName = "",
                image = info.productImage?.picPath.orEmpty(),
                // One option set is shown untitled; several get the numbered count caption.
                option = options.mapIndexed { index, option ->
                    OrderOption(
                        title = if (options.size > 1) stringProvider.getOptionCountLabel(index, option.optionsCount ?: 0) else null,
                        options = option.optionList.orEmpty().map { listOfNotNull(it.optionTitle, it.optionName).joinToString(" : ") },
                    )
                },
                orderStateText = "",
                deliveryCompletedLabel = "",
                orderMessage = info.orderMessageOrNull.orEmpty(),
                shippingStartDate = null,
                buttonData = null,
                isPrivatePayment = info.isPrivatePayment ?: false,
                eventNotifier = eventNotifier,
                orderUuid = orderNumber,
                isClickDisabled = false,
            )
        }

        // The deposit rows in the order of the v1 deposit builder: bank, account (tap copies it), holder,
        // amount, deadline, then the copy-all button (bank, account and amount in one text).
        val account = response.accountInfo
        val bank = account?.bank.orEmpty()
        val accountNumber = account?.account.orEmpty()
        val price = account?.price.orEmpty()
        val depositRows = listOf(
            InfoRow.Basic(stringProvider.getLabel(Code.DEPOSIT_INFO_BANK), bank),
            InfoRow.CustomValue(stringProvider.getLabel(Code.DEPOSIT_INFO_ACCOUNT)) {
                ShipmentNumberRow(accountNumber) {
                    eventNotifier.onEntityUpdated(ProductDetailAction.ProductDetailInput.BankAccount(accountNumber))
                }
            },
            InfoRow.Basic(
                stringProvider.getLabel(Code.DEPOSIT_INFO_ACCOUNT_HOLDER),
                stringProvider.getLabel(Code.DEPOSIT_INFO_BACKPACKER)
            ),
            InfoRow.Basic(stringProvider.getLabel(Code.DEPOSIT_INFO_AMOUNT), price),
            InfoRow.Basic(stringProvider.getLabel(Code.DEPOSIT_INFO_DEADLINE), account?.limit.orEmpty()),
            InfoRow.WithButton(buttonText = stringProvider.getLabel(Code.DEPOSIT_INFO_COPY)) {
                eventNotifier.onEntityUpdated(ProductDetailAction.ProductDetailInput.DepositInfo("$bank $accountNumber $price"))
            },
        )

        val delivery = response.deliveryInfo
        val deliveryRows = DeliveryInfoRows.buildRows(
            taker = delivery?.deliveryName.orEmpty(),
            phone = delivery?.deliveryPhone.orEmpty(),
            address = delivery?.deliveryAddress.orEmpty(),
            safePhone = delivery?.safePhoneNumber,
            shippingStart = null,
            showHeader = false,
            headerText = "",
            headerSubText = "",
            headerExtra = "",
            stringProvider = stringProvider,
            onHeaderClick = {},
            onTrackingClick = {},
        )

        val notice = VirtualAccountNotice(
            stringProvider.getLabel(Code.DEPOSIT_NOTICE_TITLE),
            listOf(
                Code.DEPOSIT_NOTICE_CONTENT1,
                Code.DEPOSIT_NOTICE_CONTENT2,
                Code.DEPOSIT_NOTICE_CONTENT3,
                Code.DEPOSIT_NOTICE_CONTENT4,
                Code.DEPOSIT_NOTICE_CONTENT5,
                Code.DEPOSIT_NOTICE_CONTENT6,
            ).map { stringProvider.getLabel(it) }
        )

        return VirtualAccountDetailItemViewModel(
            orderCardItemViewModels = cards,
            depositInformationInfoRows = depositRows,
            orderDeliveryInformation = VirtualAccountDeliveryItemViewModel(delivery?.isChangeable ?: false, deliveryRows, eventNotifier),
            virtualAccount = notice,
            recommendGroupItemViewModel = null,
        )
    }
}
