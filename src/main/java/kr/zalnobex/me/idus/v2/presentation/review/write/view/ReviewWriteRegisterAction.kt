/*
 * Handles register button clicks by starting the view model's review image upload.
 */
package kr.zalnobex.me.idus.v2.presentation.review.write.view

import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteActivity

class ReviewWriteRegisterAction(private val activity: ReviewWriteActivity) : () -> Unit {

    override fun invoke() {
        activity.viewModel.uploadReviewImages()
    }
}
