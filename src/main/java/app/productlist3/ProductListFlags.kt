package app.productlist3

import androidx.databinding.ObservableBoolean

class ProductListFlags {

    /**
     * Every flag starts false. They are observable so that data-bound views update when a flag
     * changes.
     */
    val loading: ObservableBoolean = ObservableBoolean(false)
    val refreshing: ObservableBoolean = ObservableBoolean(false)
    val empty: ObservableBoolean = ObservableBoolean(false)
    val error: ObservableBoolean = ObservableBoolean(false)
    val filtered: ObservableBoolean = ObservableBoolean(false)
    val retry: ObservableBoolean = ObservableBoolean(false)
    val filterBarVisible: ObservableBoolean = ObservableBoolean(false)
    val statusVisible: ObservableBoolean = ObservableBoolean(false)

}
