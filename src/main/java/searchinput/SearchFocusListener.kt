package searchinput

import android.view.View
import app.util3.hideKeyboard
import kr.zalnobex.me.idus.presentation.search.main.view.SearchActivity

/**
 * Focus listener of the search screen's input field: when the field loses focus, the keyboard is
 * hidden (as the gift contact search's focus listener does for its field). The activity detaches
 * this listener while it clears the focus itself (hideKeyboard), so the keyboard is not hidden
 * twice there.
 */
class SearchFocusListener(private val activity: SearchActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            activity.binding.input.hideKeyboard()
        }
    }
}
