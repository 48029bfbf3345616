package kr.zalnobex.me.idus.api.model.cart.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartPritaNix(
    @Json(name = "upsell_title") val title: String?,
    @Json(name = "show_alternatives") val isShowPritaNix: Boolean?) {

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
