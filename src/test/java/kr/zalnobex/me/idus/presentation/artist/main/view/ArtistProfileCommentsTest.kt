package kr.zalnobex.me.idus.presentation.artist.main.view

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.artist.comment2.ArtistCommentReplyViewHolder
import artist.ArtistMainLauncher
import artistprofile.ArtistProfileFragment
import host.ServerTest
import host.shownViews
import host.signInDemo
import host.tap
import host.waitFor
import host.texts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The artist page's profile tab lists the comments on the artist, each reply in its own row under its comment. */
@RunWith(RobolectricTestRunner::class)
class ArtistProfileCommentsTest : ServerTest() {

    @Test
    fun theProfileTabShowsTheCommentAndTheArtistsReplyRow() {
        signInDemo()
        // The artist page as the product detail's artist row opens it.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ArtistMainLauncher.launchArtistMain(caller, "artist-hana", ArtistMainTabs.PRODUCT)
        val page = Robolectric.buildActivity(ArtistMainActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        waitFor("the page shows no profile tab") { shownViews(page.window.decorView).any { it is TextView && it.text.toString() == "Profile" } }
        tap(page, "Profile")

        val reply = "Mina, yes: send me a message with the glaze you like."
        waitFor("the profile tab shows ${texts(page, ArtistProfileFragment::class.java)}") {
            texts(page, ArtistProfileFragment::class.java).containsAll(listOf("Mina Park", "Do you take orders for a set of six mugs?", "Hana Ceramics", reply))
        }
        // The reply is a reply row (ArtistCommentReplyViewHolder), below the comment.
        val view = views(page).first { it is TextView && it.text.toString() == reply }
        val list = generateSequence(view.parent) { it.parent }.filterIsInstance<RecyclerView>().first()
        assertTrue(list.findContainingViewHolder(view) is ArtistCommentReplyViewHolder)
    }

    private fun views(page: ArtistMainActivity) =
        page.supportFragmentManager.fragments.filterIsInstance<ArtistProfileFragment>().mapNotNull { it.view }.flatMap { shownViews(it) }
}
