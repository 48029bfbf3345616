/*
 * Holds one request row's text, request and enabled flag, plus observable expanded and ellipsis
 * state for binding.
 */
package app.requestinput

import androidx.databinding.ObservableBoolean
import app.ui.list2.ViewTypedItem
import com.google.android.gms.internal.ads.xq0_2
import kr.zalnobex.me.idus.presentation.cart.main.view.CartListViewType

class RequestItem(@JvmField val requestText: String = "", @JvmField val request: xq0_2? = null, @JvmField val enabled:Boolean = false ): ViewTypedItem<CartListViewType> {

    @JvmField val expandedState = ObservableBoolean(false)
    @JvmField val visibleState = ObservableBoolean(false)
    /**
     * Computed once at construction, this is true only with no request, empty text and enabled
     * false.
     */
    @JvmField var isDefault = request == null && requestText.isEmpty() && !enabled
    override val viewType: Int
        get() = viewTypeOf(this).ordinal
}
