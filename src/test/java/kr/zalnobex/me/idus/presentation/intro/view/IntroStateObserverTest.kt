package kr.zalnobex.me.idus.presentation.intro.view

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.update.state.UpdateState
import app.util3.ConsumableEvent
import host.ServerTest
import host.nextStarted
import kr.zalnobex.me.idus.common.config.IDusConfig
import kr.zalnobex.me.idus.legacy.data.api.data.service.AppUpdateInfo
import kr.zalnobex.me.idus.scheme.view.AppLauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The intro's answers to the update check's states. */
@RunWith(RobolectricTestRunner::class)
class IntroStateObserverTest : ServerTest() {

    @Test
    fun theUnsupportedOsDialogsMobileWebButtonOpensTheWebAndClosesTheIntro() {
        Robolectric.buildActivity(AppLauncherActivity::class.java).setup()
        val intro = Robolectric.buildActivity(IntroActivity::class.java, nextStarted()).setup().get()

        // An OS below the update's minimum: the dialog's only button is "Go to the mobile web".
        IntroStateObserver<UpdateState>(intro).onChanged(
            ConsumableEvent<UpdateState>(UpdateState.AppUpdateLoaded(AppUpdateInfo(version = "99")))
        )
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The screens that the intro opened so far are passed over.
        while (app.nextStartedActivity != null) {}
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val web = generateSequence { app.nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
        assertEquals(Uri.parse(IDusConfig.WEB_URL), web?.data)
        assertTrue(intro.isFinishing)
    }
}
