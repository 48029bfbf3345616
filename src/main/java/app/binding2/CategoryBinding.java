package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kr.zalnobex.me.idus.common.widget.select.SingleSelectSheet;
import kr.zalnobex.me.idus.presentation.category.product.viewmodel.CategoryProductListViewModel;

/**
 * Base for the category product list screen: app bar, chips, lists, empty and loading states, and
 * a sort sheet.
 */
public abstract class CategoryBinding extends ViewDataBinding {

    /**
     * The layout id of the include slot is zero.
     */
    public static final int sIncludeId = 0;

    public final AppBarLayout appBar;
    public final AppCompatImageView backButton;
    public final FloatingActionButton fab;
    public final AppCompatTextView titleText;
    /**
     * Included layout binding for the filter area, bound separately from this one.
     */
    public final BaseCardBinding filterLayout;

    public CategoryProductListViewModel viewModel;
    public final View divider;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout emptyLayout;
    public final AppCompatImageView cartButton;
    public final AppCompatImageView searchButton;
    public final LinearLayoutCompat chipContainer;
    public final LinearLayoutCompat categoryChips;
    /**
     * Included binding for the empty state view.
     */
    public final NetworkImageBinding emptyView;
    public final RecyclerView productRecycler;
    public final RecyclerView categoryRecycler;
    public final SingleSelectSheet sheet;
    public final ConstraintLayout loadingLayout;
    public final SwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;
    public final CoordinatorLayout coordinator;
    /**
     * Included binding for the sort header.
     */
    public final HeaderViewModelBinding sortLayout;
    /**
     * Included binding for the banner area.
     */
    public final EmptyBinding2 bannerLayout;
    public final AppCompatTextView countText;
    public final ComposeView composeView;
    public final View footerView;

    public CategoryBinding(DataBindingComponent bindingComponent, View root, AppBarLayout appBar, View divider, ConstraintLayout contentLayout, ConstraintLayout emptyLayout, ConstraintLayout loadingLayout, ComposeView composeView, CoordinatorLayout coordinator, FloatingActionButton fab, BaseCardBinding filterLayout, EmptyBinding2 bannerLayout, HeaderViewModelBinding sortLayout, AppCompatImageView backButton, AppCompatImageView searchButton, AppCompatImageView cartButton, LinearLayoutCompat chipContainer, LinearLayoutCompat categoryChips, NetworkImageBinding emptyView, RecyclerView productRecycler, RecyclerView categoryRecycler, SingleSelectSheet sheet, SwipeRefreshLayout refreshLayout, Toolbar toolbar, View footerView, AppCompatTextView titleText, AppCompatTextView countText)
    {
        // Nineteen observable local fields are tracked, one slot for each observable the subclass
        // watches on the view model.
        super(bindingComponent, root, 19);
        this.appBar = appBar;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.loadingLayout = loadingLayout;
        this.composeView = composeView;
        this.coordinator = coordinator;
        this.fab = fab;
        this.filterLayout = filterLayout;
        this.bannerLayout = bannerLayout;
        this.sortLayout = sortLayout;
        this.backButton = backButton;
        this.searchButton = searchButton;
        this.cartButton = cartButton;
        this.chipContainer = chipContainer;
        this.categoryChips = categoryChips;
        this.emptyView = emptyView;
        this.productRecycler = productRecycler;
        this.categoryRecycler = categoryRecycler;
        this.sheet = sheet;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.footerView = footerView;
        this.titleText = titleText;
        this.countText = countText;
    }

    /**
     * Subclasses store the view model and request a rebind.
     */
    public abstract void setViewModel(CategoryProductListViewModel viewModel);

    /** Inflates activity_category_product_list, the category product list screen. */
    public static CategoryBinding inflate(android.view.LayoutInflater inflater) {
        return ViewDataBinding.<CategoryBinding>inflateInternal(inflater, kr.zalnobex.me.idus.R.layout.activity_category_product_list, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
