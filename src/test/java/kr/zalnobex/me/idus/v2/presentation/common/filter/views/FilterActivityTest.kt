package kr.zalnobex.me.idus.v2.presentation.common.filter.views

import android.content.Intent
import host.ServerTest
import host.tap
import host.texts
import host.waitFor
import kr.zalnobex.me.idus.presentation.category.product.view.CategoryProductListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FilterActivityTest : ServerTest() {

    @Test
    fun theCategoryListsFilterChipOpensTheFilterAndItsChoiceFiltersTheList() {
        // The intent the category tab builds for a display category (id, empty deep link, no filter).
        val intent = Intent(RuntimeEnvironment.getApplication(), CategoryProductListActivity::class.java)
            .putExtra("key_category_id", "11").putExtra("key_deeplink_uri", "")
        val list = Robolectric.buildActivity(CategoryProductListActivity::class.java, intent).setup().get()
        waitFor(list, "the list shows no filter chip and mugs") { it.containsAll(listOf("Filter", "Blue glaze mug", "White stoneware mug")) }

        // The filter chip opens the filter screen for the list's category, through the list's result launcher.
        tap(list, "Filter")
        val request = shadowOf(list).nextStartedActivityForResult ?: throw AssertionError("the filter chip opened no screen")
        assertEquals(FilterActivity::class.java.name, request.intent.component!!.className)

        val filter = Robolectric.buildActivity(FilterActivity::class.java, request.intent).setup().get()
        waitFor(filter, "the filter screen shows no groups of the category") {
            it.containsAll(listOf("Price", "Discount", "Under 25,000원", "On sale"))
        }
        tap(filter, "Under 25,000원")
        tap(filter, "Apply", 500)
        val result = shadowOf(filter)
        assertEquals(true, filter.isFinishing)
        assertEquals(300, result.resultCode)

        // The chosen filter goes back to the list, which loads its products again with it: only the cheaper mug.
        shadowOf(list).receiveResult(request.intent, result.resultCode, result.resultIntent)
        waitFor(list, "the filtered list does not show only the mug under 25,000") {
            it.contains("White stoneware mug") && !it.contains("Blue glaze mug")
        }
    }
}
