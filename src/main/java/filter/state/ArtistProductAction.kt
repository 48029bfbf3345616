/*
 * Declares the BaseState variants for artist products: quick filters loaded, tabs with filter
 * sections loaded, an error or toast message, a selected ExhibitionDetailData item, and the Reset
 * singleton that carries no data.
 */
package filter.state

import app.filter.presenter.ExhibitionDetailData
import app.quickfilter.QuickFilterViewItem
import app.result5.BaseState
import quickfilter.FilterOption
import quickfilter.FilterSection2

sealed class ArtistProductAction : BaseState() {

    class QuickFiltersLoaded(val quickFilters: List<QuickFilterViewItem>) : ArtistProductAction()
    class Loaded(val tabs: List<FilterOption>, val filterList: List<FilterSection2>) : ArtistProductAction()
    class Error(val message: String) : ArtistProductAction()
    class ShowToast(val message: String) : ArtistProductAction()

    class Selected(val item: ExhibitionDetailData) : ArtistProductAction()

    object Reset : ArtistProductAction()
}
