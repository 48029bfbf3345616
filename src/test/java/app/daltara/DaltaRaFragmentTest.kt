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
}
