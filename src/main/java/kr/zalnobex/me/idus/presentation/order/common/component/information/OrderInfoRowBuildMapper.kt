/*
 * Builds ordered lists of InfoRow items for order detail screens: one list for delivery
 * information and one for virtual-account deposit information. Each row takes its label from
 * OrderDetailStringProvider and its value from the arguments or the response. Click handling comes
 * either from caller-supplied lambdas (delivery) or from OrderDetailEvent values sent through an
 * EventNotifier (deposit). buildBasicDeliveryInfoRows reuses buildDeliveryInfoRows with every
 * shipping and tracking input turned off, so both delivery lists share one row order.
 */
package kr.zalnobex.me.idus.presentation.order.common.component.information

import event.OrderDetailEvent
import icon.ActionIcon
import kr.zalnobex.me.idus.api.model.order.VirtualAccountOrderDetailResponse
import kr.zalnobex.me.idus.presentation.order.common.component.information.InfoRow.ActionRow
import kr.zalnobex.me.idus.presentation.order.common.component.information.InfoRow.ComposableRow
import kr.zalnobex.me.idus.presentation.order.common.component.information.InfoRow.SafePhoneRow
import kr.zalnobex.me.idus.presentation.order.common.component.information.InfoRow.TextRow
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailStringProvider
import notifier.EventNotifier

/**
 * [InfoRow] 리스트 생성 매퍼
 */
object OrderInfoRowBuildMapper {

    /**
     * The list always starts with the taker and phone rows, even when their values are null. It
     * then has the safe-phone row only if safePhone is non-empty, the address row, and the
     * shipping-start row only if shippingStart is non-empty. Tracking rows are added last, and
     * only when showDeliveryTracking is true.
     */
    fun buildDeliveryInfoRows(
        takerName: String?,
        phone: String?,
        address: String?,
        safePhone: String?,
        shippingStart: String?,
        showDeliveryTracking: Boolean,
        carrierName: String?,
        courierCode: String?,
        trackingNumber: String?,
        stringProvider: OrderDetailStringProvider,
        clickTrackingNumber: () -> Unit,
        clickDeliveryTracking: () -> Unit
    ): List<InfoRow> {
        return buildList {

            add(
                TextRow(
                    primary = stringProvider.getLabel(OrderDetailStringProvider.Code.DELIVERY_INFO_TAKER),
                    secondary = takerName
                )
            )
            add(
                TextRow(
                    primary = stringProvider.getLabel(OrderDetailStringProvider.Code.DELIVERY_INFO_PHONE),
                    secondary = phone
                )
            )
            // A null or empty safePhone is skipped. When present, its row sits between phone and
            // address.
            if (!safePhone.isNullOrEmpty()) {
                add(
                    SafePhoneRow(
                        primary = stringProvider.getLabel(OrderDetailStringProvider.Code.DELIVERY_INFO_SAFE_PHONE),
                        secondary = safePhone
                    )
                )
            }
            add(
                TextRow(
                    primary = stringProvider.getLabel(OrderDetailStringProvider.Code.DELIVERY_INFO_ADDRESS),
                    secondary = address
                )
            )
            if (!shippingStart.isNullOrEmpty()) {
                add(
                    TextRow(
                        primary = stringProvider.getLabel(OrderDetailStringProvider.Code.DELIVERY_SHIPPING_START),
                        secondary = shippingStart
                    )
                )
            }

            // With the flag on, the tracking action row is always added. The header row is added
            // only if both courierCode and trackingNumber are non-empty. For example, courierCode
            // "X" with an empty trackingNumber yields only the action row.
            if (showDeliveryTracking) {
                if (!courierCode.isNullOrEmpty() && !trackingNumber.isNullOrEmpty()) {
                    add(
                        ComposableRow(
                            primary = stringProvider.getLabel(OrderDetailStringProvider.Code.DELIVERY_INFO_HEADER),
                            secondaryContent = {
                                TrackingNumberRow(
                                    carrierName = carrierName.orEmpty(),
                                    courierCode = courierCode,
                                    trackingNumber = trackingNumber,
                                    onClickTrackingNumber = clickTrackingNumber
                                )
                            }
                        )
                    )
                }
                // No icon is attached. Tapping the row runs clickDeliveryTracking.
                add(
                    ActionRow(
                        primary = stringProvider.getLabel(OrderDetailStringProvider.Code.DELIVERY_TRACKING),
                        actionIcon = null,
                        onAction = clickDeliveryTracking
                    )
                )
            }
        }
    }

