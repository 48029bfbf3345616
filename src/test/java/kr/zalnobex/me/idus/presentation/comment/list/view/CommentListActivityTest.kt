package kr.zalnobex.me.idus.presentation.comment.list.view

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import host.ServerTest
import host.nextStarted
import host.shownViews
import host.tap
import host.waitFor
import host.texts
import host.signInDemo
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * The product detail's comments button opens the product's comment list, which shows the stand-in's comments; a
 * written comment is sent and shows in the list that the stand-in answers again (an empty one is refused).
 */
@RunWith(RobolectricTestRunner::class)
class CommentListActivityTest : ServerTest() {

    @Test
    fun theDetailsCommentsButtonOpensTheCommentListAndAWrittenCommentShowsInIt() {
        signInDemo()
        // The intent the home tab's feed cards start the detail with.
        val intent = ProductDetailActivity.createIntent(
            RuntimeEnvironment.getApplication(), "prod-mug-white", null, null, false, null, null, null
        )
        val detail = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().visible().get()
        val button = detail.getString(R.string.write_comment)
        // The comments follow the product's rows once its reviews and comments are loaded: the list is scrolled to them.
        waitFor("the product detail shows no comments button") {
            detail.findViewById<RecyclerView>(R.id.rv_product_info)?.scrollBy(0, 600)
            button in texts(detail.window.decorView, fields = false)
        }
        tap(detail, button)

        val opened = nextStarted()
        assertEquals(CommentListActivity::class.java.name, opened.component!!.className)
        assertEquals("prod-mug-white", opened.getStringExtra("KEY_TARGET_UUID"))
        val list = Robolectric.buildActivity(CommentListActivity::class.java, opened).setup().visible().get()
        waitFor("the comment list shows none of the product's comments") {
            "Will the white come back in stock soon?" in texts(list.window.decorView, fields = false) && "Sora" in texts(list.window.decorView, fields = false)
        }

        // An empty comment is refused with the app's message.
        tap(list, list.getString(R.string.send))
        assertEquals(list.getString(R.string.idEr_018_insertError1), ShadowToast.getTextOfLatestToast())

        // The input takes the focus as a tap gives it (its focus listener, then the typed text).
        assertTrue(list.binding.editText.requestFocus())
        list.binding.editText.setText("Is there a matching saucer?")
        tap(list, list.getString(R.string.send))
        waitFor("the written comment does not show in the list") { "Is there a matching saucer?" in texts(list.window.decorView, fields = false) }
        assertEquals("", list.binding.editText.text.toString())
    }
}
