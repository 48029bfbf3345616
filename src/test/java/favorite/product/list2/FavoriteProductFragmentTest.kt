package favorite.product.list2

import host.signInDemo
import android.widget.TextView
import host.shownViews
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import host.ServerTest
import host.startedFrom
import host.waitFor
import host.tap

@RunWith(RobolectricTestRunner::class)
class FavoriteProductFragmentTest : ServerTest() {

    @Test
    fun theFavoritesTabShowsTheUsersFavoriteProductAndItsTapOpensTheProductDetail() {
        // The demo user as the e-mail sign-in stores it; the stand-in keeps the Blue glaze mug as a favourite.
        signInDemo()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main, main.getString(R.string.main_bottom_favorite))
        val texts = { shownViews(main.window.decorView).filterIsInstance<TextView>().map { it.text.toString() } }
        waitFor("the favourites tab shows no favourite product") { texts().containsAll(listOf("Total 1", "Blue glaze mug")) }

        tap(main, "Blue glaze mug")
        val started = startedFrom(main, ProductDetailActivity::class.java)
    }
}
