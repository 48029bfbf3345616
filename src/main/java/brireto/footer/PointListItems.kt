package brireto.footer

import androidx.databinding.ObservableBoolean

/**
 * Paging footer row of the point history list, kept at the end while another page exists;
 * [loading] is set while a page request is pending.
 */
class PointListItems {
    val loading = ObservableBoolean(false)
}
