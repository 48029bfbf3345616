package kr.zalnobex.me.idus.presentation.giftcard.recommend.view

import android.app.Activity
import android.content.Intent
import app.productselection.ProductSelectionModel
import host.ServerTest
import host.nextStarted
import host.signInDemo
import host.tap
import host.texts
import host.waitFor
import kr.zalnobex.me.idus.presentation.giftcard.checkout.view.EvlaVikActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GiftCardRecommendationActivityTest : ServerTest() {

    @Test
    fun theCheckoutsProductRowOpensTheCardsRecommendationAndTakesTheChosenProducts() {
        signInDemo()
        // The gift card checkout as its link's handler starts it; its product row opens the chosen card's recommendation.
        val checkout = Robolectric.buildActivity(EvlaVikActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), EvlaVikActivity::class.java)).setup().get()
        waitFor(checkout, "the order sheet shows its cards") { "Thank you!" in it && "Select products" in it }
        tap(checkout, "Select products")
        val request = nextStarted()
        assertEquals(GiftCardRecommendationActivity::class.java.name, request.component?.className)
        assertEquals("1", request.getStringExtra("giftCardId"))

        // Card 1's recommended products; two chosen and saved go back as the screen's result.
        val screen = Robolectric.buildActivity(GiftCardRecommendationActivity::class.java, request).setup().get()
        waitFor(screen, "the card's products show") { it.containsAll(listOf("Blue glaze mug", "Plum wine", "Butter cookie box")) }
        tap(screen, "Blue glaze mug")
        tap(screen, "Butter cookie box")
        // A third pick is not taken: the tooltip names the limit that the selection applies.
        tap(screen, "Plum wine")
        val tooltip = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertEquals(listOf("You can select up to 2 products."), texts(tooltip.contentView))
        tap(screen, "Save chosen products")
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val result = shadowOf(screen).resultIntent
        assertEquals("prod-mug-blue", result.getParcelableExtra<ProductSelectionModel>("giftCardFirstProduct")?.productUuid)
        assertEquals("prod-cookie-box", result.getParcelableExtra<ProductSelectionModel>("giftCardSecondProduct")?.productUuid)

        // The checkout puts them in its product slots, which the payment sends.
        shadowOf(checkout).receiveResult(request, Activity.RESULT_OK, result)
        val slots = checkout.viewModel.messageFieldsHolder.productSelection
        assertEquals("prod-mug-blue", slots.primarySelector.item.get()?.productUuid)
        assertEquals("prod-cookie-box", slots.secondarySelector.item.get()?.productUuid)
    }
}
