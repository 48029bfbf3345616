package kr.zalnobex.me.idus.legacy.message

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.widget.EditText
import android.widget.TextView
import host.MediaStoreStandIn
import host.JobWorkShadow
import host.ServerTest
import host.clickableOf
import host.shownViews
import host.texts
import host.waitFor
import kr.jalveren.imagepicker.presentation.media.view.MediaActivity
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import user.session.UserSession
import java.io.File
import java.time.Duration

/**
 * A message sent in a room goes out through the send service's job, reaches the stand-in and replaces its pending copy;
 * a picture from the picker goes out through the upload service's job and then the send service's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [JobWorkShadow::class])
class MessageListActivityTest : ServerTest() {

    @Test
    fun aSentMessageAndAPictureArePostedByTheirJobsAndShownAsSent() {
        UserSession.setUserInfo(UserInfo(uuid = "user-demo", id = 7001, email = "demo@example.com", accessToken = "token-user-demo"))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        MessageListActivity.start(from, "artist-hana", null) // as the room list's row does
        val room = Robolectric.buildActivity(MessageListActivity::class.java, shadowOf(from).nextStartedActivity).setup().visible().get()
        waitFor("the room shows no messages") { texts(room).contains("Yes, it is. Thank you for asking!") }

        room.findViewById<EditText>(R.id.et_input_message)!!.setText("Can I order two?")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickableOf(shownViews(room.window.decorView).first { it is TextView && it.text.toString() == "Send" }).performClick()
        // The job system (the host's) hands the queued send to MessageSendService, which posts it to the stand-in.
        waitFor("the message stays pending") { room.messageAdapter.pendingMessages.isEmpty() && texts(room).contains("Can I order two?") }

        assertEquals("the message is shown once: ${texts(room)}", 1, texts(room).count { it == "Can I order two?" })
        val stored = fetch(server.url() + "msg/client/detail?artist=artist-hana")
        assertTrue("the stand-in did not keep the message: $stored", stored.contains("Can I order two?"))

        // A picture chosen in the picker (the device's media store has it) is uploaded by ImageUploadService's job and
        // sent by MessageSendService's: the stand-in keeps an image message with the uploaded picture.
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        val file = File.createTempFile("mug", ".jpg").apply { writeBytes(ByteArray(256) { it.toByte() }) }
        val picture = room.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply { put(MediaStore.MediaColumns.DATA, file.path) })!!
        clickableOf(shownViews(room.window.decorView).first { it is TextView && it.text.toString() == "Add photo" }).performClick()
        val picker = shadowOf(room).nextStartedActivityForResult
        assertEquals(MediaActivity::class.java.name, picker.intent.component!!.className)
        shadowOf(room).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("key_image_uri", arrayOf(picture.toString())))
        waitFor("the picture message stays pending") {
            room.messageAdapter.pendingMessages.isEmpty() && fetch(server.url() + "msg/client/detail?artist=artist-hana").contains("msg-user-demo-1")
        }
    }

    private fun fetch(url: String) = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(url)
        .header("Authorization", "Bearer token-user-demo").build()).execute().body!!.string()
}
