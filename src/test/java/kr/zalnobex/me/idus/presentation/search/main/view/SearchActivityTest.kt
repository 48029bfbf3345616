package kr.zalnobex.me.idus.presentation.search.main.view

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import host.clickableOf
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
import host.ServerTest
import host.waitFor
import host.signInDemo

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest : ServerTest() {

    @Test
    fun aTypedKeywordShowsItsMatchingProductsAndATapOpensTheProduct() {
        signInDemo()
        // As the main screen's search bar starts it (MainActivity.openSearch without a placeholder keyword).
        val screen = searchFor("wallet")
        // The stand-in's products whose name holds the keyword: the two wallets, not the mugs.
        val card = waitFor(screen) { texts -> "Black long wallet" in texts && "Brown card wallet" in texts }
        check("Blue glaze mug" !in card.map { (it as TextView).text.toString() })
        // Taps are debounced (500 ms): a finger comes some time after the search icon's tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        clickableOf(card.first { (it as TextView).text.toString() == "Black long wallet" }).performClick()
        // The card's tap reaches the screen as a posted event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, started?.component?.className)
        assertEquals("prod-wallet-black", started?.getStringExtra("key_product_uuid"))
    }

    @Test
    fun aNewKeywordSearchedOnTheResultsShowsItsOwnResults() {
        signInDemo()
        val screen = searchFor("wallet")
        waitFor(screen) { texts -> "Black long wallet" in texts }
        // The results' search box takes a new word and the search icon searches it on the shown results page.
        screen.findViewById<EditText>(R.id.et_search)!!.setText("mug")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        screen.findViewById<android.view.View>(R.id.iv_search)!!.performClick()
        waitFor(screen) { texts -> "Blue glaze mug" in texts && "White stoneware mug" in texts && "Black long wallet" !in texts }
        // The sold-out plate's result card says "Sold out" (products.json sale_status SOLD_OUT).
        screen.findViewById<EditText>(R.id.et_search)!!.setText("plate")
        screen.findViewById<android.view.View>(R.id.iv_search)!!.performClick()
        waitFor(screen) { texts -> "Green side plate" in texts && "Sold out" in texts }
    }
}

/** The intent of the main screen's search bar (MainActivity.openSearch without a placeholder keyword). */
fun searchIntent(): Intent = Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java)
    .putExtra("WORD", null as String?).putExtra("KEYWORD_CHANNEL", null as java.io.Serializable?)

/** The search, started as the main screen's search bar starts it, with [keyword] typed and searched as the search home does. */
fun searchFor(keyword: String): SearchActivity {
    val screen = Robolectric.buildActivity(SearchActivity::class.java, searchIntent()).setup().get()
    waitFor(screen) { true }
    screen.findViewById<EditText>(R.id.et_search)!!.setText(keyword)
    screen.findViewById<android.view.View>(R.id.iv_search)!!.performClick()
    return screen
}
