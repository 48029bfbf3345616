package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import kr.zalnobex.me.idus.R
import viewmodel2.SplitSquareImageItemViewModel

/**
 * Binding of layout/split_squre_image_one (one image, used by SplitSquareImageView); its one variable is item.
 */
class SplitSqureImageOneBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val ivSquareImage1: ImageView = checkNotNull(root.findViewById(R.id.iv_square_image_1))

    /** One bit per variable, in declaration order. */
    private var dirtyFlags = 0L

    var item: SplitSquareImageItemViewModel? = null
        set(value) {
            field = value
            synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
            notifyPropertyChanged(0)
            super.requestRebind()
        }

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (value !is SplitSquareImageItemViewModel?) return false
        item = value
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        val dirty = synchronized(this) { dirtyFlags.also { dirtyFlags = 0L } }
        if (dirty and 0x1L != 0L) {
            bindSplitSquareImages(listOf(ivSquareImage1), null, item)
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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SplitSqureImageOneBinding {
            val root = inflater.inflate(R.layout.split_squre_image_one, parent, false)
            if (attachToParent) parent?.addView(root)
            return SplitSqureImageOneBinding(root)
        }

        @JvmStatic
        fun bind(view: View): SplitSqureImageOneBinding = SplitSqureImageOneBinding(view)
    }
}
