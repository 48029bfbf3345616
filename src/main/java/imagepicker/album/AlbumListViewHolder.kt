/*
 * Abstract base for album-list holders that bind an AlbumListItem through a data-binding class;
 * DEFAULT_VIEW_TYPE is zero.
 */
package imagepicker.album

import android.view.View
import androidx.databinding.n_2
import app.ui.list.BindingViewHolder

abstract class AlbumListViewHolder<VM : AlbumListItem, B : n_2>(view: View) :
    BindingViewHolder<VM, B>(view) {
    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
