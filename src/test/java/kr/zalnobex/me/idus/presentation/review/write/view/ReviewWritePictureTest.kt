package kr.zalnobex.me.idus.presentation.review.write.view

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.review.write2.ReviewWriteBaseModel
import host.ServerTest
import host.clickableOf
import host.routedTo
import host.shownViews
import host.signInDemo
import host.waitFor
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.review.detail.view.ReviewDetailActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** A product review with a picture: the picture is uploaded, the review is posted with its address and shows it. */
@RunWith(RobolectricTestRunner::class)
class ReviewWritePictureTest : ServerTest() {

    @Test
    fun theReviewIsPostedWithThePicturesAddressAndItsDetailShowsIt() {
        signInDemo()
        val app = RuntimeEnvironment.getApplication()
        // As the writable reviews' "Write a review" starts the form for the delivered item.
        val intent = Intent(app, ReviewWriteActivity::class.java)
            .putExtra("review_write_base", ReviewWriteBaseModel("prod-cookie-box", "order-item-9002", null))
        val screen = Robolectric.buildActivity(ReviewWriteActivity::class.java, intent).setup().visible().get()
        waitFor(screen, "the form shows no photo row") { it.contains("Add photos") }
        // Five stars, a text and a picture from the picker (its add tile opens it; it hands the picture back as it does).
        shownViews(screen.window.decorView).filterIsInstance<RatingBar>().first().rating = 5f
        (screen.binding as app.binding2.ReviewWriteBinding).inputField.setText("Crisp cookies, and the box came wrapped.")
        (screen.binding.headerSection as app.binding2.AttachedImagesBinding).thumbContainer.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val pick = shadowOf(screen).nextStartedActivityForResult
        val picture = File(app.cacheDir, "blue.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("key_image_uri", arrayOf(Uri.fromFile(picture).toString())))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (screen.binding as app.binding2.ReviewWriteBinding).submitButton.performClick()
        // Register asks first; its Register uploads the picture and posts the review with the picture's address.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val confirm = ShadowDialog.getLatestDialog()
        clickableOf(shownViews(confirm.window!!.decorView).filterIsInstance<TextView>().last { it.text.toString() == "Register" }).performClick()
        waitFor("the form did not close after the review was posted") { screen.isFinishing }
        val mine = read("api/v4/me/review")
        val uuid = Regex("\"uuid\":\"(review-\\d+)\"").findAll(mine).map { it.groupValues[1] }.first { it != "review-8001" }
        assertTrue(read("api/v4/review/$uuid"), read("api/v4/review/$uuid").contains(server.url() + "images/review-user-demo-1.png"))
        // Its detail shows the picture first, in the pager.
        val detail = Robolectric.buildActivity(ReviewDetailActivity::class.java, routedTo("idus://client/review?value=$uuid", ReviewDetailActivity::class.java)).setup().visible().get()
        waitFor(detail, "the review detail shows no review") { it.contains("Crisp cookies, and the box came wrapped.") }
        val pages = detail.findViewById<ViewPager2>(R.id.vp_review_detail_image)!!.getChildAt(0) as RecyclerView
        waitFor("the pager shows no photo page") { pages.getChildAt(0)?.findViewById<ImageView>(R.id.iv_review_image) != null }
    }
}
