package textutils

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.InverseBindingListener
import app.bindings.ToolbarBindingsKt
import app.ui.magazine.DimensionUtils
import kr.zalnobex.me.idus.legacy.utils.ToolbarNavigationType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.app.Application
import android.content.Context
import android.text.SpannableString

@RunWith(RobolectricTestRunner::class)
class TextBindingAdapterTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun textOrGoneHidesTheViewWithoutText() {
        val view = TextView(context)
        TextBindingAdapter.setTextOrGone(view, "10% off")
        assertEquals("10% off", view.text.toString())
        assertEquals(View.VISIBLE, view.visibility)

        TextBindingAdapter.setTextOrGone(view, "")
        assertEquals(View.GONE, view.visibility)
        TextBindingAdapter.setTextOrGone(view, null)
        assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun equalTextIsNotSetAgainSoTheEditedTextStays() {
        val view = EditText(context)
        TextBindingAdapter.setText(view, "hello")
        val shown = view.text
        TextBindingAdapter.setText(view, "hello")
        assertSame(shown, view.text)

        val styled = SpannableString("hello")
        TextBindingAdapter.setText(view, styled)
        assertEquals("hello", TextBindingAdapter.getText(view))
    }

    @Test
    fun watcherReportsEditsAndIsReplacedNotStacked() {
        val view = EditText(context)
        var first = 0
        var second = 0
        TextBindingAdapter.setTextWatcher(view, InverseBindingListener { first++ })
        view.setText("a")
        TextBindingAdapter.setTextWatcher(view, InverseBindingListener { second++ })
        view.setText("ab")
        assertEquals(1, first)
        assertEquals(1, second)
        assertEquals("ab", TextBindingAdapter.getTextString(view))
    }

    @Test
    fun maxLengthLimitsInput() {
        val view = EditText(context)
        TextBindingAdapter.setMaxLength(view, 4)
        view.setText("123456")
        assertEquals("1234", view.text.toString())
        TextBindingAdapter.setMaxLength(view, null)
        view.setText("123456")
        assertEquals("123456", view.text.toString())
    }

    @Test
    fun dpConvertsWithTheDisplayDensity() {
        val density = context.resources.displayMetrics.density
        assertEquals(Math.round(8 * density), DimensionUtils.dpToPx(context, 8))
        assertEquals(12 * density, DimensionUtils.dpToPxFloat(context, 12f), 0.001f)
    }

    @Test
    fun cartButtonOpensTheCartScreen() {
        val button = View(context)
        ToolbarBindingsKt.bindNavigation(button, ToolbarNavigationType.CART)
        button.performClick()
        val started: Intent? = shadowOf(context as Application).nextStartedActivity
        assertNotNull(started)
        assertEquals("kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity", started!!.component!!.className)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
