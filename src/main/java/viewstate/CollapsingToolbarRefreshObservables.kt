package viewstate

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * The header and list flags of the up-sell artist product list (app.artist.product2.ArtistProductListViewModel.observables),
 * as app.binding2.CollapsingToolbarRefreshBinding reads them: [refresh] is the swipe refresh indicator, [loading] the
 * progress, [text] the nudging message under the title (shown only when not empty), [fabVisible] the scroll-to-top button
 * and [title] the collapsing toolbar's title.
 */
class CollapsingToolbarRefreshObservables {
    @JvmField val refresh = ObservableBoolean(false)
    @JvmField val loading = ObservableBoolean(false)
    @JvmField val text = ObservableField<CharSequence>()
    @JvmField val fabVisible = ObservableBoolean(false)
    @JvmField val title = ObservableField<CharSequence>()
}
