/*
 * Binds the product list screen to a ProductListViewModel: toolbar icons, a pull-to-refresh
 * layout, a floating button, filter items from included bindings, and a status frame with retry
 * and loading layouts. setData sets dirty bit 0x20000, invalidateAll sets 0x40000 and invalidates
 * all eight included bindings, and each observable registered during executeBindings sets its own
 * bit through onFieldChange. executeBindings reads only values whose masks meet the dirty bits,
 * registers what it read, and writes the matching views and child variables. It then runs the
 * children's pending bindings in the same pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callback.RefreshListener;
import pricefilter.PriceFilterState;
import productlist.ProductListUiState;
import app.productlist3.ProductListViewModel;
import quickfilter.QuickFilterState;
import searchfilter.EmptyFilterState;
import targetgroup.TargetGroupState;
import app.bindings.ToolbarBindingsKt;
import app.model.ViewBindingsKt;

import com.google.android.gms.internal.ads.wd1_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import kr.zalnobex.me.idus.legacy.utils.ToolbarNavigationType;

public final class ProductListBinding8 extends MainScreenBinding2 implements RefreshListener.RefreshCallback {
    /**
     * Tells mapBindings which parent slot holds which include tags and which slots their bindings
     * fill, within a 23-slot map.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Ids of views that get a slot but no bound expression, at slots 19 to 22.
     */
    public static final SparseIntArray viewIdMap;
    public final FlagBinding loadingProgress;
    /**
     * Made lazily in executeBindings and reused; only its viewModel changes per bind, and it goes
     * to retryLayout as the retry action.
     */
    public ViewModelClearAction clearAction;
    /**
     * Each bit marks one source of change: 1 << slot from onFieldChange, 0x20000 from setData,
     * 0x40000 from invalidateAll. The initial -1 is replaced when the constructor calls
     * invalidateAll.
     */
    public long dirty = -1L;
    public final FrameLayout frameLayout;
    public final NetworkStatusBinding retryLayout;
    /**
     * Built from this binding, which implements RefreshListener.RefreshCallback; the full rebind
     * installs it on swipeRefresh.
     */
    public final RefreshListener refreshListener;
    public final SwipeRefreshLayout swipeRefresh;

    static {
        // Slot 0, the root ConstraintLayout, holds one include, the loading progress, whose
        // binding lands in slot 18.
        String[] names = {"layout_loading_progress"};
        int[] include_ids = {18};
        int[] include_layouts = {R.layout.layout_loading_progress};
        includedLayouts = new ViewDataBinding.IncludedLayouts(23);
        includedLayouts.setIncludes(0, names, include_ids, include_layouts);
        String[] names2 = {"layout_gift_recommend_theme_group_item", "layout_gift_recommend_target_group_item"};
        // Slot 5, later cast to LinearLayoutCompat, holds the theme and target group items at
        // slots 11 and 12.
        includedLayouts.setIncludes(5, names2, new int[]{11, 12}, new int[]{R.layout.layout_gift_recommend_theme_group_item, R.layout.layout_gift_recommend_target_group_item});
        String[] names3 = {"layout_gift_recommend_price_filter_group_item", "layout_quick_filter", "layout_quick_sort_product_count"};
        // Slot 6 holds the price filter, quick filter and sort-count layouts at slots 13, 14 and
        // 15.
        includedLayouts.setIncludes(6, names3, new int[]{13, 14, 15}, new int[]{R.layout.layout_gift_recommend_price_filter_group_item, R.layout.layout_quick_filter, R.layout.layout_quick_sort_product_count});
        String[] names4 = {"layout_search_filter_empty_item", "layout_retry"};
        // Slot 9, the FrameLayout whose visibility follows statusVisible, holds the empty-filter
        // item at 16 and the retry layout at 17.
        includedLayouts.setIncludes(9, names4, new int[]{16, 17}, new int[]{R.layout.layout_search_filter_empty_item, R.layout.layout_retry});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_toolbar_title, 19);
        viewIdMap.put(R.id.coordinator, 20);
        viewIdMap.put(R.id.appbar, 21);
        viewIdMap.put(R.id.rv_products, 22);
    }

    public ProductListBinding8(DataBindingComponent component, View root) {
        // mapBindings walks the root once and fills all 23 slots, creating included bindings from
        // includedLayouts and finding id-only views through viewIdMap.
        this(component, root, ViewDataBinding.mapBindings(component, root, 23, includedLayouts, viewIdMap));
    }

    private ProductListBinding8(DataBindingComponent component, View root, Object[] args) {
        // The superclass receives the views and included bindings it keeps as fields, such as
        // header, banner, section, tabs, footer and card used below.
        super(component, root, ((AppBarLayout) args[21]), ((ConstraintLayout) args[0]), ((CoordinatorLayout) args[20]), ((View) args[7]), ((FloatingActionButton) args[10]), ((GiftPriceFilterItemBinding) args[13]), ((QuickSortCountBinding) args[15]),
                ((GiftTargetItemBinding) args[12]), ((DrataRexItemBinding) args[11]), ((QuickFilterBinding) args[14]), ((AppCompatImageView) args[4]), ((AppCompatImageView) args[3]), ((AppCompatImageView) args[2]), ((EmptyFilterItemBinding) args[16]), ((RecyclerView) args[22]), ((Toolbar) args[1]));
        AppBarLayout appBarLayout = (AppBarLayout) args[21];
        ConstraintLayout content = (ConstraintLayout) args[0];
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) args[20];
        View divider = (View) args[7];
        FloatingActionButton fab = (FloatingActionButton) args[10];
        GiftPriceFilterItemBinding priceFilterItem = (GiftPriceFilterItemBinding) args[13];
        QuickSortCountBinding quickSortCount = (QuickSortCountBinding) args[15];
        GiftTargetItemBinding targetItem = (GiftTargetItemBinding) args[12];
        DrataRexItemBinding themeItem = (DrataRexItemBinding) args[11];
        QuickFilterBinding quickFilter = (QuickFilterBinding) args[14];
        AppCompatImageView image1 = (AppCompatImageView) args[4];
        AppCompatImageView image2 = (AppCompatImageView) args[3];
        AppCompatImageView image3 = (AppCompatImageView) args[2];
        EmptyFilterItemBinding emptyFilterItem = (EmptyFilterItemBinding) args[16];
        RecyclerView recyclerView = (RecyclerView) args[22];
        Toolbar toolbar = (Toolbar) args[1];
        AppCompatTextView toolbarTitle = (AppCompatTextView) args[19];

        // Tags read by mapBindings are cleared once each view is captured.
        content.setTag(null);
        divider.setTag(null);
        fab.setTag(null);
        ViewDataBinding bannerBinding = header;
        // setContainedBinding registers each included binding with this one as its container.
        if (bannerBinding != null) { setContainedBinding(bannerBinding); }
        ViewDataBinding filterBinding = footer;
        if (filterBinding != null) { setContainedBinding(filterBinding); }
        ViewDataBinding sortBinding = banner;
        if (sortBinding != null) { setContainedBinding(sortBinding); }
        ViewDataBinding tagBinding = section;
        if (tagBinding != null) { setContainedBinding(tagBinding); }
        ViewDataBinding emptyBinding = tabs;
        if (emptyBinding != null) { setContainedBinding(emptyBinding); }
        image1.setTag(null);
        image2.setTag(null);
        image3.setTag(null);
        ViewDataBinding recyclerBinding = card;
        if (recyclerBinding != null) { setContainedBinding(recyclerBinding); }

        // Kept here rather than in the superclass; with retryLayout and the six superclass
        // bindings it makes the eight children reached by lifecycle, invalidation and pending
        // checks.
        this.loadingProgress = (FlagBinding) args[18];
        if (this.loadingProgress != null) { setContainedBinding(this.loadingProgress); }

        LinearLayoutCompat filterCategory = (LinearLayoutCompat) args[5];
        filterCategory.setTag(null);
        ConstraintLayout filterPrice = (ConstraintLayout) args[6];
        filterPrice.setTag(null);

        // swipeRefresh (slot 8) gets the refresh color, listener and state; frameLayout (slot 9)
        // gets the status visibility.
        swipeRefresh = (SwipeRefreshLayout) args[8];
        swipeRefresh.setTag(null);
        frameLayout = (FrameLayout) args[9];
        frameLayout.setTag(null);
        this.retryLayout = (NetworkStatusBinding) args[17];
        if (this.retryLayout != null) { setContainedBinding(this.retryLayout); }
        toolbarView.setTag(null);

        setRootTag(root);
        // Created before invalidateAll, whose full rebind hands it to swipeRefresh.
        refreshListener = new RefreshListener(this);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        // Each included binding gets the same owner as this one.
        super.setLifecycleOwner(owner);
        section.setLifecycleOwner(owner);
        banner.setLifecycleOwner(owner);
        header.setLifecycleOwner(owner);
        tabs.setLifecycleOwner(owner);
        footer.setLifecycleOwner(owner);
        card.setLifecycleOwner(owner);
        retryLayout.setLifecycleOwner(owner);
        loadingProgress.setLifecycleOwner(owner);
    }

    @Override
    public final void setData(ProductListViewModel viewModel) {
        // The model is stored before the bit is set, so the next executeBindings reads the new
        // model. Every model-reading mask below contains 0x20000, so a new model refreshes all its
        // values.
        data = viewModel;
        synchronized (this) {
            this.dirty |= 0x20000L;
        }
        // Notifies with 115, the same id setVariable accepts.
        notifyPropertyChanged(115);
        requestRebind();
    }

    // Pull-to-refresh: mark the list as refreshing and load it again.
    @Override
    public final void onRefresh() {
        ProductListViewModel viewModel = data;
        if (viewModel != null) {
            // refreshing is registered at slot 11, so setting it marks bit 0x800 and the next pass
            // calls swipeRefresh.setRefreshing(true). With no model bound, a swipe does nothing
            // here.
            viewModel.uiState.refreshing.set(true);
            viewModel.reloadProducts();
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirty != 0) { return true; }
        }
        // True if this binding has any dirty bit or any of the eight children has pending work.
        // The lock is released before the children are asked.
        return section.hasPendingBindings() || banner.hasPendingBindings() || header.hasPendingBindings() || tabs.hasPendingBindings() || footer.hasPendingBindings() || card.hasPendingBindings() || retryLayout.hasPendingBindings() || loadingProgress.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 0x40000 alone sets off every mask below, since each
            // contains it. It also triggers the one-time toolbar and refresh setup.
            this.dirty = 262144L;
        }
        section.invalidateAll();
        banner.invalidateAll();
        header.invalidateAll();
        tabs.invalidateAll();
        footer.invalidateAll();
        card.invalidateAll();
        retryLayout.invalidateAll();
        loadingProgress.invalidateAll();
        // Children are invalidated first, so the single rebind requested here finds them dirty
        // when executeBindings runs them at the end.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localIndex, Object target, int binderOffset) {
        // Each local index is a registration slot. A change with offset 0, the id
        // ObservableBoolean and ObservableField report for a whole-value change, sets bit 1 <<
        // index. Example: slot 11 sets 2048 (0x800).
        switch (localIndex) {
            case 0: {
                ObservableBoolean observable = (ObservableBoolean) target;
                return onChangeNetworkStatus(binderOffset);
            }
            case 1: {
                QuickSortCountBinding binding = (QuickSortCountBinding) target;
                return onChangeTotalCount(binderOffset);
            }
            case 2: {
                GiftPriceFilterItemBinding binding = (GiftPriceFilterItemBinding) target;
                return onChangeLoadingState(binderOffset);
            }
            case 3: {
                QuickFilterBinding binding = (QuickFilterBinding) target;
                return onChangeTarget(binderOffset);
            }
            case 4: {
                ObservableField observable = (ObservableField) target;
                return onChangeBannerText(binderOffset);
            }
            case 5: {
                ObservableBoolean observable = (ObservableBoolean) target;
                return onChangeRefreshing(binderOffset);
            }
            case 6: {
                ObservableBoolean observable = (ObservableBoolean) target;
                return onChangeThemeSelected(binderOffset);
            }
            case 7: {
                ObservableBoolean observable = (ObservableBoolean) target;
                return onChangeEmptyState(binderOffset);
            }
            case 8: {
                DrataRexItemBinding binding = (DrataRexItemBinding) target;
                return onChangeCategory(binderOffset);
            }
            case 9: {
                ObservableBoolean observable = (ObservableBoolean) target;
                return onChangeProductCount(binderOffset);
            }
            case 10: {
                EmptyFilterItemBinding binding = (EmptyFilterItemBinding) target;
                return onChangeTitle(binderOffset);
            }
            case 11: {
                ObservableBoolean observable = (ObservableBoolean) target;
                return onChangePriceFilter(binderOffset);
            }
            case 12: {
                ObservableBoolean observable = (ObservableBoolean) target;
                return onChangeFilterEnabled(binderOffset);
            }
            case 13: {
                ObservableBoolean observable = (ObservableBoolean) target;
                return onChangeQuickFilter(binderOffset);
            }
            case 14: {
                ObservableBoolean observable = (ObservableBoolean) target;
                return onChangeRetry(binderOffset);
            }
            case 15: {
                GiftTargetItemBinding binding = (GiftTargetItemBinding) target;
                return onChangeSortOption(binderOffset);
            }
            case 16: {
                ObservableField observable = (ObservableField) target;
                // Slot 16 is the model's quickFilterState field; its bit 0x10000 feeds only the
                // 0x70000 mask, which pushes the state to footer and tabs.
                if (binderOffset == 0) {
                    synchronized (this) { this.dirty |= 65536; }
                    return true;
                }
                break;
            }
            default:
                break;
        }
        return false;
    }
    /**
     * Slot 0, the uiState filter bar flag, sets bit 1. Like every onChange method here, offset 0
     * marks the bit and returns true so the framework requests a rebind; other offsets return
     * false.
     */
    public final boolean onChangeNetworkStatus(int offset) {
        if (offset == 0) {
            synchronized (this) { this.dirty |= 1; }
            return true;
        } return false;
    }
    public final boolean onChangeTotalCount(int offset) {
        if (offset == 0) {
            synchronized (this) { this.dirty |= 2; }
            return true;
        } return false;
    }
    public final boolean onChangeLoadingState(int offset) {
        if (offset == 0) {
            synchronized (this) { this.dirty |= 4; }
            return true;
        } return false;
    }
    public final boolean onChangeTarget(int offset) {
        if (offset == 0) {
            synchronized (this) { this.dirty |= 8; }
            return true;
        } return false;
    }
    /**
     * Slot 4, the model's networkStatus field, sets bit 16 (0x10).
     */
    public final boolean onChangeBannerText(int offset) {
        if (offset == 0) {
            synchronized (this) { this.dirty |= 16; }
            return true;
        } return false;
    }
    /**
     * Slot 5, uiState.fabVisible, sets bit 32 (0x20).
     */
    public final boolean onChangeRefreshing(int offset) {
        if (offset == 0) {
            synchronized (this) { this.dirty |= 32; }
            return true;
        } return false;
    }
    /**
     * Slot 6, the empty-filter state's visible flag, sets bit 64 (0x40).
     */
    public final boolean onChangeThemeSelected(int offset) {
        if (offset == 0) {
            synchronized (this) { this.dirty |= 64; }
            return true;
        } return false;
    }
    /**
     * Slot 7, the theme group flag, sets bit 128 (0x80).
     */
    public final boolean onChangeEmptyState(int offset) {
        if (offset == 0) {
            synchronized (this) { this.dirty |= 128; }
            return true;
        } return false;
    }
    public final boolean onChangeCategory(int offset) {
        if (offset == 0) {
            synchronized (this) { this.dirty |= 256; }
            return true;
        } return false;
    }
    /**
     * Slot 9, the target group's visible flag, sets bit 512 (0x200).
     */
    public final boolean onChangeProductCount(int offset) {
        if (offset == 0) {
            synchronized (this) { this.dirty |= 512; }
            return true;
        } return false;
    }
    public final boolean onChangeTitle(int offset) {
        if (offset == 0) {
            synchronized (this) { this.dirty |= 1024; }
            return true;
        } return false;
    }
    /**
     * Slot 11, uiState.refreshing, sets bit 2048 (0x800).
     */
    public final boolean onChangePriceFilter(int offset) {
        if (offset == 0) {
            synchronized (this) { this.dirty |= 2048; }
            return true;
        } return false;
    }
    /**
     * Slot 12, the price filter's visible flag, sets bit 4096 (0x1000).
     */
    public final boolean onChangeFilterEnabled(int offset) {
        if (offset == 0) {
            synchronized (this) { this.dirty |= 4096; }
            return true;
        } return false;
    }
    /**
     * Slot 13, uiState.loading, sets bit 8192 (0x2000).
     */
    public final boolean onChangeQuickFilter(int offset) {
        if (offset == 0) {
            synchronized (this) { this.dirty |= 8192; }
            return true;
        } return false;
    }
    /**
     * Slot 14, uiState.statusVisible, sets bit 16384 (0x4000).
     */
    public final boolean onChangeRetry(int offset) {
        if (offset == 0) {
            synchronized (this) { this.dirty |= 16384; }
            return true;
        } return false;
    }
    public final boolean onChangeSortOption(int offset) {
        if (offset == 0) {
            synchronized (this) { this.dirty |= 32768; }
            return true;
        } return false;
    }

    @Override
    public final void executeBindings() {
        // The mask is copied and cleared under the lock, so changes reported during binding set
        // fresh bits for the next pass instead of being lost.
        long localDirty;
        synchronized (this) {
            localDirty = this.dirty;
            this.dirty = 0;
        }
        // Each local below is read from the model when its mask matches, or left null or false
        // otherwise. The view updates further down test the same masks, so a skipped default is
        // never written out.
        ProductListViewModel viewModel = data;
        TargetGroupState targetGroupState;
        boolean isTargetGroupVisible;
        PriceFilterState priceFilterState;
        boolean isPriceFilterVisible;
        boolean isRefreshing;
        boolean isLoading;
        boolean isStatusVisible;
        wd1_2 themeGroup;
        ViewModelClearAction actionHandler;
        boolean isThemeGroupVisible;
        boolean isFabVisible;
        boolean isFilterBarVisible;
        NetworkStatus networkState;
        QuickFilterState quickFilterState;
        EmptyFilterState emptyFilterState;
        boolean isEmptyFilterVisible;

        // 0x77af1 is the union of every mask below: bits 0, 4 to 7, 9, 11 to 14 and 16 to 18.
        if ((localDirty & 0x77af1L) != 0L) {
            if ((localDirty & 0x60200L) != 0L) {
                if (viewModel != null) {
                    targetGroupState = viewModel.targetGroupState;
                } else {
                    targetGroupState = null;
                }
                ObservableBoolean targetGroupVisible;
                if (targetGroupState != null) {
                    targetGroupVisible = (ObservableBoolean) targetGroupState.visible;
                } else {
                    targetGroupVisible = null;
                }
                // Re-registering on each read keeps slot 9 pointed at the current model's flag;
                // null clears the slot.
                updateRegistration(9, targetGroupVisible);
                isTargetGroupVisible = targetGroupVisible != null ? targetGroupVisible.get() : false;
            } else {
                isTargetGroupVisible = false;
                targetGroupState = null;
            }
            if ((localDirty & 0x61000L) != 0L) {
                if (viewModel != null) {
                    priceFilterState = viewModel.priceFilterState;
                } else {
                    priceFilterState = null;
                }
                ObservableBoolean priceFilterVisible;
                if (priceFilterState != null) {
                    priceFilterVisible = (ObservableBoolean) priceFilterState.visible;
                } else {
                    priceFilterVisible = null;
                }
                updateRegistration(12, priceFilterVisible);
                isPriceFilterVisible = priceFilterVisible != null ? priceFilterVisible.get() : false;
            } else {
                isPriceFilterVisible = false;
                priceFilterState = null;
            }
            // The network status value is read here but only handed to retryLayout further down.
            if ((localDirty & 0x60010L) != 0L) {
                ObservableField networkStatusField;
                if (viewModel != null) {
                    networkStatusField = viewModel.networkStatus;
                } else {
                    networkStatusField = null;
                }
                updateRegistration(4, networkStatusField);
                if (networkStatusField != null) {
                    networkState = (NetworkStatus) networkStatusField.get();
                } else {
                    networkState = null;
                }
            } else {
                networkState = null;
            }
            // 0x66821 joins the five uiState masks (bits 0, 5, 11, 13, 14 plus the model bits), so
            // uiState is fetched once for all of them.
            if ((localDirty & 0x66821L) != 0L) {
                ProductListUiState uiState;
                if (viewModel != null) {
                    uiState = viewModel.uiState;
                } else {
                    uiState = null;
                }
                // Example: when only the filter bar flag changes, dirty is 1. This branch and the
                // divider, footer and tabs updates run, while the other uiState reads keep false
                // defaults that are never applied.
                if ((localDirty & 0x60001L) != 0L) {
                    ObservableBoolean filterBarVisible;
                    if (uiState != null) {
                        filterBarVisible = uiState.filterBarVisible;
                    } else {
                        filterBarVisible = null;
                    }
                    updateRegistration(0, filterBarVisible);
                    if (filterBarVisible != null) {
                        isFilterBarVisible = filterBarVisible.get();
                    } else {
                        isFilterBarVisible = false;
                    }
                } else {
                    isFilterBarVisible = false;
                }
                if ((localDirty & 0x60020L) != 0L) {
                    ObservableBoolean fabVisible;
                    if (uiState != null) {
                        fabVisible = uiState.fabVisible;
                    } else {
                        fabVisible = null;
                    }
                    updateRegistration(5, fabVisible);
                    if (fabVisible != null) {
                        isFabVisible = fabVisible.get();
                    } else {
                        isFabVisible = false;
                    }
                } else {
                    isFabVisible = false;
                }
                // The refreshing flag that onRefresh sets and swipeRefresh shows.
                if ((localDirty & 0x60800L) != 0L) {
                    ObservableBoolean refreshing;
                    if (uiState != null) {
                        refreshing = uiState.refreshing;
                    } else {
                        refreshing = null;
                    }
                    updateRegistration(11, refreshing);
                    if (refreshing != null) {
                        isRefreshing = refreshing.get();
                    } else {
                        isRefreshing = false;
                    }
                } else {
                    isRefreshing = false;
                }
                // The loading flag passed on to the loading progress binding.
                if ((localDirty & 0x62000L) != 0L) {
                    ObservableBoolean loading;
                    if (uiState != null) {
                        loading = uiState.loading;
                    } else {
                        loading = null;
                    }
                    updateRegistration(13, loading);
                    if (loading != null) {
                        isLoading = loading.get();
                    } else {
                        isLoading = false;
                    }
                } else {
                    isLoading = false;
                }
                // Decides frameLayout's visibility, and with it the empty-filter and retry layouts
                // inside it.
                if ((localDirty & 0x64000L) != 0L) {
                    ObservableBoolean statusVisible;
                    if (uiState != null) {
                        statusVisible = uiState.statusVisible;
                    } else {
                        statusVisible = null;
                    }
                    updateRegistration(14, statusVisible);
                    if (statusVisible != null) {
                        isStatusVisible = statusVisible.get();
                    } else {
                        isStatusVisible = false;
                    }
                } else {
                    isStatusVisible = false;
                }
            } else {
                isFabVisible = false;
                isStatusVisible = false;
                isFilterBarVisible = false;
                isRefreshing = false;
                isLoading = false;
            }
            // themeGroup is typed wd1_2, and its c field is read as the flag registered at slot 7.
            if ((localDirty & 0x60080L) != 0L) {
                if (viewModel != null) {
                    themeGroup = viewModel.themeGroup;
                } else {
                    themeGroup = null;
                }
                ObservableBoolean themeGroupVisible;
                if (themeGroup != null) {
                    themeGroupVisible = (ObservableBoolean) themeGroup.c;
                } else {
                    themeGroupVisible = null;
                }
                updateRegistration(7, themeGroupVisible);
                if (themeGroupVisible != null) {
                    isThemeGroupVisible = themeGroupVisible.get();
                } else {
                    isThemeGroupVisible = false;
                }
            } else {
                isThemeGroupVisible = false;
                themeGroup = null;
            }
            // Made only when a model is present and the model or full-rebind bit is set. With no
            // model it is null, so retryLayout gets a null retry action.
            if ((localDirty & 0x60000L) != 0L && viewModel != null) {
                actionHandler = this.clearAction;
                if (actionHandler == null) {
                    actionHandler = new ViewModelClearAction();
                    this.clearAction = actionHandler;
                }
                actionHandler.viewModel = viewModel;
            } else {
                actionHandler = null;
            }
            // Slot 16's bit joins the model bits, so a new quick filter state is pushed without
            // rereading the other values.
            if ((localDirty & 0x70000L) != 0L) {
                ObservableField quickFilterField;
                if (viewModel != null) {
                    quickFilterField = viewModel.quickFilterState;
                } else {
                    quickFilterField = null;
                }
                updateRegistration(16, quickFilterField);
                if (quickFilterField != null) {
                    quickFilterState = (QuickFilterState) quickFilterField.get();
                } else {
                    quickFilterState = null;
                }
            } else {
                quickFilterState = null;
            }
            // The state itself goes to card, while its visible flag shows or hides card's root.
            if ((localDirty & 0x60040L) != 0L) {
                if (viewModel != null) {
                    emptyFilterState = viewModel.emptyFilterState;
                } else {
                    emptyFilterState = null;
                }
                ObservableBoolean emptyFilterVisible;
                if (emptyFilterState != null) {
                    emptyFilterVisible = emptyFilterState.visible;
                } else {
                    emptyFilterVisible = null;
                }
                updateRegistration(6, emptyFilterVisible);
                if (emptyFilterVisible != null) {
                    isEmptyFilterVisible = emptyFilterVisible.get();
                } else {
                    isEmptyFilterVisible = false;
                }
            } else {
                isEmptyFilterVisible = false;
                emptyFilterState = null;
            }
        } else {
            // No relevant bit is set, so every value takes a default. None is applied, because
            // each update block below tests a subset of 0x77af1's bits.
            isEmptyFilterVisible = false;
            emptyFilterState = null;
            actionHandler = null;
            isFilterBarVisible = false;
            isTargetGroupVisible = false;
            targetGroupState = null;
            priceFilterState = null;
            isPriceFilterVisible = false;
            quickFilterState = null;
            isStatusVisible = false;
            networkState = null;
            isRefreshing = false;
            isLoading = false;
            themeGroup = null;
            isThemeGroupVisible = false;
            isFabVisible = false;
        }

        // The filter bar flag drives three views together: the divider and the roots of footer and
        // tabs.
        if ((localDirty & 0x60001L) != 0L) {
            ViewBindingsKt.bindVisibility(this.divider, isFilterBarVisible);
            ViewBindingsKt.bindVisibility(this.footer.getRoot(), isFilterBarVisible);
            ViewBindingsKt.bindVisibility(this.tabs.getRoot(), isFilterBarVisible);
        }
        if ((localDirty & 0x60020L) != 0L) {
            ViewBindingsKt.bindVisibility(this.fab, isFabVisible);
        }
        // These setters run before the children's executePendingBindings at the end, so the
        // children bind the new values in this same pass.
        if ((localDirty & 0x60000L) != 0L) {
            this.header.setPriceFilter(priceFilterState);
            this.banner.setTargetGroup(targetGroupState);
            this.section.setViewModel(themeGroup);
            this.card.setEmptyFilter(emptyFilterState);
            this.retryLayout.setRetryAction(actionHandler);
        }
        if ((localDirty & 0x61000L) != 0L) {
            ViewBindingsKt.bindVisibility(this.header.getRoot(), isPriceFilterVisible);
        }
        // footer and tabs share one QuickFilterState value, as footer's sort state and tabs' quick
        // filter.
        if ((localDirty & 0x70000L) != 0L) {
            this.footer.setSortState(quickFilterState);
            this.tabs.setQuickFilter(quickFilterState);
        }
        if ((localDirty & 0x60200L) != 0L) {
            ViewBindingsKt.bindVisibility(this.banner.getRoot(), isTargetGroupVisible);
        }
        if ((localDirty & 0x60080L) != 0L) {
            ViewBindingsKt.bindVisibility(this.section.getRoot(), isThemeGroupVisible);
        }
        // Bit 0x40000 is set only by invalidateAll, so this setup runs at first bind and after any
        // full invalidation, not on model changes.
        if ((localDirty & 0x40000L) != 0L) {
            ToolbarBindingsKt.bindNavigation(this.imageOne, ToolbarNavigationType.CART);
            ToolbarBindingsKt.bindNavigation(this.imageTwo, ToolbarNavigationType.MAIN);
            ToolbarBindingsKt.bindNavigation(this.imageThree, ToolbarNavigationType.SEARCH);
            this.swipeRefresh.setOnRefreshListener(this.refreshListener);
            // getColorFromResource resolves point_color01 through the view's context; it is the
            // only color in the refresh spinner scheme.
            this.swipeRefresh.setColorSchemeColors(new int[]{ViewDataBinding.getColorFromResource(this.swipeRefresh, R.color.point_color01)});
            ToolbarBindingsKt.bindToolbarBack(this.toolbarView);
        }
        if ((localDirty & 0x60040L) != 0L) {
            ViewBindingsKt.bindVisibility(this.card.getRoot(), isEmptyFilterVisible);
        }
        if ((localDirty & 0x62000L) != 0L) {
            this.loadingProgress.setFlagB(isLoading);
        }
        // Keeps the spinner in step with uiState.refreshing, which onRefresh sets to true.
        if ((localDirty & 0x60800L) != 0L) {
            this.swipeRefresh.setRefreshing(isRefreshing);
        }
        if ((localDirty & 0x64000L) != 0L) {
            ViewBindingsKt.bindVisibility(this.frameLayout, isStatusVisible);
        }
        if ((localDirty & 0x60010L) != 0L) {
            this.retryLayout.setNetworkStatus(networkState);
        }

        // Children run last so they see the variables and visibility set above. This also flushes
        // work they queued on their own.
        this.section.executePendingBindings();
        this.banner.executePendingBindings();
        this.header.executePendingBindings();
        this.tabs.executePendingBindings();
        this.footer.executePendingBindings();
        this.card.executePendingBindings();
        this.retryLayout.executePendingBindings();
        this.loadingProgress.executePendingBindings();
    }
    /**
     * Reloads the bound model's products. One instance is reused across binds and only its
     * viewModel is replaced.
     */
    public static final class ViewModelClearAction implements Function0 {
        public ProductListViewModel viewModel;
        @Override
        public final Object invoke() {
            viewModel.reloadProducts();
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 115 is accepted, and its value must be a ProductListViewModel; any other id
        // returns false to report it was not set.
        boolean variableSet = true;
        if (115 == variableId) {
            setData((ProductListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
