package kr.zalnobex.me.idus.presentation.gift.occasion.view

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import host.ServerTest
import host.nextStarted
import host.shownViews
import host.tap
import host.waitFor
import host.signInDemo
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.gift.theme.view.DrataRexActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
// A tall screen, so that both theme rows of the occasion show at their full size.
@Config(qualifiers = "w360dp-h1400dp")
class CalleRelActivityTest : ServerTest() {

    @Test
    fun theOccasionListsItsThemesForTheChosenTargetAndATheme_sSeeAllOpensTheTheme() {
        signInDemo()
        // The intent that CalleRelActivity.start builds for the occasion link's handler (ZalnoTraOccasionScheme).
        val intent = Intent(RuntimeEnvironment.getApplication(), CalleRelActivity::class.java)
            .putExtra("occasion_id", 1L).putExtra("key_target_id", null as String?)
        val screen = Robolectric.buildActivity(CalleRelActivity::class.java, intent).setup().get()
        waitFor(screen, "the occasion's themes show") { it.containsAll(listOf("Birthday", "For the table", "Blue glaze mug", "Something sweet", "Butter cookie box")) }
        // Each part shows: the occasion's icon at its size beside the whole title, the theme rows across the screen.
        val width = screen.window.decorView.width
        val shown = shownViews(screen.window.decorView)
        assertTrue("the occasion's icon fills the screen", shown.single { it.id == R.id.gift_occasion_icon }.width < width / 4)
        val title = shown.filterIsInstance<TextView>().single { it.text.toString() == "Birthday" }
        assertTrue("the title is cut", title.paint.measureText("Birthday") <= title.width - title.totalPaddingLeft - title.totalPaddingRight)
        assertEquals("the theme rows are narrowed", width, shown.single { it.id == R.id.rv_products }.width)
        // A target chip loads the themes for that target.
        tap(screen, "For parents")
        waitFor(screen, "the themes for parents show") { "Everyday leather" in it && "Something sweet" !in it }
        // The first theme's "see all" arrow.
        val more = shownViews(screen.window.decorView).first { it.id == R.id.q3_occasion_group_more }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        more.performClick()
        val theme = nextStarted()
        assertEquals(DrataRexActivity::class.java.name, theme.component?.className)
        assertEquals("101", theme.getStringExtra("INTENT_KEY_THEME_ID"))
        assertEquals(1L, theme.getLongExtra("INTENT_KEY_OCCASION_ID", 0L))
    }
}
