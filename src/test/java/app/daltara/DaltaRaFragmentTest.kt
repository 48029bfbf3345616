package app.daltara

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import host.ServerTest
import host.signInDemo
import host.tap
import host.waitFor
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.binding2.DaltaRaBinding
import app.binding2.TitleOnlyBinding3
import ui.coupon.DaltaRaItem
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import host.nextStarted
import host.shownViews
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DaltaRaFragmentTest : ServerTest() {

    private fun latestDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    private fun messageOf(dialog: AlertDialog) = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun theLimitedCouponsTabListsTheRoundsCouponsAndACouponDownloadsIntoTheBox() {
        signInDemo()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With no intro data stored the main screen has its default top tabs, the limited coupons among them.
        tap(main, main.getString(R.string.main_tab_limited_coupon))
        waitFor(main, "the limited coupons show no round and coupon") {
            it.contains("This week's limited coupons") && it.contains("Get 5,000 won off")
        }

        // The coupon's button asks to confirm the download.
        tap(main, "Get 5,000 won off")
        val confirm = latestDialog()
        assertEquals(main.getString(R.string.download_coupon), messageOf(confirm))
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The download (POST coupon-limited/coupons) marks the row as held and tells the user, with a link to the box.
        waitFor(main, "the downloaded coupon is not marked") { it.contains(main.getString(R.string.limited_coupon_downloaded)) }
        waitFor("the download is not announced") { latestDialog() !== confirm }
        assertEquals(main.getString(R.string.downloaded_idus_coupon), messageOf(latestDialog()))
    }

    @Test
    fun theRoundsHeaderShowsTheTimeLeftAsSoonAsItLoads() {
        signInDemo()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main, main.getString(R.string.main_tab_limited_coupon))
        // The round's remain_timer (the seconds to the end of its last day) shows beside its label as hours, minutes
        // and seconds on the first load, before the countdown's first tick.
        waitFor(main, "the round's header shows no time left") { texts ->
            val label = texts.indexOf("Left in this round")
            label >= 0 && texts.getOrNull(label + 1)?.matches(Regex("\\d{2,}:\\d{2}:\\d{2}")) == true
        }
    }

    private fun limitedCoupons(manager: FragmentManager): DaltaRaFragment? = manager.fragments.firstNotNullOfOrNull { f: Fragment ->
        f as? DaltaRaFragment ?: limitedCoupons(f.childFragmentManager)
    }

    /** Taps [view] as a finger does, past the rows' click throttle. */
    private fun press(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        host.tap(view)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    @Test
    fun anArtistCouponRowOpensItsArtistAndProductsAndTheNotificationRowTurnsOnThePush() {
        signInDemo()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main, main.getString(R.string.main_tab_limited_coupon))
        waitFor(main, "the limited coupons show no coupon") { it.contains("Get 5,000 won off") }
        // The artist's coupon (Mori Leather): its header and its two products' row above its status line.
        val fragment = limitedCoupons(main.supportFragmentManager)!!
        val list = fragment.binding.list
        list.scrollToPosition(fragment.adapter.items.indexOfFirst { it is DaltaRaItem })
        // (The product cards show their names with non-breaking spaces.)
        fun plain(text: CharSequence) = text.toString().replace('\u00A0', ' ')
        waitFor(main, "the artist coupon row shows nothing") { texts ->
            texts.map { plain(it) }.containsAll(listOf("Mori Leather", "Black long wallet", "Get 3,000 won off"))
        }
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { DataBindingUtil.getBinding<ViewDataBinding>(it) is DaltaRaBinding }
        val binding = DataBindingUtil.getBinding<DaltaRaBinding>(row)!!

        // The header opens the artist's page on its products.
        press(binding.titleView)
        val artist = nextStarted()
        assertTrue(artist.component!!.className, artist.component!!.className.endsWith("ArtistMainActivity"))
        assertTrue(artist.extras.toString(), artist.extras.toString().contains("artist-mori"))

        // A product of the row opens its detail.
        press(shownViews(binding.recyclerView).first { it is TextView && plain(it.text) == "Black long wallet" })
        val product = nextStarted()
        assertTrue(product.component!!.className, product.component!!.className.endsWith("ProductDetailActivity"))
        assertTrue(product.extras.toString(), product.extras.toString().contains("prod-wallet-black"))

        // The user's event push is off: the notification row below the coupons turns it on (the stand-in keeps it)
        // and goes.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitFor(main, "no notification row") { it.contains(main.getString(R.string.limited_coupon_notification_on)) }
        // (The row's bound title: the list may still hold a copy of the row that its last reload left unbound.)
        var title: View? = null
        waitFor("the notification row is not bound") {
            title = (0 until list.childCount).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(it)) as? TitleOnlyBinding3 }
                .firstOrNull { it.item != null && it.nameView.hasOnClickListeners() }?.nameView
            title != null
        }
        press(title!!)
        waitFor(main, "the notification row stays") { !it.contains(main.getString(R.string.limited_coupon_notification_on)) }
        assertEquals(main.getString(R.string.on_notification_limited_coupon), ShadowToast.getTextOfLatestToast())
    }
}
