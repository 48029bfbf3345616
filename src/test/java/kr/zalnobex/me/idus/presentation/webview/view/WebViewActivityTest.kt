package kr.zalnobex.me.idus.presentation.webview.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.databinding.DataBindingUtil
import app.model.WebViewLinkClickListener
import databinding.ActivityV2WebviewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    @Test
    fun aLinkOpensThePageUnderItsTitleAndTheToolbarClosesIt() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        WebViewLinkClickListener("Notice", "http://127.0.0.1:8080/notice/3", View(host)).onClick(null)
        val intent = shadowOf(host).nextStartedActivity

        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals("Notice", activity.supportActionBar!!.title)
        val page = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        val binding = DataBindingUtil.getBinding<ActivityV2WebviewBinding>(page)!!
        assertEquals("http://127.0.0.1:8080/notice/3", shadowOf(binding.webView).lastLoadedUrl)

        (0 until binding.toolbar.childCount).map(binding.toolbar::getChildAt).first { it is ImageButton }.performClick()
        assertTrue(activity.isFinishing)
    }
}
