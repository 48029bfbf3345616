package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.giftcard.point.viewmodel.DorveZoViewModel

/**
 * Binding of layout/activity_gift_card_point (gift card point history).
 */
class ActivityGiftCardPointBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val itemList: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.item_list))

    /** One bit per variable, in declaration order. */
    private var dirtyFlags = 0L

    var header: DorveZoViewModel? = null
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
            is DorveZoViewModel -> header = value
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
        fun inflate(inflater: LayoutInflater): ActivityGiftCardPointBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityGiftCardPointBinding {
            val root = inflater.inflate(R.layout.activity_gift_card_point, parent, false)
            if (attachToParent) parent?.addView(root)
            return ActivityGiftCardPointBinding(root)
        }

        @JvmStatic
        fun bind(view: View): ActivityGiftCardPointBinding = ActivityGiftCardPointBinding(view)
    }
}
