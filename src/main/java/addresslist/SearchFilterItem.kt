package addresslist

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.v2.domain.favorite.GetFavoriteFilterListUseCase as GetFilterListUseCase
import app.favorite.GetExtraInfoUseCase
import kr.zalnobex.me.idus.domain.home.GetFavoriteProductListUseCase
import kr.zalnobex.me.idus.v2.domain.favorite.GetFavoriteRecommendProductListUseCase
import app.favorite.UpdateFavoriteUseCase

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

    constructor(
        getFavoriteProductListUseCase: GetFavoriteProductListUseCase,
        updateFavoriteUseCase: UpdateFavoriteUseCase,
        getFavoriteRecommendProductListUseCase: GetFavoriteRecommendProductListUseCase,
        getFilterListUseCase: GetFilterListUseCase,
        getExtraInfo: GetExtraInfoUseCase
    ) {
        title = getFavoriteProductListUseCase
        loading = updateFavoriteUseCase
        enabled = getFavoriteRecommendProductListUseCase
        toolbarVisible = getFilterListUseCase
        allChecked = getExtraInfo
    }

    // Decision (e): the (root, styles, regions, images) constructor and the b/c/e/f event-time and cue lookups were media3's
    // TTML subtitle (TtmlSubtitle over TtmlNode), merged in by R8 with the z8.h_2 (Subtitle) supertype; dropped.
}
