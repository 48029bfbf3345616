/*
 * Binds an order search-and-list screen to an OrderViewModel. The screen has a search box with
 * two-way text, a clear button, filter and sort controls, a swipe-to-refresh list and three
 * included child bindings. View-model observables are registered under local ids 1–8, so each
 * change sets one dirty bit through onFieldChange. executeBindings then updates only the views
 * tied to that bit, while setState and invalidateAll set the wider bits 0x200 and 0x400. Typed
 * text flows back through searchTextCallback, a swipe calls onRefresh, and tapping emptyText runs
 * ClearSearchCallback. Both refresh paths clear pending data, dispatch Reload and call refresh on
 * the view model.
 */
package app.binding2;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

import app.util3.ObservableExtensionsKt;
import orderevent.OrderListAction;
import orderevent.OrderListEvent;
import orderfilter.FilterState;
import app.orderlist.OrderListFlags;
import app.anniversary2.OrderViewModel;
import callback.RefreshListener;
import textutils.TextBindingAdapter;
import app.bindings.ToolbarBindingsKt;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class SearchListBinding2 extends SearchListBinding implements RefreshListener.RefreshCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Created lazily in executeBindings and then reused; each state or full rebind replaces only
     * its viewModel.
     */
    public ClearSearchCallback clearSearchCallback;

    // Writes the edited search text back into the view model.
    public final androidx.databinding.InverseBindingListener searchTextCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            String text;
            // This reads the view model from the searchState field. If that view model or its
            // searchText field is null, the typed text is not stored.
            text = TextBindingAdapter.getText(searchInput);
            OrderViewModel orderViewModel = searchState;
            if (orderViewModel != null) {
                ObservableField<String> observableField = orderViewModel.searchText;
                if (observableField != null) {
                    // Setting searchText fires local id 5, which sets bit 0x20, so the next pass
                    // rewrites the input and the clear-button visibility from this value.
                    observableField.set(text);
                }
            }
        }
    };
    /**
     * Wraps this binding as its RefreshCallback. It is attached to refreshLayout only in the 0x400
     * pass of executeBindings.
     */
    public final RefreshListener refreshListener;
    /**
     * Dirty bits: 0x1 EmptyBinding2 child (local id 0), 0x2 isEmpty, 0x4 isLoading, 0x8 isError,
     * 0x10 title, 0x20 searchText, 0x40 isRefreshing, 0x80 subtitle, 0x100 message, 0x200 state
     * variable, 0x400 full invalidation.
     */
    public long mDirtyFlags;

    /**
     * Child from slot 13. executeBindings feeds it isLoading through setFlagB and then runs its
     * bindings.
     */
    public final FlagBinding footerLoadingBinding;
    /**
     * Child from slot 11. It receives the whole view model on a state or full rebind.
     */
    public final AbstractTagGroupBinding orderEmptyBinding;

    static {
        // Fifteen slots. The root (slot 0) includes two layouts whose bindings go to slots 12 and
        // 13, and the ConstraintLayout in slot 3 includes the order-empty layout, stored in slot
        // 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);

        String[] strArr = new String[2];
        strArr[0] = "layout_list_footer_loading";
        strArr[1] = "layout_loading_progress";
        sIncludes.setIncludes(0, strArr, new int[]{12, 13}, new int[]{R.layout.layout_list_footer_loading, R.layout.layout_loading_progress});
        String[] strArr2 = new String[1];
        strArr2[0] = "layout_order_list_empty";
        sIncludes.setIncludes(3, strArr2, new int[]{11}, new int[]{R.layout.layout_order_list_empty});

        // Only the search icon is mapped by view id, to slot 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_search, 14);
    }
    
    public SearchListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    private SearchListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root,
                (AppCompatEditText)views[6],
                (EmptyBinding2)views[12],
                (AppCompatImageView)views[7],
                (AppCompatImageView)views[14],
                (LinearLayoutCompat)views[4],
                (RecyclerView)views[9],
                (AppCompatSpinner)views[5],
                (SwipeRefreshLayout)views[2],
                (Toolbar)views[1],
                (AppCompatTextView)views[8],
                (View)views[10]);
        // -1 marks every bit until invalidateAll at the end of the constructor resets the value to
        // 0x400.
        this.mDirtyFlags = -1;
        this.searchInput.setTag(null);
        if (this.searchBinding != null) {
            this.searchBinding.k = this;
        }
        this.clearButton.setTag(null);
        this.filterLayout.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout)views[0];
        constraintLayout.setTag(null);

        // Cast, then registered as contained, so its bindings run from executeBindingsOn at the
        // end of executeBindings.
        footerLoadingBinding = (FlagBinding) views[13];
        if (footerLoadingBinding != null) {
            setContainedBinding(footerLoadingBinding);
        }

        ConstraintLayout constraintLayout2 = (ConstraintLayout)views[3];
        constraintLayout2.setTag(null);
        orderEmptyBinding = (AbstractTagGroupBinding) views[11];
        if (orderEmptyBinding != null) {
            setContainedBinding(orderEmptyBinding);
        }
        this.resultList.setTag(null);
        this.sortSpinner.setTag(null);
        this.refreshLayout.setTag(null);
        this.toolbar.setTag(null);
        this.emptyText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the listener field is already set when the first full
        // pass attaches it to refreshLayout.
        this.refreshListener = new RefreshListener(this);
        invalidateAll();
    }
    
    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        orderEmptyBinding.setLifecycleOwner(lifecycleOwner);
        searchBinding.D(lifecycleOwner);
        footerLoadingBinding.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    public final boolean hasPendingBindings() {
        // True when this binding has its own bits set, or when any of the three child checks below
        // reports pending work.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return orderEmptyBinding.hasPendingBindings()
                || searchBinding.o()
                || footerLoadingBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: 0x400 alone passes every mask in executeBindings, so
            // any earlier bits add nothing.
            this.mDirtyFlags = 0x400;
        }
        orderEmptyBinding.invalidateAll();
        searchBinding.invalidateAll();
        footerLoadingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setState(OrderViewModel searchState_) {
        this.mState = searchState_;
        synchronized (this) {
            this.mDirtyFlags |= 0x200;
        }
        // 115 is the variable id, and setVariable routes it back here.
        notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls in executeBindings (1 isEmpty through 8
        // message), plus 0 for the EmptyBinding2 child. A non-zero fieldId, including one for id 8
        // that falls out of the switch, or an unknown id returns false.
        switch (localFieldId) {
            case 0:{
                EmptyBinding2 emptyBinding2 = (EmptyBinding2)object;
                return onChangeViewModelField0(fieldId);
            }
            case 1: {
                ObservableBoolean observableBoolean = (ObservableBoolean)object;
                return onChangeViewModelField1(fieldId);
            }
            case 2: {
                ObservableBoolean observableBoolean = (ObservableBoolean)object;
                return onChangeViewModelField2(fieldId);
            }
            case 3: {
                ObservableBoolean observableBoolean = (ObservableBoolean)object;
                return onChangeViewModelField3(fieldId);
            }
            case 4: {
                ObservableBoolean observableBoolean = (ObservableBoolean)object;
                return onChangeViewModelField4(fieldId);
            }
            case 5: {
                ObservableField observableField = (ObservableField)object;
                return onChangeViewModelField5(fieldId);
            }
            case 6: {
                ObservableBoolean observableBoolean = (ObservableBoolean)object;
                return onChangeViewModelField6(fieldId);
            }
            case 7: {
                ObservableBoolean observableBoolean = (ObservableBoolean)object;
                return onChangeViewModelField7(fieldId);
            }
            case 8: {
                ObservableBoolean observableBoolean = (ObservableBoolean)object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 256;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Helpers 0 through 7 share one shape: for local id n, fieldId 0 sets bit 1 << n and returns
     * true. Example: local id 5 sets 0x20, which executeBindings treats as a searchText change.
     */
    public final boolean onChangeViewModelField0(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1;
            return true;
        }
    }

    public final boolean onChangeViewModelField1(int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 0x2;
            return true;
        }
    }

    public final boolean onChangeViewModelField2(int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 0x4;
            return true;
        }
    }

    public final boolean onChangeViewModelField3(int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 0x8;
            return true;
        }
    }

    public final boolean onChangeViewModelField4(int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 0x10;
            return true;
        }
    }

    public final boolean onChangeViewModelField5(int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 0x20;
            return true;
        }
    }

    public final boolean onChangeViewModelField6(int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 0x40;
            return true;
        }
    }

    public final boolean onChangeViewModelField7(int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 0x80;
            return true;
        }
    }

    @Override
    public final void onRefresh() {
        OrderViewModel viewModel = this.mState;
        if (viewModel != null) {
            // Setting isEmpty true sets bit 0x2, and executeBindings passes isEmpty to
            // refreshLayout.setRefreshing. The spinner therefore stays shown until isEmpty is set
            // false again.
            ObservableExtensionsKt.setTrue((ObservableBoolean)viewModel.flags.isEmpty);
            // Pending selection data is dropped before Reload is dispatched and refresh is called.
            // With no view model, the swipe changes nothing.
            viewModel.pendingItem = null;
            viewModel.pendingIds.clear();
            viewModel.dispatch(OrderListAction.Reload.INSTANCE);
            viewModel.refresh();
        }
    }

    // Clears the search text, resets the filter and reloads the list.
    public static final class ClearSearchCallback implements Function0 {
        /**
         * Assigned in executeBindings only from a non-null mState, so invoke can read its fields
         * directly.
         */
        public OrderViewModel viewModel;

        @Override
        public final Object invoke() {
            OrderViewModel orderViewModel = this.viewModel;
            OrderListFlags orderListFlags = orderViewModel.flags;
            ObservableField<String> observableField = (ObservableField<String>)orderViewModel.searchText;

            // pendingCount is cleared before the count is derived below. Example: a count of 7
            // would become "7", while null, as set here, yields an empty count.
            orderViewModel.pendingCount = null;
            // Clearing searchText fires local id 5. On the next pass the input empties and the
            // clear button hides, because hasSearchText becomes false.
            observableField.set("");
            final FilterState filterState = orderViewModel.filterState;
            // The query is read back from the field rather than written directly, and a null value
            // maps to an empty query.
            String _query = (String)observableField.get();
            if (_query == null) {
                _query = "";
            }
            filterState.query = _query;
            Integer pendingCount = orderViewModel.pendingCount;
            String _count = null;
            if (pendingCount != null) {
                _count = String.valueOf(pendingCount.intValue());
            }
            if (_count == null) {
                _count = "";
            }
            filterState.count = _count;

            // After SearchCleared is sent, subtitle is set false. That sets bit 0x80, which hides
            // sortSpinner and emptyText, the view that carries this callback.
            orderViewModel.sendEvent(OrderListEvent.SearchCleared.INSTANCE);
            ((ObservableBoolean)orderListFlags.subtitle).set(false);
            ((ObservableBoolean)orderListFlags.isSelected).set(false);
            // These are the same reset-and-reload steps as onRefresh, without setting isEmpty.
            orderViewModel.pendingItem = null;
            orderViewModel.pendingIds.clear();
            orderViewModel.dispatch(OrderListAction.Reload.INSTANCE);
            orderViewModel.refresh();
            return null;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so bits set by observers during
            // this pass trigger the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // These defaults cover skipped blocks. Each value reaches a view only under the same mask
        // that computed it.
        boolean messageValue = false;
        boolean notRefreshing = false;
        boolean subtitleValue = false;
        boolean titleValue = false;
        boolean isErrorValue = false;
        boolean isLoadingValue = false;
        boolean isEmptyValue = false;
        boolean hasSearchText = false;
        String searchTextValue;
        OrderViewModel orderViewModel = this.mState;

        ClearSearchCallback clearSearchCallback;
        // 0x7FE is every bit except 0x1. A change in the EmptyBinding2 child alone skips straight
        // to the child passes at the end.
        if ((dirtyFlags & 0x7FE) != 0) {
            // The callback is refreshed only for a state change or a full rebind. Otherwise it is
            // null here, and it is used only under that same 0x600 mask.
            if ((dirtyFlags & 0x600) != 0 && orderViewModel != null) {
                if ((clearSearchCallback = this.clearSearchCallback) == null) {
                    clearSearchCallback = new ClearSearchCallback();
                    this.clearSearchCallback = clearSearchCallback;
                }
                clearSearchCallback.viewModel = orderViewModel;
            }
            else {
                clearSearchCallback = null;
            }
            // 0x7DE leaves out 0x1 and 0x20. The searchText bit is handled by its own block below.
            if ((dirtyFlags & 0x7DE) != 0) {
                OrderListFlags orderListFlags;
                if (orderViewModel != null) {
                    orderListFlags = orderViewModel.flags;
                }
                else {
                    orderListFlags = null;
                }
                ObservableBoolean observableBoolean;
                // Each block pairs one observable's bit with 0x600, so a new state or a full
                // rebind re-reads all of them. updateRegistration re-points the local id at the
                // current observable, or drops the registration when the observable is null. A
                // null flag reads as false.
                if ((dirtyFlags & 0x602) != 0) {
                    if (orderListFlags != null) {
                        observableBoolean = (ObservableBoolean)orderListFlags.isEmpty;
                    }
                    else {
                        observableBoolean = null;
                    }
                    updateRegistration(1, observableBoolean);
                    boolean value = false;
                    if (observableBoolean != null) {
                        value = observableBoolean.get();
                    }
                    isEmptyValue = value;
                }
                if ((dirtyFlags & 0x604) != 0) {
                    if (orderListFlags != null) {
                        observableBoolean = (ObservableBoolean)orderListFlags.isLoading;
                    }
                    else {
                        observableBoolean = null;
                    }
                    updateRegistration(2, observableBoolean);
                    boolean value = false;
                    if (observableBoolean != null) {
                        value = observableBoolean.get();
                    }
                    isLoadingValue = value;
                }
                if ((dirtyFlags & 0x608) != 0) {
                    if (orderListFlags != null) {
                        observableBoolean = (ObservableBoolean)orderListFlags.isError;
                    }
                    else {
                        observableBoolean = null;
                    }
                    updateRegistration(3, observableBoolean);
                    boolean value = false;
                    if (observableBoolean != null) {
                        value = observableBoolean.get();
                    }
                    isErrorValue = value;
                }
                if ((dirtyFlags & 0x610) != 0) {
                    if (orderListFlags != null) {
                        observableBoolean = (ObservableBoolean)orderListFlags.title;
                    }
                    else {
                        observableBoolean = null;
                    }
                    updateRegistration(4, observableBoolean);
                    boolean value = false;
                    if (observableBoolean != null) {
                        value = observableBoolean.get();
                    }
                    titleValue = value;
                }
                if ((dirtyFlags & 0x640) != 0) {
                    if (orderListFlags != null) {
                        observableBoolean = (ObservableBoolean)orderListFlags.isRefreshing;
                    }
                    else {
                        observableBoolean = null;
                    }

                    updateRegistration(6, observableBoolean);
                    boolean value = false;
                    if (observableBoolean != null) {
                        value = observableBoolean.get();
                    }
                    // Inverted, so filterLayout is shown only while isRefreshing is false.
                    notRefreshing = !value;
                }
                if ((dirtyFlags & 0x680) != 0) {
                    if (orderListFlags != null) {
                        observableBoolean = (ObservableBoolean)orderListFlags.subtitle;
                    }
                    else {
                        observableBoolean = null;
                    }
                    updateRegistration(7, observableBoolean);
                    boolean value = false;
                    if (observableBoolean != null) {
                        value = observableBoolean.get();
                    }
                    subtitleValue = value;
                }
                if ((dirtyFlags & 0x700) != 0) {
                    if (orderListFlags != null) {
                        observableBoolean = (ObservableBoolean)orderListFlags.message;
                    }
                    else {
                        observableBoolean = null;
                    }
                    updateRegistration(8, observableBoolean);
                    boolean value = false;
                    if (observableBoolean != null) {
                        value = observableBoolean.get();
                    }
                    messageValue = value;
                }
            }
            ObservableField searchText;
            // This block sits outside the 0x7DE block because that mask excludes 0x20.
            if ((dirtyFlags & 0x620) != 0) {
                if (orderViewModel != null) {
                    searchText = (ObservableField<String>)orderViewModel.searchText;
                }
                else {
                    searchText = null;
                }
                updateRegistration(5, searchText);
                searchTextValue = null;
                if (searchText != null) {
                    searchTextValue = (String)searchText.get();
                }
                // Example: null or empty text gives false, which hides clearButton, and "ring"
                // gives true, which shows it.
                hasSearchText = !TextUtils.isEmpty(searchTextValue);
            }
            else {
                searchTextValue = null;
            }
        }
        else {
            searchTextValue = null;
            clearSearchCallback = null;
            subtitleValue = false;
        }

        if ((dirtyFlags & 0x620) != 0) {
            TextBindingAdapter.setText(searchInput, searchTextValue);
            ViewBindingsKt.bindVisibility(clearButton, hasSearchText);
        }
        // One-time setup on a full rebind.
        if ((dirtyFlags & 0x400) != 0) {
            // Listeners, the spinner color and toolbar back navigation are attached here.
            TextBindingAdapter.setTextChangedListener(searchInput, this.searchTextCallback);
            refreshLayout.setOnRefreshListener(this.refreshListener);
            int[] iArr = new int[1];

            View view = (View)refreshLayout;
            // The single-entry array gives the refresh spinner one color, resolved from the
            // point_color01 resource.
            iArr[0] = ViewDataBinding.getColorFromResource(view, R.color.point_color01);

            refreshLayout.setColorSchemeColors(iArr);
            ToolbarBindingsKt.bindToolbarBack(this.toolbar);
        }
        if ((dirtyFlags & 0x610) != 0) {
            ViewBindingsKt.bindVisibility(searchBinding.titleView, titleValue);
        }
        if ((dirtyFlags & 0x640) != 0) {
            ViewBindingsKt.bindVisibility(this.filterLayout, notRefreshing);
        }
        if ((dirtyFlags & 0x680) != 0) {
            // The transition helper is called before the sortSpinner and emptyText visibility
            // changes that follow it.
            ViewBindingsKt.beginAutoTransition(this.filterLayout, null);
            ViewBindingsKt.bindVisibility(sortSpinner, subtitleValue);
            ViewBindingsKt.bindVisibility(emptyText, subtitleValue);
        }
        if ((dirtyFlags & 0x604) != 0) {
            footerLoadingBinding.setFlagB(isLoadingValue);
        }
        if ((dirtyFlags & 0x600) != 0) {
            orderEmptyBinding.setItem(orderViewModel);
            // With no view model, the callback is null, and null is what the click helper
            // receives.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, emptyText, clearSearchCallback);
        }
        if ((dirtyFlags & 0x608) != 0) {
            ViewBindingsKt.bindVisibility(resultList, isErrorValue);
        }
        if ((dirtyFlags & 0x602) != 0) {
            // Driven by isEmpty, which onRefresh sets true.
            refreshLayout.setRefreshing(isEmptyValue);
        }
        if ((dirtyFlags & 0x700) != 0) {
            ViewBindingsKt.bindVisibility(divider, messageValue);
        }

        // Children run after this binding's own updates, so values just pushed into them, such as
        // the view model and the loading flag, are applied in this same pass.
        executeBindingsOn(orderEmptyBinding);
        searchBinding.executePendingBindings();
        executeBindingsOn(footerLoadingBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id is left unset and reported with false.
        if (115 == variableId) {
            setState((OrderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
