package rr

import qr.AddressItemViewModel

/** What the address search screen shows after a search: nothing typed, a search running, or the found addresses. */
sealed class AddressSearchViewState {
    /** The keyword is blank; nothing was searched. */
    object Empty : AddressSearchViewState()

    /** A new search has started. */
    object Loading : AddressSearchViewState()

    /** The addresses found so far, all pages together. */
    class Loaded(val items: List<AddressItemViewModel>) : AddressSearchViewState()
}
