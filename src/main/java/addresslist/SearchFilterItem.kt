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
    val cueBuilder: Any?
    val timeline: Any?
    val textByKey: Any?
    val bitmapsByKey: Any?
    val spansByKey: Any?

    constructor(cueBuilder: Any?, timeline: Any?, textByKey: Any?, bitmapsByKey: Any?, spansByKey: Any?) {
        this.cueBuilder = cueBuilder
        this.timeline = timeline
        this.textByKey = textByKey
        this.bitmapsByKey = bitmapsByKey
        this.spansByKey = spansByKey
    }

    /**
     * cueBuilder starts as empty text and bitmapsByKey starts true; the other flags start false.
     */
    constructor() {
        cueBuilder = ObservableField("")
        timeline = ObservableBoolean(false)
        textByKey = ObservableBoolean(false)
        bitmapsByKey = ObservableBoolean(true)
        spansByKey = ObservableBoolean(false)
    }

    constructor(
        getFavoriteProductListUseCase: GetFavoriteProductListUseCase,
        updateFavoriteUseCase: UpdateFavoriteUseCase,
        getFavoriteRecommendProductListUseCase: GetFavoriteRecommendProductListUseCase,
        getFilterListUseCase: GetFilterListUseCase,
        getExtraInfo: GetExtraInfoUseCase
    ) {
        cueBuilder = getFavoriteProductListUseCase
        timeline = updateFavoriteUseCase
        textByKey = getFavoriteRecommendProductListUseCase
        bitmapsByKey = getFilterListUseCase
        spansByKey = getExtraInfo
    }

    // Decision (e): the (root, styles, regions, images) constructor and the b/c/e/f event-time and cue lookups were media3's
    // TTML subtitle (TtmlSubtitle over TtmlNode), merged in by R8 with the z8.h_2 (Subtitle) supertype; dropped.
}
