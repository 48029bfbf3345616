package kr.jalveren.clazz.online.client.ui.review.views

import android.content.Intent
import android.widget.EditText
import host.ServerTest
import host.signInDemo
import host.tap
import host.waitFor
import kr.jalveren.clazz.online.client.ui.detail.views.classDetail
import kr.zalnobex.me.idus.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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
}
