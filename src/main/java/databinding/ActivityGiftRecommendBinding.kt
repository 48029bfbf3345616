package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.productlist3.ProductListViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kr.zalnobex.me.idus.R
import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * Binding of layout/activity_gift_recommend (gift recommendation list: filter sections in the app bar, product grid, scroll-to-top button).
 */
class ActivityGiftRecommendBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val coordinator: CoordinatorLayout = checkNotNull(root.findViewById<CoordinatorLayout>(R.id.coordinator))

    val appBar: AppBarLayout = checkNotNull(root.findViewById<AppBarLayout>(R.id.app_bar))

    val rvProducts: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.rv_products))

    val fabScrollToTop: FloatingActionButton = checkNotNull(root.findViewById<FloatingActionButton>(R.id.fab_scroll_to_top))

    /** The divider under the app bar's filters, which AppBarOffsetListener resizes while the app bar scrolls. */
    val dividerFilter: View = checkNotNull(root.findViewById<View>(R.id.divider_filter))

    /** One bit per variable, in declaration order. */
    private var dirtyFlags = 0L

    var data: ProductListViewModel? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            requestRebind()
        }

    val header: RecyclerSection = RecyclerSection(checkNotNull(root.findViewById<View>(R.id.header)))

    val section: RecyclerSection = RecyclerSection(checkNotNull(root.findViewById<View>(R.id.section)))

    val banner: RecyclerSection = RecyclerSection(checkNotNull(root.findViewById<View>(R.id.banner)))

    val tabs: Tabs = Tabs(checkNotNull(root.findViewById<View>(R.id.tabs)))

    /** Views inside the header, section and banner containers: one list each. */
    class RecyclerSection(val root: View) {
        val recyclerView: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.recycler_view))
    }

    /** Views inside the tabs container. */
    class Tabs(val root: View) {
        val motionLayout: MotionLayout = checkNotNull(root.findViewById<MotionLayout>(R.id.motion_layout))
        val recyclerView: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.recycler_view))
    }

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (value) {
            is ProductListViewModel -> data = value
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L
        }
        // The layout binds no expressions to the variables; they are held for the screen's callers.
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
        fun inflate(inflater: LayoutInflater): ActivityGiftRecommendBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityGiftRecommendBinding {
            val root = inflater.inflate(R.layout.activity_gift_recommend, parent, false)
            if (attachToParent) parent?.addView(root)
            return ActivityGiftRecommendBinding(root)
        }

        @JvmStatic
        fun bind(view: View): ActivityGiftRecommendBinding = ActivityGiftRecommendBinding(view)
    }
}
