/*
 * Defines the states a search screen reacts to, as a sealed BaseState hierarchy. A when over
 * SearchEffect can therefore be exhaustive, and only two variants carry data beyond autocomplete.
 */
package app.search.event

import kotlin.Any as AutoCompleteItem
import viewstate.BaseState

sealed class SearchEffect: BaseState() {

    object ShowLoading: SearchEffect()

    object ShowEmpty: SearchEffect()

    object ShowError: SearchEffect()

    class ShowArtist(val artistName: String?): SearchEffect()

    object ShowRecentSearch: SearchEffect()

    class ShowArtistDetail(val artistUuid: String): SearchEffect()

    object ShowProductList: SearchEffect()

    object ShowCategoryList: SearchEffect()

    /** Closes the search screen. */
    object Close: SearchEffect()

    /** A link of the search home was opened. */
    object LinkOpened: SearchEffect()

    /**
     * autoCompleteList is a read-only view of the same ArrayList, not a copy, so later changes to
     * that list show through.
     */
    class ShowAutoComplete(autoComplete: ArrayList<AutoCompleteItem>): SearchEffect() {
        val autoCompleteList: List<AutoCompleteItem> = autoComplete
    }

}
