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
import kr.jalveren.iduscommon.v2.scheme.Scheme
import kr.jalveren.iduscommon.v2.scheme.SchemeNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
}
