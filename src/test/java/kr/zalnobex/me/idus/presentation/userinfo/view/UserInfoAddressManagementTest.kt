package kr.zalnobex.me.idus.presentation.userinfo.view

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import host.ServerTest
import host.signInDemo
import host.tap
import host.waitFor
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.shipping.addresslist.view.ShippingAddressListActivity
import kr.zalnobex.me.idus.presentation.shipping.inputaddress.view.InputShippingAddressActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The user info screen's "Shipping addresses" row opens the address book for managing (not choosing) addresses. */
@RunWith(RobolectricTestRunner::class)
class UserInfoAddressManagementTest : ServerTest() {

    @Test
    fun theShippingAddressesRowOpensTheUsersAddressesToManage() {
        signInDemo()
        val app = RuntimeEnvironment.getApplication()
        val info = Robolectric.buildActivity(UserInfoActivity::class.java, Intent(app, UserInfoActivity::class.java)).setup().get()
        val rows = info.findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor("the user info shows no rows") { (rows.adapter?.itemCount ?: 0) > 0 }
        // The management rows sit below the fold: the list moves down as a swipe does.
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        waitFor(info, "the user info shows no address row") { app.getString(R.string.user_info_address_management) in it }
        tap(info, app.getString(R.string.user_info_address_management))
        val started = shadowOf(info).nextStartedActivityForResult.intent
        assertEquals(ShippingAddressListActivity::class.java.name, started.component!!.className)
        assertFalse(started.getBooleanExtra(ShippingAddressListActivity.IS_SELECTABLE, true))

        val book = Robolectric.buildActivity(ShippingAddressListActivity::class.java, started).setup().visible().get()
        waitFor(book, "the address book does not list the user's address") {
            it.contains(app.getString(R.string.title_address_management)) && it.contains("Demo Buyer (Home)") && it.contains("010-0000-7001")
        }
        // Modify opens the address form with that address.
        tap(book, "Modify")
        val edit = shadowOf(book).nextStartedActivityForResult.intent
        assertEquals(InputShippingAddressActivity::class.java.name, edit.component!!.className)
    }
}
