package xs

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import kr.jalveren.iduscommon.v2.ui.comment.adapter.KeyboardObserver
import kr.jalveren.iduscommon.v2.ui.comment.viewmodel.CommentViewModel

/**
 * Keyboard height monitor of the comment screen: the view model attaches itself, and the monitor
 * answers the keyboard height that the view model last recorded (0 while none is attached or the
 * keyboard is hidden).
 */
class CommentListener {

    var viewModel: CommentViewModel? = null

    fun currentHeight(): Int = viewModel?.keyboardHeight?.value ?: 0

    /**
     * The screen (activity or fragment) that shows the comments: setting it starts watching the keyboard on that
     * screen's window, and each change goes to the attached view model (CommentViewModel.keyboardListener).
     */
    var owner: LifecycleOwner? = null
        set(value) {
            field = value
            val model = viewModel ?: return
            val activity = (value as? Activity) ?: (value as? Fragment)?.activity
            KeyboardObserver(activity?.window?.decorView).setOnKeyboardChangeListener(model.keyboardListener())
        }
}
