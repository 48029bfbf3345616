package favorite.product.list2

import host.signInDemo
import android.graphics.Rect
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding2.FollowArtistItemBinding
import com.facebook.shimmer.ShimmerFrameLayout
import kr.zalnobex.me.idus.v2.presentation.favorite.content.artist.view.FollowArtistHorizontalImageView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.annotation.Config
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
// A phone's screen (as the start command's), on which a favourite's card fits under the list's count row.
@Config(qualifiers = "w360dp-h640dp")
class FavoriteProductFragmentTest : ServerTest() {

    @Test
    fun theFavoritesTabShowsTheUsersFavoriteProductAndItsTapOpensTheProductDetail() {
        // The demo user as the e-mail sign-in stores it; the stand-in keeps the Blue glaze mug as a favourite.
        signInDemo()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main, main.getString(R.string.main_bottom_favorite))
        val texts = { shownViews(main.window.decorView).filterIsInstance<TextView>().map { it.text.toString() } }
        waitFor("the favourites tab shows no favourite product") { texts().containsAll(listOf("Total 1", "Blue glaze mug")) }
        // The card shows whole and unfaded: no shimmer plays over the loaded list, and the grid leaves room for the name.
        waitFor("a shimmer still plays over the favourites") {
            shownViews(main.window.decorView).filterIsInstance<ShimmerFrameLayout>().none { it.isShimmerVisible }
        }
        val name = shownViews(main.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Blue glaze mug" }
        val seen = Rect()
        assertTrue("the card is cut off above its name", name.getGlobalVisibleRect(seen) && seen.height() == name.height)

        tap(main, "Blue glaze mug")
        val started = startedFrom(main, ProductDetailActivity::class.java)
    }

    @Test
    fun theFollowedArtistsTabShowsTheArtistsProductsAndTheRecommendedArtists() {
        signInDemo()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main, main.getString(R.string.main_bottom_favorite))
        tap(main, "팔로우하는 작가")
        // The followed Hana Ceramics with its three products' images, and under it the artists the stand-in recommends.
        waitFor("the followed artist shows no products") {
            shownViews(main.window.decorView).filterIsInstance<FollowArtistHorizontalImageView>().any { row ->
                row.childCount == 3 && (0 until row.childCount).all { row.getChildAt(it) is ImageView }
            }
        }
        waitFor(main, "the recommended artists do not show") { it.containsAll(listOf("Hana Ceramics", "Mori Leather", "Sol Bakery")) }
    }

    @Test
    fun aFollowedArtistWithNoAwardShowsNoAwardBadge() {
        signInDemo()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main, main.getString(R.string.main_bottom_favorite))
        tap(main, "팔로우하는 작가")
        // The stand-in's followed Hana Ceramics has no award picture: its card shows no badge on the profile picture.
        var card: FollowArtistItemBinding? = null
        waitFor("the followed artist's card does not show") {
            card = shownViews(main.window.decorView).firstNotNullOfOrNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? FollowArtistItemBinding }
            card?.artistImage?.childCount == 3
        }
        assertFalse("the card shows an award badge for an artist with no award", card!!.badgeImage.isShown)
    }
}
