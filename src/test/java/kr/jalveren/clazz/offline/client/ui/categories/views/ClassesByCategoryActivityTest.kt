package kr.jalveren.clazz.offline.client.ui.categories.views

import host.clickableOf
import kr.jalveren.clazz.offline.client.api.enums.Scope
import kr.jalveren.clazz.offline.client.ui.detail.views.DetailActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import host.ServerTest
import host.startedFrom
import host.waitFor
import host.signInDemo

@RunWith(RobolectricTestRunner::class)
class ClassesByCategoryActivityTest : ServerTest() {

    @Test
    fun aCategoryShowsItsStandInClassesAndATapOpensTheClassDetail() {
        signInDemo()
        // As the class categories and the offline class home start it for a category: scope, id and title.
        val intent = ClassesByCategoryActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(), Scope.CATEGORY, 31, "Ceramics")
        val list = Robolectric.buildActivity(ClassesByCategoryActivity::class.java, intent).setup().get()
        val card = waitFor(list, "Wheel throwing for beginners")
        clickableOf(card).performClick()
        val started = startedFrom(list, DetailActivity::class.java)
        val detail = Robolectric.buildActivity(DetailActivity::class.java, started).setup().get()
        waitFor(detail, "Wheel throwing for beginners")
        waitFor(detail, "Hana Ceramics")
    }
}
