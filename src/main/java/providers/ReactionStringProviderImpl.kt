/*
 * Supplies reaction and comment-count text by passing itself to MultiDispatcher as the string
 * source, and MultiDispatcher builds the labels and spans. getString resolves resource ids through
 * the given context.
 */
package providers

import android.content.Context
import android.text.SpannedString
import kr.zalnobex.me.idus.presentation.common.provider.IReactionStringProvider
import app.bridge.MultiDispatcher

class ReactionStringProviderImpl(override val context: Context) : IReactionStringProvider
{
	override fun getString(stringId: Int): String = context.getString(stringId)
    override fun getReactionString(reactionCode: IReactionStringProvider.Code): String { return MultiDispatcher.reactionLabel(this, reactionCode) }
	override fun createReactionText(count: Int, total: Int, isMine: Boolean, isLiked: Boolean) : SpannedString {
        // Always uses the EMPATHY code, and total is passed last, after the two flags.
        return MultiDispatcher.buildReactionText(this, IReactionStringProvider.Code.EMPATHY, count, isMine, isLiked, total)
    }
	override fun createCountText(count: Int): SpannedString = MultiDispatcher.commentCountText(this, count)
}
