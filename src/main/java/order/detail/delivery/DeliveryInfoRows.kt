/*
 * Turns delivery details into an ordered list of InfoRow values for the order detail screen:
 * taker, phone, optional safe phone, address, optional shipping start, then an optional chip row
 * and tracking button. Every label is looked up from the string provider by code. The click
 * callbacks are not called here; they are only handed to the rows that hold them.
 */
package order.detail.delivery

import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailStringProvider
import order.detail.delivery.CopyableInfoBlock as ChipContent

object DeliveryInfoRows {

    /**
     * Row order follows the add calls. Taker, phone and address rows are always added, even when
     * their values are empty. Example: safePhone "" and shippingStart null with showHeader false
     * gives exactly three Basic rows.
     */
    fun buildRows(
        taker: String,
        phone: String,
        address: String,
        safePhone: String?,
        shippingStart: String?,
        showHeader: Boolean,
        headerText: String,
        headerSubText: String,
        headerExtra: String,
        stringProvider: OrderDetailStringProvider,
        onHeaderClick: () -> Unit,
        onTrackingClick: () -> Unit,
    ): List<InfoRow> = buildList {
        add(
            InfoRow.Basic(
                label = stringProvider.getLabel(OrderDetailStringProvider.Code.DELIVERY_INFO_TAKER),
                value = taker
            )
        )
        add(
            InfoRow.Basic(
                label = stringProvider.getLabel(OrderDetailStringProvider.Code.DELIVERY_INFO_PHONE),
                value = phone
            )
        )

        // A null or empty safe phone adds no row; a present one uses the Sub kind rather than
        // Basic.
        safePhone?.takeIf { it.isNotEmpty() }?.let {
            add(
                InfoRow.Sub(
                    label = stringProvider.getLabel(OrderDetailStringProvider.Code.DELIVERY_INFO_SAFE_PHONE),
                    value = it
                )
            )
        }

        add(
            InfoRow.Basic(
                label = stringProvider.getLabel(OrderDetailStringProvider.Code.DELIVERY_INFO_ADDRESS),
                value = address
            )
        )

        (shippingStart ?: "").let {
            // Mapping null to "" lets one emptiness check skip both null and blank-string shipping
            // starts.
            if (it.isNotEmpty())  add(
                InfoRow.Basic(
                    label = stringProvider.getLabel(OrderDetailStringProvider.Code.DELIVERY_SHIPPING_START),
                    value = shippingStart ?: ""
                )
            )
        }

        // One flag controls both the chip row and the tracking button, so they appear together or
        // not at all.
        if (showHeader) {
            add(
                InfoRow.CustomValue(
                    label = stringProvider.getLabel(OrderDetailStringProvider.Code.DELIVERY_INFO_HEADER),
                    value = {
                        ChipContent(
                            headerText,
                            headerSubText,
                            headerExtra,
                            onHeaderClick
                        )
                    },
                )
            )
            add(
                InfoRow.WithButton(
                    buttonText = stringProvider.getLabel(OrderDetailStringProvider.Code.DELIVERY_TRACKING),
                    onButtonClick = onTrackingClick,
                )
            )
        }
    }
}
