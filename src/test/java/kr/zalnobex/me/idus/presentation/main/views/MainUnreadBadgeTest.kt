package kr.zalnobex.me.idus.presentation.main.views

import android.view.View
import host.ServerTest
import host.signInDemo
import host.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The main screen's my-info tab carries the unread mark while the stand-in reports an unread notice for the user
 * (`notice/indicator/unread`: the demo user's notifications), and not for a signed-out user.
 */
@RunWith(RobolectricTestRunner::class)
class MainUnreadBadgeTest : ServerTest() {

    @Test
    fun theMyInfoTabShowsTheUnreadMarkForAUserWithUnreadNotices() {
        val guest = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the main screen has no my-info badge") { guest.badgeMyInfo != null }
        assertEquals(View.GONE, guest.badgeMyInfo!!.visibility)

        signInDemo()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the my-info tab shows no unread mark") { main.badgeMyInfo?.visibility == View.VISIBLE }
        // The mark draws its dot.
        assertNotNull(main.badgeMyInfo!!.drawable)
    }
}
