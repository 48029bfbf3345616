package kr.zalnobex.me.idus.presentation.comment.bottomsheet.view

import android.content.Context
import android.text.SpannedString

import kr.zalnobex.me.idus.common.widget.single.IAlignStringProvider
import kr.zalnobex.me.idus.presentation.common.provider.IReactionStringProvider

import title.TitleProvider

interface ICommentStringProvider : TitleProvider, IReactionStringProvider, IAlignStringProvider {

    /**
     * Keys for the comment screen's texts.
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

    override val context: Context

    /**
     * Merges two texts into one styled text for display.
     */
    fun buildStyledString(
        firstText: String,
        secondText: String
    ): SpannedString
}
