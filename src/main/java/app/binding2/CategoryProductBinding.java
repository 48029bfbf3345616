/*
 * Binds a category product list screen's views to a CategoryProductListViewModel and keeps them in
 * step with that model's observable fields. Changes arrive through onFieldChange, which routes
 * each registered observable slot to a handler that sets one bit in mDirtyFlags, while
 * setViewModel and invalidateAll set the view-model and full-rebind bits. executeBindings takes
 * and clears those bits under a lock, reads and re-registers only the observables whose bits are
 * set, pushes the values into views and five included child bindings, then runs those children.
 * Swipe-to-refresh comes back through mCallback67 to onRefresh, and three click holder classes
 * forward taps to the view model as posted sheet states.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import callback.RefreshListener;

import app.category.viewmodel.SingleSelectSheetItemViewModel;
import app.filter.presenter.ExhibitionDetailData;
import app.productdetail.state2.ProductDetailState;
import app.sheet.model.SheetState;

import ui.search.SearchViewModel;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.BR;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import kr.zalnobex.me.idus.common.widget.select.SingleSelectSheet;
import kr.zalnobex.me.idus.legacy.utils.ToolbarNavigationType;
import kr.zalnobex.me.idus.presentation.category.product.viewmodel.CategoryProductListViewModel;


import textutils.TextBindingAdapter;

import app.bindings.ToolbarBindingsKt;


import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

/**
 * The view fields live in CategoryBinding and are filled by the constructor below; implementing
 * RefreshCallback lets the RefreshListener in mCallback67 call back into onRefresh.
 */
public final class CategoryProductBinding extends app.binding2.CategoryBinding implements RefreshListener.RefreshCallback {

	/**
	 * The size 27 must equal the slot count passed to mapBindings. Each setIncludes call names a
	 * parent slot, the included layouts, the slots their bindings fill and their layout ids; for
	 * example, parent slot 6 (the app bar) holds includes at slots 16 and 17.
	 */
	public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(27);
	/**
	 * Views that have ids but no binding expressions, mapped to slots 21 to 26 so the constructor
	 * can cast them out of the bindings array.
	 */
	public static final SparseIntArray sViewsWithIds;
	/**
	 * These three holders are created lazily in the first executeBindings pass that has a non-null
	 * view model and are then reused, with their viewModel field rewritten on each such pass.
	 */
	public OnSubCategoryClick onSubCategoryClick;
	public OnCategoryClick onCategoryClick;
	public OnFabClick onFabClick;
	// one bit per observed field, 0x80000 for the view model, 0x100000 for a full rebind
	public long mDirtyFlags = -1L;
	/**
	 * The quick-sort product-count include from slot 17, kept in this class rather than in
	 * CategoryBinding.
	 */
	public final ItemLayoutBinding quickSortProductCountLayout;
	public final RefreshListener mCallback67;

