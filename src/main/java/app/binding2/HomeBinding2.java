/*
 * Binds the home feed screen to a HomeFeedViewModel: swipe-to-refresh, an info panel, a footer
 * loading view, a bottom card with an image, a retry text, and the visibility of the feed list and
 * a fab container. setListState and four observables from the view model's loading status set bits
 * in pendingUpdates. executeBindings clears those bits under a lock, updates only the views whose
 * mask matches, then runs both included bindings. Bit 2 is the refreshing flag, 4 the title, 8 the
 * network status, 16 info visibility, 32 a new view model and 64 a full invalidation.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feed.home.HomeFeedViewModel;
import app.home.action.HomeAction;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import com.google.android.gms.internal.ads.ah2;
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName;
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName;
import callback.RefreshListener;
import drawables.DrawableUtils;

public final class HomeBinding2 extends CardListBinding3 implements RefreshListener.RefreshCallback {
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIds;
    public final ConstraintLayout fabContainer;
    public final NetworkImageBinding footerLoadingBinding;
    /**
     * Click lambdas are created once, when first needed, and reused; each rebind only swaps in the
     * current view model.
     */
    public RefreshAction refreshHandler;
    /**
     * Constructed with this binding as its callback and attached to swipeRefresh on the
     * full-invalidation pass.
     */
    public final RefreshListener refreshListener;
    public RetryAction retryHandler;
    public final AppCompatImageView scrollToTopButton;
    public final SwipeRefreshLayout swipeRefresh;
    public long pendingUpdates = -1;

    @Override // androidx.databinding.n_2
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Field ids 1 to 4 match the updateRegistration calls in executeBindings, each mapped to
        // its own bit. Field 0 records bit 1, which none of executeBindings' masks contain, so on
        // its own it leads only to the included bindings being run.
        switch (i) {
            case 0:
                return onChangeLoadingBinding(i2);
            case 1:
                return onChangeRefreshing(i2);
            case 2:
                return onChangeTitle(i2);
            case 3:
                return onChangeStatus(i2);
            case 4:
                return onChangeInfoVisible((ObservableBoolean) obj, i2);
            default:
                return false;
        }
    }

    @Override // androidx.databinding.n_2
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to both included bindings as well.
        this.infoPanel.setLifecycleOwner(lifecycleOwner);
        this.footerLoadingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override // app.binding2.CardListBinding3
    public final void setListState(HomeFeedViewModel homeFeedViewModel) {
        this.listState = homeFeedViewModel;
        synchronized (this) {
            // Bit 32 falls inside every mask of executeBindings except the one that checks bit 64
            // alone, so a new view model re-reads all four observables and rebuilds both click
            // handlers.
            this.pendingUpdates |= 32;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    public final boolean onChangeLoadingBinding(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingUpdates |= 1;
        }
        return true;
    }

    public final boolean onChangeRefreshing(int i) {
        // Like the other onChange methods, this records its bit only for property id 0; any other
        // id returns false.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingUpdates |= 2;
        }
        return true;
    }

    public final boolean onChangeTitle(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingUpdates |= 4;
        }
        return true;
    }

    public final boolean onChangeStatus(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingUpdates |= 8;
        }
        return true;
    }

    private boolean onChangeInfoVisible(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingUpdates |= 16;
        }
        return true;
    }

    @Override // refresh.RefreshListener.RefreshCallback
    public final void onRefresh() {
        HomeFeedViewModel homeFeedViewModel = this.listState;
        // Does nothing while no view model is bound.
        if (homeFeedViewModel != null) {
            // Only the page, event name and value are set; every optional field is null.
            KinesisLogger.logEvent(null, PageName.home, null, null, EventName.BG, "refresh", null, null, null, null, null, null);
            ((ObservableBoolean) homeFeedViewModel.getLoadingStatus().b).set(true);
            homeFeedViewModel.fetchData();
        }
    }

    @Override // androidx.databinding.n_2
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.pendingUpdates;
            this.pendingUpdates = 0L;
        }
        HomeFeedViewModel homeFeedViewModel = this.listState;
        boolean infoVisible = false;
        ObservableBoolean observableBoolean = null;
        RefreshAction refreshAction;
        RetryAction retryAction;
        boolean refreshing;
        boolean hasTitle;
        NetworkStatus networkStatus;
        boolean isSuccess;
        boolean isFailure;
        String title;
        // Mask 126 is every bit except 1; when none of them is set, all values fall back to false
        // or null in the else branch.
        if ((flags & 126) != 0) {
            // Handlers need bit 32 or 64 and a non-null view model; otherwise both stay null and
            // the click listeners below receive null.
            if ((flags & 96) == 0 || homeFeedViewModel == null) {
                refreshAction = null;
                retryAction = null;
            } else {
                RefreshAction refreshAction2 = this.refreshHandler;
                if (refreshAction2 == null) {
                    refreshAction2 = new RefreshAction();
                    this.refreshHandler = refreshAction2;
                }
                refreshAction2.value = homeFeedViewModel;
                refreshAction = refreshAction2;
                RetryAction retryAction2 = this.retryHandler;
                if (retryAction2 == null) {
                    retryAction2 = new RetryAction();
                    this.retryHandler = retryAction2;
                }
                retryAction2.value = homeFeedViewModel;
                retryAction = retryAction2;
            }
            ah2 loadingStatus;
            if (homeFeedViewModel == null) {
                loadingStatus = null;
            } else {
                loadingStatus = homeFeedViewModel.getLoadingStatus();
            }
            if ((flags & 98) != 0) {
                ObservableBoolean refreshingField = loadingStatus != null ? (ObservableBoolean) loadingStatus.b : null;
                // Each observable is re-registered when its own bit, 32 or 64 is set, so switching
                // view models moves the observer to the new object; a null loading status
                // registers null and gives false.
                updateRegistration(1, refreshingField);
                refreshing = refreshingField != null ? refreshingField.get() : false;
            } else {
                refreshing = false;
            }
            if ((flags & 100) != 0) {
                ObservableField titleField = loadingStatus != null ? (ObservableField) loadingStatus.c : null;
                updateRegistration(2, titleField);
                title = titleField != null ? (String) titleField.get() : null;
                // Example: a null title counts as length 0, and so does an empty string, so
                // hasTitle is false; "a" gives length 1 and true.
                hasTitle = (title != null ? title.length() : 0) > 0;
            } else {
                hasTitle = false;
                title = null;
            }
            if ((flags & 104) != 0) {
                ObservableField statusField = loadingStatus != null ? (ObservableField) loadingStatus.a : null;
                updateRegistration(3, statusField);
                networkStatus = statusField != null ? (NetworkStatus) statusField.get() : null;
                // A null status, or any status other than SUCCESS and FAILURE, leaves both flags
                // false.
                isSuccess = networkStatus == NetworkStatus.SUCCESS;
                isFailure = networkStatus == NetworkStatus.FAILURE;
            } else {
                isSuccess = false;
                isFailure = false;
                networkStatus = null;
            }
            if ((flags & 112) != 0) {
                ObservableBoolean infoVisibleField = loadingStatus != null ? (ObservableBoolean) loadingStatus.d : observableBoolean;
                updateRegistration(4, infoVisibleField);
                if (infoVisibleField != null) {
                    infoVisible = infoVisibleField.get();
                }
            }
        } else {
            refreshing = false;
            hasTitle = false;
            isSuccess = false;
            isFailure = false;
            refreshAction = null;
            retryAction = null;
            networkStatus = null;
            title = null;
        }
        // When this mask matches but no observable exists, infoVisible keeps its default of false.
        if ((flags & 112) != 0) {
            ViewBindingsKt.bindVisibility(this.infoPanel.getRoot(), infoVisible);
        }
        // A non-empty title shows bottomCard, and the same string is passed to loadImage for
        // scrollToTopButton, with a placeholder drawable.
        if ((flags & 100) != 0) {
            ViewBindingsKt.bindVisibility(this.bottomCard, hasTitle);
            ViewBindingsKt.loadImage(this.scrollToTopButton, title, null, null, DrawableUtils.getDrawable(this.scrollToTopButton.getContext(), R.drawable.placeholder), false);
        }
        if ((flags & 96) != 0) {
            // bottomCard dispatches ReviewAction through RefreshAction and emptyText refetches
            // through RetryAction, both with a delay of 0.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.bottomCard, refreshAction);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.emptyText, retryAction);
        }
        if ((flags & 104) != 0) {
            // SUCCESS shows rvHome and FAILURE shows fabContainer, while the footer loading
            // binding receives the raw status, including null.
            this.footerLoadingBinding.setNetworkStatus(networkStatus);
            ViewBindingsKt.bindVisibility(this.fabContainer, isFailure);
            ViewBindingsKt.bindVisibility(this.rvHome, isSuccess);
        }
        // Only a full invalidation attaches the refresh listener and sets the color scheme, since
        // neither depends on the view model.
        if ((64 & flags) != 0) {
            this.swipeRefresh.setOnRefreshListener(this.refreshListener);
            SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
            swipeRefreshLayout.setColorSchemeColors(androidx.databinding.ViewDataBinding.getColorFromResource(swipeRefreshLayout, R.color.point_color01));
        }
        // Mask 98 covers the refreshing flag, a new view model and a full invalidation.
        if ((flags & 98) != 0) {
            this.swipeRefresh.setRefreshing(refreshing);
        }
        // The included bindings run on every pass after this binding's own views, whatever the
        // flags.
        executeBindingsOn(this.infoPanel);
        executeBindingsOn(this.footerLoadingBinding);
    }

    @Override // androidx.databinding.n_2
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingUpdates != 0) {
                return true;
            }
        }
        if (!this.infoPanel.hasPendingBindings() && !this.footerLoadingBinding.hasPendingBindings()) {
            return false;
        }
        return true;
    }

    @Override // androidx.databinding.n_2
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 64 is enough, because every block in executeBindings tests a mask that
            // contains 64.
            this.pendingUpdates = 64;
        }
        this.infoPanel.invalidateAll();
        this.footerLoadingBinding.invalidateAll();
        requestRebind();
    }

    static {
        androidx.databinding.ViewDataBinding.IncludedLayouts f_2Var = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        includes = f_2Var;
        // Two layouts are included under the root at index 0 and fill slots 7 and 8 of the
        // twelve-slot array; the constructor casts slot 7 to EmptyBinding2 for the superclass and
        // slot 8 to NetworkImageBinding.
        f_2Var.setIncludes(0, new String[]{"layout_list_footer_loading", "layout_loading"}, new int[]{7, 8}, new int[]{R.layout.layout_list_footer_loading, R.layout.layout_loading});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // Id-only views fill slots 9 to 11; slots 10 and 11 are passed to the super constructor,
        // while slot 9 isn't read here.
        sparseIntArray.put(R.id.tv_title, 9);
        viewIds.put(R.id.cl_fab, 10);
        viewIds.put(R.id.fab_scroll_to_top, 11);
    }

    public HomeBinding2(androidx.databinding.DataBindingComponent f_2Var, View view) {
        this(f_2Var, view, androidx.databinding.ViewDataBinding.mapBindings(f_2Var, view, 12, includes, viewIds));
    }

    private HomeBinding2(androidx.databinding.DataBindingComponent f_2Var, View view, Object[] objArr) {
        // Slots 0 to 6 hold views that carry binding tags; each one's tag is cleared below, except
        // rvHome, which gets a fixed string tag.
        super(f_2Var, view, (ConstraintLayout) objArr[10], (ConstraintLayout) objArr[0], (CardView) objArr[11], (EmptyBinding2) objArr[7], (CardView) objArr[5], (RecyclerView) objArr[2], (AppCompatTextView) objArr[4]);
        this.container.setTag(null);
        androidx.databinding.ViewDataBinding n_2Var = this.infoPanel;
        if (n_2Var != null) {
            setContainedBinding(n_2Var);
        }
        this.bottomCard.setTag(null);
        NetworkImageBinding networkImageBinding = (NetworkImageBinding) objArr[8];
        this.footerLoadingBinding = networkImageBinding;
        if (networkImageBinding != null) {
            setContainedBinding(networkImageBinding);
        }
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) objArr[1];
        this.swipeRefresh = swipeRefreshLayout;
        swipeRefreshLayout.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[3];
        this.fabContainer = constraintLayout;
        constraintLayout.setTag(null);
        AppCompatImageView appCompatImageView = (AppCompatImageView) objArr[6];
        this.scrollToTopButton = appCompatImageView;
        appCompatImageView.setTag(null);
        this.rvHome.setTag("home_recommend_impression_parent_bound_view");
        this.emptyText.setTag(null);
        setRootTag(view);
        // Created before invalidateAll so that the bit-64 block has a listener to attach.
        this.refreshListener = new RefreshListener(this);
        invalidateAll();
    }

    /**
     * executeBindings sets value before attaching this action, and only for a non-null view model.
     */
    public static final class RefreshAction implements Function0 {
        public HomeFeedViewModel value;

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            this.value.onBeforeEntityUpdated(HomeAction.ReviewAction.INSTANCE);
            return null;
        }
    }

    public static final class RetryAction implements Function0 {
        public HomeFeedViewModel value;

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            this.value.fetchData();
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted; a value with that id that isn't a HomeFeedViewModel throws
        // ClassCastException.
        if (115 == variableId) {
            setListState((HomeFeedViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
