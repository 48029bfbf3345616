package kr.zalnobex.me.idus.presentation.bannerlist.view

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import host.ServerTest
import host.clickableOf
import host.nextStarted
import host.waitFor
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeBannerListActivityTest : ServerTest() {

    @Test
    fun theBannerListShowsTheHomeBannersAndABannerOpensItsLink() {
        // The intent the home tab's banner row builds when its page count is tapped.
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeBannerListActivity::class.java)
        val screen = Robolectric.buildActivity(HomeBannerListActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.list)!!
        // The stand-in's two home banners, one row each.
        waitFor("the banner list shows no rows") { list.findViewHolderForAdapterPosition(1) != null }
        assertEquals(2, list.adapter!!.itemCount)

        // The second banner is the app's link of a product: the scheme router opens its detail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickableOf(list.findViewHolderForAdapterPosition(1)!!.itemView).performClick()
        val started = nextStarted()
        assertEquals(ProductDetailActivity::class.java.name, started.component?.className)
        assertEquals("prod-mug-blue", started.getStringExtra("key_product_uuid"))
    }
}
