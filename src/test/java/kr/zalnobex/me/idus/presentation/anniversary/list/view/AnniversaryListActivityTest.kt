package kr.zalnobex.me.idus.presentation.anniversary.list.view

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.widget.EditText
import android.widget.TextView
import host.ServerTest
import host.composeDisabled
import host.composeTap
import host.shownViews
import host.tap
import host.waitFor
import host.waitForCompose
import host.signInDemo
import host.signInMina
import kr.zalnobex.me.idus.presentation.anniversary.register.view.RegisterAnniversaryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// The start run's phone: the reward banner and the event card stand above the list.
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AnniversaryListActivityTest : ServerTest() {

    @Test
    fun theUsersAnniversariesShowByDateAndAddOpensTheForm() {
        signInDemo()
        // As my info's "Anniversary" row (and the anniversary list link) starts it.
        val intent = Intent(RuntimeEnvironment.getApplication(), AnniversaryListActivity::class.java).putExtra("launch_register", false)
        val list = Robolectric.buildActivity(AnniversaryListActivity::class.java, intent).setup()
        val screen = list.get()
        fun shown() = shownViews(screen.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }
        waitFor("the anniversaries show ${shown()}") { shown().containsAll(listOf("Jisoo Kim's birthday", "Wedding anniversary")) }
        // Each row carries its days left; the nearer one comes first.
        val texts = shown()
        assert(texts.indexOf("Jisoo Kim's birthday") < texts.indexOf("Wedding anniversary")) { "rows out of date order: $texts" }
        assert(texts.any { it.matches(Regex("D-\\d+|D-Day")) }) { "no days-left label: $texts" }
        // The header's "Friends list" and the list's "Add anniversary" each have their own place.
        val (friends, add) = listOf("Friends list", "Add anniversary").map { text -> Rect().also { waitFor(screen, text).getGlobalVisibleRect(it) } }
        assertFalse("\"Friends list\" $friends lies on \"Add anniversary\" $add", Rect.intersects(friends, add))
        tap(screen, "Add anniversary")
        val next = shadowOf(screen).nextStartedActivity ?: throw AssertionError("Add anniversary opened nothing")
        assertEquals(RegisterAnniversaryActivity::class.java.name, next.component?.className)
        // The form (the stand-in's types, the first chosen) registers a named anniversary; the list shows it on return.
        val form = Robolectric.buildActivity(RegisterAnniversaryActivity::class.java, next).setup().get()
        fun formTexts() = shownViews(form.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }
        waitFor("the form shows the types ${formTexts()}") { formTexts().contains("Friend's birthday") }
        // The options that the chosen type (a friend's birthday) offers say what they are.
        assertTrue("the form's options: ${formTexts()}", formTexts().containsAll(listOf("I don't know the year", "Lunar calendar")))
        shownViews(form.window.decorView).filterIsInstance<EditText>().first().setText("Hana Lee's birthday")
        tap(form, "Register anniversary")
        waitFor("the form closes") { form.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        // The form covered the list; its result comes before the list resumes.
        list.pause().stop()
        shadowOf(screen).receiveResult(next, Activity.RESULT_OK, shadowOf(form).resultIntent)
        list.restart().start().resume()
        waitFor("the new anniversary shows ${shown()}") { shown().contains("Hana Lee's birthday") }
    }

    @Test
    fun theRewardBannerAndTheCalendarEventCardShowAndTheCardOpens() {
        // A user with no anniversary yet (the other test registers one of the demo user's).
        signInMina()
        val intent = Intent(RuntimeEnvironment.getApplication(), AnniversaryListActivity::class.java).putExtra("launch_register", false)
        val screen = Robolectric.buildActivity(AnniversaryListActivity::class.java, intent).setup().get()
        // The reward banner, then the year's event card counting the user's anniversaries.
        waitForCompose(screen, "the banner and the card do not show") {
            it.containsAll(listOf("Register your friends' birthdays", "2025 anniversary calendar", "0 of 3 anniversaries registered"))
        }
        // Its apply button waits for the event's goal (3); the card's header row opens its notices.
        val card = shownViews(screen.window.decorView)
        assertTrue(card.any { composeDisabled(it, "Apply for the calendar") })
        assertTrue(card.any { composeTap(it, "2025 anniversary calendar") })
        waitForCompose(screen, "the card does not open") { "One calendar per account, while stock lasts." in it }
    }
}
