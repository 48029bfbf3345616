/*
 * Groups four slots typed as Any, which callers must cast to use. Depending on the constructor,
 * they are filled with empty observables, with a network status plus three flags, or with four
 * given providers.
 */
package category

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.title.BooleanProvider
import title.TitleProvider
import kr.zalnobex.me.idus.common.enums.NetworkStatus

// The four fields hold different observables depending on the constructor used.
class CategoryHomeState {
    val title: Any
    val subtitle: Any
    val loading: Any
    val empty: Any

    constructor() {
        title = ObservableField("")
        subtitle = ObservableField("")
        loading = ObservableBoolean(false)
        empty = ObservableBoolean(false)
    }

    /**
     * title starts as NetworkStatus.LOADING; loading, empty and subtitle start as false flags.
     */
    constructor(type: Int) {
        val networkStatus = ObservableField(NetworkStatus.LOADING)
        val first = ObservableBoolean(false)
        val second = ObservableBoolean(false)
        val third = ObservableBoolean(false)
        title = networkStatus
        loading = first
        empty = second
        subtitle = third
    }

    /**
     * Stores the given providers as they are, two title providers and two boolean providers.
     */
    constructor(
        title: TitleProvider,
        loading: TitleProvider,
        empty: BooleanProvider,
        subtitle: BooleanProvider
    ) {
        this.title = title
        this.loading = loading
        this.empty = empty
        this.subtitle = subtitle
    }
}
