package kr.zalnobex.me.idus.presentation.lantevik.main.view

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import host.ServerTest
import host.composeTap
import host.composeTexts
import host.nextStarted
import host.shownViews
import host.waitFor
import host.signInDemo
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.lantevik.apply.view.LanteVikApplyActivity
import kr.zalnobex.me.idus.presentation.lantevik.applycomplete.view.LanteVikApplyCompleteActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import org.robolectric.annotation.GraphicsMode

/** My info's "Free trial" row: the recruiting campaigns, a campaign's card opening its apply screen, and applying. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LanteVikMainActivityTest : ServerTest() {

    @Test
    fun aCampaignsCardOpensItsApplyScreenAndTheUserApplies() {
        signInDemo()
        ValueAnimator.setDurationScale(0f)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        LanteVikMainActivity.start(from) // as the row's action does
        val screen = Robolectric.buildActivity(LanteVikMainActivity::class.java, nextStarted()).setup().get()
        try {
            waitFor("the campaign's cards do not show") { frame(screen.window.decorView); composeTexts(screen).contains("Butter cookie tasting week") }
        } catch (e: AssertionError) {
            throw AssertionError(e.message + ": " + composeTexts(screen))
        }
        assertTrue(shownViews(screen.window.decorView).any { composeTap(it, "Butter cookie tasting week") })
        val apply = nextStarted()
        assertEquals(LanteVikApplyActivity::class.java.name, apply.component!!.className)
        assertEquals(702L, apply.extras!!.get("campaign_id").toString().toLong())

        // The apply screen: the campaign's body, the identity mission done (a certified phone), the follow mission open.
        val applyScreen = Robolectric.buildActivity(LanteVikApplyActivity::class.java, apply).setup().get()
        val pending = applyScreen.getString(R.string.trial_campaign_apply_mission2_button_pending)
        waitFor("the apply screen's body does not show") { frame(applyScreen.window.decorView); composeTexts(applyScreen).containsAll(listOf("Sol Bakery", pending)) }
        // Following the artist (the stand-in keeps the follow), then the apply button: the application is sent and
        // the completion screen opens with the campaign's announcement date.
        assertTrue(shownViews(applyScreen.window.decorView).any { composeTap(it, pending) })
        val done = applyScreen.getString(R.string.trial_campaign_apply_mission2_button_done)
        waitFor("the follow mission is not done") { frame(applyScreen.window.decorView); composeTexts(applyScreen).count { it == done } == 1 }
        assertTrue(clickApply(applyScreen, applyScreen.getString(R.string.trial_campaign_apply_title)))
        val complete = nextStarted()
        assertEquals(LanteVikApplyCompleteActivity::class.java.name, complete.component!!.className)
        assertEquals("2027-01-07", complete.getStringExtra("extra_announcement_date"))
        // It recommends the recruiting campaign the user has not applied to.
        val completeScreen = Robolectric.buildActivity(LanteVikApplyCompleteActivity::class.java, complete).setup().get()
        try {
            waitFor("the completion screen does not recommend the other campaign") { frame(completeScreen.window.decorView); composeTexts(completeScreen).contains("Try the green plate set and tell us") }
        } catch (e: AssertionError) {
            throw AssertionError(e.message + ": " + composeTexts(completeScreen))
        }
    }

    private fun composeTexts(screen: Activity): List<String> = shownViews(screen.window.decorView).flatMap { composeTexts(it) }

    /** Clicks the clickable Compose node showing [text] (the bottom bar's apply button; the top bar's title is not one). */
    private fun clickApply(screen: Activity, text: String): Boolean {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        val nodes = shownViews(screen.window.decorView).mapNotNull { (it as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode }.flatMap { all(it) }
        val button = nodes.firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                all(node).any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") == text }
        } ?: return false
        // The app's clock moves past the click throttle first, as host.tap does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return button.config[SemanticsActions.OnClick].action?.invoke() == true
    }

    /**
     * A frame as a phone's renderer draws it. Robolectric's windows have no surface, so their traversals never
     * draw, and Compose measures and lays out changed content (a lazy grid composes its rows there) only when
     * its view draws: the start run's screenshot does this, so its steps see the cards.
     */
    private fun frame(root: View) {
        root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
    }
}
