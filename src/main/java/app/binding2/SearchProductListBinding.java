/*
 * Binds a search product screen to a CustomEngravingViewModel. Each observable it reads is
 * registered under a local id from 0 to 9, and a change to one sets a matching bit in mDirtyFlags,
 * so executeBindings updates only the views that depend on it. setViewModel sets bit 1024 and
 * invalidateAll sets bit 2048; every mask includes both, so either one recomputes every value. The
 * three included layouts (header, retry and loading progress) get their values through setters
 * here. They are executed, invalidated, queried and given the lifecycle owner together with this
 * binding.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.dn1_2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import recommendation.engraving.CustomEngravingViewModel;
import recommendation.engraving.StateHolder;
import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import kr.zalnobex.me.idus.legacy.utils.ToolbarNavigationType;
import ui.search.SearchViewModel;
import app.selection2.SelectionState;
import app.bindings.ToolbarBindingsKt;
import app.model.ViewBindingsKt;

public final class SearchProductListBinding extends MainScreenBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    /**
     * Slot 8. It holds the included header and retry layouts, and it is shown while the state
     * holder's tertiary flag is true (bit 512).
     */
    public final FrameLayout filterContainer;

    /**
     * Included layout_retry at slot 11. It receives the network status and the reload callback.
     */
    public final NetworkStatusBinding retryLayout;

    /**
     * Included layout_loading_progress at slot 12. Its flag B follows the state holder's primary
     * flag.
     */
    public final FlagBinding loadingProgressLayout;
    public long mDirtyFlags;

    /**
     * Created on the first pass that has a non-null view model and reused afterwards; each pass
     * only re-points its viewModel.
     */
    public RefreshCallback mRefreshCallback;

    /**
     * Slot 6. It gets the same visibility value as bottomList, so the two are always shown or
     * hidden together.
     */
    public final View emptyView;

    /**
     * Retry action that calls reload on the view model assigned most recently in executeBindings.
     */
    public static final class RefreshCallback implements Function0 {

        public CustomEngravingViewModel viewModel;

        @Override
        public final Object invoke() {
            this.viewModel.reload();
            return null;
        }
    }

    static {
        // 17 slots. The root at slot 0 includes the loading progress layout at 12. Slot 8 includes
        // the filter empty item and retry layouts at 10 and 11. Four views found by id take slots
        // 13 to 16.
        androidx.databinding.ViewDataBinding.IncludedLayouts includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes = includes;
        includes.setIncludes(0, new String[]{"layout_loading_progress"}, new int[]{12}, new int[]{R.layout.layout_loading_progress});
        sIncludes.setIncludes(8, new String[]{"layout_search_filter_empty_item", "layout_retry"}, new int[]{10, 11}, new int[]{R.layout.layout_search_filter_empty_item, R.layout.layout_retry});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_toolbar_title, 13);
        sViewsWithIds.put(R.id.ll_filter, 14);
        sViewsWithIds.put(R.id.cl_content, 15);
        sViewsWithIds.put(R.id.rv_products, 16);
    }

    public SearchProductListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // The layout's views are mapped once and handed to the constructor below.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    private SearchProductListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view,
                (ConstraintLayout) bindings[15],
                (FloatingActionButton) bindings[9],
                (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[2],
                (ActionButtonBinding2) bindings[10],
                (RecyclerView) bindings[5],
                (RecyclerView) bindings[7],
                (RecyclerView) bindings[16],
                (Toolbar) bindings[1]);
        // Every bit starts set. invalidateAll at the end of the constructor overwrites this with
        // bit 2048, which every mask in executeBindings includes.
        this.mDirtyFlags = -1L;
        // The base's views under this class's names: contentView = fabScrollToTop (binding_9); header, contentHolder,
        // loadingLayout (the cart, home and search icons) = closeImage, bannerImage, logoImage (binding_2..4, in order).
        this.fabScrollToTop.setTag(null);
        this.closeImage.setTag(null);
        this.bannerImage.setTag(null);
        this.logoImage.setTag(null);
        // Each included binding is registered as contained in this one. The null guard skips an
        // include that mapping did not produce.
        androidx.databinding.ViewDataBinding headerBinding = this.headerSection;
        if (headerBinding != null) {
            setContainedBinding(headerBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.loadingProgressLayout = (FlagBinding) bindings[12];
        if (this.loadingProgressLayout != null) {
            setContainedBinding(this.loadingProgressLayout);
        }
        this.emptyView = (View) bindings[6];
        this.emptyView.setTag(null);
        this.filterContainer = (FrameLayout) bindings[8];
        this.filterContainer.setTag(null);
        this.retryLayout = (NetworkStatusBinding) bindings[11];
        if (this.retryLayout != null) {
            setContainedBinding(this.retryLayout);
        }
        this.topList.setTag(null);
        this.bottomList.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        // Gives all three included bindings the same owner, so their observations follow the same
        // lifecycle as this binding.
        super.setLifecycleOwner(owner);
        this.headerSection.setLifecycleOwner(owner);
        this.retryLayout.setLifecycleOwner(owner);
        this.loadingProgressLayout.setLifecycleOwner(owner);
    }

    @Override
    public final void setViewModel(CustomEngravingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1024 is part of every mask in executeBindings, so a new view model refreshes
            // every view and re-registers every observable.
            this.mDirtyFlags |= 1024L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    public final boolean onChangeFilterItem(int fieldIndex) {
        if (fieldIndex != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        return true;
    }

    /**
     * Local id 8, the selection state's selected flag. Bit 256 reruns topList's visibility.
     */
    public final boolean onChangeFlag(int fieldIndex) {
        if (fieldIndex != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }
        return true;
    }

    /**
     * Local id 0, the selection count. Bit 1 reruns the smooth scroll of topList.
     */
    public final boolean onChangeItemCount(int fieldIndex) {
        if (fieldIndex != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Local id 1, the view model's status. Bit 2 passes the new NetworkStatus to retryLayout.
     */
    public final boolean onChangeNetworkStatus(int fieldIndex) {
        if (fieldIndex != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Local id 6. Bit 64 reruns the visibility of emptyView and bottomList.
     */
    public final boolean onChangeHasNext(int fieldIndex) {
        if (fieldIndex != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        return true;
    }

    /**
     * Local id 4. Bit 16 reruns the smooth scroll of bottomList.
     */
    public final boolean onChangeSortOrder(int fieldIndex) {
        if (fieldIndex != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        return true;
    }

    /**
     * Local id 3, the listener's focus flag. Bit 8 reruns the header's visibility.
     */
    public final boolean onChangeEmpty(int fieldIndex) {
        if (fieldIndex != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Local id 7, the state holder's primary flag. Bit 128 updates the loading progress layout.
     */
    public final boolean onChangeRetry(int fieldIndex) {
        if (fieldIndex != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }
        return true;
    }

    /**
     * Local id 2, the state holder's secondary flag. Bit 4 reruns the visibility of
     * fabScrollToTop.
     */
    public final boolean onChangeLoading(int fieldIndex) {
        if (fieldIndex != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CustomEngravingViewModel viewModel = this.viewModel;
        boolean bottomVisible;
        boolean loading;
        boolean statusVisible;
        int topScrollPosition;
        RefreshCallback callback;
        boolean topVisible;
        boolean scrollTopVisible;
        NetworkStatus networkStatus;
        SearchViewModel listener;
        int bottomScrollPosition;
        boolean focused;
        // 4063 covers bits 1, 2, 4, 8, 16, 64, 128, 256, 512, 1024 and 2048. If none of them is
        // set, every value keeps its default from the final else branch and only the included
        // bindings run.
        if ((dirtyFlags & 4063) != 0) {
            // 3152 = 2048 | 1024 | 64 | 16. The item holder is fetched only when bottomList's
            // scroll position or visibility needs recomputing.
            if ((dirtyFlags & 3152) != 0) {
                dn1_2 itemHolder = viewModel != null ? viewModel.getItemHolder() : null;
                if ((dirtyFlags & 3088) != 0) {
                    ObservableInt value = itemHolder != null ? (ObservableInt) itemHolder.c : null;
                    // Ties local id 4 to this observable, or drops the tie when it is null. A
                    // later change then comes back through onFieldChange as id 4 and sets bit 16.
                    updateRegistration(4, value);

                    // A missing holder or observable gives position 0, and a missing boolean below
                    // gives false, so a null view model hides views rather than failing.
                    if (value != null) {
                        bottomScrollPosition = value.get();
                    } else {
                        bottomScrollPosition = 0;
                    }
                } else {
                    bottomScrollPosition = 0;
                }
                if ((dirtyFlags & 3136) != 0) {
                    ObservableBoolean value2 = itemHolder != null ? (ObservableBoolean) itemHolder.d : null;
                    updateRegistration(6, value2);

                    if (value2 != null) {
                        bottomVisible = value2.get();
                    } else {
                        bottomVisible = false;
                    }
                } else {
                    bottomVisible = false;
                }
            } else {
                bottomScrollPosition = 0;
                bottomVisible = false;
            }
            // 3074 = 3072 | 2. The status is read again only after a status change, a new view
            // model or a full invalidation.
            if ((dirtyFlags & 3074) != 0) {
                ObservableField status = viewModel != null ? viewModel.getStatus() : null;
                updateRegistration(1, status);

                if (status != null) {
                    networkStatus = (NetworkStatus) status.get();
                } else {
                    networkStatus = null;
                }
            } else {
                networkStatus = null;
            }

            // 3716 = 2048 | 1024 | 512 | 128 | 4. These are the bits of the three state-holder
            // flags, registered under local ids 2, 7 and 9.
            if ((dirtyFlags & 3716) != 0) {
                StateHolder stateHolder = viewModel != null ? viewModel.getStateHolder() : null;
                if ((dirtyFlags & 3076) != 0) {
                    ObservableBoolean value3 = stateHolder != null ? (ObservableBoolean) stateHolder.getSecondary() /* scroll-top flag */ : null;
                    updateRegistration(2, value3);

                    if (value3 != null) {
                        scrollTopVisible = value3.get();
                    } else {
                        scrollTopVisible = false;
                    }
                } else {
                    scrollTopVisible = false;
                }
                if ((dirtyFlags & 3200) != 0) {
                    ObservableBoolean value4 = stateHolder != null ? (ObservableBoolean) stateHolder.getPrimary() /* loading flag */ : null;
                    updateRegistration(7, value4);

                    if (value4 != null) {
                        loading = value4.get();
                    } else {
                        loading = false;
                    }
                } else {
                    loading = false;
                }
                if ((dirtyFlags & 3584) != 0) {
                    ObservableBoolean value5 = stateHolder != null ? (ObservableBoolean) stateHolder.getTertiary() /* status flag */ : null;
                    updateRegistration(9, value5);

                    if (value5 != null) {
                        statusVisible = value5.get();
                    } else {
                        statusVisible = false;
                    }
                } else {
                    statusVisible = false;
                }
            } else {
                statusVisible = false;
                scrollTopVisible = false;
                loading = false;
            }
            // 3329 = 3072 | 256 | 1. These cover the selection state's index (id 0) and its
            // selected flag (id 8).
            if ((dirtyFlags & 3329) != 0) {
                SelectionState selectionState = viewModel != null ? viewModel.getSelectionHolder() : null;
                if ((dirtyFlags & 3073) != 0) {
                    ObservableInt value6 = selectionState != null ? selectionState.getCount() /* the selected category index */ : null;
                    updateRegistration(0, value6);
                    if (value6 != null) {
                        topScrollPosition = value6.get();
                    } else {
                        topScrollPosition = 0;
                    }
                } else {
                    topScrollPosition = 0;
                }
                if ((dirtyFlags & 3328) != 0) {
                    ObservableBoolean selectionBinding = selectionState != null ? selectionState.getSelected() /* the category list shows */ : null;
                    updateRegistration(8, selectionBinding);

                    if (selectionBinding != null) {
                        topVisible = selectionBinding.get();
                    } else {
                        topVisible = false;
                    }
                } else {
                    topVisible = false;
                }
            } else {
                topVisible = false;
                topScrollPosition = 0;
            }
            // The callback depends only on the view model itself, so only bits 1024 and 2048
            // rebuild it. A null view model gives a null retry action.
            if ((dirtyFlags & 3072) != 0 && viewModel != null) {
                callback = this.mRefreshCallback;
                if (callback == null) {
                    callback = new RefreshCallback();
                    this.mRefreshCallback = callback;
                }
                callback.viewModel = viewModel;
            } else {
                callback = null;
            }
            // 3080 = 3072 | 8. When neither the view model nor the focus flag changed, the
            // listener stays null; the header only receives it under 3072 anyway.
            if ((dirtyFlags & 3080) == 0) {
                focused = false;
                listener = null;
            } else {
                listener = viewModel != null ? viewModel.getListener() : null;
                ObservableBoolean focusedField = listener != null ? listener.isFocused() : null;
                updateRegistration(3, focusedField);

                if (focusedField != null) {
                    focused = focusedField.get();
                } else {
                    focused = false;
                }
            }
        } else {
            scrollTopVisible = false;
            topVisible = false;
            bottomScrollPosition = 0;
            bottomVisible = false;
            listener = null;
            statusVisible = false;
            networkStatus = null;
            loading = false;
            callback = null;
            topScrollPosition = 0;
            focused = false;
        }
        // Each view is written only when its own mask matches. For example, a change at local id 2
        // sets bit 4, and 4 appears in 3076 only among the view masks, so only fabScrollToTop is
        // updated.
        if ((dirtyFlags & 3076) != 0) {
            ViewBindingsKt.bindVisibility(this.fabScrollToTop, scrollTopVisible);
        }
        // Static setup, only done after a full invalidation.
        if ((dirtyFlags & 2048) != 0) {
            ToolbarBindingsKt.bindNavigation(this.closeImage, ToolbarNavigationType.CART);
            ToolbarBindingsKt.bindNavigation(this.bannerImage, ToolbarNavigationType.MAIN);
            ToolbarBindingsKt.bindNavigation(this.logoImage, ToolbarNavigationType.SEARCH);
            RecyclerView topListView = this.topList;
            // Each list gets a decoration from the default_space_12 resource id and
            // default_space_4 resolved to pixels through the list's own resources.
            float topSpacing = topListView.getResources().getDimension(R.dimen.default_space_4);
            app.model.ViewBindingsKt.addSpacingDecoration(this.topList, R.dimen.default_space_12, topListView, topSpacing);
            RecyclerView bottomListView = this.bottomList;
            float bottomSpacing = bottomListView.getResources().getDimension(R.dimen.default_space_4);
            app.model.ViewBindingsKt.addSpacingDecoration(this.bottomList, R.dimen.default_space_12, bottomListView, bottomSpacing);
            ToolbarBindingsKt.bindToolbarBack(this.toolbar);
        }
        if ((dirtyFlags & 3072) != 0) {
            // The header receives the listener and the retry layout the callback. Both included
            // bindings apply these values when executeBindingsOn runs at the end of this pass.
            this.headerSection.setViewModel(listener);
            this.retryLayout.setRetryAction(callback);
        }
        if ((dirtyFlags & 3080) != 0) {
            // headerSection.getRoot() is shown only while the listener reports focus.
            ViewBindingsKt.bindVisibility(this.headerSection.getRoot(), focused);
        }
        if ((dirtyFlags & 3200) != 0) {
            // Flag B of the loading layout follows the state holder's primary flag; a null holder
            // gives false.
            this.loadingProgressLayout.setFlagB(loading);
        }

        if ((dirtyFlags & 3136) != 0) {
            ViewBindingsKt.bindVisibility(this.emptyView, bottomVisible);
            // bottomList and emptyView share one value, so a false flag from the item holder hides
            // both.
            ViewBindingsKt.bindVisibility(this.bottomList, bottomVisible);
        }

        if ((dirtyFlags & 3584) != 0) {
            // A null state holder gives false and hides the container, together with the included
            // header and retry layouts inside it.
            ViewBindingsKt.bindVisibility(this.filterContainer, statusVisible);
        }

        if ((dirtyFlags & 3074) != 0) {
            this.retryLayout.setNetworkStatus(networkStatus);
        }
        if ((dirtyFlags & 3328) != 0) {
            ViewBindingsKt.bindVisibility(this.topList, topVisible);
        }
        if ((dirtyFlags & 3073) != 0) {
            // Scrolls topList toward the selected index: a value of 3 asks for position 3, and a
            // null observable asks for 0.
            ViewBindingsKt.smoothScrollToPosition(this.topList, topScrollPosition, 4.0f);
        }

        if ((dirtyFlags & 3088) != 0) {
            ViewBindingsKt.smoothScrollToPosition(this.bottomList, bottomScrollPosition, 4.0f);
        }
        // The included layouts run their own pending bindings after this binding has pushed its
        // values into them.
        executeBindingsOn(this.headerSection);
        executeBindingsOn(this.retryLayout);
        executeBindingsOn(this.loadingProgressLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        // This binding's own bits are checked first, then each included layout in turn; the first
        // true answer ends the check.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerSection.hasPendingBindings()) {
            return true;
        }
        if (this.retryLayout.hasPendingBindings()) {
            return true;
        }
        return this.loadingProgressLayout.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 2048 is set, but every mask includes it, so the next pass recomputes
            // everything. The three included bindings are invalidated as well.
            this.mDirtyFlags = 2048L;
        }
        this.headerSection.invalidateAll();
        this.retryLayout.invalidateAll();
        this.loadingProgressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Local ids match the updateRegistration calls in executeBindings. Each handler turns
        // field 0 of its observable into one dirty bit, and unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeItemCount(fieldId);
            case 1:
                return onChangeNetworkStatus(fieldId);
            case 2:
                return onChangeLoading(fieldId);
            case 3:
                return onChangeEmpty(fieldId);
            case 4:
                return onChangeSortOrder(fieldId);
            case 5:
                return onChangeFilterItem(fieldId);
            case 6:
                return onChangeHasNext(fieldId);
            case 7:
                return onChangeRetry(fieldId);
            case 8:
                return onChangeFlag(fieldId);
            case 9:
                // Local id 9, the state holder's tertiary flag. Bit 512 reruns filterContainer's
                // visibility.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 512L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the view-model id that setViewModel also notifies. Any other id returns false and
        // leaves the view model unchanged.
        if (115 == variableId) {
            setViewModel((CustomEngravingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
