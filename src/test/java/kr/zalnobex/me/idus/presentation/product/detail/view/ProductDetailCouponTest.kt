package kr.zalnobex.me.idus.presentation.product.detail.view

import android.os.Looper
import android.widget.TextView
import host.ServerTest
import host.clickableOf
import host.shownViews
import host.signInDemo
import host.tap
import host.texts
import host.waitFor
import kr.zalnobex.me.idus.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The detail of a product with a coupon package shows its coupon row; the row opens the coupon download sheet, whose
 * download issues the coupon in the stand-in: the row then reads downloaded and the coupon box lists the coupon.
 */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so the coupon row under the price is laid out without scrolling.
@Config(qualifiers = "w360dp-h800dp")
class ProductDetailCouponTest : ServerTest() {

    @Test
    fun theCouponRowDownloadsTheProductsCoupon() {
        signInDemo()
        // The intent the category shop's product rows start the detail with.
        val intent = ProductDetailActivity.createIntent(
            RuntimeEnvironment.getApplication(), "prod-wallet-black", null, null, false, null, null, null
        )
        val detail = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().visible().get()
        val download = detail.getString(R.string.sales_coupon_down_load)
        waitFor(detail, "the detail shows no coupon row") { download in it }

        tap(detail, download)
        val sheet = detail.couponDownloadSheet
        waitFor("the coupon sheet does not list the product's coupon") {
            sheet.dialog?.window?.decorView?.let { root ->
                "Mori Leather 3,000 won off" in shownViews(root).filterIsInstance<TextView>().map { it.text.toString() }
            } == true
        }
        val button = shownViews(sheet.dialog!!.window!!.decorView)
            .filterIsInstance<TextView>().first { it.text.toString() == detail.getString(R.string.download_coupon) }
        // The app's clock moves past the click throttle first, as host.tap does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickableOf(button).performClick()
        waitFor("the sheet's coupon is not downloaded") { !button.isEnabled }
        waitFor(detail, "the coupon row does not read downloaded") { detail.getString(R.string.product_detail_coupon_downloaded) in it }
        val held = read("api/v4/me/coupon-box/coupon")
        if ("Mori Leather 3,000 won off" !in held) throw AssertionError("the coupon box does not hold the downloaded coupon")
    }
}
