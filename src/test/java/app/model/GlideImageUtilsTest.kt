package app.model

import android.app.Activity
import android.widget.ImageView
import app.module.GlideRequestManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GlideImageUtilsTest {

    @Test
    fun imageLoadsGoThroughTheAppsRequestManager() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val image = ImageView(screen)
        screen.setContentView(image)
        // The generated Glide module makes every request manager the app's own type; the image helpers cast to it.
        assertTrue(getRequestManager(image) is GlideRequestManager)
    }
}
