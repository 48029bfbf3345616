package searchinput

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import kr.zalnobex.me.idus.presentation.search.main.view.SearchActivity

/**
 * The search field's keyboard action: the keyboard's search key (or Enter) submits the typed
 * word. The view model's submitSearch stores the keyword (or the placeholder when the field is
 * empty) and logs it, as the toolbar's search button does; its ShowCategoryList effect has the
 * activity show the results for the stored keyword. Other keyboard actions are left to the field.
 */
class SearchEditorActionListener(private val activity: SearchActivity) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val isEnterDown = event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
        if (actionId != EditorInfo.IME_ACTION_SEARCH && !isEnterDown) return false
        activity.viewModel.submitSearch()
        return true
    }
}