	static {
		sIncludes.setIncludes(0, new String[]{"layout_loading"}, new int[]{20}, new int[]{R.layout.layout_loading});
		sIncludes.setIncludes(6, new String[]{"layout_quick_filter", "layout_quick_sort_product_count"}, new int[]{16, 17},
				new int[]{R.layout.layout_quick_filter, R.layout.layout_quick_sort_product_count});
		sIncludes.setIncludes(11, new String[]{"layout_list_footer_loading"}, new int[]{19}, new int[]{R.layout.layout_list_footer_loading});
		sIncludes.setIncludes(13, new String[]{"layout_search_filter_empty_2"}, new int[]{18}, new int[]{R.layout.layout_search_filter_empty_2});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.coordinator, 21);
		sViewsWithIds.put(R.id.ll_category_title, 22);
		sViewsWithIds.put(R.id.top_line, 23);
		sViewsWithIds.put(R.id.bottom_line, 24);
		sViewsWithIds.put(R.id.rv_products, 25);
		sViewsWithIds.put(R.id.sheet_category, 26);
	}

	/**
	 * mapBindings walks the view tree once and fills a 27-slot array, finding views by their
	 * binding tags, by sIncludes and by sViewsWithIds.
	 */
	public CategoryProductBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
	}
	/**
	 * The cast order must match CategoryBinding's constructor parameters, and each slot number
	 * must agree with sIncludes and sViewsWithIds; a wrong index throws ClassCastException or
	 * passes the wrong view.
	 */
	private CategoryProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root
			, (AppBarLayout) bindings[6]
			, (View) bindings[24]
			, (ConstraintLayout) bindings[11]
			, (ConstraintLayout) bindings[0]
			, (ConstraintLayout) bindings[8]
			, (ComposeView) bindings[15]
			, (CoordinatorLayout) bindings[21]
			, (FloatingActionButton) bindings[14]
			, (FilterPriceBinding) bindings[18]
			, (ProgressBarBinding) bindings[19]
			, (LayoutQuickFilterBinding) bindings[16]
			, (AppCompatImageView) bindings[5]
			, (AppCompatImageView) bindings[4]
			, (AppCompatImageView) bindings[3]
			, (LinearLayoutCompat) bindings[22]
			, (LinearLayoutCompat) bindings[10]
			, (NetworkImageBinding) bindings[20]
			, (RecyclerView) bindings[25]
			, (RecyclerView) bindings[9]
			, (SingleSelectSheet) bindings[26]
			, (SwipeRefreshLayout) bindings[12]
			, (Toolbar) bindings[1]
			, (View) bindings[23]
			, (AppCompatTextView) bindings[7]
			, (AppCompatTextView) bindings[2]
			);
		// Clears the binding tags that mapBindings matched on, leaving the views' tags free for
		// other use.
		this.appBar.setTag(null);
		this.footerView.setTag(null);
		this.emptyLayout.setTag(null);
		this.categoryChips.setTag(null);
		this.composeView.setTag(null);
		this.fab.setTag(null);
		// Registers the included binding as a child, so its pending state counts toward this
		// binding and it is run by executeBindingsOn.
		setContainedBinding(this.filterLayout);
		setContainedBinding(this.bannerLayout);
		setContainedBinding(this.sortLayout);
		this.cartButton.setTag(null);
		this.backButton.setTag(null);
		this.searchButton.setTag(null);
		this.loadingLayout.setTag(null);
		setContainedBinding(this.emptyView);
		((ConstraintLayout) bindings[13]).setTag(null);
		// Slot 17 is read into the field before it is registered as a child and before
		// invalidateAll touches it.
		this.quickSortProductCountLayout = (ItemLayoutBinding) bindings[17];
		setContainedBinding(this.quickSortProductCountLayout);
		this.categoryRecycler.setTag(null);
		this.refreshLayout.setTag(null);
		this.toolbar.setTag(null);
		this.titleText.setTag(null);
		this.countText.setTag(null);
		// Tags the root view with this binding so it can later be looked up from the view.
		setRootTag(root);
		mCallback67 = new RefreshListener(this);
		// Replaces the initial -1 mask with only the full-rebind bit and schedules the first pass.
		invalidateAll();
	}

	/**
	 * Hands the owner to the five included bindings as well, so their observers follow the same
	 * lifecycle as this one.
	 */
	@Override
	public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		sortLayout.setLifecycleOwner(lifecycleOwner);
		quickSortProductCountLayout.setLifecycleOwner(lifecycleOwner);
		filterLayout.setLifecycleOwner(lifecycleOwner);
		bannerLayout.setLifecycleOwner(lifecycleOwner);
		emptyView.setLifecycleOwner(lifecycleOwner);
	}

	/**
	 * Marks only the view-model bit; every mask in executeBindings that reads a view-model value
	 * includes 0x80000, so the next pass re-reads them all.
	 */
	@Override
	public final void setViewModel(CategoryProductListViewModel ViewModel) {
		this.viewModel = ViewModel;
		// executeBindings reads and clears mDirtyFlags under the same monitor, so a bit set from
		// another thread is not lost between the read and the clear.
		synchronized(this) {
			mDirtyFlags |= 0x80000L;
		}
		// Notifies with the same id that setVariable routes to this method.
		notifyPropertyChanged(115);
		super.requestRebind();
	}

	/**
	 * Like every onChange handler here, this reacts only to BR._all; any other field id returns
	 * false and sets no bit. The bit set is 1 shifted left by the slot that onFieldChange routes
	 * here, so slot 2 gives 0x4.
	 */
	public final boolean onChangeListFooterLayout(int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeNetworkStatus(int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x200L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeQuickFilterLayout(int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeSearchEmptyLayout(int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeSortVisible(int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeSheetVisible(int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeSortOption(int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x20000L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeShowTopLine(int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Does nothing while no view model is set.
	 */
	@Override
	public final void onRefresh() {
		// The refreshing flag is set first so the spinner stays shown; pagination is then dropped
		// and the items cleared, so loadProducts(false) runs against no pagination and an empty
		// list.
		CategoryProductListViewModel viewModel = this.viewModel;
		if (viewModel != null) {
			viewModel.getUiState().isRefreshing().set(true);
			viewModel.setPagination(null);
			viewModel.getItems().clear();
			viewModel.loadProducts(false);
		}
	}

	public final boolean onChangeEmptyFlag(int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeCategoryTitle(int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x8000L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeRefreshing(int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x400L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeLoadingFlag(int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x10000L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Each view is written only when a bit in its mask is dirty; every mask includes 0x100000, so
	 * a full rebind touches every view, while the static setup block runs only on that bit.
	 */
	@Override
	public final void executeBindings() {
		long dirtyFlags;
		// Bits set by changes that arrive during this pass stay in mDirtyFlags and trigger the
		// next pass.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		CategoryProductListViewModel viewModel = this.viewModel;
		boolean showCategoryLayout;
		ExhibitionDetailData sortOption;
		OnCategoryClick categoryClick;
		boolean isFilterApplied;
		int scrollPosition;
		boolean isRefreshing;
		ProductDetailState uiState;
		String title;
		boolean showFab;
		boolean showProductCount;
		OnSubCategoryClick subCategoryClick;
		boolean showFooterLoading;
		NetworkStatus networkStatus;
		boolean hideToolbarTitle;
		boolean hideCategoryTitle;
		OnFabClick fabClick;
		boolean showEmptyView;
		SearchViewModel filterState;
		boolean showComposeView;
		// This mask is the union of every bit that feeds a local value below; when none is set,
		// the else branch gives all locals their defaults and the guarded writes below are
		// skipped.
		if ((0x1ffdf2L & dirtyFlags) != 0L) {
			// Bits for the values read from getUiState; the filter and sort bits are tested
			// separately further down.
			if ((dirtyFlags & 0x1dfd92L) != 0L) {
				uiState = viewModel != null ? viewModel.getUiState() : null;
				// Each inner mask pairs one field bit with 0x80000 and 0x100000. Example: an
				// isChecked change fires slot 1, onChangeShowTopLine sets 0x2, and 0x180002 then
				// matches, so the value is re-read.
				if ((dirtyFlags & 0x180002L) != 0L) {
					ObservableBoolean showProductCountObservable = uiState != null ? uiState.isChecked() : null;
					// updateRegistration points slot 1 at the current observable, or at null, so a
					// new uiState's field is watched from now on.
					updateRegistration(1, showProductCountObservable);
					showProductCount = showProductCountObservable != null ? showProductCountObservable.get() : false;
				} else {
					showProductCount = false;
				}
				if ((dirtyFlags & 0x180010L) != 0L) {
					ObservableBoolean hideCategoryTitleObservable = uiState != null ? uiState.isSelected() : null;
					updateRegistration(4, hideCategoryTitleObservable);
					hideCategoryTitle = hideCategoryTitleObservable != null ? hideCategoryTitleObservable.get() : false;
				} else {
					hideCategoryTitle = false;
				}
				if ((dirtyFlags & 0x180180L) != 0L) {
					ObservableBoolean hideToolbarTitleObservable = uiState != null ? uiState.isVisible() : null;
					updateRegistration(8, hideToolbarTitleObservable);
					hideToolbarTitle = hideToolbarTitleObservable != null ? hideToolbarTitleObservable.get() : false;
					// the second part of the toolbar title condition is only read when this one is set
					if (hideToolbarTitle) {
						// This bit is added only to the local copy, so it steers just this pass
						// and never reaches mDirtyFlags.
						dirtyFlags |= 0x400000L;
					} else {
						dirtyFlags |= 0x200000L;
					}
				} else {
					hideToolbarTitle = false;
				}
				if ((dirtyFlags & 0x180400L) != 0L) {
					ObservableBoolean isRefreshingObservable = uiState != null ? uiState.isRefreshing() : null;
					updateRegistration(10, isRefreshingObservable);
					isRefreshing = isRefreshingObservable != null ? isRefreshingObservable.get() : false;
				} else {
					isRefreshing = false;
				}
				if ((dirtyFlags & 0x180800L) != 0L) {
					ObservableBoolean showFabObservable = uiState != null ? uiState.isScrollTopVisible() : null;
					updateRegistration(11, showFabObservable);
					showFab = showFabObservable != null ? showFabObservable.get() : false;
				} else {
					showFab = false;
				}
				if ((dirtyFlags & 0x181000L) != 0L) {
					ObservableInt scrollPositionObservable = uiState != null ? uiState.getCount() : null;
					updateRegistration(12, scrollPositionObservable);
					scrollPosition = scrollPositionObservable != null ? scrollPositionObservable.get() : 0;
				} else {
					scrollPosition = 0;
				}
				if ((dirtyFlags & 0x182000L) != 0L) {
					ObservableField<NetworkStatus> networkStatusObservable = uiState != null ? uiState.getNetworkStatus() : null;
					updateRegistration(13, networkStatusObservable);
					networkStatus = networkStatusObservable != null ? networkStatusObservable.get() : null;
				} else {
					networkStatus = null;
				}
				if ((dirtyFlags & 0x184000L) != 0L) {
					ObservableField<String> titleObservable = uiState != null ? uiState.getTitle() : null;
					updateRegistration(14, titleObservable);
					title = titleObservable != null ? titleObservable.get() : null;
				} else {
					title = null;
				}
				if ((dirtyFlags & 0x188000L) != 0L) {
					ObservableBoolean showCategoryLayoutObservable = uiState != null ? uiState.isEnabled() : null;
					updateRegistration(15, showCategoryLayoutObservable);
					showCategoryLayout = showCategoryLayoutObservable != null ? showCategoryLayoutObservable.get() : false;
				} else {
					showCategoryLayout = false;
				}
				if ((dirtyFlags & 0x190000L) != 0L) {
					ObservableBoolean showComposeViewObservable = uiState != null ? uiState.isExpanded() : null;
					updateRegistration(16, showComposeViewObservable);
					showComposeView = showComposeViewObservable != null ? showComposeViewObservable.get() : false;
				} else {
					showComposeView = false;
				}
				if ((dirtyFlags & 0x1c0000L) != 0L) {
					ObservableBoolean showFooterLoadingObservable = uiState != null ? uiState.isLoadingMore() : null;
					updateRegistration(18, showFooterLoadingObservable);
					showFooterLoading = showFooterLoadingObservable != null ? showFooterLoadingObservable.get() : false;
				} else {
					showFooterLoading = false;
				}
			} else {
				// No uiState bit is dirty, so every uiState-derived local takes its default; the
				// views that use them are guarded by the same masks and are left as they are.
				uiState = null;
				networkStatus = null;
				title = null;
				showFooterLoading = false;
				showCategoryLayout = false;
				showComposeView = false;
				hideCategoryTitle = false;
				showProductCount = false;
				isRefreshing = false;
				hideToolbarTitle = false;
				showFab = false;
				scrollPosition = 0;
			}
			// The click holders are wired only on a view-model or full-rebind pass with a non-null
			// view model; otherwise the listener setters below receive null.
			if ((dirtyFlags & 0x180000L) != 0L && viewModel != null) {
				fabClick = onFabClick;
				if (fabClick == null) {
					fabClick = new OnFabClick();
					onFabClick = fabClick;
				}
				fabClick.viewModel = viewModel;
				subCategoryClick = onSubCategoryClick;
				if (subCategoryClick == null) {
					subCategoryClick = new OnSubCategoryClick();
					onSubCategoryClick = subCategoryClick;
				}
				subCategoryClick.viewModel = viewModel;
				categoryClick = onCategoryClick;
				if (categoryClick == null) {
					categoryClick = new OnCategoryClick();
					onCategoryClick = categoryClick;
				}
				categoryClick.viewModel = viewModel;
			} else {
				categoryClick = null;
				subCategoryClick = null;
				fabClick = null;
			}
			// Slot 17 tracks getFilterState, and its value goes to both sort layouts below.
			if ((dirtyFlags & 0x1a0000L) != 0L) {
				ObservableField<ExhibitionDetailData> sortOptionObservable = viewModel != null ? viewModel.getFilterState() : null;
				updateRegistration(17, sortOptionObservable);
				sortOption = sortOptionObservable != null ? sortOptionObservable.get() : null;
			} else {
				sortOption = null;
			}
			// getEventHandler feeds two values in slots 5 and 6, each re-read only when its own
			// bit or a view-model bit is dirty.
			if ((dirtyFlags & 0x180060L) != 0L) {
				filterState = viewModel != null ? viewModel.getEventHandler() : null;
				if ((dirtyFlags & 0x180020L) != 0L) {
					ObservableBoolean isFilterAppliedObservable = filterState != null ? filterState.isEnabled() : null;
					updateRegistration(5, isFilterAppliedObservable);
					isFilterApplied = isFilterAppliedObservable != null ? isFilterAppliedObservable.get() : false;
				} else {
					isFilterApplied = false;
				}
				if ((dirtyFlags & 0x180040L) != 0L) {
					ObservableBoolean showEmptyViewObservable = filterState != null ? filterState.isVisible() : null;
					updateRegistration(6, showEmptyViewObservable);
					showEmptyView = showEmptyViewObservable != null ? showEmptyViewObservable.get() : false;
				} else {
					showEmptyView = false;
				}
			} else {
				filterState = null;
				isFilterApplied = false;
				showEmptyView = false;
			}
		} else {
			filterState = null;
			categoryClick = null;
			networkStatus = null;
			sortOption = null;
			subCategoryClick = null;
			title = null;
			fabClick = null;
			uiState = null;
			scrollPosition = 0;
			showComposeView = false;
			hideCategoryTitle = false;
			showProductCount = false;
			isRefreshing = false;
			hideToolbarTitle = false;
			showFab = false;
			showEmptyView = false;
			isFilterApplied = false;
			showFooterLoading = false;
			showCategoryLayout = false;
		}
		boolean toolbarTitleGone;
		// Set above only when isVisible was read as true in this pass.
		if ((dirtyFlags & 0x400000L) != 0L) {
			ObservableBoolean keepToolbarTitleObservable = uiState != null ? uiState.isFavorite() : null;
			updateRegistration(7, keepToolbarTitleObservable);
			// Negated, so isFavorite true keeps the text and false marks it gone.
			toolbarTitleGone = !(keepToolbarTitleObservable != null ? keepToolbarTitleObservable.get() : false);
		} else {
			toolbarTitleGone = false;
		}
		// Trace: isVisible true and isFavorite false give true, so countText is gone; isVisible
		// false forces false, and isFavorite is then neither read nor registered.
		boolean toolbarTitleDirty = (dirtyFlags & 0x180180L) != 0L;
		if (!toolbarTitleDirty || !hideToolbarTitle) {
			toolbarTitleGone = false;
		}
		if ((dirtyFlags & 0x188000L) != 0L) {
			ViewBindingsKt.setVisibleOrGone(this.categoryChips, showCategoryLayout);
		}
		if ((dirtyFlags & 0x190000L) != 0L) {
			ViewBindingsKt.setVisibleOrGone(this.composeView, showComposeView);
		}
		if ((dirtyFlags & 0x180800L) != 0L) {
			ViewBindingsKt.setVisibleOrGone(this.fab, showFab);
		}
		if ((dirtyFlags & 0x180000L) != 0L) {
			// A delay of 0 is passed to each listener. Both title and count text share
			// categoryClick, while the loading layout gets subCategoryClick.
			ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.fab, fabClick);
			this.filterLayout.setCardState(filterState);
			ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.loadingLayout, subCategoryClick);
			ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.titleText, categoryClick);
			ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.countText, categoryClick);
		}
		if ((dirtyFlags & 0x180020L) != 0L) {
			this.filterLayout.setEnabledFlag(isFilterApplied);
		}
		if ((dirtyFlags & 0x180040L) != 0L) {
			ViewBindingsKt.setVisibleOrGone(this.filterLayout.getRoot(), showEmptyView);
		}
		if ((dirtyFlags & 0x1c0000L) != 0L) {
			ViewBindingsKt.setVisibleOrGone(this.bannerLayout.getRoot(), showFooterLoading);
		}
		if ((dirtyFlags & 0x180002L) != 0L) {
			// One flag drives both layouts, through setGone on the sort layout and
			// setVisibleOrGone on the quick-sort count layout.
			ViewBindingsKt.setGone(this.sortLayout.getRoot(), showProductCount);
			ViewBindingsKt.setVisibleOrGone(this.quickSortProductCountLayout.getRoot(), showProductCount);
		}
		if ((dirtyFlags & 0x1a0000L) != 0L) {
			// The same filter state value is handed to both sort layouts.
			this.sortLayout.setViewModel(sortOption);
			this.quickSortProductCountLayout.setLayoutModel(sortOption);
		}
		// Static setup that runs only on a full rebind: after construction and after each
		// invalidateAll, but not when only the view model changes.
		if ((dirtyFlags & 0x100000L) != 0L) {
			ToolbarBindingsKt.bindNavigation(this.cartButton, ToolbarNavigationType.CART);
			ToolbarBindingsKt.bindNavigation(this.backButton, ToolbarNavigationType.MAIN);
			ToolbarBindingsKt.bindNavigation(this.searchButton, ToolbarNavigationType.SEARCH);
			RecyclerView recyclerView = this.categoryRecycler;
			// getDimension returns the value in pixels as a float, which is passed on alongside
			// the resource id.
			float dimension = recyclerView.getResources().getDimension(R.dimen.default_space_8);
			app.model.ViewBindingsKt.addSpacingDecoration(this.categoryRecycler, R.dimen.default_space_16, recyclerView, dimension);
			// The listener forwards to onRefresh through mCallback67, which must
			// exist before the first full rebind.
			this.refreshLayout.setOnRefreshListener(mCallback67);
			// The refresh spinner gets a single color taken from resources.
			int[] SwipeRefreshLayoutColorSchemeColors = new int[1];
			SwipeRefreshLayout refreshLayout = this.refreshLayout;
			SwipeRefreshLayoutColorSchemeColors[0] = getColorFromResource(refreshLayout, R.color.point_color01);
			refreshLayout.setColorSchemeColors(SwipeRefreshLayoutColorSchemeColors);
			ToolbarBindingsKt.bindToolbarBack(this.toolbar);
		}
		if ((dirtyFlags & 0x182000L) != 0L) {
			this.emptyView.setNetworkStatus(networkStatus);
		}
		if ((dirtyFlags & 0x181000L) != 0L) {
			// The value comes from uiState.getCount through slot 12.
			ViewBindingsKt.bindScrollPosition(this.categoryRecycler, scrollPosition, 4.0F);
		}
		if ((dirtyFlags & 0x180400L) != 0L) {
			this.refreshLayout.setRefreshing(isRefreshing);
		}
		if ((dirtyFlags & 0x184000L) != 0L) {
			// Both text views show the same title string.
			TextBindingAdapter.bindText(this.titleText, title);
			TextBindingAdapter.bindText(this.countText, title);
		}
		if ((dirtyFlags & 0x180010L) != 0L) {
			ViewBindingsKt.setGone(this.titleText, hideCategoryTitle);
		}
		// countText is written only when the toolbar title bits were dirty, using the gated value
		// above.
		if (toolbarTitleDirty) {
			ViewBindingsKt.setGone(this.countText, toolbarTitleGone);
		}
		// The children run after their variables were set above, so they apply the new values in
		// this same pass.
		executeBindingsOn(sortLayout);
		executeBindingsOn(quickSortProductCountLayout);
		executeBindingsOn(filterLayout);
		executeBindingsOn(bannerLayout);
		executeBindingsOn(emptyView);
	}

	/**
	 * Slot 11 tracks isScrollTopVisible, which drives the fab's visibility.
	 */
	public final boolean onChangeCartVisible(int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x800L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeHeaderFlag(int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x100L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeProductCount(int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeFilterSelected(int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x2000L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Reports pending work if this binding has dirty bits or any of the five children has its own.
	 */
	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0L) {
				return true;
			}
		}
		if (sortLayout.hasPendingBindings()) {
			return true;
		}
		if (quickSortProductCountLayout.hasPendingBindings()) {
			return true;
		}
		if (filterLayout.hasPendingBindings()) {
			return true;
		}
		if (bannerLayout.hasPendingBindings()) {
			return true;
		}
		if (emptyView.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	public final boolean onChangeFilterEnabled(int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x4000L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeLoadingLayout(int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x1000L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Assigns rather than ORs, which is enough because 0x100000 is part of every mask in
	 * executeBindings; the children are invalidated too so they also redo everything.
	 */
	@Override
	public final void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x100000L;
		}
		sortLayout.invalidateAll();
		quickSortProductCountLayout.invalidateAll();
		filterLayout.invalidateAll();
		bannerLayout.invalidateAll();
		emptyView.invalidateAll();
		requestRebind();
	}

	/**
	 * localFieldId is the slot passed to updateRegistration. Example: slot 10 (isRefreshing) goes
	 * to onChangeRefreshing, which sets 0x400, and the mask 0x180400 then updates setRefreshing.
	 * Unknown slots return false.
	 */
	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeSearchEmptyLayout(fieldId);
			case 1 :
				return onChangeShowTopLine(fieldId);
			case 2 :
				return onChangeListFooterLayout(fieldId);
			case 3 :
				return onChangeQuickFilterLayout(fieldId);
			case 4 :
				return onChangeEmptyFlag(fieldId);
			case 5 :
				return onChangeSheetVisible(fieldId);
			case 6 :
				return onChangeSortVisible(fieldId);
			case 7 :
				return onChangeProductCount(fieldId);
			case 8 :
				return onChangeHeaderFlag(fieldId);
			case 9 :
				return onChangeNetworkStatus(fieldId);
			case 10 :
				return onChangeRefreshing(fieldId);
			case 11 :
				return onChangeCartVisible(fieldId);
			case 12 :
				return onChangeLoadingLayout(fieldId);
			case 13 :
				return onChangeFilterSelected(fieldId);
			case 14 :
				return onChangeFilterEnabled(fieldId);
			case 15 :
				return onChangeCategoryTitle(fieldId);
			case 16 :
				return onChangeLoadingFlag(fieldId);
			case 17 :
				return onChangeSortOption(fieldId);
			case 18 :
				return onChangeSearchExpanded(fieldId);
			default :
				break;
		}
		return false;
	}
	/**
	 * Slot 18 tracks isLoadingMore; its bit 0x40000 is part of the mask 0x1c0000 that shows or
	 * hides the banner layout.
	 */
	private boolean onChangeSearchExpanded(int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x40000L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Attached to the fab in executeBindings after its viewModel has been set; it returns null
	 * because Function0 needs a result.
	 */
	public static final class OnFabClick implements Function0 {
		public CategoryProductListViewModel viewModel;

		@Override
		public final Object invoke() {
			CategoryProductListViewModel target = viewModel;
			target.postState(new SheetState.ToggleState(false)); // the screen scrolls to the top
			return null;
		}
	}

	/**
	 * Posts the sheet's model and then the depth-3 list in that order, and posts nothing when the
	 * model is null.
	 */
	public static final class OnSubCategoryClick implements Function0 {
		public CategoryProductListViewModel viewModel;

		@Override
		public final Object invoke() {
			CategoryProductListViewModel target = viewModel;
			SingleSelectSheetItemViewModel subCategory = target.getErrorState(); // the sub category sheet's model
			if (subCategory != null) {
				target.postState(new SheetState.ItemState(subCategory));
				target.postState(new SheetState.ItemsState(target.getDepth3Categories()));
			}
			return null;
		}
	}

	/**
	 * Same flow as OnSubCategoryClick but with the model from getLoadingState; both post the same
	 * getDepth3Categories list.
	 */
	public static final class OnCategoryClick implements Function0 {
		public CategoryProductListViewModel viewModel;

		@Override
		public final Object invoke() {
			CategoryProductListViewModel target = viewModel;
			SingleSelectSheetItemViewModel category = target.getLoadingState(); // the category sheet's model
			if (category != null) {
				target.postState(new SheetState.ItemState(category));
				target.postState(new SheetState.ItemsState(target.getDepth3Categories()));
			}
			return null;
		}
	}

    /**
     * Only id 115 is accepted and is routed to setViewModel; other ids return false so the caller
     * knows the variable does not belong here. A value of the wrong type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((CategoryProductListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
