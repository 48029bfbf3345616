/*
 * Holds the data for one order detail screen: the order card, delivery info, payment info rows and
 * a recommendation group that may be null.
 */
package order.detail

import app.home.survey.RecommendGroupItemViewModel
import app.order.model.OrderCardItemViewModel
import order.detail.delivery.InfoRow
import virtualaccount.VirtualAccountDeliveryItemViewModel as OrderDeliveryInfo

data class OrderDetailItemViewModel(
    val orderCardItemViewModel: OrderCardItemViewModel,
    val orderDeliveryInfo: OrderDeliveryInfo,
    val orderPaymentInfoRows: List<InfoRow>,
    val recommendGroupItemViewModel: RecommendGroupItemViewModel?
)
