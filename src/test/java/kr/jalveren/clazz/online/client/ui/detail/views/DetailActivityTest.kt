package kr.jalveren.clazz.online.client.ui.detail.views

import host.ServerTest
import host.waitFor
import host.clickableOf
import host.signInDemo
import kr.jalveren.clazz.online.client.ui.checkout.views.CheckoutActivity
import kr.jalveren.clazz.online.client.ui.detail.views.ticket.view.TicketSelectorActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DetailActivityTest : ServerTest() {

    @Test
    fun aClassDetailShowsTheStandInClassItsTicketChoiceOpensTheSelectorAndApplyOpensTheCheckout() {
        signInDemo()
        // As the online class home's card, the favourites and the orders start it.
        val intent = DetailActivity.DetailIntentFactory.createIntent(RuntimeEnvironment.getApplication(), 701)
        val detail = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
        waitFor(detail, "Embroidery basics at home")
        waitFor(detail, "Hana Ceramics")
        waitFor(detail, "Beginner · 30 days · Embroidery")
        // The option sheet's options: the class ticket's row opens the ticket selector.
        clickableOf(waitFor(detail, "Show options")).performClick()
        clickableOf(waitFor(detail, "Class ticket 29,000원")).performClick()
        val started = shadowOf(detail).nextStartedActivity
        assertEquals(TicketSelectorActivity::class.java.name, started.component?.className)
        val selector = Robolectric.buildActivity(TicketSelectorActivity::class.java, started).setup().get()
        waitFor(selector, "Embroidery basics at home")
        waitFor(selector, "29,000원")

        // A class the user holds no play of: Apply opens the checkout with the stand-in's order sheet.
        val other = Robolectric.buildActivity(DetailActivity::class.java,
            DetailActivity.DetailIntentFactory.createIntent(RuntimeEnvironment.getApplication(), 703)).setup().get()
        waitFor(other, "Watercolour flowers in ten lessons")
        clickableOf(waitFor(other, "Show options")).performClick()
        waitFor(other, "Class ticket 22,000원")
        clickableOf(waitFor(other, "Apply")).performClick()
        val checkoutIntent = shadowOf(other).nextStartedActivity
        assertEquals(CheckoutActivity::class.java.name, checkoutIntent.component?.className)
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, checkoutIntent).setup().get()
        waitFor(checkout, "Earn 220P")
    }
}
