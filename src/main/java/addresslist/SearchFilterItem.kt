package addresslist

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * Fields are Any? because each constructor stores different types in them.
 */
class SearchFilterItem {
    @JvmField val title: Any?
    @JvmField val loading: Any?
    @JvmField val enabled: Any?
    @JvmField val toolbarVisible: Any?
    @JvmField val allChecked: Any?

    constructor(title: Any?, loading: Any?, enabled: Any?, toolbarVisible: Any?, allChecked: Any?) {
        this.title = title
        this.loading = loading
        this.enabled = enabled
        this.toolbarVisible = toolbarVisible
        this.allChecked = allChecked
    }

    /**
     * title starts as empty text and toolbarVisible starts true; the other flags start false.
     */
    constructor() {
        title = ObservableField("")
        loading = ObservableBoolean(false)
        enabled = ObservableBoolean(false)
        toolbarVisible = ObservableBoolean(true)
        allChecked = ObservableBoolean(false)
    }
}
