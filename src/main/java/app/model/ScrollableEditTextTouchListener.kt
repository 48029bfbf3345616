/*
 * Lets an EditText scroll its own text inside a scrolling parent. The first move after a down asks
 * the ancestors to stop intercepting, and up releases them. The caller shares the flag through
 * Ref.BooleanRef.
 */
package app.model

import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import kotlin.jvm.internal.Ref

class ScrollableEditTextTouchListener(
    private val touchFlag: Ref.BooleanRef,
    private val editText: AppCompatEditText
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_CANCEL -> {
                touchFlag.element = false
            }

            MotionEvent.ACTION_MOVE -> {
                if (touchFlag.element.not() && editText.lineCount > 0) {
                    touchFlag.element = true
                    // The request passes up through every ancestor ViewGroup, so outer scroll
                    // containers stop stealing the gesture while the text scrolls.
                    editText.parent.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_UP -> {
                editText.parent.requestDisallowInterceptTouchEvent(false)
                if (touchFlag.element.not()) {
                    touchFlag.element = false
                }
            }
        }
        // Returning false leaves the events for the EditText itself to handle, including its text
        // scrolling and cursor placement.
        return false
    }
}
