package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/layout_limited_coupon_info_dialog (the notice of a limited coupon in the cart):
 * the title text, which shows [text], above the guide label.
 */
class LayoutLimitedCouponInfoDialogBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val titleText: AppCompatTextView = checkNotNull(root.findViewById<AppCompatTextView>(R.id.tv_title))
    val subtitleText: AppCompatTextView = checkNotNull(root.findViewById<AppCompatTextView>(R.id.tv_subtitle))

    /** One bit per variable, in declaration order. */
    private var dirtyFlags = 0L

    var text: String? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            requestRebind()
        }

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (value) {
            is String -> text = value
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L
        }
        titleText.text = text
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
        fun inflate(inflater: LayoutInflater): LayoutLimitedCouponInfoDialogBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutLimitedCouponInfoDialogBinding {
            val root = inflater.inflate(R.layout.layout_limited_coupon_info_dialog, parent, false)
            if (attachToParent) parent?.addView(root)
            return LayoutLimitedCouponInfoDialogBinding(root)
        }

        @JvmStatic
        fun bind(view: View): LayoutLimitedCouponInfoDialogBinding = LayoutLimitedCouponInfoDialogBinding(view)
    }
}
