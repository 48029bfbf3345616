/*
 * Contract for tag UI strings: plain text looked up by Code, and spanned text built from nullable
 * text or a count.
 */
package kr.zalnobex.me.idus.v2.presentation.common.tag

import android.text.SpannedString
import xl.StringResourceProvider

interface TagStringProvider : StringResourceProvider {
    fun getCodeText(code: Code): String
    fun getSpannedText(text: String?): SpannedString
    fun getSpannedCount(count: Int): SpannedString

    enum class Code {
        TAGGED_PRODUCT_TITLE, CURRENCY, COUNT_UNIT
    }
}
