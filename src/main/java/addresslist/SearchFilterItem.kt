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

    // The (favorite list, favorite toggle, recommend list, filter list, extra info) use-case constructor is the
    // favorite product list's group, which stands as the listed usecase.UseCaseGroup (the first four); nothing builds this form
    // and app.favorite.GetExtraInfoUseCase exists in no version: dropped.

    // The (root, styles, regions, images) constructor and the b/c/e/f event-time and cue lookups were media3's
    // TTML subtitle (TtmlSubtitle over TtmlNode), merged in by R8 with the z8.h_2 (Subtitle) supertype; dropped.
}
