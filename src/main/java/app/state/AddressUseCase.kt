package app.state

import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * A pair of observable fields that a view model exposes to its screen. Built with kind 10 by the gift survey view model
 * (app.provider2.EventNotifier.surveyState): [first] holds the survey's load status, [second] its title text; the survey
 * result handlers (TaggedResponseHandler kind 18, the SelvaZa list callbacks) set them.
 */
class AddressUseCase(val kind: Int) {
    val first = ObservableField<NetworkStatus>()
    val second = ObservableField<CharSequence>()
}
