package kr.zalnobex.me.idus.legacy.message

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import host.clickableOf
import host.shownViews
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import kr.zalnobex.me.idus.legacy.data.service.MessageSendService
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import user.session.UserSession
import java.time.Duration
import host.ServerTest
import host.startedFrom
import host.waitFor

/** The message rooms (the group-message link's screen) list the demo user's room, which opens on its messages; a sent message reaches the stand-in. */
@RunWith(RobolectricTestRunner::class)
class MessageRoomListActivityTest : ServerTest() {

    @Test
    fun theRoomListShowsTheRoomWhichOpensOnItsMessagesAndSendsOne() {
        // Signed in as the stand-in's user (what the e-mail sign-in stores).
        UserSession.setUserInfo(UserInfo(uuid = "user-demo", id = 7001, email = "demo@example.com", accessToken = "token-user-demo"))
        // The group-message link's handler starts the screen with a plain intent (AppNavigator.navigateTo).
        val intent = Intent(RuntimeEnvironment.getApplication(), MessageRoomListActivity::class.java)
        val rooms = Robolectric.buildActivity(MessageRoomListActivity::class.java, intent).setup().visible().get()
        waitFor(rooms, "the room list shows no room") { it.contains("Hana Ceramics") && it.contains("Yes, it is. Thank you for asking!") }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickableOf(shownViews(rooms.window.decorView).first { it is TextView && it.text.toString() == "Hana Ceramics" }).performClick()
        val room = startedFrom(RuntimeEnvironment.getApplication(), MessageListActivity::class.java)
        val messages = Robolectric.buildActivity(MessageListActivity::class.java, room).setup().visible().get()
        waitFor(messages, "the room shows no messages") {
            it.contains("Hello, is the blue glaze mug dishwasher safe?") && it.contains("Yes, it is. Thank you for asking!")
        }

        // Sending stores the message, shows it pending and queues its send to MessageSendService, which the job
        // system (that Robolectric does not run) hands the queued intent; the service posts it to the stand-in.
        messages.findViewById<EditText>(R.id.et_input_message)!!.setText("Can I order two?")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickableOf(shownViews(messages.window.decorView).first { it is TextView && it.text.toString() == "Send" }).performClick()
        val jobs = messages.getSystemService(android.app.job.JobScheduler::class.java)!!
        waitFor(messages, "the sent message is not shown and queued") { it.contains("Can I order two?") && jobs.allPendingJobs.isNotEmpty() }
        val pending = messages.messageAdapter.pendingMessages.first()
        val work = Intent(messages, MessageSendService::class.java).setAction("actionMessage").putExtra("ARTIST_UUID", "artist-hana")
            .putExtra("USER_UUID", "user-demo").putExtra("messageUuid", pending.uuid)
        val service = Robolectric.buildService(MessageSendService::class.java).create().get()
        Thread { service.onHandleWork(work) }.apply { start(); join() } // the job's worker thread
        // The stand-in keeps the message: the room's messages now end with it.
        val stored = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(server.url() + "msg/client/detail?artist=artist-hana")
            .header("Authorization", "Bearer token-user-demo").build()).execute().body!!.string()
        assertTrue("the stand-in did not keep the message: $stored", stored.contains("Can I order two?"))
    }
}
