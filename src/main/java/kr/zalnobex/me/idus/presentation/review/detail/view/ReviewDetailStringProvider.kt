/*
 * Resolves a fixed set of message codes to localized text through the given context. getMessage
 * maps each Code to one string resource and reads it with getString, which delegates to
 * Context.getString.
 */
package kr.zalnobex.me.idus.presentation.review.detail.view

import android.content.Context
import kr.zalnobex.me.idus.R
import app.ui.config.ConfigProvider as ResourceStringProvider

class ReviewDetailStringProvider(override val context: Context) : ResourceStringProvider {
    /**
     * Each constant has exactly one branch in getMessage, and the when has no else, so a new
     * constant does not compile until it is mapped.
     */
    enum class Code {
        COMMENT_HINT_FIRST,
        COMMENT_HINT,
        COMMENT_DELETE,
        COMMENT_DELETE_QUESTION,
        COMMENT_DELETED,
        COMMENT_DELETE_ERROR,
        NETWORK_ERROR,
        ERROR,
        COMMENT_EMPTY,
        BULLET_OPTION,
        BULLET_OPTION_TITLE,
        BULLET_OPTION_ONLY_ONE_TILTE
    }

    override fun getString(resId: Int): String {
        return context.getString(resId)
    }

    /**
     * Nothing is cached; each call reads the resource anew from the context.
     */
    fun getMessage(code: Code): String {
        return when (code) {
            Code.COMMENT_HINT_FIRST -> getString(R.string.id_reviewCommrntHint)
            Code.COMMENT_HINT -> getString(R.string.id_243_commentWrite)
            Code.COMMENT_DELETE -> getString(R.string.id_077_ReplyDelete)
            Code.COMMENT_DELETE_QUESTION -> getString(R.string.idCl_reviewDeleteDesc)
            Code.COMMENT_DELETED -> getString(R.string.idCl_reveiwDeleteSuccess)
            Code.COMMENT_DELETE_ERROR -> getString(R.string.idCl_reveiwDeleteFail)
            Code.NETWORK_ERROR -> getString(R.string.idEr_017_sendError2)
            Code.ERROR -> getString(R.string.idEr_020_errorFinish1)
            Code.COMMENT_EMPTY -> getString(R.string.idEr_018_insertError1)
            Code.BULLET_OPTION -> getString(R.string.bullet_with_text)
            Code.BULLET_OPTION_TITLE -> getString(R.string.options_purchase_count)
            Code.BULLET_OPTION_ONLY_ONE_TILTE -> getString(R.string.options_purchase_count_only_one)
        }
    }
}
