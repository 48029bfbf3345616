package kr.zalnobex.me.idus.presentation.shipping.inputaddress.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.address3.ShippingAddressRouteModel
import host.ServerTest
import host.shownViews
import host.signInDemo
import host.waitFor
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.address.ShippingAddressRoute
import kr.zalnobex.me.idus.presentation.shipping.addresslist.view.ShippingAddressListActivity
import kr.zalnobex.me.idus.v2.presentation.address.search.view.AddressSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The address book's input screen: Add shipping address opens it on the address search, whose chosen address fills the
 * form, and its save adds the address; the new row's Modify opens it on that address, and its save writes the change.
 */
@RunWith(RobolectricTestRunner::class)
class InputShippingAddressActivityTest : ServerTest() {

    @Test
    fun addAnAddressFromTheSearchThenModifyIt() {
        signInDemo()
        val intent = Intent(RuntimeEnvironment.getApplication(), ShippingAddressListActivity::class.java)
            .putExtra(ShippingAddressListActivity.IS_SELECTABLE, true)
            .putExtra(ShippingAddressListActivity.SHIPPING_ADDRESS_ROUTE, ShippingAddressRouteModel(ShippingAddressRoute.checkout, null, null))
        val book = Robolectric.buildActivity(ShippingAddressListActivity::class.java, intent).setup().visible().get()
        waitFor(book, "the address book does not show its add button") { it.contains("Add shipping address") }
        // The book's clicks are throttled by time since the start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(book, "Add shipping address", 0)
        val addStart = shadowOf(book).nextStartedActivityForResult!!
        val form = Robolectric.buildActivity(InputShippingAddressActivity::class.java, addStart.intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A new address starts with the address search; its keyboard's search key runs the search.
        val searchStart = shadowOf(form).nextStartedActivityForResult!!
        val search = Robolectric.buildActivity(AddressSearchActivity::class.java, searchStart.intent).setup().visible().get()
        val keyword = shownViews(search.window.decorView).first { it is EditText } as EditText
        // The search's title over its field, whose hint says what to type.
        waitFor(search, "the address search shows no title") { it.contains(search.getString(R.string.address_search_title)) }
        assertEquals(search.getString(R.string.placeholder_input_address), keyword.hint?.toString())
        keyword.setText("Garden")
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor(search, "the search shows no address") { it.contains("12 Garden-dong, Gangnam-gu, Seoul") }
        tap(search, "12 Garden-dong, Gangnam-gu, Seoul", 0)
        assertTrue("the search did not close", search.isFinishing)
        shadowOf(form).receiveResult(searchStart.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        waitFor(form, "the form does not show the chosen address") { it.contains("(06236) 12 Garden-dong, Gangnam-gu, Seoul") }
        // The detail, recipient, phone and alias inputs follow the address.
        val inputs = shownViews(form.window.decorView).filterIsInstance<EditText>()
        inputs[1].setText("2nd floor")
        inputs[2].setText("Demo Studio")
        inputs[3].setText("01055556666")
        inputs[4].setText("Studio")
        tap(form, "Add", 0)
        waitFor("the form did not close after the add") { form.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        // The book loads again: the new row, whose Modify opens the form on it.
        shadowOf(book).receiveResult(addStart.intent, Activity.RESULT_OK, shadowOf(form).resultIntent)
        waitFor(book, "the address book does not list the new address") { it.contains("Demo Studio (Studio)") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(book, "Modify", 1)
        val edit = Robolectric.buildActivity(InputShippingAddressActivity::class.java, shadowOf(book).nextStartedActivityForResult!!.intent)
            .setup().visible().get()
        waitFor(edit, "the form does not show the new address") {
            it.containsAll(listOf("Edit shipping address", "(06236) 12 Garden-dong, Gangnam-gu, Seoul", "2nd floor", "Demo Studio", "010-5555-6666"))
        }
        val detail = shownViews(edit.window.decorView).first { it is EditText && it.text.toString() == "2nd floor" } as EditText
        detail.setText("3rd floor")
        tap(edit, "Edit", 0)
        waitFor("the form did not close after the change") { edit.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        assertTrue("the stand-in does not hold the change", read("api/v1/user/addresses").contains("\"address_detail\":\"3rd floor\",\"display_address\":\"12 Garden-dong"))
    }

    private fun tap(screen: Activity, text: String, index: Int) {
        val view: View = shownViews(screen.window.decorView).filter { it is TextView && it.text.toString() == text }[index]
        host.clickableOf(view).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
