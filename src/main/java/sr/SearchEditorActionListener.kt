package sr

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import kr.zalnobex.me.idus.v2.presentation.address.search.view.AddressSearchActivity

/**
 * The address search field's keyboard action: the search key runs the search; any other action is
 * left to the field.
 */
class SearchEditorActionListener(private val activity: AddressSearchActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        activity.viewModel.search()
        return true
    }
}
