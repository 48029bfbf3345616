package androidx.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding2.NoticeBinding2
import kr.zalnobex.me.idus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Inflates a real layout through DataBindingUtil: the app's DataBinderMapperImpl must pick the
 * layout's binding class from the root tag, and mapBindings must find the views by the tags and ids
 * that the layout carries.
 */
@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {

    private fun inflater(): LayoutInflater =
        LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light))

    private fun field(owner: Any, name: String): Any? = owner.javaClass.getField(name).get(owner)

    @Test
    fun theNoticeItemInflatesIntoItsBindingWithItsViewsMapped() {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater(), R.layout.layout_coupon_notice_item, null, false)

        assertNotNull(binding)
        assertSame(NoticeBinding2::class.java, binding.javaClass)
        val root = binding.root
        assertTrue(root is FrameLayout)
        // slot 0 is the root (tag layout/layout_coupon_notice_item_0), slot 1 the view with id tv_notice
        val notice: View? = root.findViewById(R.id.tv_notice)
        assertNotNull(notice)
        assertSame(root, notice!!.parent)
        assertSame(root, field(binding, "rootFrame"))
        assertSame(notice, field(binding, "titleText"))
        // the binding clears the layout tag and ties itself to the root
        assertNull(root.tag)
        assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(root))
        assertSame(binding, DataBindingUtil.bind<ViewDataBinding>(root))
    }

    @Test
    fun rootTagsLeadBackToTheirLayouts() {
        val mapper = DataBinderMapperImpl()

        assertEquals(R.layout.layout_coupon_notice_item, mapper.getLayoutId("layout/layout_coupon_notice_item_0"))
        assertEquals(0, mapper.getLayoutId("layout/no_such_layout_0"))
        assertEquals("_all", mapper.convertBrIdToString(0))
    }

    @Test
    fun aRootWithAnotherLayoutsTagIsRejected() {
        val view = FrameLayout(RuntimeEnvironment.getApplication())
        view.tag = "layout/layout_retry_0"

        try {
            DataBinderMapperImpl().getDataBinder(null, view, R.layout.layout_coupon_notice_item)
            fail("a root tagged for another layout must not be bound")
        } catch (expected: IllegalArgumentException) {
        }
    }
}
