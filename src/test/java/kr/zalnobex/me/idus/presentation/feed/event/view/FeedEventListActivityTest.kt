package kr.zalnobex.me.idus.presentation.feed.event.view

import android.content.Intent
import host.ServerTest
import host.tap
import host.waitFor
import host.signInDemo
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FeedEventListActivityTest : ServerTest() {

    @Test
    fun theEventFeedShowsTheArtistsEventsAndFollowsTheArtist() {
        signInDemo()
        // The intent the scheme router's feed list route builds for idus://client/feedlist?type=event.
        val screen = open()

        // The stand-in's event story: its artist, date and text (the empathy guide shows over it on a first visit).
        waitFor(screen, "the event feed shows no event") {
            // (the text is bound as HTML, whose spaces show as no-break spaces)
            it.containsAll(listOf("Sol Bakery", "Follow")) && it.any { t -> t.replace('\u00a0', ' ').startsWith("Holiday event: a free butter cookie") }
        }
        // Follow writes the follow in the stand-in, and the row shows it.
        tap(screen, "Follow")
        waitFor(screen, "the row does not show the follow") { "Follow" !in it }
        // The stand-in keeps it: the screen opened again shows the artist followed.
        val again = open()
        waitFor(again, "the screen opened again does not show the follow") { "Sol Bakery" in it && "Follow" !in it }
    }

    private fun open(): FeedEventListActivity = Robolectric.buildActivity(FeedEventListActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), FeedEventListActivity::class.java)).setup().get()
}
