/*
 * Gathers what one virtual-account detail view shows: order cards, deposit rows, the delivery
 * section, the notice, and a recommendation group that may be null.
 */
package virtualaccount

import app.home.survey.RecommendGroupItemViewModel
import app.order.model.OrderCardItemViewModel
import order.detail.delivery.InfoRow

data class VirtualAccountDetailItemViewModel(
    val orderCardItemViewModels: List<OrderCardItemViewModel>,
    val depositInformationInfoRows: List<InfoRow>,
    val orderDeliveryInformation: VirtualAccountDeliveryItemViewModel,
    val virtualAccount: VirtualAccountNotice,
    val recommendGroupItemViewModel: RecommendGroupItemViewModel?
)
