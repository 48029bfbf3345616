package app.compose.form

import android.content.Context
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider
import title.TitleProvider
import kr.zalnobex.me.idus.R

/**
 * Each method casts target to a different type: a Context (the string-provider members) or a Function0
 * (calculatePosition). Calling a method whose cast does not match throws.
 */
class StringProvider(@JvmField var target: Any?) : PopupPositionProvider, TitleProvider {

    constructor(target: Any?, other: Any?) : this(target)

    constructor() : this(null)

    /** The held Context (the string-provider use, e.g. CartListViewModel.stringProvider). */
    val context: Context get() = target as Context

    override fun getString(resId: Int): String = (target as Context).getString(resId)

    /**
     * i is ignored, so every index gets the same string.
     */
    fun getDefaultTitle(i: Int): String {
        val string: String = (target as Context).getString(R.string.Id_CouponSelectNone)
        return string
    }

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // The target supplies the popup's offset from the anchor's top-left corner.
        val offset = (target as Function0<*>).invoke() as IntOffset
        val x = alignPopupAxis(
            anchorBounds.left + offset.x,
            popupContentSize.width,
            windowSize.width,
            layoutDirection == LayoutDirection.Ltr
        )
        // Only x depends on layoutDirection. y is always computed as if left-to-right.
        val y = alignPopupAxis(
            anchorBounds.top + offset.y,
            popupContentSize.height,
            windowSize.height,
            true
        )
        return IntOffset(x, y)
    }

    /** Keeps the popup inside the window; a popup longer than the window aligns with the start edge (or the end edge when not [startAligned]). */
    private fun alignPopupAxis(position: Int, popupLength: Int, windowLength: Int, startAligned: Boolean): Int =
        if (popupLength >= windowLength) {
            if (startAligned) 0 else windowLength - popupLength
        } else {
            position.coerceIn(0, windowLength - popupLength)
        }
}
