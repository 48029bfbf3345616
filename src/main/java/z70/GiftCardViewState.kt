package z70

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus

/** What the gift card recommendation screen shows besides its list. */
class GiftCardViewState {
    val status = ObservableField<NetworkStatus>()
    val isLoading = ObservableBoolean(false)
    val guideMessage = ObservableField<CharSequence?>()
    val subGuideMessage = ObservableField<CharSequence?>()
    val isSubmitEnabled = ObservableBoolean(false)
}
