/*
 * Supplies the comment sheet's texts from an application Context. Resource ids are resolved
 * through that context, while reaction, styled, count and alignment texts come from static helpers
 * that receive this provider itself, so they can read strings back through it.
 */
package kr.zalnobex.me.idus.presentation.comment.bottomsheet.view

import formatter.DateFormatter
import app.bridge.GenericCallbackHolder
import app.bridge.MultiDispatcher

import android.content.Context
import android.text.SpannedString
import androidx.annotation.StringRes
import provider.StringProvider

import kr.zalnobex.me.idus.common.widget.single.IAlignStringProvider
import kr.zalnobex.me.idus.presentation.common.provider.IReactionStringProvider

class CommentStringProviderImpl(private val appContext: Context) : ICommentStringProvider, StringProvider {

    override val context: Context get() = appContext
    /**
     * This is the resource lookup that ICommentStringProvider.getString(Code) maps each Code onto.
     */
    override fun getString(@StringRes code: Int): String = context.getString(code)
    override fun getReactionString(code: IReactionStringProvider.Code) = MultiDispatcher.reactionLabel(this, code)
    /**
     * The reaction code is fixed to EMPATHY, and style goes last, after the flags, not in this
     * method's own argument order.
     */
    override fun createReactionText(count: Int, style: Int, isSelect: Boolean, shouldCount: Boolean): SpannedString =
        MultiDispatcher.buildReactionText(this, IReactionStringProvider.Code.EMPATHY, count, isSelect, shouldCount, style)
    override fun buildStyledString(firstText: String, secondText: String): SpannedString = DateFormatter.formatStyled(firstText, secondText)
    override fun createCountText(count: Int): SpannedString = MultiDispatcher.commentCountText(this, count)
    override fun toDisplayText(code: IAlignStringProvider.Code) = GenericCallbackHolder.getAlignString(this, code)
}
