package kr.zalnobex.me.idus.presentation.anniversary.friends.view

import host.ServerTest
import host.signInDemo
import host.tap
import host.texts
import host.waitFor
import android.app.Activity
import android.content.Intent
import kr.zalnobex.me.idus.presentation.anniversary.list.view.AnniversaryListActivity
import org.robolectric.RuntimeEnvironment
import kr.zalnobex.me.idus.legacy.permission.PermissionCheckActivity
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnniversaryFriendsActivityTest : ServerTest() {

    @Test
    fun theListsFriendsActionAndTheFriendLinkOpenTheUsersFriendsWhoseNotificationSwitchesAndTheContactButtonAsksForTheContacts() {
        signInDemo()
        // The anniversary list's header action "Friends list" (the list as my info's "Anniversary" row starts it).
        val app = RuntimeEnvironment.getApplication()
        val list = Robolectric.buildActivity(AnniversaryListActivity::class.java,
            Intent(app, AnniversaryListActivity::class.java).putExtra("launch_register", false)).setup().get()
        waitFor(list, "the list's header ${texts(list)}") { it.contains("Friends list") }
        tap(list, "Friends list")
        val intent = shadowOf(list).nextStartedActivity ?: throw AssertionError("Friends list opened nothing")
        assertEquals(AnniversaryFriendsActivity::class.java.name, intent.component?.className)
        // The app's router starts the same screen for idus://client/friend/list (FriendListHandler).
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeepLinkHandler.openUri(from, "idus://client/friend/list")
        assertEquals(AnniversaryFriendsActivity::class.java.name, shadowOf(from).nextStartedActivity?.component?.className)
        val screen = Robolectric.buildActivity(AnniversaryFriendsActivity::class.java, intent).setup().get()
        waitFor(screen, "the friends ${texts(screen)}") { it.containsAll(listOf("Jisoo Kim", "1996-12-24", "Minho Park")) }
        assertEquals(2, texts(screen).count { it == "Allow notifications" })
        assert(texts(screen).contains("Friends list (2)")) { "title: ${texts(screen)}" }
        // The screen asks for its first page twice (at its start and after reading the phone's contacts for their upload),
        // and each answer makes the rows anew: the second lands before the tap, as a user's tap comes after the list settled.
        waitFor("the list was asked for once") { server.answered("GET /api/v4/follow-user") >= 2 && server.quietMillis() > 500 }

        // A row's switch sends the friend's new status (PATCH .../follow-user/701/notification) and shows the answer.
        tap(screen, "Allow notifications")
        waitFor(screen, "the switch stayed off") { it.contains("Notification on") }

        // The contact button: the run holds no contacts permission, so the permission screen is asked for it.
        touch(screen, "Import friends from contacts")
        val asked = shadowOf(screen).nextStartedActivity ?: throw AssertionError("the contact button opened nothing")
        assertEquals(PermissionCheckActivity::class.java.name, asked.component?.className)
        assertArrayEquals(arrayOf("android.permission.READ_CONTACTS"), asked.getStringArrayExtra("PERMISSIONS"))
    }
}
