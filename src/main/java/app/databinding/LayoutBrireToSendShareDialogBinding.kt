package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/layout_brire_to_send_share_dialog (share choice dialog of the point gift send page).
 */
class LayoutBrireToSendShareDialogBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val ivClose: AppCompatImageView = checkNotNull(root.findViewById<AppCompatImageView>(R.id.iv_close))

    val thirdTextView: AppCompatTextView = checkNotNull(root.findViewById<AppCompatTextView>(R.id.third_text_view))

    val shareKakao: AppCompatTextView = checkNotNull(root.findViewById<AppCompatTextView>(R.id.share_kakao))

    val shareSms: AppCompatTextView = checkNotNull(root.findViewById<AppCompatTextView>(R.id.share_sms))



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
        fun inflate(inflater: LayoutInflater): LayoutBrireToSendShareDialogBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutBrireToSendShareDialogBinding {
            val root = inflater.inflate(R.layout.layout_brire_to_send_share_dialog, parent, false)
            if (attachToParent) parent?.addView(root)
            return LayoutBrireToSendShareDialogBinding(root)
        }

        @JvmStatic
        fun bind(view: View): LayoutBrireToSendShareDialogBinding = LayoutBrireToSendShareDialogBinding(view)
    }
}
