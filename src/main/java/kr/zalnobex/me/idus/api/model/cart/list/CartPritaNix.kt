package kr.zalnobex.me.idus.api.model.cart.list

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class CartPritaNix(
    @f_2(name = "upsell_title") val title: String?,
    @f_2(name = "show_alternatives") val isShowPritaNix: Boolean?) {

    // Hash and text follow field order (flag first), not constructor order
    override fun hashCode(): Int {
        // Example: flag true and title null gives true.hashCode() * 31 + 0; a null flag
        // contributes 0.
        val i = (isShowPritaNix?.hashCode() ?: 0) * 31
        return i + (title?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "CartPritaNix(isShowPritaNix=" + isShowPritaNix + ", title=" + title + ")"
    }
}
