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
 * Binding of layout/activity_gift_card_list_container (list-type tabs over their pages).
 */
class ActivityGiftCardListContainerBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val tabs: TabLayout = checkNotNull(root.findViewById<TabLayout>(R.id.tabs))

    val pager: ViewPager2 = checkNotNull(root.findViewById<ViewPager2>(R.id.pager))

    init {
        setRootTag(root)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    // The layout binds no expressions; the views are driven by the activity.
    override fun executeBindings() = Unit

    override fun invalidateAll() {
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityGiftCardListContainerBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityGiftCardListContainerBinding {
            val root = inflater.inflate(R.layout.activity_gift_card_list_container, parent, false)
            if (attachToParent) parent?.addView(root)
            return ActivityGiftCardListContainerBinding(root)
        }

        @JvmStatic
        fun bind(view: View): ActivityGiftCardListContainerBinding = ActivityGiftCardListContainerBinding(view)
    }
}
