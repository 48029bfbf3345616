package app.fragment.lazy

import android.view.KeyEvent
import android.widget.TextView
import android.view.inputmethod.EditorInfo

/**
 * The artist product list's search field action: the keyboard's search key (also sent by the
 * search icon) searches the artist's products for the typed text; the view model's search resets
 * filters and paging and loads the first page. Other keyboard actions are left to the field.
 */
class SearchActionListener(private val fragment: ArtistProductFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        fragment.viewModel.search(view?.text?.toString().orEmpty())
        return true
    }
}
