package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.R
import androidx.appcompat.widget.AppCompatImageView

/**
 * Binding of layout/point_page (points screen: toolbar, header list and paged point entries).
 */
class PointPageBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val firstList: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.first_list))

    val secondList: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.second_list))

    val toolbarBar: ToolbarBar = ToolbarBar(checkNotNull(root.findViewById<View>(R.id.toolbar_bar)))

    /** Views inside the toolbar_bar container. */
    class ToolbarBar(val root: View) {
        val icon: AppCompatImageView = checkNotNull(root.findViewById<AppCompatImageView>(R.id.icon))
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
        fun inflate(inflater: LayoutInflater): PointPageBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PointPageBinding {
            val root = inflater.inflate(R.layout.point_page, parent, false)
            if (attachToParent) parent?.addView(root)
            return PointPageBinding(root)
        }

        @JvmStatic
        fun bind(view: View): PointPageBinding = PointPageBinding(view)
    }
}
