package kr.jalveren.imagepicker.presentation.media.view

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import host.MediaStoreStandIn
import host.shownViews
import kr.jalveren.imagepicker.presentation.album.view.AlbumsActivity
import app.review.write2.ReviewWriteBaseModel
import host.clickableOf
import host.signInDemo
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteActivity
import server.ApiServer
import org.junit.AfterClass
import kr.zalnobex.me.idus.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MediaActivityTest {

    private fun addImage(bucket: Long, album: String, name: String, modified: Long): Uri = RuntimeEnvironment.getApplication().contentResolver.insert(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        ContentValues().apply {
            put(MediaStore.MediaColumns.BUCKET_ID, bucket)
            put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, album)
            put(MediaStore.MediaColumns.DATA, "/sdcard/$album/$name")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.WIDTH, 800)
            put(MediaStore.MediaColumns.HEIGHT, 600)
            put(MediaStore.MediaColumns.SIZE, 120_000)
            put(MediaStore.MediaColumns.DATE_MODIFIED, modified)
        })!!

    @Test
    fun theReviewFormsPhotoTileOpensThePickerWhichListsTheMediaStoresAlbumsAndImagesAndHandsTheChosenOneBackToThePhotoRow() {
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        addImage(1, "Camera", "older.jpg", 1000)
        val newer = addImage(2, "Screenshots", "newer.jpg", 2000)

        // The review form of the demo user's delivered, unreviewed order item; its photo row's add tile opens the picker.
        signInDemo()
        val form = Robolectric.buildActivity(ReviewWriteActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ReviewWriteActivity::class.java)
            .putExtra("review_write_base", ReviewWriteBaseModel("prod-cookie-box", "order-item-9002", null))).setup().get()
        val countLabel = form.getString(R.string.attached_image_count)
        fun photoCount() = shownViews(form.window.decorView).firstOrNull { it is TextView && it.text.toString() in (0..6).map { n -> String.format(countLabel, n, 6) } } as TextView?
        waitFor("the review form shows no photo row") { photoCount() != null }
        tap(clickableOf(photoCount()!!))
        val intent = shadowOf(form).nextStartedActivityForResult.intent
        assertEquals(MediaActivity::class.java.name, intent.component!!.className)
        val picker = Robolectric.buildActivity(MediaActivity::class.java, intent).setup().get()

        val grid = picker.findViewById<RecyclerView>(R.id.rv_pictures)!!
        // The camera tile and the two pictures.
        waitFor("the picker lists no pictures") { grid.adapter?.itemCount == 3 }

        // The title opens the album list: the recent pictures, then each bucket newest first, with their counts.
        tap(picker.findViewById(R.id.picker_title)!!)
        val albumsIntent = shadowOf(picker).nextStartedActivityForResult.intent
        val albums = Robolectric.buildActivity(AlbumsActivity::class.java, albumsIntent).setup().get()
        fun albumRows() = shownViews(albums.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }
        waitFor("the album list shows no albums") { albumRows() == listOf(albums.getString(R.string.recent_media), "2", "Screenshots", "1", "Camera", "1") }
        tap(shownViews(albums.window.decorView).first { it is TextView && it.text == "Screenshots" }.parent as View)
        assertTrue("the album list stays open", albums.isFinishing)
        shadowOf(picker).receiveResult(albumsIntent, shadowOf(albums).resultCode, shadowOf(albums).resultIntent)
        waitFor("the album's pictures are not listed") { grid.adapter?.itemCount == 2 && grid.findViewHolderForAdapterPosition(1) != null }

        // After the camera tile, the album's one picture is chosen and attached.
        tap(grid.findViewHolderForAdapterPosition(1)!!.itemView)
        tap(shownViews(picker.window.decorView).first { it is TextView && it.text == picker.getString(R.string.image_picker_attach) })

        assertTrue("the picker stays open", picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertArrayEquals(arrayOf(newer.toString()), shadowOf(picker).resultIntent.getStringArrayExtra("key_image_uri"))
        // The form takes the picture's file path into its photo row.
        shadowOf(form).receiveResult(intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        waitFor("the review form's photo row shows no picture") { form.imageAdapter.itemCount == 1 && photoCount()?.text == String.format(countLabel, 1, 6) }
        assertEquals("/sdcard/Screenshots/newer.jpg", form.viewModel.photoSection.images.single().imageUrl)
        // The picture shows as a tile of the photo row, whose delete button takes it out again.
        val tile = form.binding.headerSection.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue("the picture tile is not shown", tile.isShown && tile.width > 0)
        tap(tile.findViewById(R.id.iv_delete)!!)
        waitFor("the tile's delete leaves the picture") { photoCount()?.text == String.format(countLabel, 0, 6) }
    }

    private fun tap(view: View) {
        // Past the click throttle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitFor(failure: String, done: () -> Boolean) {
        repeat(100) {
            crash?.let { throw it }
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        throw AssertionError(failure)
    }

    companion object {
        /** What a thread of the app died of (set before the app starts, so Crashlytics hands it on here instead of exiting). */
        @Volatile
        private var crash: Throwable? = null

        private var server: ApiServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            Thread.setDefaultUncaughtExceptionHandler { thread, error -> crash = crash ?: AssertionError("the app crashed on ${thread.name}", error) }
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
