package app.compose.form

object ContextMenuDimens {
    @JvmField val narrowWidth: Float = 112f
    @JvmField val wideWidth: Float = 280f
    @JvmField val item_height: Float = 48f
    @JvmField val divider_height: Float = 3f
    @JvmField val icon_gap: Float = 4f
    @JvmField val verticalAlignment: x2.e_2.b_2 = x2.c_2.a_2.k
    @JvmField val defaultCount: Int = 5
    @JvmField val icon_small: Float = 12f
    @JvmField val spacing_small: Float = 8f
    @JvmField val spacing_large: Float = 24f
    @JvmField val line_height: Float = 1f
    /**
     * This must stay below spacing_small, because object fields initialize in declaration order.
     * Placed earlier, it would read 0f.
     */
    @JvmField val divider_padding: Float = spacing_small
    @JvmField val item_text: Long = a1.d_2.C(14)
    @JvmField val item_text_weight: k4.l_2 = k4.l_2.d
    @JvmField val item_title: Long = a1.d_2.C(20)
    @JvmField val item_title_weight: Long = a1.d_2.E(0.1f, 4294967296L)
}
