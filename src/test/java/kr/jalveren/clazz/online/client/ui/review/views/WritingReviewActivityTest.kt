package kr.jalveren.clazz.online.client.ui.review.views

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.widget.EditText
import host.ServerTest
import host.signInDemo
import host.tap
import host.waitFor
import kr.jalveren.clazz.online.client.ui.detail.views.classDetail
import kr.zalnobex.me.idus.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WritingReviewActivityTest : ServerTest() {

    @Test
    fun aWrittenReviewShowsInTheClassReviewList() {
        signInDemo()
        // As the my-class detail's review button starts the form, for the user's play 7502 of class 701.
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, WritingReviewActivity::class.java).putExtra("playId", 7502)
        val form = Robolectric.buildActivity(WritingReviewActivity::class.java, intent).setup().get()
        // The picture slots: with no picture picked yet, the one "Add photo" slot.
        waitFor(form, "Add photo")
        form.findViewById<EditText>(R.id.et_input)!!.setText("My hoop came out round.")
        tap(form, "Register review")
        waitFor("the form does not close after the review is registered") { form.isFinishing }
        // The class's review list (the detail's "See all reviews") shows the written review.
        val detail = classDetail(701)
        waitFor(detail, "the detail shows no \"See all reviews\"") { "See all reviews" in it }
        tap(detail, "See all reviews")
        waitFor(detail, "the class's review list shows no written review") { "My hoop came out round." in it }
    }

    @Test
    fun aReviewWithAPictureIsPostedWithThePicturesAddress() {
        signInDemo()
        // The user's play 7501 of class 702 (Leather card wallet online), which has no review yet.
        val app = RuntimeEnvironment.getApplication()
        val form = Robolectric.buildActivity(WritingReviewActivity::class.java, Intent(app, WritingReviewActivity::class.java).putExtra("playId", 7501)).setup().get()
        waitFor(form, "Add photo")
        form.findViewById<EditText>(R.id.et_input)!!.setText("Neat pattern and a clear cutting guide.")
        // The "Add photo" slot opens the image picker, which hands back the picked picture.
        tap(form, "Add photo")
        val pick = shadowOf(form).nextStartedActivityForResult
        val picture = File(app.cacheDir, "blue.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("key_image_uri", arrayOf(Uri.fromFile(picture).toString())))
        tap(form, "Register review")
        waitFor("the form does not close after the review is registered") { form.isFinishing }
        // The picture was uploaded and the review posted with its address: the class's reviews carry it.
        val reviews = read("online-class/classes/702/reviews")
        assertTrue(reviews, reviews.contains("Neat pattern and a clear cutting guide.") && reviews.contains(server.url() + "images/review-user-demo-1.png"))
    }
}
