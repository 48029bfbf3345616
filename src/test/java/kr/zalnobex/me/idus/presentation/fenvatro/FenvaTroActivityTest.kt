package kr.zalnobex.me.idus.presentation.fenvatro

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import kr.zalnobex.me.idus.common.config.IDusConfig
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FenvaTroActivityTest {

    private fun open(path: String): FenvaTroActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        FenvaTroActivity.Launcher.start(host, path)
        return Robolectric.buildActivity(FenvaTroActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun opensTheChatPageAndOffersTheFileTypesThePageAccepts() {
        val chat = open("/chat/room")
        assertEquals("${IDusConfig.getImageUrl()}chat/room", shadowOf(chat.binding.webView).lastLoadedUrl)
        assertTrue(chat.binding.webView.settings.javaScriptEnabled)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf(".pdf", "image/*", " ")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent()
        }
        var picked: Array<Uri>? = null
        shadowOf(chat.binding.webView).webChromeClient!!.onShowFileChooser(chat.binding.webView, ValueCallback { picked = it }, params)

        val chooser = shadowOf(chat).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.action)
        assertArrayEquals(arrayOf("application/pdf", "image/*"), chooser.getStringArrayExtra(Intent.EXTRA_MIME_TYPES))
        assertEquals(null, picked)
    }
}
