/*
 * Runs once, after the watched view first has a non-zero size. It copies the view model's
 * reviewText into the binding's inputField rather than into the watched view.
 */
package app.review.focus

import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatEditText
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteActivity

/**
 * 레이아웃 완료 후 저장된 리뷰 텍스트를 복원하고 커서를 끝으로 옮기는 리스너
 */
class ReviewContentRestorer(
    private val view: View,
    private val activity: ReviewWriteActivity
): ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            // Removed first so that later layout passes do not overwrite what the user types.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val reviewContent = view as AppCompatEditText
            activity.binding.apply {
                inputField.setText(activity.viewModel.reviewText)
                // A null text falls back to 0, which keeps the cursor index within bounds.
                inputField.setSelection(inputField.text?.length ?: 0)
            }
        }
    }
}
