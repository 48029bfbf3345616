/*
 * Binds a SearchResultItem to an address-list screen: a toolbar with title and back, a select-all
 * checkbox, a count text, a no-result text, a RecyclerView, a bottom container, and included retry
 * and loading bindings. It observes the item's network status and five flags of its filter in
 * slots 0 to 5. Those changes, setViewModel and invalidateAll set bits in dirtyFlags, and
 * executeBindings takes and clears them to update only the matching views. The checkbox is
 * two-way: allChecked drives its checked state and checkChangeListener writes the user's toggle
 * back. Three Function0 handlers, repointed on each new item, reload the addresses, post
 * ActionEvent.Start, or post ActionEvent.Loaded with the first checked address.
 */
package app.binding2;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.action.ActionEvent;
import app.address3.AddressData;
import addresslist.SearchResultItem;
import addresslist.SearchFilterItem;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import app.shipping.ShippingAddressItem;
import app.bindings.ToolbarBindingsKt;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class SearchResultBinding extends ListToolbarBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;

    /**
     * Writes the checkbox state back into the filter's allChecked. That write re-enters slot 4 and
     * calls setChecked, and CompoundButtonBindingAdapter.setChecked does nothing when the state is
     * unchanged, so no loop forms.
     */
    public final androidx.databinding.InverseBindingListener checkChangeListener;
    public final NetworkStatusBinding searchFilterEmptyBinding;
    public final FlagBinding loadingProgressBinding;
    public final LinearLayoutCompat toolbarLayout;
    public final AppCompatTextView countText;
    public final AppCompatCheckBox selectAllCheckBox;
    public final AppCompatTextView noResultText;
    /**
     * Bit 0x1 is loading (slot 0), 0x2 network status (1), 0x4 enabled (2), 0x8 title (3), 0x10
     * allChecked (4), 0x20 toolbarVisible (5), 0x40 a new item and 0x80 a full invalidation.
     */
    public long dirtyFlags;
    public RefreshHandler refreshHandler;
    public FirstSelectedHandler firstSelectedHandler;
    public DismissHandler dismissHandler;

    public SearchResultBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Ten entries: 0 root, 1 toolbar, 2 list, 3 toolbar layout, 4 count text, 5 bottom
        // container, 6 checkbox, 7 no-result text, 8 retry include and 9 loading include.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, SearchResultBinding.includes, null));
    }

    private SearchResultBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root,
                (LinearLayoutCompat) bindings[5],
                (RecyclerView) bindings[2],
                (Toolbar) bindings[1]);

        this.checkChangeListener = new androidx.databinding.InverseBindingListener() {
            @Override
            public final void onChange() {
                final boolean checked = selectAllCheckBox.isChecked();
                final SearchResultItem viewModel = SearchResultBinding.this.item;

                // With no item or no filter bound, the toggle is not stored anywhere.
                if (viewModel == null) {
                    return;
                }

                final SearchFilterItem searchFilterItem = viewModel.getFilter();

                if (searchFilterItem == null) {
                    return;
                }

                final ObservableBoolean allChecked = (ObservableBoolean) searchFilterItem.allChecked;
                if (allChecked != null) {
                    allChecked.set(checked);
                }
            }
        };
        this.dirtyFlags = -1;

        this.container.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);

        this.searchFilterEmptyBinding = (NetworkStatusBinding) bindings[8];

        if (this.searchFilterEmptyBinding != null) {
            setContainedBinding(this.searchFilterEmptyBinding);
        }

        loadingProgressBinding = (FlagBinding) bindings[9];

        if (loadingProgressBinding != null) {
            setContainedBinding(loadingProgressBinding);
        }

        toolbarLayout = (LinearLayoutCompat) bindings[3];
        toolbarLayout.setTag((Object) null);
        countText = (AppCompatTextView) bindings[4];
        countText.setTag((Object) null);
        selectAllCheckBox = (AppCompatCheckBox) bindings[6];
        selectAllCheckBox.setTag((Object) null);
        noResultText = (AppCompatTextView) bindings[7];
        noResultText.setTag((Object) null);
        list.setTag((Object) null);
        toolbar.setTag((Object) null);

        setRootTag(root);
        invalidateAll();
    }


    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to both included bindings.
        searchFilterEmptyBinding.setLifecycleOwner(lifecycleOwner);
        loadingProgressBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(final SearchResultItem viewModel) {
        this.item = viewModel;

        synchronized (this) {
            // Locked because executeBindings reads and clears dirtyFlags under the same lock.
            this.dirtyFlags |= 0x40L;
        }

        notifyPropertyChanged(115);
        this.requestRebind();
    }


    /**
     * Reached for slot 0, the filter's loading flag; 0x1 reruns the loading include.
     */
    public final boolean onChangeSelectAll(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }

        return false;
    }

    /**
     * Reached for slot 1, the network status; 0x2 reruns the retry include and the list's
     * visibility.
     */
    public final boolean onChangeFilterState(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }

        return false;
    }

    /**
     * Reached for slot 2, the filter's enabled flag; 0x4 reruns the enabled state of the no-result
     * text.
     */
    public final boolean onChangeLoading(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }

        return false;
    }

    /**
     * Reached for slot 3, the filter's title; 0x8 reruns the toolbar title.
     */
    public final boolean onChangeStatus(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Reached for slot 4, allChecked; 0x10 reruns the checkbox's checked state.
     */
    public final boolean onChangeEmptyState(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and cleared in one locked step, so changes that arrive during
            // this pass are kept for the next one.
            this.dirtyFlags = 0L;
        }

        final SearchResultItem viewModel = this.item;
        boolean containerVisible = false;
        FirstSelectedHandler firstSelectedHandler = null;
        RefreshHandler refreshHandler = null;
        DismissHandler dismissHandler = null;
        NetworkStatus value = null;
        boolean noResultEnabled = false;
        boolean loadingVisible = false;
        String titleValue = null;
        boolean retryEnabled = false;
        boolean selectAllChecked = false;
        boolean toolbarVisible = false;

        if ((dirtyFlags & 0xFFL) != 0x0L) {
            boolean listVisible = false;
            // 0xC0 is a new item or invalidation. With a null item the handlers stay null, so null
            // reaches the retry action and both click listeners below.
            if ((dirtyFlags & 0xC0L) != 0x0L && viewModel != null) {
                // The bottom container (the "select" bar) shows in change mode (addresslist.SearchResultItem.isChangeMode).
                containerVisible = viewModel.isChangeMode();

                firstSelectedHandler = this.firstSelectedHandler;
                if (this.firstSelectedHandler == null) {
                    this.firstSelectedHandler = new FirstSelectedHandler();
                }
                (firstSelectedHandler = this.firstSelectedHandler).viewModel = viewModel;

                refreshHandler = this.refreshHandler;
                if (this.refreshHandler == null) {
                    this.refreshHandler = new RefreshHandler();
                }
                (refreshHandler = this.refreshHandler).viewModel = viewModel;

                dismissHandler = this.dismissHandler;
                if (this.dismissHandler == null) {
                    this.dismissHandler = new DismissHandler();
                }
                (dismissHandler = this.dismissHandler).viewModel = viewModel;
            }

            // 0xC2 adds the network status bit to a new item or invalidation.
            if ((dirtyFlags & 0xC2L) != 0x0L) {
                final ObservableField status = viewModel != null ? viewModel.getNetworkStatus() : null;
                this.updateRegistration(1, status);

                if (status != null) {
                    value = (NetworkStatus) status.get();
                } else {
                    value = null;
                }

                boolean failed = false;
                // Only FAILURE hides the list; a null status or any other value keeps it visible.
                if (value == NetworkStatus.FAILURE) {
                    failed = true;
                }

                listVisible = !failed;
            }

            // 0xFD is every bit except the network status bit, meaning any filter flag, a new item
            // or invalidation.
            if ((dirtyFlags & 0xFDL) != 0x0L) {
                final SearchFilterItem searchFilterItem = viewModel != null ? viewModel.getFilter() : null;

                if ((dirtyFlags & 0xC1L) != 0x0L) {
                    // Each filter observable registers in its own slot and is read only when its
                    // own bit or 0xC0 is set, so one flag changing does not re-read the others.
                    final ObservableBoolean loading = searchFilterItem != null ? (ObservableBoolean) searchFilterItem.loading : null;
                    this.updateRegistration(0, loading);

                    if (loading != null) {
                        loadingVisible = loading.get();
                    } else {
                        loadingVisible = false;
                    }
                }

                if ((dirtyFlags & 0xC4L) != 0x0L) {
                    final ObservableBoolean enabled = searchFilterItem != null ? (ObservableBoolean) searchFilterItem.enabled : null;
                    this.updateRegistration(2, enabled);

                    if (enabled != null) {
                        noResultEnabled = enabled.get();
                    } else {
                        noResultEnabled = false;
                    }
                }

                if ((dirtyFlags & 0xC8L) != 0x0L) {
                    final ObservableField title = searchFilterItem != null ? (ObservableField) searchFilterItem.title : null;
                    this.updateRegistration(3, title);

                    if (title != null) {
                        titleValue = (String) title.get();
                    } else {
                        titleValue = null;
                    }
                }

                if ((dirtyFlags & 0xD0L) != 0x0L) {
                    final ObservableBoolean allChecked = searchFilterItem != null ? (ObservableBoolean) searchFilterItem.allChecked : null;
                    this.updateRegistration(4, allChecked);

                    if (allChecked != null) {
                        selectAllChecked = allChecked.get();
                    } else {
                        selectAllChecked = false;
                    }
                }

                if ((dirtyFlags & 0xE0L) != 0x0L) {
                    final ObservableBoolean toolbarShown = searchFilterItem != null ? (ObservableBoolean) searchFilterItem.toolbarVisible : null;
                    this.updateRegistration(5, toolbarShown);

                    if (toolbarShown != null) {
                        toolbarVisible = toolbarShown.get();
                    } else {
                        toolbarVisible = false;
                    }
                }
            }

            // Carries the list visibility to the 0xC2 block; outside that block the value goes
            // unused.
            retryEnabled = listVisible;
        }

        if ((dirtyFlags & 0xC0L) != 0x0L) {
            ViewBindingsKt.bindVisibility(this.container, containerVisible);
            // The retry include runs refreshHandler, which reloads the addresses.
            this.searchFilterEmptyBinding.setRetryAction(refreshHandler);
            // A tap on the count text posts ActionEvent.Start; a tap on the no-result text posts
            // the chosen address.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.countText, (Function0) dismissHandler);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.noResultText, (Function0) firstSelectedHandler);
        }

        if ((dirtyFlags & 0xC2L) != 0x0L) {
            this.searchFilterEmptyBinding.setNetworkStatus(value);
            ViewBindingsKt.bindVisibility(this.list, retryEnabled);
        }

        if ((dirtyFlags & 0xC1L) != 0x0L) {
            // The loading include's flag follows the filter's loading observable.
            this.loadingProgressBinding.setFlagB(loadingVisible);
        }

        if ((dirtyFlags & 0xE0L) != 0x0L) {
            ViewBindingsKt.bindVisibility(this.toolbarLayout, toolbarVisible);
            // Runs after the visibility has been set for the toolbar layout.
            ViewBindingsKt.beginAutoTransition(this.toolbarLayout, null);
        }

        if ((dirtyFlags & 0xD0L) != 0x0L) {
            CompoundButtonBindingAdapter.setChecked(this.selectAllCheckBox, selectAllChecked);
        }

        // One-time setup that runs only after invalidateAll: the checkbox's inverse listener and
        // the toolbar's back action.
        if ((dirtyFlags & 0x80L) != 0x0L) {
            CompoundButtonBindingAdapter.setListeners(this.selectAllCheckBox, null, this.checkChangeListener);
            ToolbarBindingsKt.bindToolbarBack(this.toolbar);
        }

        if ((dirtyFlags & 0xC4L) != 0x0L) {
            this.noResultText.setEnabled(noResultEnabled);
        }

        if ((dirtyFlags & 0xC8L) != 0x0L) {
            this.toolbar.setTitle((CharSequence) titleValue);
        }
        // The included bindings run after their variables are set above, so they show this pass's
        // values.
        executeBindingsOn(this.searchFilterEmptyBinding);
        executeBindingsOn(this.loadingProgressBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending if this binding has dirty bits or either included binding has pending work.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }

        }

        if (searchFilterEmptyBinding.hasPendingBindings()) {
            return true;
        }

        if (loadingProgressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x80L;
        }

        // The invalidation reaches both included bindings, so a full rebind refreshes every layer.
        searchFilterEmptyBinding.invalidateAll();
        loadingProgressBinding.invalidateAll();
        this.requestRebind();
    }


    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default:
                return false;

            case 5:
                // Slot 5 is toolbarVisible; only property id 0 sets 0x20.
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x20L;
                        return true;
                    }
                }
                return false;

            case 4:
                return onChangeEmptyState(n2);

            case 3:
                return onChangeStatus(n2);

            case 2:
                return onChangeLoading(n2);

            case 1:
                return onChangeFilterState(n2);

            case 0:
                return onChangeSelectAll(n2);
        }
    }

    static {
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        final String[] array = {"layout_retry", "layout_loading_progress"};
        // Both includes sit under root index 0, at binding indices 8 and 9 in the order of the
        // name array.
        includes.setIncludes(0, array, new int[]{8, 9}, new int[]{R.layout.layout_retry, R.layout.layout_loading_progress});
    }

    public static final class DismissHandler implements Function0 {
        public SearchResultItem viewModel;

        @Override
        public final Object invoke() {

            SearchResultItem viewModel = this.viewModel;

            // Posts the start action to the bound item.
            viewModel.onEntityUpdated(ActionEvent.Start.INSTANCE);

            return null;
        }
    }

    public static final class FirstSelectedHandler implements Function0 {
        public SearchResultItem viewModel;

        @Override
        public final Object invoke() {
            final SearchResultItem viewModel = this.viewModel;

            // Keeps only the ShippingAddressItem entries, in list order.
            final ArrayList items = viewModel.getAddressItems();
            final ArrayList addressItems = new ArrayList<>();
            for (final Object item : items) {
                if (item instanceof ShippingAddressItem) {
                    addressItems.add(item);
                }
            }

            // first checked address item, if any
            Object o = null;

            // Picks the first checked address. Example: [A unchecked, B checked, C checked] picks
            // B; if none is checked, o stays null.
            for (final Object next : addressItems) {
                final ShippingAddressItem shippingAddressItem = (ShippingAddressItem) next;

                final boolean b = shippingAddressItem.getChecked().get();
                if (b) {
                    o = next;
                    break;
                }
            }

            final ShippingAddressItem selectedItem = (ShippingAddressItem) o;
            final AddressData addressDetail;

            if (selectedItem != null) {
                addressDetail = selectedItem.getAddressDetail();
            } else {
                addressDetail = null;
            }

            // When nothing is checked, Loaded still fires, carrying a null address.
            viewModel.onEntityUpdated(new ActionEvent.Loaded(addressDetail));
            return null;
        }
    }

    public static final class RefreshHandler implements Function0 {
        public SearchResultItem viewModel;

        @Override
        public final Object invoke() {

            SearchResultItem viewModel = this.viewModel;

            // Reloads with false, the same argument on every retry.
            viewModel.loadAddresses(false);

            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted; any other id returns false.
        if (115 == variableId) {
            setViewModel((SearchResultItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
