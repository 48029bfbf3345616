/*
 * Declares the texts the comment bottom sheet needs, joining the title, reaction and alignment
 * providers with its own Code set. Each Code maps onto one string resource, resolved through the
 * Int getString overload, which CommentStringProviderImpl answers from its Context.
 */
package kr.zalnobex.me.idus.presentation.comment.bottomsheet.view

import android.content.Context
import android.text.SpannedString

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.widget.single.IAlignStringProvider
import kr.zalnobex.me.idus.presentation.common.provider.IReactionStringProvider

import title.TitleProvider

interface ICommentStringProvider : TitleProvider, IReactionStringProvider, IAlignStringProvider {

    /**
     * Every constant needs a branch in getString(Code). That when has no else, so a new constant
     * without one stops compilation.
     */
    enum class Code {

        COMMENT,
        MORE_REPLY_FORMAT,
        MORE_REPLY,
        HIDE_REPLY,
        EXCEED_COMMENT,
        WRITING_COMMENT,
        SIR,
        HINT_COMMENT,
        HINT_REPLY
    }

    /**
     * It is re-declared here, so implementations must supply it, and CommentStringProviderImpl
     * returns its stored application Context.
     */
    override val context: Context

    fun buildStyledString(
        firstText: String,
        secondText: String
    ): SpannedString

    /** The text of a comment sheet [code]; MORE_REPLY_FORMAT is a format taking the reply count. */
    fun getString(code: Code): String =
        when (code) {
            Code.COMMENT -> getString(R.string.id_071_Reply)
            Code.MORE_REPLY_FORMAT -> getString(R.string.format_more_reply)
            Code.MORE_REPLY -> getString(R.string.more_reply)
            Code.HIDE_REPLY -> getString(R.string.hide_reply)
            Code.EXCEED_COMMENT -> getString(R.string.write_less_than_1000)
            Code.WRITING_COMMENT -> getString(R.string.writing_reply)
            Code.SIR -> getString(R.string.sir)
            Code.HINT_COMMENT -> getString(R.string.hint_comment)
            Code.HINT_REPLY -> getString(R.string.hint_reply)
        }
}
