/*
 * Binds an artist product list screen to its view model: a collapsing toolbar with a title and
 * back action, a swipe-to-refresh list, a floating button, an empty-state text, and two included
 * layouts for retry and loading. Six observables from the view model, plus the view model itself
 * and a full-refresh marker, each own one bit of dirtyFlags. onFieldChange and setViewModel set
 * those bits, and executeBindings applies only the view updates whose bit masks match. The
 * included retry and loading bindings are invalidated, given the lifecycle owner, checked for
 * pending work and executed together with this binding. A swipe calls onRefresh, and the retry
 * action calls RefreshCallback; both end in resetAndReload on the view model.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.artist.product2.ArtistProductListViewModel;
import app.util3.ObservableExtensionsKt;
import callback.RefreshListener;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import textutils.TextBindingAdapter;
import app.bindings.ToolbarBindingsKt;
import app.model.ViewBindingsKt;
import viewstate.CollapsingToolbarRefreshObservables;

/**
 * Implements the callback that refreshListener invokes, so swipe-to-refresh is handled in
 * onRefresh.
 */
public final class CollapsingToolbarRefreshBinding extends CollapsingListBinding implements RefreshListener.RefreshCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // These names pair with slots 7 and 8 below: slot 7 holds the retry layout and slot 8 the
        // loading-progress layout.
        String[] includedLayoutNames = {"layout_retry", "layout_loading_progress"};
        sIncludes =
                new ViewDataBinding.IncludedLayouts(11);
        // The includes sit under the view in slot 3, the inner ConstraintLayout. The array size of
        // 11 matches the count passed to mapBindings.
        sIncludes.setIncludes(3, includedLayoutNames, new int[]{7, 8}, new int[]{R.layout.layout_retry, R.layout.layout_loading_progress});
        sViewsWithIds = new SparseIntArray();
        // appbar and collapsing_toolbar are found only by id, with no bound expression. They take
        // slots 9 and 10, after the tagged views.
        sViewsWithIds.put(R.id.appbar, 9);
        sViewsWithIds.put(R.id.collapsing_toolbar, 10);
    }

    public final NetworkStatusBinding retryBinding;
    public final FlagBinding loadingBinding;
    /**
     * Bits: 0x1 refresh, 0x2 loading, 0x4 networkStatus, 0x8 text, 0x10 fabVisible, 0x20 title,
     * 0x40 view model, 0x80 full refresh with one-time setup.
     */
    public long dirtyFlags = -1L;
    public final RefreshListener refreshListener;
    public RefreshCallback refreshCallbackCache;

    public CollapsingToolbarRefreshBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CollapsingToolbarRefreshBinding(DataBindingComponent bindingComponent, View root,
                                            Object[] bindings) {
        super(bindingComponent, root, (AppBarLayout) bindings[9], (FloatingActionButton) bindings[6],
                (AppCompatTextView) bindings[2],
                (RecyclerView) bindings[5],
                (SwipeRefreshLayout) bindings[4],
                (Toolbar) bindings[1]);
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) bindings[10];
        this.fab.setTag(null);
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        ConstraintLayout contentLayout = (ConstraintLayout) bindings[3];
        contentLayout.setTag(null);
        retryBinding = (NetworkStatusBinding) bindings[7];
        // Included bindings come back as null when the layout has no binding. Only non-null ones
        // are tied to this binding as children.
        if (retryBinding != null) {
            setContainedBinding(retryBinding);
        }
        loadingBinding = (FlagBinding) bindings[8];
        if (loadingBinding != null) {
            setContainedBinding(loadingBinding);
        }
        this.emptyText.setTag(null);
        this.listView.setTag(null);
        this.refreshLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Built after the views are mapped; it forwards swipe gestures to onRefresh.
        refreshListener = new RefreshListener(this);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Unlike loadingBinding, retryBinding is used without a null check here and in
        // executeBindings, hasPendingBindings and invalidateAll.
        retryBinding.setLifecycleOwner(lifecycleOwner);
        // layout_loading_progress has no binding class yet, so this include may be null.
        if (loadingBinding != null) loadingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(ArtistProductListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x40 is part of every mask in executeBindings, so a new view model re-reads and
            // re-registers all six observables.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    public final boolean onChangeNetworkStatus(int fieldId) {
        // Each onChange method marks its bit only for a change to the whole field (fieldId 0) and
        // reports whether it did.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeLoading(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeRefresh(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeFabVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeText(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onRefresh() {
        ArtistProductListViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // The refresh flag is cleared first, which sets bit 0x1 so the next rebind passes
            // false to setRefreshing. Then the list is reset and loaded again.
            ObservableExtensionsKt.setFalse((ObservableBoolean) viewModel.observables.refresh);
            viewModel.resetAndReload();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ArtistProductListViewModel viewModel = this.viewModel;
        NetworkStatus networkStatus;
        boolean notFailed;
        boolean refreshing;
        boolean loading;
        boolean hasText;
        CharSequence title;
        RefreshCallback retryAction;
        CharSequence text;
        boolean fabVisible;
        // 0xff covers all eight bits. With none set, every value takes its default and no view is
        // touched.
        if ((dirtyFlags & 0xffL) != 0L) {
            // 0xc4 is networkStatus, the view model, or a full refresh. networkStatus comes from
            // the view model, not from observables, so it is checked outside the 0xfb block.
            if ((dirtyFlags & 0xc4L) != 0L) {
                ObservableField networkStatusField;
                if (viewModel != null) {
                    networkStatusField = viewModel.networkStatus;
                } else {
                    networkStatusField = null;
                }
                updateRegistration(2, networkStatusField);
                if (networkStatusField != null) {
                    networkStatus = (NetworkStatus) networkStatusField.get();
                } else {
                    networkStatus = null;
                }
                // A null status counts as not failed, so the list stays visible until a FAILURE
                // status arrives.
                notFailed = networkStatus != NetworkStatus.FAILURE;
            } else {
                notFailed = false;
                networkStatus = null;
            }
            // 0xfb is every bit except 0x4. It groups the five values read from
            // viewModel.observables.
            if ((dirtyFlags & 0xfbL) != 0L) {
                CollapsingToolbarRefreshObservables observables;
                if (viewModel != null) {
                    observables = viewModel.observables;
                } else {
                    observables = null;
                }
                // Each sub-block uses its own bit plus 0xc0. For example, a text-only change sets
                // 0x8: 0x8 & 0xc1 is 0, so refreshing keeps its default, while 0x8 & 0xc8 is
                // non-zero, so only the text is read.
                if ((dirtyFlags & 0xc1L) != 0L) {
                    ObservableBoolean refreshField;
                    if (observables != null) {
                        refreshField = (ObservableBoolean) observables.refresh;
                    } else {
                        refreshField = null;
                    }
                    // Registration slots 0 to 5 match the cases in onFieldChange and the bits 0x1
                    // to 0x20.
                    updateRegistration(0, refreshField);
                    if (refreshField != null) {
                        refreshing = refreshField.get();
                    } else {
                        refreshing = false;
                    }
                } else {
                    refreshing = false;
                }
                if ((dirtyFlags & 0xc2L) != 0L) {
                    ObservableBoolean loadingField;
                    if (observables != null) {
                        loadingField = (ObservableBoolean) observables.loading;
                    } else {
                        loadingField = null;
                    }
                    updateRegistration(1, loadingField);
                    if (loadingField != null) {
                        loading = loadingField.get();
                    } else {
                        loading = false;
                    }
                } else {
                    loading = false;
                }
                if ((dirtyFlags & 0xc8L) != 0L) {
                    ObservableField textField;
                    if (observables != null) {
                        textField = (ObservableField) observables.text;
                    } else {
                        textField = null;
                    }
                    updateRegistration(3, textField);
                    if (textField != null) {
                        text = (CharSequence) textField.get();
                    } else {
                        text = null;
                    }
                    // A null text counts as length 0, so emptyText is shown only for text of at
                    // least one character.
                    if ((text != null ? text.length() : 0) > 0) {
                        hasText = true;
                    } else {
                        hasText = false;
                    }
                } else {
                    text = null;
                    hasText = false;
                }
                if ((dirtyFlags & 0xd0L) != 0L) {
                    ObservableBoolean fabVisibleField;
                    if (observables != null) {
                        fabVisibleField = (ObservableBoolean) observables.fabVisible;
                    } else {
                        fabVisibleField = null;
                    }
                    updateRegistration(4, fabVisibleField);
                    if (fabVisibleField != null) {
                        fabVisible = fabVisibleField.get();
                    } else {
                        fabVisible = false;
                    }
                } else {
                    fabVisible = false;
                }
                if ((dirtyFlags & 0xe0L) != 0L) {
                    ObservableField titleField;
                    if (observables != null) {
                        titleField = (ObservableField) observables.title;
                    } else {
                        titleField = null;
                    }
                    updateRegistration(5, titleField);
                    if (titleField != null) {
                        title = (CharSequence) titleField.get();
                    } else {
                        title = null;
                    }
                } else {
                    title = null;
                }
            } else {
                text = null;
                hasText = false;
                title = null;
                refreshing = false;
                loading = false;
                fabVisible = false;
            }
            // The cached retry callback is repointed only on a new view model or a full refresh.
            // Without a view model it becomes null, which clears the retry action below.
            if ((dirtyFlags & 0xc0L) != 0L && viewModel != null) {
                retryAction = refreshCallbackCache;
                if (retryAction == null) {
                    retryAction = new RefreshCallback();
                    refreshCallbackCache = retryAction;
                }
                retryAction.viewModel = viewModel;
            } else {
                retryAction = null;
            }
        } else {
            text = null;
            fabVisible = false;
            hasText = false;
            networkStatus = null;
            notFailed = false;
            title = null;
            refreshing = false;
            loading = false;
            retryAction = null;
        }
        // Each apply block uses the same mask as the read that filled its value, so a default
        // value from a skipped read is never written to a view.
        if ((dirtyFlags & 0xd0L) != 0L) {
            ViewBindingsKt.bindVisibility(this.fab, fabVisible);
        }
        if ((dirtyFlags & 0xc0L) != 0L) {
            this.retryBinding.setRetryAction(retryAction);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            this.retryBinding.setNetworkStatus(networkStatus);
            ViewBindingsKt.bindVisibility(this.listView, notFailed);
        }
        if ((dirtyFlags & 0xc2L) != 0L && this.loadingBinding != null) {
            this.loadingBinding.setFlagB(loading);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            TextBindingAdapter.setText(this.emptyText, text);
            ViewBindingsKt.bindVisibility(this.emptyText, hasText);
        }
        // Only on a full refresh: attaches the swipe listener, sets a single spinner color from
        // the point_color01 resource, and wires the toolbar back button.
        if ((dirtyFlags & 0x80L) != 0L) {
            this.refreshLayout.setOnRefreshListener(this.refreshListener);
            int[] colors = new int[1];
            SwipeRefreshLayout refreshLayout = this.refreshLayout;
            colors[0] = ViewDataBinding.getColorFromResource(refreshLayout, R.color.point_color01);
            refreshLayout.setColorSchemeColors(colors);
            ToolbarBindingsKt.bindToolbarBack(this.toolbar);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            this.refreshLayout.setRefreshing(refreshing);
        }
        if ((dirtyFlags & 0xe0L) != 0L) {
            this.toolbar.setTitle(title);
        }
        // Runs the child bindings in this pass, so their setNetworkStatus, setRetryAction and
        // setFlagB updates show along with this layout.
        executeBindingsOn(retryBinding);
        if (loadingBinding != null) executeBindingsOn(loadingBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in either included binding also counts, so a flush of this binding also
            // covers its children.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (retryBinding.hasPendingBindings()) {
            return true;
        }
        if (loadingBinding != null && loadingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting 0x80 alone runs the one-time setup and, through the masks, re-reads
            // everything. The children are invalidated too, so they redraw in full.
            dirtyFlags = 0x80L;
        }
        retryBinding.invalidateAll();
        if (loadingBinding != null) loadingBinding.invalidateAll();
        requestRebind();
    }

    // Sets the dirty bit of the observed field that changed.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                ObservableBoolean refreshField = (ObservableBoolean) object;
                return onChangeRefresh(fieldId);
            }
            case 1: {
                ObservableBoolean loadingField = (ObservableBoolean) object;
                return onChangeLoading(fieldId);
            }
            case 2: {
                ObservableField networkStatusField = (ObservableField) object;
                return onChangeNetworkStatus(fieldId);
            }
            case 3: {
                ObservableField textField = (ObservableField) object;
                return onChangeText(fieldId);
            }
            case 4: {
                ObservableBoolean fabVisibleField = (ObservableBoolean) object;
                return onChangeFabVisible(fieldId);
            }
            case 5: {
                // The title field has no onChange helper; it sets bit 0x20 inline, under the same
                // fieldId rule.
                ObservableField titleField = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x20L;
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Passed to the retry layout as its action. It reloads without touching the refresh flag,
     * unlike onRefresh.
     */
    public static final class RefreshCallback implements Function0 {
        public ArtistProductListViewModel viewModel;

        @Override
        public final Object invoke() {
            this.viewModel.resetAndReload();
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115, the view model, is accepted. Any other id returns false.
        if (115 == variableId) {
            setViewModel((ArtistProductListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
