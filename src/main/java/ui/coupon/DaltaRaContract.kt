package ui.coupon

import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.api.model.coupon.DaltaRaStatus
import kr.zalnobex.me.idus.api.model.coupon.DaltaRaType

/**
 * Shared by coupon rows so binding and clicks work without knowing the concrete type.
 */
interface DaltaRaContract {
    val index: Int
    val title: String?
    val priceText: ObservableField<CharSequence>
    /**
     * Observable so a status change updates the bound view in place.
     */
    val status: ObservableField<DaltaRaStatus> // 한정쿠폰 상태
    val couponType: DaltaRaType
    val linkUrl: String?
    /**
     * The coupon's id, which the rows carry as their title (DorveZoViewModel builds them so): the download asks for it.
     */
    val couponId: String
        get() = title.orEmpty()

    fun onClick()
    /**
     * Separate from onClick: a distinct action on the same row.
     */
    fun onAction()
}
