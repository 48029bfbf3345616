package kr.jalveren.clazz.online.client.ui.detail.views

import host.ServerTest
import host.waitFor
import host.clickableOf
import host.signInDemo
import host.startedFrom
import kr.jalveren.clazz.online.client.ui.checkout.views.CheckoutActivity
import kr.jalveren.clazz.online.client.ui.detail.views.ticket.view.TicketSelectorActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Class [id]'s detail, started as the online class home's card, the favourites and the orders start it. */
fun classDetail(id: Int): DetailActivity =
    Robolectric.buildActivity(DetailActivity::class.java, DetailActivity.DetailIntentFactory.createIntent(RuntimeEnvironment.getApplication(), id)).setup().get()

@RunWith(RobolectricTestRunner::class)
class DetailActivityTest : ServerTest() {

    @Test
    fun aClassDetailShowsTheStandInClassItsTicketChoiceOpensTheSelectorAndApplyOpensTheCheckout() {
        signInDemo()
        val detail = classDetail(701)
        waitFor(detail, "Embroidery basics at home")
        waitFor(detail, "Hana Ceramics")
        waitFor(detail, "Beginner · 30 days · Embroidery")
        // The option sheet's options: the class ticket's row opens the ticket selector.
        clickableOf(waitFor(detail, "Show options")).performClick()
        clickableOf(waitFor(detail, "Class ticket 29,000원")).performClick()
        val started = startedFrom(detail, TicketSelectorActivity::class.java)
        val selector = Robolectric.buildActivity(TicketSelectorActivity::class.java, started).setup().get()
        waitFor(selector, "Embroidery basics at home")
        waitFor(selector, "29,000원")

        // A class the user holds no play of: Apply opens the checkout with the stand-in's order sheet.
        val other = classDetail(703)
        waitFor(other, "Watercolour flowers in ten lessons")
        clickableOf(waitFor(other, "Show options")).performClick()
        waitFor(other, "Class ticket 22,000원")
        clickableOf(waitFor(other, "Apply")).performClick()
        val checkoutIntent = startedFrom(other, CheckoutActivity::class.java)
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, checkoutIntent).setup().get()
        waitFor(checkout, "Earn 220P")
    }

    @Test
    fun theTicketSelectorOfAClassWithASubscriptionItemShowsThePassAndTheClassTicket() {
        signInDemo()
        // Class 702 offers the stand-in's subscription item (its data's subscription_item): the pass is the chosen ticket.
        val detail = classDetail(702)
        waitFor(detail, "Leather card wallet online")
        clickableOf(waitFor(detail, "Show options")).performClick()
        clickableOf(waitFor(detail, "Monthly class pass")).performClick()
        val started = startedFrom(detail, TicketSelectorActivity::class.java)
        val selector = Robolectric.buildActivity(TicketSelectorActivity::class.java, started).setup().get()
        waitFor(selector, "the selector did not show both tickets") {
            it.containsAll(listOf("Monthly class pass", "14,900원", "Leather card wallet online", "49,000원"))
        }
    }
}
