package kr.zalnobex.me.idus.presentation.solvevia.list.view

import android.app.Activity
import android.content.Intent
import host.ServerTest
import host.texts
import host.tap
import host.waitFor
import host.signInDemo
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SolveViaListActivityTest : ServerTest() {

    @Test
    fun theWeeklyArtistsListTheirArticlesAndUnfollowIsKept() {
        signInDemo()

        // The list as its link (idus://client/weeklyartistlist) opens it: the latest article, of Hana Ceramics, whom
        // the user follows.
        val list = open()
        waitFor("the list shows ${texts(list)}") {
            texts(list).containsAll(listOf("Hana Ceramics", "A week at the wheel with Hana Ceramics", "Following"))
        }

        // Unfollowing is written to the stand-in: the list opened again offers to follow.
        tap(list, "Following", 500)
        val again = open()
        waitFor("the list opened again shows ${texts(again)}") {
            texts(again).containsAll(listOf("A week at the wheel with Hana Ceramics", "Follow"))
        }
    }

    private fun open(): Activity =
        Robolectric.buildActivity(SolveViaListActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SolveViaListActivity::class.java)).setup().get()
}
