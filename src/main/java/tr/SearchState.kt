package tr

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * The address search screen's bound state: the typed keyword, the two progress flags (a first search
 * and a further page), the road-name/lot-number choice and the empty and "more" flags of the list.
 * Flags start false and the keyword empty.
 */
class SearchState {
    val keyword: ObservableField<String> = ObservableField("")
    val isSearching: ObservableBoolean = ObservableBoolean(false)
    val isLoading: ObservableBoolean = ObservableBoolean(false)
    val isRoadNameSearch: ObservableBoolean = ObservableBoolean(false)
    val isEmptyVisible: ObservableBoolean = ObservableBoolean(false)
    val isMoreVisible: ObservableBoolean = ObservableBoolean(false)
}
