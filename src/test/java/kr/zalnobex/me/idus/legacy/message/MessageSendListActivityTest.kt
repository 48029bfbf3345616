package kr.zalnobex.me.idus.legacy.message

import android.content.Intent
import android.widget.ListView
import android.widget.TextView
import host.ServerTest
import host.startedFrom
import host.shownViews
import host.waitFor
import host.texts
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import user.session.UserSession

/** The room list's new-message button lists the artists the user bought from and follows; one opens its room. */
@RunWith(RobolectricTestRunner::class)
class MessageSendListActivityTest : ServerTest() {

    @Test
    fun theSendListShowsTheUsersArtistsAndOneOpensItsRoom() {
        UserSession.setUserInfo(UserInfo(uuid = "user-demo", id = 7001, email = "demo@example.com", accessToken = "token-user-demo"))
        // As MessageRoomListActivity's new-message button builds it.
        val intent = Intent(RuntimeEnvironment.getApplication(), MessageSendListActivity::class.java).putExtra("info", "user-demo")
        val screen = Robolectric.buildActivity(MessageSendListActivity::class.java, intent).setup().visible().get()
        waitFor("the send list shows no artist") { texts(screen).containsAll(listOf("Mori Leather", "Sol Bakery", "Hana Ceramics")) }

        val list = screen.findViewById<ListView>(R.id.ActMessageSendList_listView)!!
        val row = (0 until list.count).first { list.getChildAt(it).findViewById<TextView>(android.R.id.text1)?.text?.toString() == "Mori Leather" }
        list.performItemClick(list.getChildAt(row), row, row.toLong())
        val room = startedFrom(screen, MessageListActivity::class.java)
        assertEquals("artist-mori", room.getStringExtra("ARTIST_UUID"))
        assertTrue(screen.isFinishing)
    }
}
