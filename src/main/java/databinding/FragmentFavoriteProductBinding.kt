package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.viewmodel.FavoriteProductViewModel
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/fragment_favorite_product (favorite products tab).
 */
class FragmentFavoriteProductBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val appbarLayout: AppBarLayout = checkNotNull(root.findViewById<AppBarLayout>(R.id.appbar_layout))

    val productListView: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.product_list_view))

    val secondProductList: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.second_product_list))

    val layoutHeader: LayoutHeader = LayoutHeader(checkNotNull(root.findViewById<View>(R.id.layout_header)))

    /** Views inside the layout_header container. */
    class LayoutHeader(val root: View) {
        val headerListView: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.header_list_view))
    }

    /** One bit per variable, in declaration order. */
    private var dirtyFlags = 0L

    var vm: FavoriteProductViewModel? = null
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
            is FavoriteProductViewModel -> vm = value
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
        fun inflate(inflater: LayoutInflater): FragmentFavoriteProductBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFavoriteProductBinding {
            val root = inflater.inflate(R.layout.fragment_favorite_product, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentFavoriteProductBinding(root)
        }

        @JvmStatic
        fun bind(view: View): FragmentFavoriteProductBinding = FragmentFavoriteProductBinding(view)
    }
}
