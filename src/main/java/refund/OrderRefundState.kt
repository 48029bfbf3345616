package refund

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.badge2.BadgeItem
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * The refund screen's bound state (OrderRefundViewModel.state): the request status, the two reason inputs and whether
 * they allow submitting, the bundle-discount notice (badges and message), the refund policy lines, the applicable
 * products notice and the applicable product count.
 */
class OrderRefundState {
    val status = ObservableField(NetworkStatus.LOADING)
    val reasonPrimary = ObservableField("")
    val reasonSecondary = ObservableField("")
    val submitEnabled = ObservableBoolean(false)
    val bundleVisible = ObservableBoolean(false)
    val badges = ObservableField<List<BadgeItem>>(emptyList())
    val bundleMessage = ObservableField<CharSequence>("")
    val policyText = ObservableField<CharSequence>("")
    val applicableVisible = ObservableBoolean(false)
    val applicableTitle = ObservableField("")
    val applicableDescription = ObservableField("")
    val cancelCountText = ObservableField("")
}
