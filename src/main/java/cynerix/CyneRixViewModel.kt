/*
 * Immutable data holder for a gift's receive status, styled description text, sharing template,
 * optional artist group list and event listener. Generated equality compares all five.
 */
package cynerix

import androidx.compose.ui.text.AnnotatedString as b_2
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.gift.detail.ArtistGroup
import kr.zalnobex.me.idus.api.model.gift.detail.GiftReceiveStatus
import app.dratarex.AdUseCases

data class CyneRixViewModel(
    val receiveStatus: GiftReceiveStatus,
    val description: b_2,
    val shareTemplate: AdUseCases,
    val artistList: List<ArtistGroup>?,
    val eventNotifier: EntityEventListener,
)
