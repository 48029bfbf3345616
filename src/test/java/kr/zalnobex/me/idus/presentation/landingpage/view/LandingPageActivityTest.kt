package kr.zalnobex.me.idus.presentation.landingpage.view

import host.signInAs
import app.prefs.PreferenceStore
import host.ServerTest
import host.nextStarted
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LandingPageActivityTest : ServerTest() {

    @Test
    fun aNewLandingOpensTheLandingPageOverTheMainScreenOnItsPage() {
        signInAs("user-jisoo", 7005, "Jisoo Kim", "jisoo@example.com")
        // The sign-in asks the stand-in for the user's landing (client/landing/page) and, the landing being new, stores
        // its url and date with the flags a day's first visit and a changed landing set.
        val answer = java.net.URL(server.url() + "client/landing/page?uuid=user-jisoo").readText()
        val url = Regex("\"url\":\"([^\"]+)\"").find(answer)!!.groupValues[1]
        PreferenceStore(RuntimeEnvironment.getApplication()).apply {
            putBoolean("IDCR_bDF2", true)
            putString("IDCE_sLUL2", url)
            putString("IDCE_sUSD2", "2026-12-01")
            putBoolean("IDCE_sIVU2", true)
            putBoolean("IDCE_sNNV2", false)
        }

        Robolectric.buildActivity(MainActivity::class.java).setup()
        val landing = nextStarted()
        assertEquals(LandingPageActivity::class.java.name, landing.component?.className)

        // The landing screen loads the stored landing's page: the stand-in's page of the user's landing.
        val screen = Robolectric.buildActivity(LandingPageActivity::class.java, landing).setup().get()
        assertEquals(url, shadowOf(screen.binding.landwebview).lastLoadedUrl)
        assertTrue(java.net.URL(url).readText().contains("Winter gift week"))
    }
}
