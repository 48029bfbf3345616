package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import bottomsheetmodel.DrawingUtils
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/bottom_sheet_talk_detail (talk detail bottom sheet: linked items and the space under the button).
 */
class BottomSheetTalkDetailBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val recyclerView: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.recycler_view))

    val buttonBottomSpace: Space = checkNotNull(root.findViewById<Space>(R.id.button_bottom_space))

    /** One bit per variable, in declaration order. */
    private var dirtyFlags = 0L

    var viewModel: DrawingUtils? = null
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
            is DrawingUtils -> viewModel = value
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
        fun inflate(inflater: LayoutInflater): BottomSheetTalkDetailBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BottomSheetTalkDetailBinding {
            val root = inflater.inflate(R.layout.bottom_sheet_talk_detail, parent, false)
            if (attachToParent) parent?.addView(root)
            return BottomSheetTalkDetailBinding(root)
        }

        @JvmStatic
        fun bind(view: View): BottomSheetTalkDetailBinding = BottomSheetTalkDetailBinding(view)
    }
}
