package base

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseFragmentTest {

    class ScreenFragment : BaseFragment() {
        val calls = ArrayList<String>()

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            runOnCreateView { calls.add("view created: ${view != null}") }
            return FrameLayout(inflater.context)
        }

        override fun onResume() {
            super.onResume()
            runWhenVisible { calls.add("visible") }
        }
    }

    private fun host(): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun helpersRunAtTheirMomentOfTheLifecycle() {
        val activity = host()
        val fragment = ScreenFragment()
        fragment.runOnResume { fragment.calls.add("resumed") }

        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        assertEquals(listOf("view created: true", "visible", "resumed"), fragment.calls)
    }

    @Test
    fun aResumedFragmentRunsAtOnceAndAHiddenOneIsNotVisible() {
        val activity = host()
        val fragment = ScreenFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.calls.clear()

        fragment.runOnResume { fragment.calls.add("resumed now") }
        activity.supportFragmentManager.beginTransaction().hide(fragment).commitNow()
        fragment.runWhenVisible { fragment.calls.add("visible while hidden") }
        fragment.doOnVisible { fragment.calls.add("visible while hidden") }

        assertEquals(listOf("resumed now"), fragment.calls)
    }

    @Test
    fun runAfterViewCreatedWaitsForTheViewQueue() {
        val activity = host()
        val fragment = ScreenFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.calls.clear()

        fragment.runAfterViewCreated { fragment.calls.add("after view created") }
        assertEquals(emptyList<String>(), fragment.calls)

        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("after view created"), fragment.calls)
    }
}
