/*
 * Supplies the review write screen's texts from Android string resources through the given
 * context. getString serves the TitleProvider contract by delegating to getStringById,
 * getNoticeText maps each Code to its fixed resource, and getInputCountText picks a minimum or
 * maximum counter message from the current count.
 */
package kr.zalnobex.me.idus.presentation.review.write.view

import android.content.Context
import kr.zalnobex.me.idus.R
import title.TitleProvider

class ReviewWriteStringProvider(
    val context: Context
) : TitleProvider {

    override fun getString(resId: Int): String = getStringById(resId)

    fun getStringById(id: Int): String {
        return context.getString(id)
    }

    /**
     * The when is exhaustive over all nine codes, so adding a Code requires a branch here before
     * the code compiles.
     */
    fun getNoticeText(code: Code): String {
        return when (code) {
            Code.REGISTER -> getStringById(R.string.register_review)
            Code.EDIT_REVIEW -> getStringById(R.string.edit_review)
            Code.FAIL_UPLOAD_IMAGE -> getStringById(R.string.idEr_021_imgUploadError)
            Code.FAIL_UPLOAD_REVIEW -> getStringById(R.string.idCl_reviewRegFail)
            Code.FAIL_UPLOAD_REVIEW_EDIT -> getStringById(R.string.idCl_reviewModifyFail)
            Code.NOTICE -> getStringById(R.string.notice_write_review)
            Code.TRIAL_NOTICE -> getStringById(R.string.notice_write_trial_review)
            Code.NOTICE_TITLE -> getStringById(R.string.title_notice_write_review)
            Code.TRIAL_NOTICE_TITLE -> getStringById(R.string.title_notice_write_trial_review)
        }
    }

    enum class Code {
        REGISTER,
        EDIT_REVIEW,
        FAIL_UPLOAD_IMAGE,
        FAIL_UPLOAD_REVIEW,
        FAIL_UPLOAD_REVIEW_EDIT,
        NOTICE,
        TRIAL_NOTICE,
        NOTICE_TITLE,
        TRIAL_NOTICE_TITLE
    }

    fun getInputCountText(count: Int, min: Int, max: Int): String {
        // Only a count strictly below min gets the minimum message. For example, count 5 with min
        // 10 formats (5, 10), while count 10 with max 500 formats the maximum message as (10,
        // 500).
        return if (count < min) {
            context.getString(R.string.minimum_input_text_count, count, min)
        } else {
            context.getString(R.string.maximum_input_text_count, count, max)
        }
    }
}
