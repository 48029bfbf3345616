package kr.jalveren.clazz.online.client.ui.myClasses.views

import androidx.recyclerview.widget.RecyclerView
import host.ServerTest
import host.nextStarted
import host.openOnMain
import host.signInDemo
import host.tap
import host.texts
import host.waitFor
import kr.zalnobex.me.idus.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The my-class list: the online class home's my-classes row ends (the user has more than one class) with the closing
 * card "See all my classes", which opens the list; it shows all of the demo user's classes from the stand-in, with how
 * much was watched, and a class opens its my-class screen.
 */
@RunWith(RobolectricTestRunner::class)
class MyClassListActivityTest : ServerTest() {

    @Test
    fun theHomesClosingCardOpensTheListOfTheUsersClassesAndAClassOpensItsMyClassScreen() {
        signInDemo()
        val main = openOnMain("idus://client/main?service=class&type=online")
        waitFor("the online class home shows no classes of the user") { "My online classes" in texts(main) }
        // The row's third card (after the user's two classes) is the closing card.
        main.findViewById<RecyclerView>(R.id.rv_online_home_my_classes)!!.scrollToPosition(2)
        waitFor("the row shows no closing card") { "See all my classes" in texts(main) }
        tap(main, "See all my classes")
        val intent = generateSequence { runCatching { nextStarted() }.getOrNull() }
            .first { it.component?.className == MyClassListActivity::class.java.name }

        val screen = Robolectric.buildActivity(MyClassListActivity::class.java, intent).setup().visible().get()
        waitFor(screen, "the my-class list shows no classes") {
            it.containsAll(listOf("Leather card wallet online", "Embroidery basics at home"))
        }
        tap(screen, "Embroidery basics at home")
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(MyClassDetailActivity::class.java.name, started?.component?.className)
        // The my-class (play) id of the demo user's class 701.
        assertEquals(7502, started.getIntExtra(MyClassDetailActivity.IntentBuilder.KEY_ID, -1))
    }
}
