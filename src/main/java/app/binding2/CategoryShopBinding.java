/*
 * Binds the category shop screen to a CategoryShopViewModel. setProfile stores the model and marks
 * it dirty. executeBindings then registers the model's observables into numbered slots, and
 * onFieldChange turns a change in any slot into a bit in dirtyFlags, so the next pass recomputes
 * only the affected views. A swipe gesture reaches onRefresh. Three image buttons and the retry
 * view are wired to cached Function0 callbacks that post events or reload through the same model.
 * The three included bindings are invalidated, given the lifecycle owner, checked for pending work
 * and executed together with this one.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.categoryshop.CategoryShopViewModel;
import app.categoryshop.log.CategoryShopTracker;
import app.event3.BaseEventViewModel;
import category.shop.action.ShopEvent;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

import app.bindings.ToolbarBindingsKt;

import callback.RefreshListener;

public final class CategoryShopBinding extends ToolbarBinding6 implements RefreshListener.RefreshCallback {

    /**
     * Built in the static block. It tells mapBindings which binding indices are included layouts,
     * so child bindings are created for them.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * A single listener that forwards swipe gestures to onRefresh. It is created once in the
     * constructor and attached on the first binding pass.
     */
    @NonNull public final RefreshListener refreshListener;
    /**
     * Each callback field is created lazily in executeBindings and reused on later passes; only
     * its viewModel field is re-pointed.
     */
    public CategoryShopBinding.ThirdActionCallback thirdAction;
    public CategoryShopBinding.ReloadActionCallback reloadAction;

    public final NetworkImageBinding loadingBinding;
    public final NetworkStatusBinding retryBinding;
    public final SwipeRefreshLayout swipeRefresh;

    public CategoryShopBinding.FirstActionCallback firstAction;
    /**
     * Pending work, guarded by synchronized(this). Observable slot n sets bit 1 << n (0x1 to
     * 0x40), 0x80 marks a new view model and 0x100 marks a full invalidation.
     */
    public long dirtyFlags;
    public CategoryShopBinding.SecondActionCallback secondAction;

    public CategoryShopBinding(DataBindingComponent _bindingComponent, View _root) {
        // Ten binding slots are resolved from the inflated view tree.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 10, INCLUDES, null));
    }

    private CategoryShopBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Indices 0 to 4, 6 and 7 go to the base class. Indices 5, 8 and 9 (swipe layout, retry
        // and loading) are kept here.
        super(_bindingComponent, _root, (ConstraintLayout)bindings[0x0], (AppCompatImageView)bindings[0x2], (AppCompatImageView)bindings[0x3], (AppCompatImageView)bindings[0x4], (TabLayoutBinding3)bindings[0x7], (RecyclerView)bindings[0x6], (Toolbar)bindings[0x1]);
        // Every bit stays set until invalidateAll at the end of the constructor overwrites the
        // flags with 0x100.
        dirtyFlags = -1L;
        // Clears the view tags that mapBindings used to locate these views.
        root.setTag(null);
        backButton.setTag(null);
        settingsButton8.setTag(null); // the share button: the base's one image button (binding index 4) no other click uses
        settingsButton.setTag(null);
        // Included bindings are marked as contained in this one.
        ViewDataBinding _tempHeaderView = headerView;
        // setContainedBinding makes this binding drive the child's rebinds. The other methods use
        // headerView, retryBinding and loadingBinding without null checks, so the layout must
        // supply all three.
        if (_tempHeaderView != null) {setContainedBinding(_tempHeaderView);}
        retryBinding = (NetworkStatusBinding)bindings[0x8];
        if (retryBinding != null) {setContainedBinding(retryBinding);}
        loadingBinding = (NetworkImageBinding)bindings[0x9];
        if (loadingBinding != null) {setContainedBinding(loadingBinding);}
        swipeRefresh = (SwipeRefreshLayout)bindings[0x5];
        swipeRefresh.setTag(null);
        list.setTag(null);
        settingsButton82.setTag(null);
        setRootTag(_root);
        // Must be assigned before invalidateAll, because the first binding pass attaches it to
        // swipeRefresh.
        refreshListener = new RefreshListener(this);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner down so the included bindings observe with the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        headerView.setLifecycleOwner(lifecycleOwner);
        retryBinding.setLifecycleOwner(lifecycleOwner);
        loadingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setProfile(@Nullable CategoryShopViewModel viewModel) {
        // Bit 0x80 is part of every group mask in executeBindings. Swapping the model therefore
        // re-reads every observable and re-points all callbacks on the next pass.
        detailsItem = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        // Notifies with the same variable id that setVariable accepts.
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * Every onChange helper follows one pattern. Only fieldId 0, which the Observable types report
     * for a whole-value change, sets the slot's bit and asks for a rebind; any other id returns
     * false and leaves the flags alone.
     */
    public final boolean onChangeShopTabs(int localFieldId) {
        boolean rebindRequired = false;
        switch (localFieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                rebindRequired = true;
                break;
            }
        }
        return rebindRequired;
    }

    /**
     * Slot 5 is the selected tab index and sets bit 0x20.
     */
    public final boolean onChangeCategoryCount(int localFieldId) {
        boolean rebindRequired = false;
        switch (localFieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                rebindRequired = true;
                break;
            }
        }
        return rebindRequired;
    }

    /**
     * Slot 0 is the boolean behind headerView visibility and sets bit 0x1.
     */
    public final boolean onChangeRefreshing(int localFieldId) {
        boolean rebindRequired = false;
        switch (localFieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                rebindRequired = true;
                break;
            }
        }
        return rebindRequired;
    }

    /**
     * Slot 1 is the boolean read for swipeRefresh's refreshing state and sets bit 0x2.
     */
    public final boolean onChangeLoading(int localFieldId) {
        boolean rebindRequired = false;
        switch (localFieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                rebindRequired = true;
                break;
            }
        }
        return rebindRequired;
    }

    /**
     * Slot 4 is the network status and sets bit 0x10.
     */
    public final boolean onChangeNetworkStatus(int localFieldId) {
        boolean rebindRequired = false;
        switch (localFieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                rebindRequired = true;
                break;
            }
        }
        return rebindRequired;
    }

    /**
     * Slot 3 is the toolbar title and sets bit 0x8.
     */
    public final boolean onChangeTitle(int localFieldId) {
        boolean rebindRequired = false;
        switch (localFieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                rebindRequired = true;
                break;
            }
        }
        return rebindRequired;
    }

    @Override
    public final void onRefresh() {
        // With no view model set, the gesture is ignored.
        CategoryShopViewModel viewModel = detailsItem;
        if (viewModel != null) {
            CategoryShopTracker categoryShopTracker = viewModel.logService;
            // Both impression id sets are emptied before reloading, so ids recorded earlier do not
            // carry over past the refresh.
            categoryShopTracker.getImpressedBannerIds().clear();
            categoryShopTracker.getImpressedShowrooms().clear();
            ((ObservableBoolean) viewModel.loadState.c).set(true);
            viewModel.loadCategoryShop(viewModel.categoryShopId);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0x0L;
        }
        CategoryShopViewModel viewModelDetails = detailsItem;
        // These are the defaults when the model or an observable is null. Views of a skipped group
        // are not touched, because the updates below test the same masks.
        int loadingViewVisibility = View.VISIBLE;
        boolean isRefreshing = false;
        NetworkStatus networkStatus = null;
        String title = null;
        int selectedTab = 0x0;
        boolean isSuccess = false;
        FirstActionCallback firstActionCallback = null;
        SecondActionCallback secondActionCallback = null;
        ThirdActionCallback thirdActionCallback = null;
        ReloadActionCallback reloadActionCallback = null;
        // 0x1fb covers every bit except 0x4. For example, a title change sets only 0x8, which
        // matches 0x19a and 0x188 but none of 0x181, 0x180, 0x190 or 0x1e0, so the pass re-reads
        // and sets the title alone.
        if ((dirtyFlags & 0x1fbL) != 0L) {
            long dirtyIsLoading = dirtyFlags & 0x181L;
            if (dirtyIsLoading != 0L) {
                ObservableBoolean observable = null;
                if (viewModelDetails != null) observable = viewModelDetails.showCategoryTab;
                // Re-registering on each pass attaches the listener to the current model's
                // observable, and a null observable releases the slot.
                updateRegistration(0, observable);
                boolean isLoading = false;
                if (observable != null) isLoading = observable.get();
                if (dirtyIsLoading != 0L) {
                    dirtyFlags |= isLoading ? 1024 : 512;
                }
                // A null model or a false value hides the header with INVISIBLE, which keeps its
                // space in the layout.
                if (!isLoading) loadingViewVisibility = View.INVISIBLE;
            }

            // Click callbacks are cached and re-pointed at the current view model.
            if ((dirtyFlags & 0x180L) != 0L && viewModelDetails != null) {
                firstActionCallback = firstAction;
                if (firstActionCallback == null) {
                    firstActionCallback = new FirstActionCallback();
                    firstAction = firstActionCallback;
                }
                firstActionCallback.viewModel = viewModelDetails;
                secondActionCallback = secondAction;
                if (secondActionCallback == null) {
                    secondActionCallback = new SecondActionCallback();
                    secondAction = secondActionCallback;
                }
                secondActionCallback.viewModel = viewModelDetails;
                thirdActionCallback = thirdAction;
                if (thirdActionCallback == null) {
                    thirdActionCallback = new ThirdActionCallback();
                    thirdAction = thirdActionCallback;
                }
                thirdActionCallback.viewModel = viewModelDetails;
                reloadActionCallback = reloadAction;
                if (reloadActionCallback == null) {
                    reloadActionCallback = new ReloadActionCallback();
                    reloadAction = reloadActionCallback;
                }
                reloadActionCallback.viewModel = viewModelDetails;
            }

            if ((dirtyFlags & 0x19aL) != 0L) {
                // The refreshing flag, title and status below are all read from this one object. A
                // null model leaves them false, null and null.
                com.google.android.gms.internal.ads.wt_2 loadState = null;
                if (viewModelDetails != null) loadState = viewModelDetails.loadState;
                if ((dirtyFlags & 0x182L) != 0L) {

                    ObservableBoolean wtIsRefresh = null;
                    if (loadState != null) wtIsRefresh = (ObservableBoolean) loadState.c;
                    // Slot 1 tracks the refreshing flag.
                    updateRegistration(0x1, wtIsRefresh);
                    if (wtIsRefresh != null) { isRefreshing = wtIsRefresh.get(); }
                }

                if ((dirtyFlags & 0x188L) != 0L) {
                    ObservableField titleObservable = null;
                    if (loadState != null) titleObservable = (ObservableField) loadState.d;
                    // Slot 3 tracks the title.
                    updateRegistration(0x3, titleObservable);
                    if (titleObservable != null) { title = (String) titleObservable.get(); }
                }

                if ((dirtyFlags & 0x190L) != 0L) {

                    ObservableField networkStatusObservable = null;
                    if (loadState != null) networkStatusObservable = (ObservableField) loadState.b;
                    // Slot 4 tracks the network status.
                    updateRegistration(0x4, networkStatusObservable);
                    if (networkStatusObservable != null)
                        networkStatus = (NetworkStatus) networkStatusObservable.get();
                    // Only SUCCESS gives true; any other status, null included, passes false to
                    // bindVisibility for the list.
                    if (networkStatus == NetworkStatus.SUCCESS) { isSuccess = true; }
                }
            }
            if ((dirtyFlags & 0x1e0L) != 0L) {
                ObservableField shopTabsObservable = null;
                if (viewModelDetails != null) shopTabsObservable = viewModelDetails.categoryTabState;
                // Slot 6 watches the holder of the tab state. When the holder changes (0x40), the
                // ObservableInt is read from the new state and slot 5 is re-registered to it, so
                // the selected index follows whichever state object is current.
                updateRegistration(0x6, shopTabsObservable);
                app.categoryshop2.CategoryShopViewModel tabState = null;
                if (shopTabsObservable != null)
                    tabState = (app.categoryshop2.CategoryShopViewModel) shopTabsObservable.get();
                ObservableInt categoryObservableInt = null;
                if (tabState != null)
                    categoryObservableInt = tabState.getSelectedIndex();
                updateRegistration(0x5, categoryObservableInt);
                // With no tab state, the selected tab falls back to 0.
                if (categoryObservableInt != null) {selectedTab = categoryObservableInt.get();}
            }
        }
        // With a null model the four callbacks are still null here, so null is handed to the three
        // click setters and to setRetryAction. A delay of 0L is passed to each click setter.
        if ((dirtyFlags & 0x180L) != 0L) {ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, backButton, firstActionCallback);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, settingsButton8, secondActionCallback);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, settingsButton, thirdActionCallback);
            retryBinding.setRetryAction(reloadActionCallback);
        }
        // The header root takes the visibility computed from slot 0.
        if ((dirtyFlags & 0x181L) != 0L) {headerView.getRoot().setVisibility(loadingViewVisibility);}
        if ((dirtyFlags & 0x1e0L) != 0L) {
            headerView.setSelectedTab(selectedTab);}
        if ((dirtyFlags & 0x190L) != 0L) {
            retryBinding.setNetworkStatus(networkStatus);
            loadingBinding.setNetworkStatus(networkStatus);
            // Both child views get the same status value, and the list's visibility follows the
            // SUCCESS check.
            ViewBindingsKt.bindVisibility(list, isSuccess);
        }
        // One-time setup on the first binding pass.
        if ((dirtyFlags & 0x100L) != 0L) {
            // Only invalidateAll sets 0x100, so this block runs on the first pass and again only
            // after a later invalidateAll.
            swipeRefresh.setOnRefreshListener(refreshListener);
            // The spinner colour is resolved from a colour resource through swipeRefresh's
            // context.
            int[] _colors = new int[]{getColorFromResource(swipeRefresh, R.color.point_color01)};
            swipeRefresh.setColorSchemeColors(_colors);
            ToolbarBindingsKt.bindToolbarBack(settingsButton82);
        }
        if ((dirtyFlags & 0x182L) != 0L) {
            // Runs when the model changes or the slot 1 flag changes.
            swipeRefresh.setRefreshing(isRefreshing);
        }
        if ((dirtyFlags & 0x188L) != 0L) {
            settingsButton82.setTitle(title);
        }
        // Child bindings execute at the end of every pass, so values set on them above, such as
        // the network status and the retry action, reach their views within this same pass.
        executeBindingsOn(headerView);
        executeBindingsOn(retryBinding);
        executeBindingsOn(loadingBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The binding counts as pending if it, or any included binding, has unexecuted
            // changes.
            if (dirtyFlags != 0x0L) {
                return true;
            }
        }
        if (headerView.hasPendingBindings()) {
            return true;
        }
        if (retryBinding.hasPendingBindings()) {
            return true;
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // The flags are assigned rather than ORed. 0x100 is in every group mask, so this bit
            // alone forces all groups to be recomputed.
            dirtyFlags = 0x100L;
        }
        headerView.invalidateAll();
        retryBinding.invalidateAll();
        loadingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by slot. Slots 0 to 5 go to the helpers above, slot 6 is handled inline, and
        // unknown slots report no change.
        switch (localFieldId) {
            case 0:
                return onChangeRefreshing(fieldId);
            case 1:
                return onChangeLoading(fieldId);
            case 2:
                return onChangeShopTabs(fieldId);
            case 3:
                return onChangeTitle(fieldId);
            case 4:
                return onChangeNetworkStatus(fieldId);
            case 5:
                return onChangeCategoryCount(fieldId);
            case 6: {
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Wired to backButton; posts ShopScrollEvent to the model. viewModel must have been set by
     * executeBindings first, or invoke throws NullPointerException.
     */
    public static final class FirstActionCallback implements Function0 {
        public CategoryShopViewModel viewModel;

        @Override
        public final Object invoke() {
            BaseEventViewModel viewModel = this.viewModel;
            ShopEvent.ShopScrollEvent event = ShopEvent.ShopScrollEvent.INSTANCE;
            viewModel.onEntityUpdated(event);
            return null;
        }
    }

    /**
     * Wired to settingsButton8; posts ShopRefreshEvent, with the same precondition on viewModel.
     */
    public static final class SecondActionCallback implements Function0 {
        public CategoryShopViewModel viewModel;

        @Override
        public final Object invoke() {
            BaseEventViewModel viewModel = this.viewModel;
            ShopEvent.ShopRefreshEvent event = ShopEvent.ShopRefreshEvent.INSTANCE;
            viewModel.onEntityUpdated(event);
            return null;
        }
    }

    /**
     * Wired to settingsButton; posts ShopEmptyEvent, with the same precondition on viewModel.
     */
    public static final class ThirdActionCallback implements Function0 {
        public CategoryShopViewModel viewModel;

        @Override
        public final Object invoke() {
            BaseEventViewModel viewModel = this.viewModel;
            ShopEvent.ShopEmptyEvent event = ShopEvent.ShopEmptyEvent.INSTANCE;
            viewModel.onEntityUpdated(event);
            return null;
        }
    }

    /**
     * The retry action reloads with the model's own categoryShopId. It makes the same call as
     * onRefresh but neither clears impressions nor sets the refreshing flag.
     */
    public static final class ReloadActionCallback implements Function0 {
        public CategoryShopViewModel viewModel;

        @Override
        public final Object invoke() {
            CategoryShopViewModel viewModel = this.viewModel;
            viewModel.loadCategoryShop(viewModel.categoryShopId);
            return null;
        }
    }

    static {
        // Included layouts: category tab, retry and loading views.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        // Tags, binding indices and layout resources are parallel arrays. Indices 7, 8 and 9 match
        // the TabLayoutBinding3, retryBinding and loadingBinding casts in the constructor.
        String[] containedIds = new String[]{"layout_category_shop_category_tab", "layout_retry", "layout_loading"};
        int[] includeLayouts = new int[]{7, 8, 9};
        int[] includeIds = new int[]{R.layout.layout_category_shop_category_tab, R.layout.layout_retry, R.layout.layout_loading};
        // The includes are attached under binding index 0, the root layout.
        includedLayouts.setIncludes(0x0, containedIds, includeLayouts, includeIds);
        INCLUDES = includedLayouts;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only this id is handled, and any other returns false. A value of another type throws
        // ClassCastException at the cast.
        if (115 == variableId) {
            setProfile((CategoryShopViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
