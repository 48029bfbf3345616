/*
 * Turns a Code value into localized text by mapping it to a string resource id and reading that id
 * through the context. Both getStringForCode and the StringProvider contract use the same
 * getString override.
 */
package kr.zalnobex.me.idus.v2.presentation.talk.detail.view

import android.content.Context
import discount.DiscountStringProvider
import kr.zalnobex.me.idus.R
import provider.StringProvider

class TelriRoStringProvider(
    override val context: Context
) : StringProvider, DiscountStringProvider {
    fun getStringForCode(code: Code): String {
        // The when has no else branch, so adding a Code constant will not compile until it is
        // mapped here.
        val resourceId = when (code) {
            Code.SHOW_LINKED_PRODUCT -> R.string.talk_show_linked_product
            Code.SHOW_LINKED_ARTIST -> R.string.talk_show_linked_artist
            Code.LINKED_PRODUCT_BOTTOM_SHEET_TITLE -> R.string.linked_product_bottom_sheet_title
            Code.LINKED_ARTIST_BOTTOM_SHEET_TITLE -> R.string.linked_artist_bottom_sheet_title
        }
        return getString(resourceId)
    }

    override fun getString(id: Int): String {
        return context.getString(id)
    }

    enum class Code {
        SHOW_LINKED_PRODUCT,
        SHOW_LINKED_ARTIST,
        LINKED_PRODUCT_BOTTOM_SHEET_TITLE,
        LINKED_ARTIST_BOTTOM_SHEET_TITLE
    }
}
