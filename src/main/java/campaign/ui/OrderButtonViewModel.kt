package campaign.ui

import kr.zalnobex.me.idus.api.model.lantevik.LanteVikRequiredActionMessage
import kr.zalnobex.me.idus.presentation.order.common.component.button.OrderButtonType
import lantevik.myactivity.viewmodel.TrialActivityViewModel
import mytrialactivityevent.MyTrialActivityEvent
import order.button.OrderButtonData

/**
 * One trial campaign card of the my-activity list: the applied date, the apply result as headline,
 * the product thumbnail with artist and campaign names, and the card's order buttons. Clicks are
 * sent to [viewModel] as [MyTrialActivityEvent]s.
 */
class OrderButtonViewModel(
    appliedAt: String,
    imageUrl: String,
    artistName: String,
    campaignName: String,
    val campaignId: String,
    val productId: String,
    val applyResultLabel: String,
    val status: String,
    buttonItems: OrderButtonData,
    val requiredActionMessage: LanteVikRequiredActionMessage?,
    private val viewModel: TrialActivityViewModel
) {
    val appliedDate: String = appliedAt

    val headline: String = applyResultLabel

    val thumbnailUrl: String = imageUrl

    val title: String = artistName

    val description: String = campaignName

    val button: OrderButtonData = buttonItems

    /** The thumbnail row opens the campaign's product. */
    fun onItemClick() {
        viewModel.sendEvent(MyTrialActivityEvent.ShowProductDetail(productId))
    }

    /**
     * Opens the scheme of the first button of [type]; a button without a scheme, or an empty one,
     * sends nothing.
     */
    fun onButtonClick(type: OrderButtonType) {
        val scheme = button.orderButtons.flatten().firstOrNull { it.orderButtonType == type }?.scheme
        if (!scheme.isNullOrEmpty()) {
            viewModel.sendEvent(MyTrialActivityEvent.OpenScheme(scheme))
        }
    }
}
