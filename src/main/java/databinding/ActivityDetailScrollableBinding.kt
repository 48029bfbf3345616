package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import kr.zalnobex.me.idus.R
import androidx.recyclerview.widget.RecyclerView

/**
 * Binding of layout/activity_detail_scrollable (sent gift card detail: two lists in one scroll view).
 */
class ActivityDetailScrollableBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val thirdBinding: ThirdBinding = ThirdBinding(checkNotNull(root.findViewById<View>(R.id.third_binding)))

    val fourthBinding: FourthBinding = FourthBinding(checkNotNull(root.findViewById<View>(R.id.fourth_binding)))

    /** Views inside the third_binding container. */
    class ThirdBinding(val root: View) {
        val recyclerView: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.recycler_view))
    }

    /** Views inside the fourth_binding container. */
    class FourthBinding(val root: View) {
        val recyclerView: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.recycler_view))
    }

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
        fun inflate(inflater: LayoutInflater): ActivityDetailScrollableBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityDetailScrollableBinding {
            val root = inflater.inflate(R.layout.activity_detail_scrollable, parent, false)
            if (attachToParent) parent?.addView(root)
            return ActivityDetailScrollableBinding(root)
        }

        @JvmStatic
        fun bind(view: View): ActivityDetailScrollableBinding = ActivityDetailScrollableBinding(view)
    }
}
