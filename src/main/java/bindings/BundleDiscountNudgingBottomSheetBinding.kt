package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/bundle_discount_nudging_bottom_sheet (the bundle discount sheet): a close button
 * above the grid of bundle products.
 */
class BundleDiscountNudgingBottomSheetBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val closeButton: AppCompatImageView = checkNotNull(root.findViewById<AppCompatImageView>(R.id.close_button))
    val recyclerView: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.recycler_view))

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
        // The layout binds no expressions; the views are set by the screen's callers.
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
        fun inflate(inflater: LayoutInflater): BundleDiscountNudgingBottomSheetBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BundleDiscountNudgingBottomSheetBinding {
            val root = inflater.inflate(R.layout.bundle_discount_nudging_bottom_sheet, parent, false)
            if (attachToParent) parent?.addView(root)
            return BundleDiscountNudgingBottomSheetBinding(root)
        }

        @JvmStatic
        fun bind(view: View): BundleDiscountNudgingBottomSheetBinding = BundleDiscountNudgingBottomSheetBinding(view)
    }
}
