/*
 * Hides the soft keyboard through the review input field when the watched view loses focus;
 * gaining focus does nothing.
 */
package app.review.focus

import android.view.View
import app.util3.hideKeyboard
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteActivity

class ReviewFocusListener(
    private val activity: ReviewWriteActivity
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            val reviewContent = activity.binding.inputField
            reviewContent.hideKeyboard()
        }
    }
}
