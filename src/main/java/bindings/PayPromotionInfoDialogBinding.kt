package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/pay_promotion_info_dialog: the list of pay promotions and a close button.
 */
class PayPromotionInfoDialogBinding private constructor(private val rootView: View) : ViewBinding {
    val recyclerView: RecyclerView = checkNotNull(rootView.findViewById(R.id.recycler_view))
    val closeButton: AppCompatImageView = checkNotNull(rootView.findViewById(R.id.close_button))

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PayPromotionInfoDialogBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PayPromotionInfoDialogBinding {
            val root = inflater.inflate(R.layout.pay_promotion_info_dialog, parent, false)
            if (attachToParent) parent?.addView(root)
            return PayPromotionInfoDialogBinding(root)
        }

        @JvmStatic
        fun bind(view: View): PayPromotionInfoDialogBinding = PayPromotionInfoDialogBinding(view)
    }
}
