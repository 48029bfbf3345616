package kr.zalnobex.me.idus.presentation.lantevik.main.view

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import host.ServerTest
import host.composeTap
import host.composeTexts
import host.nextStarted
import host.shownViews
import host.signInDemo
import host.waitFor
import kr.zalnobex.me.idus.presentation.lantevik.applyresult.view.LanteVikApplyResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The trial campaigns' "My activity" tab: the user's applications, and a selected one's apply result. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LanteVikMyActivityTest : ServerTest() {

    @Test
    fun theMyActivityTabListsTheUsersApplicationsAndASelectedOneOpensItsResult() {
        signInDemo()
        ValueAnimator.setDurationScale(0f)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        LanteVikMainActivity.start(from)
        val screen = Robolectric.buildActivity(LanteVikMainActivity::class.java, nextStarted()).setup().get()
        waitFor("the tabs do not show") { frame(screen.window.decorView); texts(screen).contains("My activity") }
        assertTrue(shownViews(screen.window.decorView).any { composeTap(it, "My activity") })
        // The demo user's application to the announced campaign (trial_campaigns.json 700): selected, with its result button.
        waitFor("the application does not show") {
            frame(screen.window.decorView)
            texts(screen).containsAll(listOf("Applied on 2026.11.03", "Selected", "Morning coffee in the white mug", "Apply result"))
        }
        assertTrue(shownViews(screen.window.decorView).any { composeTap(it, "Apply result") })
        val result = nextStarted()
        assertEquals(LanteVikApplyResultActivity::class.java.name, result.component!!.className)
        assertEquals("700", result.getStringExtra("campaign_id"))
        // The result screen: the campaign's reward coupon (its amount in won), the option to buy and the review step
        // with the campaign's review policy (trial_campaigns.json: 14 days, 3 photos, 100 characters).
        val resultScreen = Robolectric.buildActivity(LanteVikApplyResultActivity::class.java, result).setup().get()
        waitFor("the result does not show") {
            frame(resultScreen.window.decorView)
            texts(resultScreen).containsAll(listOf("24,000", "원", "Your trial coupon", "White stoneware mug, one piece",
                "Write a review within 14 days", "With at least 3 photos and 100 characters.", "Use by 2026-12-31 at the latest."))
        }
    }

    private fun texts(screen: Activity): List<String> = shownViews(screen.window.decorView).flatMap { composeTexts(it) }

    /** A frame as a phone's renderer draws it (Compose lays out its changed content as its view draws). */
    private fun frame(root: View) {
        root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
    }
}
