/*
 * Binds a FavoriteProductViewModel to a screen with two RecyclerViews, a swipe-refresh container,
 * an app bar, an add button and three included layouts. Each observable the model exposes is
 * registered under a local id; a change ORs bit 1 << id into dirtyFlags, and executeBindings later
 * takes and clears the bits, re-reads only the observables whose masks match and updates only the
 * matching views. setViewModel sets bit 1024 and invalidateAll sets bit 2048, and either one makes
 * the next pass re-read every observable. The included bindings receive the lifecycle owner,
 * invalidation and pending-binding checks, and are flushed at the end of each pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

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

import app.filter.presenter.ExhibitionDetailData;
import app.util3.ObservableExtensionsKt;
import favoriteevent.FavoriteEvent;
import app.response2.ObservableFlags;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.viewmodel.FavoriteProductViewModel;
import app.model.ViewBindingsKt;

public final class FavoriteProductBinding2 extends FavoriteProductBinding {
    /**
     * Eleven entries to match the 11 slots that mapBindings fills; populated in the static block.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);

    /**
     * Maps view ids to slots for views located by id; only R.id.appbar, at slot 10, is listed.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bits 1 to 512 stand for local ids 0 to 9, 1024 for a new model and 2048 for a full
     * invalidation. The starting -1 is overwritten with 2048 when the constructor calls
     * invalidateAll.
     */
    public long dirtyFlags = -1L;

    public final CollapsingToolbarLayout appBar;

    /**
     * Included binding at slot 8 (layout_loading_progress), held here because the base constructor
     * does not receive that slot.
     */
    public final FlagBinding footerBinding;

    /**
     * Created on the first pass that has a model, then reused; later passes only swap its
     * viewModel.
     */
    public FavoriteProductBinding2.RefreshListener refreshListener;

    public FavoriteProductBinding2(DataBindingComponent bindingComponent, View rootView) {
        // mapBindings walks the inflated tree and returns the 11 slots, taking tagged views, the
        // app bar listed in sViewsWithIds and the included bindings described by sIncludes.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 11, sIncludes, sViewsWithIds));
    }

    private FavoriteProductBinding2(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // Slots 3 to 7, 9 and 10 go to the base class; slots 0, 1, 2 and 8 are handled in the
        // lines below.
        super(bindingComponent, rootView, (AppBarLayout) bindings[10], (FloatingActionButton) bindings[6], (EmptyBinding2) bindings[9], (ListBinding3) bindings[7], (RecyclerView) bindings[4], (RecyclerView) bindings[5], (SwipeRefreshLayout) bindings[3]);
        // Clears the tag that mapBindings used to locate this view.
        this.addButton.setTag(null);
        ViewDataBinding included = this.toolbarBinding;
        if (included != null) {
            // Links each included binding to this parent; a null slot is skipped.
            setContainedBinding(included);
        }

        included = this.emptyBinding;
        if (included != null) {
            setContainedBinding(included);
        }

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Of the three layouts at slots 0 to 2, only slot 1 is kept as a field; the other two only
        // have their tags cleared.
        this.appBar = (CollapsingToolbarLayout) bindings[1];
        this.appBar.setTag(null);
        ((ConstraintLayout) bindings[2]).setTag(null);
        this.footerBinding = (FlagBinding) bindings[8];
        included = this.footerBinding;
        if (included != null) {
            setContainedBinding(included);
        }

        this.recyclerView.setTag(null);
        this.recyclerViewSecond.setTag(null);
        this.swipeRefresh.setTag(null);
        // Tags the root with this binding so DataBindingUtil.getBinding can find it from the view.
        this.setRootTag(rootView);
        // Sets bit 2048 so the first pass applies every value, including the swipe colour.
        this.invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Handed to each included binding as well, so the included layouts follow the same owner
        // as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.emptyBinding.setLifecycleOwner(lifecycleOwner);
        this.footerBinding.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(FavoriteProductViewModel viewModel) {
        // The field is written before the bit is set, so the pass that this call schedules reads
        // the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1024L;
        }

        // 115 is the id of the viewModel variable; setVariable accepts the same number.
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    /**
     * Each onChange helper serves one registered observable: fieldId 0 means the whole observable
     * changed, so its bit is set under the lock and true is returned; any other fieldId is ignored
     * with false.
     */
    public final boolean onChangeFooterLoading(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    public final boolean onChangeLoadingProgress(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    public final boolean onChangeProgressField(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
                return true;
            }
        } else {
            return false;
        }
    }

    public final boolean onChangeProductFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
                return true;
            }
        } else {
            return false;
        }
    }

    public final boolean onChangeRefreshFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
                return true;
            }
        } else {
            return false;
        }
    }

    public final boolean onChangeFilterBar(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    public final boolean onChangeEmptyFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
                return true;
            }
        } else {
            return false;
        }
    }

    public final boolean onChangeCountFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    public final boolean onChangeLoadFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock, so a change arriving mid-pass sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Read once into a local so the whole pass works with one model.
        FavoriteProductViewModel viewModel = this.viewModel;
        ObservableFlags flags;
        boolean progressVisible;
        boolean secondListVisible;
        boolean firstListVisible;
        boolean appBarVisible;
        boolean buttonVisible;
        boolean refreshing;
        boolean loadingMore;
        FavoriteProductBinding2.RefreshListener listener;
        // 4090 covers the bits of local ids 1 and 3 to 9 plus 1024 and 2048; when none is set,
        // every value keeps its false or null default and no observable is read.
        if ((dirtyFlags & 4090L) != 0L) {
            // 3834 is 4090 without bit 256, so a change only to exhibitionDetail skips reading
            // flags.
            if ((dirtyFlags & 3834L) != 0L) {
                if (viewModel != null) {
                    // With no model, flags is null and every visibility below falls back to false.
                    flags = viewModel.flags;
                } else {
                    flags = null;
                }

                // 3074 is 2048 | 1024 | 2: invalidation, a new model or a change under id 1. Each
                // later mask follows the same pattern, e.g. 3080 adds bit 8 for id 3.
                if ((dirtyFlags & 3074L) != 0L) {
                    ObservableBoolean progressFlag;
                    if (flags != null) {
                        progressFlag = flags.isProgressVisible;
                    } else {
                        progressFlag = null;
                    }

                    // Re-registers id 1 against the current observable; a null argument drops the
                    // earlier registration, so a replaced model's flags stop triggering rebinds.
                    this.updateRegistration(1, progressFlag);
                    if (progressFlag != null) {
                        progressVisible = progressFlag.get();
                    } else {
                        progressVisible = false;
                    }
                } else {
                    progressVisible = false;
                }

                if ((dirtyFlags & 3080L) != 0L) {
                    ObservableBoolean secondListFlag;
                    if (flags != null) {
                        secondListFlag = (ObservableBoolean) flags.showSecondList;
                    } else {
                        secondListFlag = null;
                    }

                    this.updateRegistration(3, secondListFlag);
                    if (secondListFlag != null) {
                        secondListVisible = secondListFlag.get();
                    } else {
                        secondListVisible = false;
                    }

                    // The two lists are exclusive: showSecondList true shows only the second list,
                    // false only the first. When the mask misses, both stay false but are not
                    // applied, since the same mask guards their visibility calls.
                    firstListVisible = !secondListVisible;
                } else {
                    secondListVisible = false;
                    firstListVisible = false;
                }

                if ((dirtyFlags & 3088L) != 0L) {
                    ObservableBoolean appBarFlag;
                    if (flags != null) {
                        appBarFlag = (ObservableBoolean) flags.isAppBarVisible;
                    } else {
                        appBarFlag = null;
                    }

                    this.updateRegistration(4, appBarFlag);
                    if (appBarFlag != null) {
                        appBarVisible = appBarFlag.get();
                    } else {
                        appBarVisible = false;
                    }
                } else {
                    appBarVisible = false;
                }

                if ((dirtyFlags & 3104L) != 0L) {
                    ObservableBoolean buttonFlag;
                    if (flags != null) {
                        buttonFlag = flags.isButtonVisible;
                    } else {
                        buttonFlag = null;
                    }

                    this.updateRegistration(5, buttonFlag);
                    if (buttonFlag != null) {
                        buttonVisible = buttonFlag.get();
                    } else {
                        buttonVisible = false;
                    }
                } else {
                    buttonVisible = false;
                }

                if ((dirtyFlags & 3200L) != 0L) {
                    ObservableBoolean refreshingFlag;
                    if (flags != null) {
                        refreshingFlag = flags.isRefreshing();
                    } else {
                        refreshingFlag = null;
                    }

                    this.updateRegistration(7, refreshingFlag);
                    if (refreshingFlag != null) {
                        refreshing = refreshingFlag.get();
                    } else {
                        refreshing = false;
                    }
                } else {
                    refreshing = false;
                }

                // 3648 is 2048 | 1024 | 512 | 64, the bits of ids 9 (isLoadingMore) and 6
                // (isFooterVisible), which both decide the footer.
                long footerFlags = dirtyFlags & 3648L;
                if (footerFlags != 0L) {
                    ObservableBoolean loadingMoreFlag;
                    if (flags != null) {
                        loadingMoreFlag = flags.isLoadingMore;
                    } else {
                        loadingMoreFlag = null;
                    }

                    this.updateRegistration(9, loadingMoreFlag);
                    if (loadingMoreFlag != null) {
                        loadingMore = loadingMoreFlag.get();
                    } else {
                        loadingMore = false;
                    }

                    // Chooses the source of the footer value: bit 8192 when more items are
                    // loading, so isFooterVisible need not be read, otherwise bit 4096, which
                    // makes the block below read it. Both bits exist only in this local copy.
                    if (footerFlags != 0L) {
                        if (loadingMore) {
                            dirtyFlags |= 8192L;
                        } else {
                            dirtyFlags |= 4096L;
                        }
                    }
                } else {
                    loadingMore = false;
                }
            } else {
                flags = null;
                secondListVisible = false;
                progressVisible = false;
                firstListVisible = false;
                appBarVisible = false;
                buttonVisible = false;
                refreshing = false;
                loadingMore = false;
            }

            // 3328 is 2048 | 1024 | 256; registers exhibitionDetail under id 8 so its changes set
            // bit 256.
            if ((dirtyFlags & 3328L) != 0L) {
                ObservableField exhibitionDetail;
                if (viewModel != null) {
                    exhibitionDetail = viewModel.exhibitionDetail;
                } else {
                    exhibitionDetail = null;
                }

                this.updateRegistration(8, exhibitionDetail);
                if (exhibitionDetail != null) {
                    ExhibitionDetailData detail = (ExhibitionDetailData) exhibitionDetail.get();
                }
            }

            // The listener is refreshed only on a new model or invalidation; with no model it
            // stays null, which later removes the swipe listener.
            if ((dirtyFlags & 3072L) != 0L && viewModel != null) {
                listener = this.refreshListener;
                if (listener == null) {
                    listener = new FavoriteProductBinding2.RefreshListener();
                    this.refreshListener = listener;
                }

                listener.viewModel = viewModel;
            } else {
                listener = null;
            }
        } else {
            flags = null;
            listener = null;
            secondListVisible = false;
            progressVisible = false;
            firstListVisible = false;
            appBarVisible = false;
            buttonVisible = false;
            refreshing = false;
            loadingMore = false;
        }

        boolean footerVisible;
        // Bit 4096 is set above only when isLoadingMore was false, so isFooterVisible is read and
        // registered under id 6 just in that case.
        if ((dirtyFlags & 4096L) != 0L) {
            ObservableBoolean footerFlag;
            if (flags != null) {
                footerFlag = flags.isFooterVisible;
            } else {
                footerFlag = null;
            }

            this.updateRegistration(6, footerFlag);
            if (footerFlag != null) {
                footerVisible = footerFlag.get();
            } else {
                footerVisible = false;
            }
        } else {
            footerVisible = false;
        }

        // the footer shows while more items load, otherwise it follows its own flag
        long footerFlags = dirtyFlags & 3648L;
        // Example: isLoadingMore true gives true whatever isFooterVisible holds; isLoadingMore
        // false with isFooterVisible true gives true; both false gives false.
        if (footerFlags != 0L) {
            if (loadingMore) {
                footerVisible = true;
            }
        } else {
            footerVisible = false;
        }

        if ((dirtyFlags & 3104L) != 0L) {
            ViewBindingsKt.bindVisibility(this.addButton, buttonVisible);
        }

        if (footerFlags != 0L) {
            // The footer value is applied to the root of the included toolbarBinding.
            ViewBindingsKt.bindVisibility(this.toolbarBinding.getRoot(), footerVisible);
        }

        if ((dirtyFlags & 3328L) != 0L) {
            this.emptyBinding.getClass();
        }

        if ((dirtyFlags & 3088L) != 0L) {
            ViewBindingsKt.bindVisibility(this.appBar, appBarVisible);
        }

        if ((dirtyFlags & 3074L) != 0L) {
            // Progress visibility is forwarded to the included footerBinding through setFlagB.
            this.footerBinding.setFlagB(progressVisible);
        }

        if ((dirtyFlags & 3080L) != 0L) {
            ViewBindingsKt.bindVisibility(this.recyclerView, firstListVisible);
            ViewBindingsKt.bindVisibility(this.recyclerViewSecond, secondListVisible);
        }

        if ((dirtyFlags & 3072L) != 0L) {
            // Null when there is no model, which removes any earlier listener.
            this.swipeRefresh.setOnRefreshListener(listener);
        }

        // Bit 2048 comes only from invalidateAll, so the swipe colour is set once per
        // invalidation, not on data changes.
        if ((dirtyFlags & 2048L) != 0L) {
            int[] colors = new int[1];
            SwipeRefreshLayout swipeRefresh = this.swipeRefresh;
            colors[0] = ViewDataBinding.getColorFromResource(swipeRefresh, R.color.point_color01);
            swipeRefresh.setColorSchemeColors(colors);
        }

        if ((dirtyFlags & 3200L) != 0L) {
            // Keeps the spinner in step with isRefreshing; RefreshListener sets that flag to true
            // when a refresh starts.
            this.swipeRefresh.setRefreshing(refreshing);
        }

        // Runs the included bindings' pending work now, after this pass has pushed values into
        // them.
        this.emptyBinding.executePendingBindings();
        this.footerBinding.executePendingBindings();
        this.toolbarBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        // True if any bit of this binding is set; otherwise asks the included bindings in the
        // order empty, footer, toolbar and stops at the first true.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (!this.emptyBinding.hasPendingBindings()) {
            if (!this.footerBinding.hasPendingBindings()) {
                return this.toolbarBinding.hasPendingBindings();
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since bit 2048 alone already makes every observable read
            // again.
            this.dirtyFlags = 2048L;
        }

        // Bit 2048 does not reach the included bindings' own flags, so each is invalidated
        // directly.
        this.emptyBinding.invalidateAll();
        this.footerBinding.invalidateAll();
        this.toolbarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Dispatches by the local id given to updateRegistration; in every case the bit set is 1
        // << id, e.g. id 5 sets 32 and id 8 sets 256.
        switch (localFieldId) {
            case 0:
                changed = this.onChangeFooterLoading(fieldId);
                break;
            case 1:
                changed = this.onChangeFilterBar(fieldId);
                break;
            case 2:
                changed = this.onChangeLoadingProgress(fieldId);
                break;
            case 3:
                changed = this.onChangeCountFlag(fieldId);
                break;
            case 4:
                changed = this.onChangeRefreshFlag(fieldId);
                break;
            case 5:
                changed = this.onChangeLoadFlag(fieldId);
                break;
            case 6:
                changed = this.onChangeProductFlag(fieldId);
                break;
            case 7:
                changed = this.onChangeEmptyFlag(fieldId);
                break;
            case 8:
                changed = this.onChangeProgressField(fieldId);
                break;
            case 9:
                // Id 9 is handled inline with the same rule as the helpers.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 512L;
                        return true;
                    }
                }
                break;
        }

        return changed;
    }

    static {
        // Each setIncludes call names the slot of the parent view, the included layout, the slot
        // its binding takes and the layout id: slot 0 holds layout_list_footer_loading at slot 9
        // (EmptyBinding2), slot 1 holds layout_filter_bar at 7 (ListBinding3) and slot 2 holds
        // layout_loading_progress at 8 (FlagBinding).
        String[] footerLayouts = new String[]{"layout_list_footer_loading"};
        sIncludes.setIncludes(0, footerLayouts, new int[]{9}, new int[]{R.layout.layout_list_footer_loading});
        String[] filterLayouts = new String[]{"layout_filter_bar"};
        sIncludes.setIncludes(1, filterLayouts, new int[]{7}, new int[]{R.layout.layout_filter_bar});
        String[] progressLayouts = new String[]{"layout_loading_progress"};
        sIncludes.setIncludes(2, progressLayouts, new int[]{8}, new int[]{R.layout.layout_loading_progress});
        sViewsWithIds = new SparseIntArray();
        // Found by id and placed in slot 10, which the constructor casts to AppBarLayout.
        sViewsWithIds.put(R.id.appbar, 10);
    }

    /**
     * Forwards a pull-to-refresh to the model: it first sets isRefreshing to true, then sends
     * FavoriteEvent.Refresh. viewModel must be assigned before onRefresh runs; executeBindings
     * assigns it whenever it installs the listener.
     */
    public static final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        public FavoriteProductViewModel viewModel;

        @Override
        public final void onRefresh() {
            FavoriteProductViewModel viewModel = this.viewModel;
            ObservableExtensionsKt.setTrue(viewModel.flags.isRefreshing);
            viewModel.sendEvent(FavoriteEvent.Refresh.INSTANCE);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted; any other id returns false, telling the caller this binding has
        // no such variable.
        if (115 == variableId) {
            setViewModel((FavoriteProductViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
