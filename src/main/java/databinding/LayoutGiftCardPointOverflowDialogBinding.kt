package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/layout_gift_card_point_overflow_dialog (the notice shown when a gift card's points
 * exceed the limit): title and message above the cancel and confirm buttons.
 */
class LayoutGiftCardPointOverflowDialogBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val tvTitle: AppCompatTextView = checkNotNull(root.findViewById<AppCompatTextView>(R.id.tv_title))
    val tvMessage: AppCompatTextView = checkNotNull(root.findViewById<AppCompatTextView>(R.id.tv_message))
    val btnCancel: AppCompatButton = checkNotNull(root.findViewById<AppCompatButton>(R.id.btn_cancel))
    val btnOk: AppCompatButton = checkNotNull(root.findViewById<AppCompatButton>(R.id.btn_ok))

    /** One bit per variable, in declaration order. */
    private var dirtyFlags = 0L

    private var titleValue: String? = null

    private var messageValue: String? = null

    init {
        setRootTag(root)
        invalidateAll()
    }

    fun setTitle(value: String?) {
        titleValue = value
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        requestRebind()
    }

    fun setMessage(value: String?) {
        messageValue = value
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (value) {
            is String -> setTitle(value)
            is String -> setMessage(value)
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        if (flags and 0x1L != 0L) tvTitle.text = titleValue
        if (flags and 0x2L != 0L) tvMessage.text = messageValue
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x3L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutGiftCardPointOverflowDialogBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutGiftCardPointOverflowDialogBinding {
            val root = inflater.inflate(R.layout.layout_gift_card_point_overflow_dialog, parent, false)
            if (attachToParent) parent?.addView(root)
            return LayoutGiftCardPointOverflowDialogBinding(root)
        }

        @JvmStatic
        fun bind(view: View): LayoutGiftCardPointOverflowDialogBinding = LayoutGiftCardPointOverflowDialogBinding(view)
    }
}
