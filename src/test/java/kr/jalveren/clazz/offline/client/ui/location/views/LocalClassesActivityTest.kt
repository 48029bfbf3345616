package kr.jalveren.clazz.offline.client.ui.location.views

import host.ServerTest
import host.nextStarted
import host.openOnMain
import host.signInDemo
import host.tap
import host.texts
import host.waitFor
import kr.jalveren.clazz.offline.client.ui.detail.views.DetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalClassesActivityTest : ServerTest() {

    @Test
    fun theNearestSectionsSeeAllListsTheClassesNearThePlaceAndAClassOpensItsDetail() {
        signInDemo()
        val main = openOnMain("idus://client/main?service=class&type=offline")
        waitFor("the offline class home shows no nearest section's see all") { "See all nearby classes" in texts(main) }
        tap(main, "See all nearby classes")
        val started = generateSequence { runCatching { nextStarted() }.getOrNull() }
            .first { it.component?.className == LocalClassesActivity::class.java.name }
        val local = Robolectric.buildActivity(LocalClassesActivity::class.java, started).setup().get()
        waitFor(local, "the screen lists no nearby classes") { "Wheel throwing for beginners" in it && "Hand-built plate class" in it }
        tap(local, "Wheel throwing for beginners")
        val detail = generateSequence { runCatching { nextStarted() }.getOrNull() }
            .first { it.component?.className == DetailActivity::class.java.name }
        assertEquals(501, detail.getIntExtra("id", -1))
    }
}
