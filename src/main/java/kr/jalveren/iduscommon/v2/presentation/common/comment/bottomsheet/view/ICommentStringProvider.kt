/*
 * Turns comment-section codes into display text and builds the highlighted comment line. The
 * interface joins three string-provider interfaces, so an implementer supplies context and
 * inherits these defaults. Each label method maps its enum to a string resource with an exhaustive
 * when and resolves it with getString. alignTypeLabel instead converts the AlignType to the
 * matching align code and hands that to provideString.
 */
package kr.jalveren.iduscommon.v2.presentation.common.comment.bottomsheet.view

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.core.content.ContextCompat

import kr.zalnobex.me.idus.presentation.common.provider.IReactionStringProvider
import kr.jalveren.iduscommon.v2.widgets.align.single.IAlignStringProvider
import kr.jalveren.iduscommon.v2.widgets.align.single.data.AlignType
import kr.zalnobex.me.idus.R

import resource.StringResourceProvider

interface ICommentStringProvider : StringResourceProvider, IReactionStringProvider, IAlignStringProvider {
    override val context: Context

    /**
     * Returns [text] preceded by [highlight] in bold gray and a space,
     * or [text] alone when there is no highlight.
     */
    fun buildHighlightedComment(highlight: String?, text: String?): SpannedString =
        SpannableStringBuilder().apply {
            // A null highlight gives the plain text, and a null text becomes empty, so the result
            // is never null: highlight "Kim" with text null gives "Kim ".
            when (highlight) {
                null -> append(text ?: "")
                else -> {
                    val color = ContextCompat.getColor(context, R.color.gray_scale03)
                    val span = ForegroundColorSpan(color)
                    // Both start offsets read length before anything is appended, so both spans
                    // cover exactly the highlight. For highlight "Kim" and text "hi" the result is
                    // "Kim hi", with bold gray over 0..3.
                    val spanObserveStart = length
                    val bold = StyleSpan(Typeface.BOLD)
                    val boldStart = length
                    append(highlight)
                    setSpan(bold, boldStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    setSpan(span, spanObserveStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    // The space is appended after the spans are set, and their exclusive end
                    // leaves it and the text unstyled.
                    append(" ")
                    append(text ?: "")
                }
            }
        }.let {
            // Copies the builder into an immutable SpannedString, so callers cannot change its
            // spans.
            SpannedString(it)
        }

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

    fun commentCodeLabel(code: Code) =
        when (code) {
            Code.COMMENT -> R.string.id_071_Reply
            Code.MORE_REPLY_FORMAT -> R.string.format_more_reply
            Code.MORE_REPLY -> R.string.more_reply
            Code.HIDE_REPLY -> R.string.hide_reply
            Code.EXCEED_COMMENT -> R.string.write_less_than_1000
            Code.WRITING_COMMENT -> R.string.writing_reply
            Code.SIR -> R.string.sir
            Code.HINT_COMMENT -> R.string.hint_comment
            Code.HINT_REPLY -> R.string.hint_reply
        }.let {
            getString(it)
        }

    fun alignCodeLabel(code: IAlignStringProvider.Code) =
        when (code) {
            IAlignStringProvider.Code.RECENT -> R.string.align_recent
            IAlignStringProvider.Code.EMPATHY -> R.string.align_empathy
        }.let {
            getString(it)
        }

    /**
     * The when over AlignType is exhaustive, so a new AlignType value needs a matching align code
     * here before this compiles.
     */
    fun alignTypeLabel(alignType: AlignType) =
        when (alignType) {
            AlignType.RECENT -> IAlignStringProvider.Code.RECENT
            AlignType.EMPATHY -> IAlignStringProvider.Code.EMPATHY
        }.let {
            provideString(it)
        }
}
