/*
 * Declares reaction label lookup by code, a context, and builders of styled text for a reaction
 * display and for a count. The reaction builder takes the count, its maximum, and active and force
 * flags.
 */
package kr.zalnobex.me.idus.presentation.common.provider

import android.content.Context
import android.text.SpannedString

import title.TitleProvider

interface IReactionStringProvider : TitleProvider {

    val context: Context

    fun getReactionString(code: Code): String

    fun createReactionText(count: Int, maxCount: Int, isActive: Boolean, isForce: Boolean): SpannedString

    fun createCountText(count: Int): SpannedString

    enum class Code {
        COMMENT,
        WRITE_COMMENT,
        EMPATHY,
        DO_EMPATHY
    }
}
