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
 * Binding of layout/activity_my_review (my reviews screen).
 */
class ActivityMyReviewBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val tlBase: TabLayout = checkNotNull(root.findViewById<TabLayout>(R.id.tl_base))

    val vpBase: ViewPager = checkNotNull(root.findViewById<ViewPager>(R.id.vp_base))

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    // The layout binds no expressions; the views are driven by the screen.
    override fun executeBindings() = Unit

    override fun invalidateAll() {
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMyReviewBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityMyReviewBinding {
            val root = inflater.inflate(R.layout.activity_my_review, parent, false)
            if (attachToParent) parent?.addView(root)
            return ActivityMyReviewBinding(root)
        }

        @JvmStatic
        fun bind(view: View): ActivityMyReviewBinding = ActivityMyReviewBinding(view)
    }
}
