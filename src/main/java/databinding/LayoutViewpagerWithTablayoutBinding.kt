package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/layout_viewpager_with_tablayout (a tab row over a view pager; v2 CategoriesMainFragment and
 * ClassesMainFragment inflate it through DataBindingUtil and fill both themselves). The layout binds no expressions.
 */
class LayoutViewpagerWithTablayoutBinding(component: DataBindingComponent?, root: View) :
    ViewDataBinding(component, root, 0) {

    val tabLayout: TabLayout = checkNotNull(root.findViewById<TabLayout>(R.id.tab_layout))
    val viewPager: ViewPager = checkNotNull(root.findViewById<ViewPager>(R.id.view_pager))

    /** One bit per variable, in declaration order. */
    private var dirtyFlags = 0L

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutViewpagerWithTablayoutBinding {
            val root = inflater.inflate(R.layout.layout_viewpager_with_tablayout, parent, false)
            if (attachToParent) parent?.addView(root)
            return LayoutViewpagerWithTablayoutBinding(null, root)
        }

        @JvmStatic
        fun bind(view: View): LayoutViewpagerWithTablayoutBinding = LayoutViewpagerWithTablayoutBinding(null, view)
    }
}
