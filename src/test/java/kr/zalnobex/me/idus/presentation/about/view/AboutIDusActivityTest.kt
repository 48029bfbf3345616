package kr.zalnobex.me.idus.presentation.about.view

import android.content.Intent
import android.widget.TextView
import host.ServerTest
import host.tap
import kr.zalnobex.me.idus.common.config.DirectUrl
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutIDusActivityTest : ServerTest() {

    @Test
    fun theAboutScreenShowsTheInstalledVersionFromThePackageInfo() {
        val app = RuntimeEnvironment.getApplication()
        // The manifest's versionName is the build's version.
        assertEquals(BuildConfig.VERSION_NAME, app.packageManager.getPackageInfo(app.packageName, 0).versionName)

        // Started as the my-info tab's "About" row starts it.
        val about = Robolectric.buildActivity(AboutIDusActivity::class.java, Intent(app, AboutIDusActivity::class.java)).setup().get()
        val expected = about.getString(R.string.id_AppVersion, BuildConfig.VERSION_NAME)
        waitFor("the about screen does not show \"$expected\"") {
            shownViews(about.window.decorView).any { it is TextView && it.text.toString() == expected }
        }
        // The update line: the stand-in's last version (app/version) is the installed one.
        val latest = about.getString(R.string.id_aboutNoneUpdate)
        waitFor("the about screen does not show \"$latest\"") {
            shownViews(about.window.decorView).any { it is TextView && it.text.toString() == latest }
        }
        // A service page's button opens its link outside the app.
        tap(about, about.getString(DirectUrl.DIRECT_COMPANY.titleId))
        val page = shadowOf(app).nextStartedActivity ?: throw AssertionError("the button opened no page")
        assertEquals(Intent.ACTION_VIEW to DirectUrl.DIRECT_COMPANY.url, page.action to page.dataString)
    }
}
