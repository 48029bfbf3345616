package kr.zalnobex.me.idus.presentation.home.recommend.view

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemListItem
import app.list.ItemListViewHolder
import host.ServerTest
import host.clickableOf
import host.nextStarted
import host.waitFor
import host.signInDemo
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.v2.presentation.category.shop.view.CategoryShopActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeRecommendShortcutTest : ServerTest() {

    @Test
    fun theHomeShortcutUnitShowsItsShortcutsAndATapOpensItsLanding() {
        signInDemo()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.rv_home)!!
        val adapter = list.adapter as app.dispatch7.HomeRecommendAdapter
        // The template's second unit is the stand-in's shortcut unit: one shortcut per category shop.
        waitFor("the home tab shows no shortcut row") {
            // The units arrive in any order (see HomeRecommendBannerTest): the list is scrolled to its top.
            if (adapter.differ.currentList.getOrNull(1) is ItemListItem) list.scrollToPosition(0)
            list.findViewHolderForAdapterPosition(1) is ItemListViewHolder
        }
        assertEquals(2, (adapter.differ.currentList[1] as ItemListItem).items.size)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.rv_shortcut)!!
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit

        // Past the click throttle, the second shortcut lands on the "Small gifts" category shop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickableOf(row.findViewHolderForAdapterPosition(1)!!.itemView).performClick()
        val shop = nextStarted()
        assertEquals(CategoryShopActivity::class.java.name, shop.component?.className)
        assertEquals("shop-gift", shop.getStringExtra("category_shop_id"))
    }
}