    /**
     * Returns at most four rows: taker, phone, the optional safe phone and address. The empty
     * lambdas are never reachable, because the rows that would use them are not built when
     * tracking is off.
     */
    fun buildBasicDeliveryInfoRows(
        takerName: String?,
        phone: String?,
        address: String?,
        safePhone: String?,
        provider: OrderDetailStringProvider
    ): List<InfoRow> {
        return buildDeliveryInfoRows(
            takerName = takerName,
            phone = phone,
            address = address,
            safePhone = safePhone,
            shippingStart = null,
            showDeliveryTracking = false,
            carrierName = null,
            courierCode = null,
            trackingNumber = null,
            stringProvider = provider,
            clickTrackingNumber = {},
            clickDeliveryTracking = {}
        )
    }

    /**
     * 무통장입금 정보 [InfoRow] 구성
     */
    fun buildDepositInfoRows(
        response: VirtualAccountOrderDetailResponse,
        stringProvider: OrderDetailStringProvider,
        eventNotifier: EventNotifier
    ): List<InfoRow> {
        // virtualAccountInfo may be null. In that case every value below falls back to an empty
        // string instead of failing.
        val virtualAccount = response.virtualAccountInfo
        val bankName = virtualAccount?.bankName ?: ""
        val accountNumber = virtualAccount?.accountNumber ?: ""
        // The account holder is a fixed label from the string provider and is not read from the
        // response.
        val accountHolder = stringProvider.getLabel(OrderDetailStringProvider.Code.DEPOSIT_INFO_BACKPACKER)
        val price = virtualAccount?.amount ?: ""
        val deadline = virtualAccount?.deadline ?: ""
        // Joins the values with single spaces. For example, bank "A", account "123" and amount
        // "1000" give "A 123 1000", while a missing account info gives just two spaces. The text
        // is fixed when the list is built.
        val copyText = "$bankName $accountNumber $price"

        // Always returns exactly six rows in this order, even when account info is missing: bank,
        // account, holder, amount, deadline and copy.
        return listOf(
            TextRow(
                primary = stringProvider.getLabel(OrderDetailStringProvider.Code.DEPOSIT_INFO_BANK),
                secondary = bankName
            ),
            ComposableRow(
                primary = stringProvider.getLabel(OrderDetailStringProvider.Code.DEPOSIT_INFO_ACCOUNT),
                secondaryContent = {
                    AccountNumberRow(
                        accountNumber = accountNumber,
                        onClickAccountNumber = {
                            eventNotifier.send(
                                OrderDetailEvent.Deposit.AccountNumberClicked(accountNumber)
                            )
                        }
                    )
                }
            ),
            TextRow(
                primary = stringProvider.getLabel(OrderDetailStringProvider.Code.DEPOSIT_INFO_ACCOUNT_HOLDER),
                secondary = accountHolder
            ),
            TextRow(
                primary = stringProvider.getLabel(OrderDetailStringProvider.Code.DEPOSIT_INFO_AMOUNT),
                secondary = price
            ),
            TextRow(
                primary = stringProvider.getLabel(OrderDetailStringProvider.Code.DEPOSIT_INFO_DEADLINE),
                secondary = deadline
            ),
            ActionRow(
                primary = stringProvider.getLabel(OrderDetailStringProvider.Code.DEPOSIT_INFO_COPY),
                actionIcon = ActionIcon.Copy,
                onAction = {
                    eventNotifier.send(
                        OrderDetailEvent.Deposit.CopyClicked(copyText)
                    )
                }
            )
        )
    }
}
