package commentinput

import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import kr.jalveren.iduscommon.v2.ui.comment.model.CommentEvent
import kr.jalveren.iduscommon.v2.ui.comment.viewmodel.CommentViewModel

/**
 * Joins a comment input bar to the comments' view model: the field shows and edits the view model's comment text
 * (cleared there after a post), and send posts it ([CommentEvent.COMMENT]).
 */
object CommentInputBinder {

    fun bind(clInput: View, edtInput: EditText, btnSend: View, vm: CommentViewModel) {
        if (clInput.getTag(TAG_KEY) !== vm) {
            clInput.setTag(TAG_KEY, vm)
            edtInput.doAfterTextChanged { text ->
                if (vm.commentText.get() != text?.toString()) vm.commentText.set(text?.toString())
            }
            vm.commentText.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                    val text = vm.commentText.get().orEmpty()
                    if (edtInput.text.toString() != text) edtInput.setText(text)
                }
            })
            btnSend.setOnClickListener { vm.handleEvent(CommentEvent.COMMENT, null) }
        }
        val text = vm.commentText.get().orEmpty()
        if (edtInput.text.toString() != text) edtInput.setText(text)
    }

    /** The bar's tag that holds the view model it is joined to, so a repeated bind joins it once. */
    private val TAG_KEY = kr.zalnobex.me.idus.R.id.cl_input
}
