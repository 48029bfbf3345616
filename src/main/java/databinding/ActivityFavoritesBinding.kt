package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/activity_favorites (MyFavListActivity: the favourites tabs over their pager). The layout binds no
 * expressions; the activity fills the pager and the tabs.
 */
class ActivityFavoritesBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val tabLayout: TabLayout = checkNotNull(root.findViewById<TabLayout>(R.id.tab_layout))
    val viewPager: ViewPager2 = checkNotNull(root.findViewById<ViewPager2>(R.id.view_pager))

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
        fun inflate(inflater: LayoutInflater): ActivityFavoritesBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityFavoritesBinding {
            val root = inflater.inflate(R.layout.activity_favorites, parent, false)
            if (attachToParent) parent?.addView(root)
            return ActivityFavoritesBinding(root)
        }

        @JvmStatic
        fun bind(view: View): ActivityFavoritesBinding = ActivityFavoritesBinding(view)
    }
}
