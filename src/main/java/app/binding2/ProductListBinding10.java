/*
 * Binds a recent-keyword screen from the view model's keywordList state. That state supplies a
 * title, a subtitle, a "show more" label, a scroll position and a network status, which are pushed
 * into the text views, the top list and the included retry and loading layouts. Each observable is
 * registered under its own local id, and a change to it sets one dirty bit. executeBindings
 * re-reads only the groups whose bit is set, or every group when the view-model bit or the
 * full-rebind bit is set. The included bindings are invalidated, flushed and given the lifecycle
 * owner together with this one.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ViewClickExtensionsKt;
import app.model.ViewBindingsKt;

import com.google.android.material.appbar.AppBarLayout;

import keywordevent.RecentKeywordEvent;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;

import app.search.recent.RecentKeywordViewModel;

import textutils.TextBindingAdapter;

import app.checkout.summary.CheckoutSummaryState;

public final class ProductListBinding10 extends AppBarListBinding2 {
   public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
   public static final SparseIntArray sViewsWithIds;
   /**
    * Bits are 0x1 emptyView, 0x2 showMore, 0x4 subtitle, 0x8 title, 0x10 networkStatus, 0x20
    * position, 0x40 view model and 0x80 full rebind. The -1 start value is replaced by
    * invalidateAll in the constructor.
    */
   public long mDirtyFlags = -1L;
   
   public final AppCompatTextView mShowMoreText;
   /**
    * Both actions are reused across rebinds, and only their viewModel field is updated.
    */
   public RetryAction mRetryListener;
   public RefreshAction mRefreshListener;
   
   public final FrameLayout mLoadingContainer;
   
   public final NetworkStatusBinding mLayoutRetry;
   
   public final FlagBinding mLayoutLoadingProgress;
   
   @Override
   public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      this.emptyView.setLifecycleOwner(lifecycleOwner);
      this.mLayoutLoadingProgress.setLifecycleOwner(lifecycleOwner);
      this.mLayoutRetry.setLifecycleOwner(lifecycleOwner);
   }
   
   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // localFieldId is the id passed to updateRegistration in executeBindings, and each id maps
      // to one dirty bit. Only fieldId 0, meaning the whole observable changed, marks anything
      // dirty.
      switch (localFieldId) {
        case 0: {
            return onChangeEmptyView(fieldId);
        }
        case 1: {
            return onChangeShowMore(fieldId);
        }
        case 2: {
            return onChangeSubtitle(fieldId);
        }
        case 3: {
            return onChangeTitle(fieldId);
        }
        case 4: {
            return onChangeNetworkStatus(fieldId);
        }
        // Id 5 is the ObservableInt scroll position, which is handled inline with bit 0x20.
        case 5: {
            if (fieldId == 0) {
                synchronized(this) {
                    this.mDirtyFlags |= 0x20L;
                }
                return true;
            }
            return false;
        }
      }
      return false;
   }
   
   public final boolean onChangeEmptyView(int fieldId) {
      if (fieldId == 0) {
        synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeShowMore(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
   public final boolean onChangeSubtitle(int fieldId) {
      if (fieldId == 0) {
        synchronized(this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
   public final boolean onChangeTitle(int fieldId) {
      if (fieldId == 0) {
        synchronized(this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
   public final boolean onChangeNetworkStatus(int fieldId) {
      if (fieldId == 0) {
        synchronized(this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String textForShowMore = null;
        boolean isShowMoreVisible = false;
        String subTitle = null;
        CharSequence title = null;
        NetworkStatus networkStatus = null;
        boolean isLoading = false;
        int scrollPosition = 0;
        RetryAction mRetryListener1 = null;
        RefreshAction mRefreshListener1 = null;
        RecentKeywordViewModel viewModel = this.viewModel;
        // 0xfe is every bit except 0x1, so a change reported under id 0 alone reads nothing from
        // the view model. For example, a title change gives 0x8: 0x8 & 0xc8 is non-zero while 0x8
        // & 0xc2 is zero, so only the title is re-read.
        if ((dirtyFlags & 0xfeL) != 0) {
            // The listeners are rebuilt only on a view-model change or a full rebind. With a null
            // view model they stay null, so the clicks wired below are cleared.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                mRetryListener1 = this.mRetryListener;
                if (mRetryListener1 == null) {
                    mRetryListener1 = new RetryAction();
                    this.mRetryListener = mRetryListener1;
                }
                mRetryListener1.viewModel = viewModel;
                mRefreshListener1 = this.mRefreshListener;
                if (mRefreshListener1 == null) {
                    mRefreshListener1 = new RefreshAction();
                    this.mRefreshListener = mRefreshListener1;
                }
                mRefreshListener1.viewModel = viewModel;
            }
            CheckoutSummaryState recentKeywordListUiState = null;
            if (viewModel != null) {
                // A null view model gives a null state, which makes every field below null or 0
                // and drops their registrations.
                recentKeywordListUiState = viewModel.keywordList;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableField<String> showMore = recentKeywordListUiState != null ? recentKeywordListUiState.showMore : null;
                // Registering again on each pass moves the listener to the current observable, so
                // an observable from a replaced view model no longer triggers this binding.
                this.updateRegistration(1, showMore);
                String showMoreValue = showMore != null ? showMore.get() : null;
                // A null value counts as non-empty, so only an empty string hides the label.
                boolean isEmpty = showMoreValue != null ? showMoreValue.isEmpty() : false;
                int resId = R.string.show_more_something;
                String text = this.mShowMoreText.getResources().getString(resId);
                textForShowMore = String.format(text, showMoreValue);
                isShowMoreVisible = !isEmpty;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableField<String> subtitle = recentKeywordListUiState != null ? recentKeywordListUiState.subtitle : null;
                this.updateRegistration(2, subtitle);
                subTitle = subtitle != null ? subtitle.get() : null;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableField<CharSequence> title1 = recentKeywordListUiState != null ? recentKeywordListUiState.title : null;
                this.updateRegistration(3, title1);
                title = title1 != null ? title1.get() : null;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableField<NetworkStatus> networkStatus1 = recentKeywordListUiState != null ? recentKeywordListUiState.networkStatus : null;
                this.updateRegistration(4, networkStatus1);
                networkStatus = networkStatus1 != null ? networkStatus1.get() : null;
                // Only LOADING turns the progress flag on; any other status, or null, turns it
                // off.
                isLoading = networkStatus == NetworkStatus.LOADING;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableInt position = recentKeywordListUiState != null ? recentKeywordListUiState.position : null;
                this.updateRegistration(5, position);
                scrollPosition = position != null ? position.get() : 0;
            }
        }
        // This runs only on a full rebind, so the toolbar flag and the list spacing decoration are
        // applied once per invalidateAll and not on every data change.
        if ((dirtyFlags & 0x80L) != 0) {
            this.emptyView.setToolbarFlag(Boolean.TRUE);
            RecyclerView recyclerView = this.recyclerViewTop;
            float dimension = recyclerView.getResources().getDimension(R.dimen.default_space_8);
            // default_space_16 is passed as a resource id, while default_space_8 has already been
            // resolved to pixels through getDimension.
            app.model.ViewBindingsKt.addSpacingDecoration(this.recyclerViewTop, R.dimen.default_space_16, recyclerView, dimension);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // The retry layout gets RefreshAction, while the show-more label gets RetryAction,
            // which posts a keyword selection.
            this.mLayoutRetry.setRetryAction(mRefreshListener1);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.mShowMoreText, mRetryListener1);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.mLayoutRetry.setNetworkStatus(networkStatus);
            this.mLayoutLoadingProgress.setFlagB(isLoading);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextBindingAdapter.setText(this.mShowMoreText, textForShowMore);
            ViewBindingsKt.setVisibleOrGone(this.mShowMoreText, isShowMoreVisible);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // The list scrolls to the stored position whenever it changes, and to 0 when the state
            // is absent.
            ViewBindingsKt.smoothScrollToPosition(this.recyclerViewTop, scrollPosition, null);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextBindingAdapter.setText(this.subtitleText, subTitle);
        }
        // The included bindings are flushed last, so they apply the values set on them above
        // within the same pass.
        this.emptyView.executePendingBindings();
        this.mLayoutLoadingProgress.executePendingBindings();
        this.mLayoutRetry.executePendingBindings();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding also counts, so a flush of this binding reaches
        // them.
        if (emptyView.hasPendingBindings() == true) {
            return true;
        }
        if (mLayoutLoadingProgress.hasPendingBindings() == true) {
            return true;
        }
        if (mLayoutRetry.hasPendingBindings() == true) {
            return true;
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0x80 satisfies every group mask above, so all values are re-read, and the
            // included bindings are reset as well.
            this.mDirtyFlags = 0x80L;
        }
        this.emptyView.invalidateAll();
        this.mLayoutLoadingProgress.invalidateAll();
        this.mLayoutRetry.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public final void setViewModel(RecentKeywordViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }
    
    public ProductListBinding10(DataBindingComponent component, View view) {
        // There are 12 slots: 0 is the root, 1 and 2 are the text views, 3 is the top list, 4 is
        // the loading container, 5 is the show-more label, 6 to 8 are includes, and 9 to 11 are
        // id-only views.
        this(component, view, mapBindings(component, view, 12, sIncludes, sViewsWithIds));
    }
    
    private ProductListBinding10(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (AppBarLayout) bindings[9], (ToolbarBinding4) bindings[6], (NestedScrollView) bindings[10], (RecyclerView) bindings[3], (RecyclerView) bindings[11], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
        if (this.emptyView != null) {
            // setContainedBinding links the include to this binding, so a rebind request from the
            // include is routed through this one.
            setContainedBinding(this.emptyView);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mLayoutRetry = (NetworkStatusBinding) bindings[8];
        if (this.mLayoutRetry != null) {
            setContainedBinding(this.mLayoutRetry);
        }
        this.mLoadingContainer = (FrameLayout) bindings[4];
        this.mLoadingContainer.setTag(null);
        this.mLayoutLoadingProgress = (FlagBinding) bindings[7];
        if (this.mLayoutLoadingProgress != null) {
            setContainedBinding(this.mLayoutLoadingProgress);
        }
        this.mShowMoreText = (AppCompatTextView) bindings[5];
        this.mShowMoreText.setTag(null);
        this.recyclerViewTop.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.setRootTag(root);
        // The constructor starts with a full rebind so that the one-time setup and all current
        // values are applied.
        invalidateAll();
    }
    
    public static final class RetryAction implements Function0 {
        public RecentKeywordViewModel viewModel;
        
        @Override
        public final Object invoke() {
            RecentKeywordViewModel recentKeywordViewModel = this.viewModel;
            // Posts a SelectKeyword event that carries the view model's current keyword.
            recentKeywordViewModel.postEvent(new RecentKeywordEvent.SelectKeyword(recentKeywordViewModel.keyword));
            return null;
        }
    }
    public static final class RefreshAction implements Function0 {
        public RecentKeywordViewModel viewModel;
        
        @Override
        public final Object invoke() {
            viewModel.refresh();
            return null;
        }
    }
    
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0, the root, contains the toolbar include at slot 6 and the retry include at slot
        // 8. Slot 4, the loading container, contains the progress include at slot 7.
        ProductListBinding10.sIncludes.setIncludes(0, new String[] { "layout_navigation_toolbar", "layout_retry" }, new int[] { 6, 8 }, new int[] { R.layout.layout_navigation_toolbar, R.layout.layout_retry });
        ProductListBinding10.sIncludes.setIncludes(4, new String[] { "layout_loading_progress" }, new int[] { 7 }, new int[] { R.layout.layout_loading_progress });
        // These views have ids but no binding expressions, so they are located by id into slots 9
        // to 11.
        ProductListBinding10.sViewsWithIds.put(R.id.appbar, (int)9);
        ProductListBinding10.sViewsWithIds.put(R.id.nsv_product, (int)10);
        ProductListBinding10.sViewsWithIds.put(R.id.rv_product, (int)11);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, and a value that is not a RecentKeywordViewModel fails the
        // cast.
        if (115 == variableId) {
            setViewModel((RecentKeywordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
