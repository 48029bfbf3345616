package app.ui.creditcard

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import api2.MembershipApi
import app.dplus.bottomsheet.DplusBottomSheetViewModel
import app.dplus.domain.DplusUseCase
import app.log.page.CartViewModel2
import app.payment.PaymentMethodItem
import app.resources.ResourceStringProvider
import host.composeTap
import host.composeTexts
import host.shownViews
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import paymentevent.PaymentEvent

/** The D+ join sheet's payment list (creditCardList): the credit card row without a card name. */
@RunWith(RobolectricTestRunner::class)
class CreditCardListTest {

    @Test
    fun addCardAsksTheSheetToOpenTheCardRegistration() {
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val api = Proxy.newProxyInstance(MembershipApi::class.java.classLoader, arrayOf(MembershipApi::class.java)) { _, _, _ -> null } as MembershipApi
        val viewModel = DplusBottomSheetViewModel(ResourceStringProvider(screen, 0), DplusUseCase(api), CartViewModel2(screen))
        viewModel.pendingItems += PaymentMethodItem("Credit card", 0, null, null)
        val events = ArrayList<Any>()
        viewModel.viewEvents.observeForever { events += it.content }
        screen.setContentView(ComposeView(screen).apply { setContent { creditCardList(viewModel) } })
        shadowOf(Looper.getMainLooper()).idle()

        // No card name yet: the row shows the add-card button, whose tap is the sheet's PaymentEvent.Confirm.
        val content = shownViews(screen.window.decorView).first { composeTexts(it).contains("Add card") }
        assertTrue(composeTap(content, "Add card"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<Any>(PaymentEvent.Confirm), events)
    }
}
