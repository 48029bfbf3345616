package kr.zalnobex.me.idus.presentation.payment.card.list.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import host.ServerTest
import host.clickableOf
import host.shownViews
import host.texts
import host.waitFor
import host.signInDemo
import kr.zalnobex.me.idus.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PaymentCardListActivityTest : ServerTest() {

    /** The radio of the card row that shows [title] (the row's first view). */
    private fun radioOf(screen: android.app.Activity, title: String): View {
        val titleView = shownViews(screen.window.decorView).first { it is TextView && it.text.toString() == title }
        return (titleView.parent as android.view.ViewGroup).findViewById<View>(R.id.iv_payment_card_radio)!!
    }

    @Test
    fun listsTheUsersCardsAndATapMakesACardTheOneInUse() {
        signInDemo()
        // As the user info screen's "Credit cards" row opens it.
        val screen = Robolectric.buildActivity(PaymentCardListActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PaymentCardListActivity::class.java)).setup().get()
        val visa = "Visa 4111-\u25cf\u25cf\u25cf\u25cf-\u25cf\u25cf\u25cf\u25cf-1111"
        val master = "Mastercard 5500-\u25cf\u25cf\u25cf\u25cf-\u25cf\u25cf\u25cf\u25cf-0004"
        waitFor(screen, "the user's cards are not listed") { it.contains(visa) && it.contains(master) }
        // The card in use (the stand-in's first) carries the checked radio and the in-use label.
        assertEquals(listOf(screen.getString(R.string.payment_card_in_use)),
            texts(screen).filter { it == screen.getString(R.string.payment_card_in_use) })
        assertEquals(true, radioOf(screen, visa).isSelected)
        assertEquals(false, radioOf(screen, master).isSelected)

        // A tap on the other card makes it the one in use: the stand-in keeps it and the reloaded list checks it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickableOf(shownViews(screen.window.decorView).first { it is TextView && it.text.toString() == master }).performClick()
        waitFor("the tapped card did not become the one in use") { radioOf(screen, master).isSelected && !radioOf(screen, visa).isSelected }
    }
}
