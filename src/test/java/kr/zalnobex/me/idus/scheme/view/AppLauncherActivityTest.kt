package kr.zalnobex.me.idus.scheme.view

import android.content.Intent
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity
import kr.zalnobex.me.idus.presentation.permission.IDusPermissionActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import server.ApiServer

@RunWith(RobolectricTestRunner::class)
class AppLauncherActivityTest {

    /** The next screen of the app started, waiting up to five seconds for the server's answers that lead to it. */
    private fun nextStarted(): Intent {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            // The system's notification permission request (no component of the app) is passed over.
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { if (it.component != null) return it }
            Thread.sleep(50)
        }
        throw AssertionError("no screen was started")
    }

    @Test
    fun aFirstStartGoesFromTheLauncherThroughTheIntroToThePermissionInfo() {
        val launcher = Robolectric.buildActivity(AppLauncherActivity::class.java).setup().get()
        assertTrue(launcher.isFinishing)
        val intro = nextStarted()
        assertEquals(IntroActivity::class.java.name, intro.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, intro.flags)

        Robolectric.buildActivity(IntroActivity::class.java, intro).setup()
        assertEquals(IDusPermissionActivity::class.java.name, nextStarted().component!!.className)
    }

    companion object {
        private var server: ApiServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            System.setProperty("app.server.url", server!!.url())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            System.clearProperty("app.server.url")
            server?.stop()
        }
    }
}
