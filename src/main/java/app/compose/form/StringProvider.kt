package app.compose.form

import android.content.Context
import androidx.compose.ui.unit.LayoutDirection
import title.TitleProvider
import kr.zalnobex.me.idus.R

/**
 * Each method casts target to a different type: a Context (the string-provider members) or a Function0
 * (w). Calling a method whose cast does not match throws.
 */
class StringProvider(@JvmField var target: Any?) : w4.j, TitleProvider {

    constructor(target: Any?, other: Any?) : this(target)

    constructor() : this(null)

    // Dropped (lead's decision e): library code that R8 merged into this class - requireTarget (a j2.r_2 type check),
    // a(bundle, appId, eventName) (play-services-measurement's log-event lambda, yg.a5_2), l(hp.b_2) (kotlin-reflect's
    // JvmBuiltInsCustomizer supertypes, cr.a_2.c_2) and the companion parsePath (compose ui-graphics' SVG PathParser).

    /** The held Context (the string-provider use, e.g. CartListViewModel.stringProvider). */
    val context: Context get() = target as Context

    override fun getString(resId: Int): String = (target as Context).getString(resId)

    /**
     * i is ignored, so every index gets the same string.
     */
    override fun getDefaultTitle(i: Int): String {
        val string: String = (target as Context).getString(R.string.Id_CouponSelectNone)
        return string
    }

    override fun w(
        anchorBounds: s4.k_2,
        windowSize: Long,
        layoutDirection: LayoutDirection,
        popupContentSize: Long
    ): Long {
        // offset, windowSize and popupContentSize pack x into the high 32 bits and y into the low
        // 32. For example, 0x0000000A_00000014 is x=10, y=20.
        val offset = ((target as Function0<*>).invoke() as s4.j).a
        val x = kg.a_2.c(
            anchorBounds.a + (offset shr 32).toInt(),
            (popupContentSize shr 32).toInt(),
            (windowSize shr 32).toInt(),
            layoutDirection == LayoutDirection.Ltr
        )
        // Only x depends on layoutDirection. y is always computed as if left-to-right.
        val y = kg.a_2.c(
            anchorBounds.b + (offset and 0xffff_ffffL).toInt(),
            (popupContentSize and 0xffff_ffffL).toInt(),
            (windowSize and 0xffff_ffffL).toInt(),
            true
        )
        // y is masked before the OR so that a negative y cannot sign-extend over the x half.
        return (x.toLong() shl 32) or (y.toLong() and 0xffff_ffffL)
    }
}
