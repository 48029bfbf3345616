package kr.zalnobex.me.idus.legacy.message

import android.app.Activity
import android.os.Looper
import host.ServerTest
import host.tap
import host.texts
import host.waitFor
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import user.session.UserSession
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MessageOfferBuyTest : ServerTest() {

    @Test
    fun anArtistsOfferInTheRoomOpensThePrivateCartWithItsProduct() {
        UserSession.setUserInfo(UserInfo(uuid = "user-demo", id = 7001, email = "demo@example.com", accessToken = "token-user-demo"))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        MessageListActivity.start(from, "artist-sol", null)
        val room = Robolectric.buildActivity(MessageListActivity::class.java, shadowOf(from).nextStartedActivity).setup().visible().get()
        // Sol Bakery's offer (messages.json: a message with "offer") shows its product, price and Buy.
        waitFor("the room shows no offer: ${texts(room)}") { texts(room).containsAll(listOf("Butter cookie box", "16,200원", "Buy")) }

        // Buy puts the product in a temporary private basket (v2/sb/temp/private/add) and opens the private cart on it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(room, "Buy")
        var cart: android.content.Intent? = null
        waitFor("Buy opened no cart") { cart = shadowOf(room).nextStartedActivity; cart != null }
        assertEquals(CartActivity::class.java.name, cart!!.component!!.className)
        val screen = Robolectric.buildActivity(CartActivity::class.java, cart).setup().visible().get()
        waitFor("the private cart shows no product: ${texts(screen)}") { "Butter cookie box" in texts(screen) }
        assertTrue(cart!!.extras!!.keySet().any { cart!!.extras!!.get(it).toString() == CartListType.Private.name })
    }
}
