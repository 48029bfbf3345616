/*
 * Turns string resource IDs and Code values into text through the Android Context it holds.
 * getString resolves a resource directly. getMessage maps each Code to one resource ID with an
 * exhaustive when expression, then resolves it through getString. Adding a Code constant therefore
 * needs a matching branch, or getMessage no longer compiles.
 */
package kr.zalnobex.me.idus.v2.presentation.review.detail.view

import android.content.Context
import kr.zalnobex.me.idus.R
import resource.StringResourceProvider

internal class ReviewDetailStringProvider(val context: Context) : StringResourceProvider {
    /**
     * Returns the string localized for the Context's current configuration.
     */
    override fun getString(stringResId: Int): String {
        return context.getString(stringResId)
    }

    fun getMessage(code: Code) :String {
        val messageResId = when(code) {
            Code.COMMENT_HINT_FIRST ->  R.string.id_reviewCommrntHint
            Code.COMMENT_HINT -> R.string.id_243_commentWrite
            Code.COMMENT_DELETE -> R.string.id_077_ReplyDelete
            Code.COMMENT_DELETE_QUESTION -> R.string.idCl_reviewDeleteDesc
            Code.COMMENT_DELETED -> R.string.idCl_reveiwDeleteSuccess
            Code.COMMENT_DELETE_ERROR -> R.string.idCl_reveiwDeleteFail
            Code.NETWORK_ERROR -> R.string.idEr_017_sendError2
            Code.ERROR -> R.string.idEr_020_errorFinish1
            Code.COMMENT_EMPTY -> R.string.idEr_018_insertError1
            Code.BULLET_OPTION -> R.string.bullet_with_text
            Code.BULLET_OPTION_TITLE -> R.string.options_purchase_count
            Code.BULLET_OPTION_ONLY_ONE_TILTE -> R.string.options_purchase_count_only_one
        }

        return getString(messageResId)
    }
    /**
     * Constants are matched by name in getMessage, so their order has no effect on which string is
     * returned.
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
}
