/*
 * Resolves Android string resources through the given context, and maps each review-write message
 * Code to a single string resource before looking it up.
 */
package kr.zalnobex.me.idus.v2.presentation.review.write.view

import android.content.Context
import kr.zalnobex.me.idus.R
import xl.StringResourceProvider

class ReviewWriteStringProvider(private val context: Context) : StringResourceProvider {

    override fun getString(id: Int): String {
        return context.getString(id)
    }

    enum class Code {
        REGISTER,
        EDIT_REVIEW,
        FAIL_UPLOAD_IMAGE,
        FAIL_UPLOAD_REVIEW,
        FAIL_UPLOAD_REVIEW_EDIT
    }

    fun getMessageForCode(code: Code): String {
        // The when covers every Code without an else, so a new constant won't compile until it
        // gets a resource here.
        val id = when (code) {
            Code.REGISTER -> R.string.register_review
            Code.EDIT_REVIEW -> R.string.edit_review
            Code.FAIL_UPLOAD_IMAGE -> R.string.idEr_021_imgUploadError
            Code.FAIL_UPLOAD_REVIEW -> R.string.idCl_reviewRegFail
            Code.FAIL_UPLOAD_REVIEW_EDIT -> R.string.idCl_reviewModifyFail
        }
        return getString(id)
    }
}
