package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.category.header.CategoryHeaderViewModel
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/item_category_product_banner (the category product list's header row, view type
 * HEADER); its one variable is the row's CategoryHeaderViewModel. The layout holds only its root and
 * binds no expressions.
 */
class CategoryHeaderBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    private var model: CategoryHeaderViewModel? = null

    /** The bound row view model, null until setViewModel. */
    val viewModel: CategoryHeaderViewModel? get() = model

    fun setViewModel(value: CategoryHeaderViewModel?) {
        model = value
        requestRebind()
    }

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean =
        if (value is CategoryHeaderViewModel?) {
            setViewModel(value)
            true
        } else {
            false
        }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    // The layout binds no expressions.
    override fun executeBindings() = Unit

    override fun invalidateAll() {
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CategoryHeaderBinding {
            val root = inflater.inflate(R.layout.item_category_product_banner, parent, false)
            if (attachToParent) parent?.addView(root)
            return CategoryHeaderBinding(root)
        }

        @JvmStatic
        fun bind(view: View): CategoryHeaderBinding = CategoryHeaderBinding(view)
    }
}
