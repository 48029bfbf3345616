package kr.zalnobex.me.idus.presentation.shorts.view

import android.content.Context
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.search.main.view.SearchActivity

/**
 * The screens the shorts player opens: the clip artist's profile and shop home (the artist main
 * screen on its profile or product tab), a product, and the search.
 */
class IdusNavigator {

    /** Opens the artist main screen of [artistUuid] on its profile tab; a non-empty [query] is passed on. */
    fun goCreatorProfile(context: Context, artistUuid: String, query: String) {
        ArtistMainActivity.start(context, artistUuid, ArtistMainTabs.PROFILE, false, null, null, null, query.ifEmpty { null })
    }

    /** Opens the artist main screen of [artistUuid] on its product tab (the shop home); a non-empty [query] is passed on. */
    fun goShopHome(context: Context, artistUuid: String, query: String) {
        ArtistMainActivity.start(context, artistUuid, ArtistMainTabs.PRODUCT, false, null, null, null, query.ifEmpty { null })
    }

    fun goProductDetail(context: Context, productUuid: String) {
        ProductDetailActivity.start(context, productUuid)
    }

    fun goSearch(context: Context, keyword: String) {
        SearchActivity.start(context, keyword)
    }
}
