package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.viewmodel.FavoriteProductViewModel
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/fragment_favorite_product (favorite products tab).
 */
class FragmentFavoriteProductBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 3) {

    val appbarLayout: AppBarLayout = checkNotNull(root.findViewById<AppBarLayout>(R.id.appbar_layout))

    val productListView: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.product_list_view))

    val secondProductList: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.second_product_list))

    val layoutHeader: LayoutHeader = LayoutHeader(checkNotNull(root.findViewById<View>(R.id.layout_header)))

    /** The shimmers around the favourites list and the recommendation list. */
    val productShimmerView: ShimmerFrameLayout = checkNotNull(root.findViewById<ShimmerFrameLayout>(R.id.product_shimmer_view))

    val recommendShimmerView: ShimmerFrameLayout = checkNotNull(root.findViewById<ShimmerFrameLayout>(R.id.recommend_shimmer_view))

    /** The pull-to-refresh around both lists. */
    val swipeRefreshLayout: SwipeRefreshLayout = checkNotNull(root.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout))

    /** The scroll-to-top button over the lists. */
    val fabScrollToTop: FloatingActionButton = checkNotNull(root.findViewById<FloatingActionButton>(R.id.fab_scroll_to_top))

    /** Views inside the layout_header container. */
    class LayoutHeader(val root: View) {
        val headerListView: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.header_list_view))
    }

    init {
        // As the layout's binding expressions would: a pull asks the view model to refresh, and the spinner stops when
        // the view model's refreshing flag drops at the end of that load.
        swipeRefreshLayout.setOnRefreshListener {
            val viewModel = vm
            if (viewModel == null) {
                swipeRefreshLayout.isRefreshing = false
            } else {
                viewModel.uiState.isRefreshing.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                        if (!viewModel.uiState.isRefreshing.get()) {
                            swipeRefreshLayout.isRefreshing = false
                            viewModel.uiState.isRefreshing.removeOnPropertyChangedCallback(this)
                        }
                    }
                })
                viewModel.refresh()
            }
        }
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

    /** The view model's empty, loading and scroll-to-top flags (slots 0, 1 and 2) mark the bindings dirty. */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) {
            dirtyFlags = dirtyFlags or (0x2L shl localFieldId)
        }
        return true
    }

    override fun executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L
        }
        val uiState = vm?.uiState
        // The favourites grid, or in its place, while the favourites are wholly empty, the recommendations.
        val emptyShown = uiState?.isEmptyShown
        updateRegistration(0, emptyShown)
        val empty = emptyShown?.get() ?: false
        productShimmerView.visibility = if (empty) View.GONE else View.VISIBLE
        recommendShimmerView.visibility = if (empty) View.VISIBLE else View.GONE
        // The shimmer plays over the lists only while a first load runs.
        val loading = uiState?.isLoading
        updateRegistration(1, loading)
        if (loading?.get() == true) {
            productShimmerView.showShimmer(true)
            recommendShimmerView.showShimmer(true)
        } else {
            productShimmerView.hideShimmer()
            recommendShimmerView.hideShimmer()
        }
        // The scroll-to-top button shows once the lists have scrolled far enough (the screen's scroll listeners set it).
        val scrolled = uiState?.isScrollTopVisible
        updateRegistration(2, scrolled)
        fabScrollToTop.visibility = if (scrolled?.get() == true) View.VISIBLE else View.GONE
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
