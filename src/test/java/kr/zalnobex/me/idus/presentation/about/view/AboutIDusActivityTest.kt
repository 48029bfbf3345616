package kr.zalnobex.me.idus.presentation.about.view

import android.content.Intent
import android.widget.TextView
import host.shownViews
import host.waitFor
import kr.zalnobex.me.idus.BuildConfig
import kr.zalnobex.me.idus.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AboutIDusActivityTest {

    @Test
    fun theAboutScreenShowsTheInstalledVersionFromThePackageInfo() {
        val app = RuntimeEnvironment.getApplication()
        // The manifest's versionName is the build's version.
        assertEquals(BuildConfig.VERSION_NAME, app.packageManager.getPackageInfo(app.packageName, 0).versionName)

        // Started as the my-info tab's "Setting about" row starts it.
        val about = Robolectric.buildActivity(AboutIDusActivity::class.java, Intent(app, AboutIDusActivity::class.java)).setup().get()
        val expected = about.getString(R.string.id_AppVersion, BuildConfig.VERSION_NAME)
        waitFor("the about screen does not show \"$expected\"") {
            shownViews(about.window.decorView).any { it is TextView && it.text.toString() == expected }
        }
    }
}
