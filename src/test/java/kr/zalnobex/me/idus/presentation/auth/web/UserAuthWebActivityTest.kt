package kr.zalnobex.me.idus.presentation.auth.web

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import ads.events.JsBridge
import host.ServerTest
import host.webViewOf
import host.clickableOf
import host.texts
import host.waitFor
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import user.session.UserSession
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * The cart's order step with an adult product: the stand-in asks for the buyer's certification, so the cart opens the
 * user auth web screen on the terms host's adult certification page; the page's form certifies the birth date and its
 * bridge calls close the screen with OK, the cart reloads and its order step goes on to the checkout.
 */
@RunWith(RobolectricTestRunner::class)
class UserAuthWebActivityTest : ServerTest() {

    @Test
    fun anAdultProductsOrderOpensTheCertificationPageWhoseBridgeHandsTheCartOnToTheCheckout() {
        // As the e-mail sign-in stores the account (its login id is the user id the screen sends).
        UserSession.setUserInfo(UserInfo(uuid = "user-demo", id = 7001, name = "Demo Buyer", email = "demo@example.com",
            userId = "demo@example.com", accessToken = "token-user-demo"))
        addToCart("prod-plum-wine", "opt-wine-375")

        // As CartActivity.CartNavigator.startDefault opens it (my cart).
        val cart = openCart()
        val order = cart.findViewById<TextView>(R.id.tv_cart_order)!!
        waitFor("the cart shows no order button for the plum wine") {
            texts(cart).any { it == "Plum wine" } && order.isShown && order.isEnabled
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickableOf(order).performClick()

        // The cart's observer opens the certification page for a result.
        val page = server.url() + "v2/_embed/app/auth/certification/adult"
        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        waitFor("the order step opened no screen for a result") {
            started = shadowOf(cart).nextStartedActivityForResult
            started != null
        }
        val opened = started!!.intent
        assertEquals(UserAuthWebActivity::class.java.name, opened.component!!.className)
        assertEquals(page, opened.getStringExtra("URL"))
        val screen = Robolectric.buildActivity(UserAuthWebActivity::class.java, opened).setup().visible().get()
        assertTrue(texts(screen).toString(), cart.getString(R.string.user_authentication) in texts(screen))
        val webView = webViewOf(screen)
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        assertEquals("demo@example.com", shadowOf(webView).lastAdditionalHttpHeaders["I-User-Id"])

        // Robolectric's WebView runs no page: it is fetched with the screen's header and its form posted here.
        val form = (URL(page).openConnection() as HttpURLConnection).apply { setRequestProperty("I-User-Id", "demo@example.com") }
            .inputStream.bufferedReader().readText()
        assertTrue(form, form.contains("name=\"uuid\" value=\"user-demo\"") && form.contains("name=\"birth\""))
        val answer = post(page, "uuid=user-demo&name=Demo+Buyer&birth=19900101&cellphone=010-1234-5678")
        assertTrue(answer, answer.contains("android.completeUserCertification();android.alertSucceed("))
        // The page's bridge calls: the certification is told to the web screens, and the screen closes with OK.
        val bridge = shadowOf(webView).getJavascriptInterface("android") as JsBridge
        bridge.completeUserCertification()
        bridge.alertSucceed("Certified: you can buy adult products.")
        ShadowLooper.idleMainLooper()
        assertTrue("the screen did not close", screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        // Back in the cart (its launcher's result), the cart reloads certified: the order step opens the checkout.
        shadowOf(cart).receiveResult(opened, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor("the cart did not reload certified") { cart.cartViewModel.cartResponse?.isUserCertificated == true }
        waitFor("the certified cart shows no order button") { order.isShown && order.isEnabled }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickableOf(order).performClick()
        var checkout: Intent? = null
        waitFor("the certified cart's order step opened no screen") {
            checkout = shadowOf(cart).nextStartedActivityForResult?.intent
            checkout != null
        }
        assertEquals(CheckoutActivity::class.java.name, checkout!!.component!!.className)
    }

    private fun post(url: String, form: String): String {
        val post = URL(url).openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        post.outputStream.use { it.write(form.toByteArray()) }
        return post.inputStream.bufferedReader().readText()
    }
}
