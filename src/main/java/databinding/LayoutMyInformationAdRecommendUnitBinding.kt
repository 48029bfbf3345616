package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.model.items.ItemsSection
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/layout_my_information_ad_recommend_unit (my-info ad recommendation unit: compose header above the item list).
 */
class LayoutMyInformationAdRecommendUnitBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val composeView: ComposeView = checkNotNull(root.findViewById<ComposeView>(R.id.compose_view))

    val listView: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.list_view))

    /** One bit per variable, in declaration order. */
    private var dirtyFlags = 0L

    var viewData: ItemsSection? = null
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
            is ItemsSection -> viewData = value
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
        fun inflate(inflater: LayoutInflater): LayoutMyInformationAdRecommendUnitBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutMyInformationAdRecommendUnitBinding {
            val root = inflater.inflate(R.layout.layout_my_information_ad_recommend_unit, parent, false)
            if (attachToParent) parent?.addView(root)
            return LayoutMyInformationAdRecommendUnitBinding(root)
        }

        @JvmStatic
        fun bind(view: View): LayoutMyInformationAdRecommendUnitBinding = LayoutMyInformationAdRecommendUnitBinding(view)
    }
}
