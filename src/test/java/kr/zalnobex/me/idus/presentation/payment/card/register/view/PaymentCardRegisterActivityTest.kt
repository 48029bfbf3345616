package kr.zalnobex.me.idus.presentation.payment.card.register.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.RadioButton
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import host.ServerTest
import host.shownViews
import host.texts
import host.waitFor
import host.signInDemo
import host.startedFrom
import host.tap
import kr.jalveren.clazz.online.client.ui.checkout.views.CheckoutActivity
import kr.jalveren.iduscommon.v2.scheme.Scheme
import kr.jalveren.iduscommon.v2.scheme.SchemeNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PaymentCardRegisterActivityTest : ServerTest() {

    @Test
    fun theFormRegistersTheCardWithTheStandInAndReturnsItsName() {
        signInDemo()
        // The card screen as the class checkouts open it (SchemeNavigator.launch with REGISTER_CARD).
        val caller = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val launcher = caller.activityResultRegistry.register("card", ActivityResultContracts.StartActivityForResult()) { }
        SchemeNavigator.launch(caller, launcher, Scheme.REGISTER_CARD, null)
        val intent = shadowOf(caller).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(PaymentCardRegisterActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        with(screen.binding) {
            (shownViews(screen.window.decorView).first { it is RadioButton } as RadioButton).performClick()
            fieldTen.setText("4000")
            fieldEleven.setText("1234")
            fieldTwelve.setText("5678")
            fieldThirteen.setText("9010")
            fieldOne.setText("900101")
            fieldFourteen.setText("12")
            checkBox.isChecked = true
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shownViews(screen.window.decorView).filterIsInstance<Button>().last { it !is RadioButton && it !is android.widget.CheckBox }.performClick()
        waitFor(screen, "the card was not registered") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("Visa", shadowOf(screen).resultIntent.getStringExtra("RESULT_CARD_NAME"))
        // The stand-in keeps the card: the user's card list (as PaymentCardListActivity loads it) holds it, masked.
        val list = URL(server.url() + "idus/payment/billkey/list?uuid=user-demo").readText()
        assertTrue(list, list.contains("\"cardno\":\"4000********9010\""))
    }

    @Test
    fun theOnlineClassCheckoutOpensTheFormAndListsTheRegisteredCardOnItsReturn() {
        signInDemo()
        // The online class checkout as the class detail's Apply starts it (class 703 with its class ticket).
        val checkoutIntent = Intent(RuntimeEnvironment.getApplication(), CheckoutActivity::class.java)
            .putExtra("class_id", 703).putExtra("ticket_id", 7031).putExtra("preps", ArrayList<android.os.Parcelable>())
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, checkoutIntent).setup().get()
        waitFor(checkout, "the checkout did not list the easy-pay cards") { it.any { text -> text.contains("Card easy pay: Visa 4111") } }
        tap(checkout, "Register a card")
        val formIntent = startedFrom(checkout, PaymentCardRegisterActivity::class.java)
        val screen = Robolectric.buildActivity(PaymentCardRegisterActivity::class.java, formIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        with(screen.binding) {
            (shownViews(screen.window.decorView).first { it is RadioButton } as RadioButton).performClick()
            fieldTen.setText("4000")
            fieldEleven.setText("1234")
            fieldTwelve.setText("5678")
            fieldThirteen.setText("9010")
            fieldOne.setText("900101")
            fieldFourteen.setText("12")
            checkBox.isChecked = true
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shownViews(screen.window.decorView).filterIsInstance<Button>().last { it !is RadioButton && it !is android.widget.CheckBox }.performClick()
        waitFor(screen, "the card was not registered") { screen.isFinishing }
        // The form's result reaches the checkout's card launcher, which has the order sheet loaded again.
        shadowOf(checkout).receiveResult(formIntent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        waitFor(checkout, "the checkout did not list the new card") { it.any { text -> text.contains("Visa 4000********9010") } }
    }
}
