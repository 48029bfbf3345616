package ly.img.android.pesdk.ui.activity

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import host.MediaStoreStandIn
import host.ServerTest
import host.tap
import host.texts
import host.waitFor
import kr.jalveren.imagepicker.presentation.media.view.MediaActivity
import kr.zalnobex.me.idus.R
import ly.img.android.pesdk.backend.model.state.LoadSettings
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.Serializable
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PhotoEditorActivityTest : ServerTest() {

    @Test
    fun thePickersEditOpensTheEditorBehindItsLicenceCheckAndItsSaveHandsThePictureBackThroughThePicker() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        val picture = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.BUCKET_ID, 1L)
            put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "Camera")
            put(MediaStore.MediaColumns.DATA, "/sdcard/Camera/mug.jpg")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.WIDTH, 800)
            put(MediaStore.MediaColumns.HEIGHT, 600)
            put(MediaStore.MediaColumns.SIZE, 120_000)
            put(MediaStore.MediaColumns.DATE_MODIFIED, 1000)
        })!!

        // The picker as the review form's photo row starts it (ReviewWriteActivity: six pictures at most, no upload).
        val picker = Robolectric.buildActivity(MediaActivity::class.java, Intent(app, MediaActivity::class.java)
            .putExtra("bucket_id", null as Serializable?).putExtra("bucket_name", null as String?)
            .putExtra("image_max_selection_count", 6).putExtra("image_upload_url", null as String?)).setup().get()
        val grid = picker.findViewById<RecyclerView>(R.id.rv_pictures)!!
        waitFor("the picker lists no picture") { grid.adapter?.itemCount == 2 && grid.findViewHolderForAdapterPosition(1) != null }
        // After the camera tile, the picture is chosen; Edit opens the editor on it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        tap(picker, picker.getString(R.string.image_picker_edit))
        val started = shadowOf(picker).nextStartedActivityForResult
        assertEquals(PhotoEditorActivity::class.java.name, started.intent.component!!.className)

        val editor = Robolectric.buildActivity(PhotoEditorActivity::class.java, started.intent).setup().get()
        assertEquals(picture, editor.stateHandler.getStateModel(LoadSettings::class.java).source)
        // The title bar names the main menu; no licence is loaded, so the licence check lists none of its tools.
        waitFor(editor, "the editor shows no title") { it.contains(editor.getString(R.string.pesdk_editor_title_name)) }
        val tools = listOf(R.string.pesdk_transform_title_name, R.string.pesdk_filter_title_name, R.string.pesdk_text_title_name)
        assertEquals(emptyList<String>(), texts(editor).filter { text -> tools.any { editor.getString(it) == text } })
        // Save without a change hands the picture back as it is, and the picker returns it to the form.
        editor.findViewById<View>(R.id.imglyAcceptButton)!!.performClick()
        waitFor("the editor stays open") { editor.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        shadowOf(picker).receiveResult(started.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        waitFor("the picker stays open") { picker.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertArrayEquals(arrayOf(picture.toString()), shadowOf(picker).resultIntent.getStringArrayExtra("key_image_uri"))
    }
}
