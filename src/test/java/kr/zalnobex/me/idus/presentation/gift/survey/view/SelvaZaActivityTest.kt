package kr.zalnobex.me.idus.presentation.gift.survey.view

import android.content.Intent
import host.ServerTest
import host.nextStarted
import host.tap
import host.waitFor
import host.signInDemo
import kr.zalnobex.me.idus.presentation.gift.recommend.view.GiftRecommendActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SelvaZaActivityTest : ServerTest() {

    @Test
    fun theThemeSurveyAsksForTheTargetAndOpensTheRecommendation() {
        signInDemo()
        // The intent that SelvaZaActivity.start builds for the survey link's handler (SelvaZaTargetSchemeHandler,
        // idus://client/selvaza/target?theme_id=101): the theme is chosen, the survey asks whom the gift is for.
        val intent = Intent(RuntimeEnvironment.getApplication(), SelvaZaActivity::class.java)
            .putExtra("key_theme_id", "101").putExtra("key_target_id", null as String?)
        val screen = Robolectric.buildActivity(SelvaZaActivity::class.java, intent).setup().get()
        waitFor(screen, "the theme's targets show") { it.containsAll(listOf("Who is the gift for?", "For a friend", "For parents")) }
        tap(screen, "For a friend")
        val next = nextStarted()
        assertEquals(GiftRecommendActivity::class.java.name, next.component?.className)
        assertEquals("101", next.getStringExtra("key_theme_id"))
        assertEquals("1", next.getStringExtra("key_target_id"))
    }
}
