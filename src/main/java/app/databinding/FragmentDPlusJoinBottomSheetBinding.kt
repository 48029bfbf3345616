package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.dplus.bottomsheet.DplusBottomSheetViewModel
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/d_plus_join_bottom_sheet as the D+ join sheet (app.ui.creditcard.DPlusJoinBottomSheet)
 * uses it: the compose view that shows the sheet's content, and the sheet's view model as detailState.
 */
class FragmentDPlusJoinBottomSheetBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val composeView: ComposeView = checkNotNull(root.findViewById<ComposeView>(R.id.compose_view))

    /** One bit per variable, in declaration order; all bits set means rebind everything. */
    private var dirtyFlags = 0L

    var detailState: DplusBottomSheetViewModel? = null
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
            is DplusBottomSheetViewModel -> detailState = value
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L
        }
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
        fun inflate(inflater: LayoutInflater): FragmentDPlusJoinBottomSheetBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentDPlusJoinBottomSheetBinding {
            val root = inflater.inflate(R.layout.d_plus_join_bottom_sheet, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentDPlusJoinBottomSheetBinding(root)
        }

        @JvmStatic
        fun bind(view: View): FragmentDPlusJoinBottomSheetBinding = FragmentDPlusJoinBottomSheetBinding(view)
    }
}
