package app.liststate

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * What the anniversary list shows, bound by its layout (FragmentAnniversaryListBinding): the user
 * is signed in, a pull-to-refresh / first load / next page is running, the list is empty, the
 * header title and a pending message. Every flag starts false and the texts empty.
 */
class ListVisibilityFlags {
    @JvmField val isLoggedIn = ObservableBoolean(false)
    @JvmField val isRefreshing = ObservableBoolean(false)
    @JvmField val isLoading = ObservableBoolean(false)
    @JvmField val isLoadingMore = ObservableBoolean(false)
    @JvmField val isEmpty = ObservableBoolean(false)
    @JvmField val title = ObservableField<String>()
    @JvmField val message = ObservableField<String>()
}
