package limiteditem

import android.text.Spanned
import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.api.model.coupon.DaltaRaStatus
import kr.zalnobex.me.idus.api.model.coupon.DaltaRaType

/**
 * A coupon row of the limited coupon list: its position in the list ([index], 0-based), the
 * coupon id, the coupon kind, its download status and the message shown after a download.
 */
interface DaltaRaItem {
    val index: Int
    val couponId: String
    val type: DaltaRaType
    val status: ObservableField<DaltaRaStatus>
    val downloadMessage: ObservableField<Spanned>
}
