package e4

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus

/**
 * Bound state of the artist sponsor screen: the title ("<artist> <title>"), whether the sponsor
 * list is empty, and the status of the sponsor list load.
 */
class ArtistSponsorUiState {
    val title = ObservableField<String>()
    val isEmpty = ObservableBoolean()
    val networkStatus = ObservableField<NetworkStatus>()
}
