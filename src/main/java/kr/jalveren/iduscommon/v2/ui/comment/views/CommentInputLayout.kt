/*
 * Wraps a comment input row so that it reacts to keyboard show and hide events reported by a
 * KeyboardObserver built on this view. On show it focuses the EditText and reveals the send
 * button; on hide it clears focus, hides the button only when nothing is typed, and blocks focus
 * inside the cl_base layout. The optional callback receives each visibility change with a height.
 * editText and sendButton are lateinit, so they must be assigned before setupKeyboardObserver runs
 * or any keyboard event arrives.
 */
package kr.jalveren.iduscommon.v2.ui.comment.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import kr.jalveren.iduscommon.v2.ui.comment.adapter.KeyboardObserver
import kr.jalveren.iduscommon.v2.ui.comment.viewmodel.CommentViewModel
import kr.zalnobex.me.idus.R

class CommentInputLayout(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr, FLAG_NONE) {
    lateinit var editText: EditText
    lateinit var sendButton: Button
    var keyboardVisible = false
    val keyboardObserver = KeyboardObserver(this)

    /**
     * Registers the keyboard listener and sets the button's starting state; a null focused counts
     * as not focused, so the button starts hidden unless focused is true or text is non-empty.
     */
    fun setupKeyboardObserver(focused: Boolean?, text: String?, callback: ((visible: Boolean, height: Int) -> Unit)?) {
        keyboardObserver
                .setOnKeyboardChangeListener { visible, height ->
                    if (visible) {
                        editText.requestFocus()
                        sendButton.visibility = View.VISIBLE
                        callback?.invoke(true, height)
                    } else if (!visible) {
                        editText.clearFocus()

                        // A typed draft keeps the send button visible after the keyboard closes.
                        if (editText.text.isNullOrEmpty()) {
                            sendButton.visibility = View.GONE
                        }

                        // The hide event always reports height 0, whatever height the observer
                        // passed.
                        callback?.invoke(false, 0)

                        // The lookup starts from the root view, not this layout; if cl_base is
                        // absent nothing happens, otherwise its children can no longer take focus.
                        rootView.findViewById<ConstraintLayout>(R.id.cl_base)?.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                    }
                }

        if (focused != true && text.isNullOrEmpty()) {
            sendButton.visibility = View.GONE
        }
    }

    private lateinit var viewModel: CommentViewModel

    fun setViewModel(commentViewModel: CommentViewModel) {
        viewModel = commentViewModel
    }

    companion object {
        const val FLAG_NONE = 0
    }
}
