/*
 * Adapts a coupon entry to the DaltaRaContract and DaltaRaViewTypeSource interfaces. It maps name
 * to title, code to linkUrl and the spanned text to priceText, and fixes couponType to IDUS.
 * Status and priceText are ObservableFields, so bound views can follow changes. Clicks and actions
 * go to the optional handler as CartEvent objects; with no handler they do nothing.
 */
package app.coupon4

import android.text.Spanned
import androidx.databinding.ObservableField
import app.bridge.toDaltaRaListViewType
import app.cart.action.CartEvent
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.coupon.DaltaRaStatus
import kr.zalnobex.me.idus.api.model.coupon.DaltaRaType
import ui.coupon.DaltaRaContract
import ui.coupon.limited.DaltaRaViewTypeSource

class CouponItem2(
  override val index: Int, val name: String?, val code: String?, val subtitle: String?,
  val description: String?, spanned: Spanned?,
  initCouponStatus: DaltaRaStatus, val handler: EntityEventListener?
) : DaltaRaViewTypeSource,
    DaltaRaContract {
    private val type: DaltaRaType = DaltaRaType.IDUS
    override val status = ObservableField(initCouponStatus)
    override val couponType: DaltaRaType
        get() = type
    override val title: String?
        get() = name
    override val linkUrl: String?
        get() = code
    override val priceText: ObservableField<CharSequence>
        get() = descriptionText
    /**
     * Recomputed on every read by passing this item to toDaltaRaListViewType and taking the
     * resulting ordinal.
     */
    override val viewType: Int
        get() = toDaltaRaListViewType(this).ordinal
    /**
     * priceText is a getter over this field, so every read of priceText returns this same
     * ObservableField instance.
     */
    private val descriptionText: ObservableField<CharSequence> =
        ObservableField(spanned)

    override fun onClick() {
        // The error event carries the whole item, while onAction sends only selected fields.
        handler?.onEntityUpdated(CartEvent.ErrorEvent(this))
    }

    override fun onAction() {
        // Sends name, index, subtitle and description; code is not included.
        handler?.onEntityUpdated(CartEvent.OptionEvent(name, index, subtitle, description))
    }
}
