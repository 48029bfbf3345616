package app.rx

import app.util.Result2
import app.util3.setFalse
import reviewwrite.ReviewWriteViewModel
import uploads.UploadImage

/**
 * The review write image upload's result ([kind] 3, target the screen's [ReviewWriteViewModel]):
 * the uploaded images go on to the review request; a failed upload hides the loading indicator and
 * is posted as the view model's error (the request is not sent), as the v2 view model does.
 */
class ListCallback(@JvmField val kind: Int, @JvmField val target: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        val viewModel = target as ReviewWriteViewModel
        when (val result = p1 as Result2<*>) {
            is Result2.Success -> viewModel.submitReview(result.value as List<UploadImage>)
            is Result2.Failure -> {
                viewModel.state.progressVisible.setFalse()
                viewModel.postError(result.error, false)
            }
            else -> Unit
        }
        return Unit
    }
}
