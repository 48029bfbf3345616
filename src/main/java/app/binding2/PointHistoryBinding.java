/*
 * Binds a point-history screen layout to a PointHistoryViewModel, including three included
 * sub-bindings for the toolbar, the header and the loading progress. Observable fields of the view
 * model's list state feed a dirty-flag bitmask: change callbacks reached through onFieldChange OR
 * bits into mDirtyFlags under the object lock. executeBindings then takes and clears that mask,
 * reads and re-registers only the observables whose bits are set, and pushes their values into
 * visibility, text, refresh and progress views before running the included bindings. A
 * swipe-to-refresh gesture goes through onRefresh, which resets the view model's paging state and
 * asks it to load again. Without a view model, every bound value falls back to false or null.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callback.RefreshListener;
import kr.zalnobex.me.idus.R;
import app.liststate.ListState;
import app.binding4.PointHistoryItem;
import pointevent.PointHistoryEvent;
import pointhistory.PointHistoryViewModel;
import textutils.TextBindingAdapter;
import app.util3.ObservableExtensionsKt;
import app.model.ViewBindingsKt;

public final class PointHistoryBinding extends NestedListBinding implements RefreshListener.RefreshCallback {

    /**
     * Eleven binding slots in all: the root layout at slot 0 includes three layouts at slots 6, 7
     * and 8, which the constructor casts to the toolbar, header and loading-progress bindings.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by id rather than by binding tag: the divider lands in slot 9 and rv_point in
     * slot 10.
     */
    public static final SparseIntArray sViewsWithIds;

    public final SwipeRefreshLayout mRefreshLayout;
    public final FlagBinding mLoadingProgress;
    public final RefreshListener mRefreshCallback;
    /**
     * Bitmask of pending rebinding work. Bits 0x1 through 0x100 come from observable changes,
     * 0x200 from setViewModel and 0x400 from invalidateAll. 0x800 and 0x1000 are set only on the
     * local copy inside executeBindings. The initial -1 is replaced by invalidateAll in the
     * constructor.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"layout_navigation_toolbar", "layout_point_history_item_header", "layout_loading_progress"}, new int[]{6, 7, 8}, new int[]{R.layout.layout_navigation_toolbar, R.layout.layout_point_history_item_header, R.layout.layout_loading_progress});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.rv_point, 10);
    }

    public PointHistoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view to fill an 11-element array using tags and the two
        // static tables, and the private constructor then picks views out by index.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private PointHistoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indexes must match sIncludes and sViewsWithIds: slot 9 is the divider, 7 the header,
        // 6 the toolbar, 3 the icon, 1 and 10 the two lists, and 5 and 4 two text views. A
        // mismatch fails at runtime with a ClassCastException.
        super(bindingComponent, root, (View) bindings[9], (TextTripleBinding3) bindings[7], (ToolbarBinding4) bindings[6],
                (AppCompatImageView) bindings[3], (RecyclerView) bindings[1], (RecyclerView) bindings[10],
                (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4]);

        // Each included binding is registered as contained in this parent. The null checks skip an
        // include that is absent from the inflated layout.
        androidx.databinding.ViewDataBinding headerBinding = this.header;
        if (headerBinding != null) {
            setContainedBinding(headerBinding);
        }
        androidx.databinding.ViewDataBinding toolbarBinding = this.toolbarBar;
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        // The tags that mapBindings used to find these views are cleared once the views are held
        // in fields.
        icon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        mLoadingProgress = (FlagBinding) bindings[8];
        if (mLoadingProgress != null) {
            setContainedBinding(mLoadingProgress);
        }
        mRefreshLayout = (SwipeRefreshLayout) bindings[2];
        mRefreshLayout.setTag(null);
        firstList.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        setRootTag(root);

        // A single listener wraps this binding's onRefresh, and executeBindings attaches it to the
        // SwipeRefreshLayout when bit 0x400 is set.
        mRefreshCallback = new RefreshListener(this);

        // Sets the mask to 0x400 and schedules the first executeBindings, which performs the
        // one-time toolbar, refresh and list setup.
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        // Passes the same owner on to each of the three included bindings as well.
        super.setLifecycleOwner(owner);
        toolbarBar.setLifecycleOwner(owner);
        header.setLifecycleOwner(owner);
        mLoadingProgress.setLifecycleOwner(owner);
    }

    @Override
    public final void setViewModel(PointHistoryViewModel viewModel) {
        // The field is assigned before bit 0x200 is set. Every mask tested in executeBindings
        // (0x7ee, 0x602, 0x604, 0x60c, 0x620, 0x640, 0x680, 0x700) contains 0x200, so the next
        // pass re-reads and re-registers every observable from the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of property id 124, the same id that setVariable accepts.
        notifyPropertyChanged(124);
        requestRebind();
    }

    @Override
    public final void onRefresh() {
        // The field is read once into a local, and nothing happens when no model is set. Otherwise
        // the refreshing flag is reset, the page cursor is nulled and the history items are
        // cleared, so load() starts from a null cursor with an empty list; the Refresh event is
        // dispatched after the load is requested.
        PointHistoryViewModel model = this.viewModel;
        if (model != null) {
            ObservableExtensionsKt.reset((ObservableBoolean) model.listState.isRefreshing);
            model.pageCursor = null;
            model.historyItems.clear();
            model.load();
            model.dispatch(PointHistoryEvent.Refresh.INSTANCE);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the local field id, which is the slot passed to updateRegistration in
        // executeBindings, to dirty bit 1<<id: slot 3 sets 0x8 and slot 8 sets 0x100. Only fieldId
        // 0 counts as a change; any other id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle(fieldId);

            case 1:
                return onChangeViewModelIsEmpty(fieldId);

            case 2:
                return onChangeViewModelMessage(fieldId);

            case 3:
                return onChangeViewModelRefreshing(fieldId);

            case 4:
                return onChangeViewModelLoading(fieldId);

            case 5:
                return onChangeViewModelItems(fieldId);

            case 6:
                return onChangeViewModelVisible(fieldId);

            case 7:
                return onChangeViewModelEmpty(fieldId);

            case 8:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x100L;
                    }
                    return true;
                }
                break;

            default:
                break;
        }
        return false;
    }

    /**
     * Each onChange helper sets its bit under the lock and returns true, which tells the binding
     * framework to schedule a rebind.
     */
    public final boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelItems(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelEmpty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelLoading(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelIsEmpty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelMessage(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelRefreshing(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The mask is copied and cleared under the lock, so a change arriving while binding is
            // underway sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PointHistoryViewModel viewModel = this.viewModel;
        PointHistoryItem viewModelItemsGet = null;
        ObservableField viewModelMessage = null;
        ListState listState;
        boolean listVisibleGet;
        String messageGet;
        boolean emptyGet;
        boolean refreshingGet;
        boolean emptyStateGet;
        boolean notEmpty;
        boolean loadingGet;
        // 0x7ee is the union of every bit that needs the view model's list state or header item.
        // When none is set, all values keep their defaults.
        if ((0x7eeL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x7ceL) != 0L) {
                if (viewModel != null) {
                    listState = viewModel.listState;
                } else {
                    listState = null;
                }
                // Example: a change to isListVisible reaches slot 1 and sets 0x2, which matches
                // 0x602. Only list visibility is then re-read, and firstList's visibility is the
                // only rebinding done below.
                if ((dirtyFlags & 0x602L) != 0L) {
                    ObservableBoolean listVisible;
                    if (listState != null) {
                        listVisible = (ObservableBoolean) listState.isListVisible;
                    } else {
                        listVisible = null;
                    }
                    // updateRegistration puts this observable in slot 1, replacing whatever was
                    // there, so after a view-model swap changes come from the new observable.
                    // Passing null leaves the slot empty.
                    updateRegistration(1, listVisible);
                    if (listVisible != null) {
                        listVisibleGet = listVisible.get();
                    } else {
                        listVisibleGet = false;
                    }
                } else {
                    listVisibleGet = false;
                }
                if ((dirtyFlags & 0x604L) != 0L) {
                    if (listState != null) {
                        viewModelMessage = (ObservableField) listState.message;
                    } else {
                        viewModelMessage = null;
                    }
                    updateRegistration(2, viewModelMessage);
                    if (viewModelMessage != null) {
                        messageGet = (String) viewModelMessage.get();
                    } else {
                        messageGet = null;
                    }
                } else {
                    viewModelMessage = null;
                    messageGet = null;
                }
                // isEmpty is registered in slot 3 here and again in slot 7 below. Slot 3 drives
                // the title text's visibility, while slot 7 drives the icon, refresh layout and
                // subtitle.
                if ((dirtyFlags & 0x60cL) != 0L) {
                    ObservableBoolean empty;
                    if (listState != null) {
                        empty = (ObservableBoolean) listState.isEmpty;
                    } else {
                        empty = null;
                    }
                    updateRegistration(3, empty);
                    if (empty != null) {
                        emptyGet = empty.get();
                    } else {
                        emptyGet = false;
                    }
                    // Marks the local-only bit 0x1000 when the list is empty, or 0x800 otherwise,
                    // so the title step after this block knows whether to read the message.
                    if ((dirtyFlags & 0x60cL) != 0L) {
                        if (emptyGet) {
                            dirtyFlags |= 0x1000L;
                        } else {
                            dirtyFlags |= 0x800L;
                        }
                    }
                } else {
                    emptyGet = false;
                }
                if ((dirtyFlags & 0x640L) != 0L) {
                    ObservableBoolean refreshing;
                    if (listState != null) {
                        refreshing = (ObservableBoolean) listState.isRefreshing;
                    } else {
                        refreshing = null;
                    }
                    updateRegistration(6, refreshing);
                    if (refreshing != null) {
                        refreshingGet = refreshing.get();
                    } else {
                        refreshingGet = false;
                    }
                } else {
                    refreshingGet = false;
                }
                if ((dirtyFlags & 0x680L) != 0L) {
                    ObservableBoolean empty;
                    if (listState != null) {
                        empty = (ObservableBoolean) listState.isEmpty;
                    } else {
                        empty = null;
                    }
                    updateRegistration(7, empty);
                    if (empty != null) {
                        emptyStateGet = empty.get();
                    } else {
                        emptyStateGet = false;
                    }
                    // The refresh layout receives this inverse, while the icon and subtitle
                    // receive emptyStateGet itself.
                    notEmpty = !emptyStateGet;
                } else {
                    emptyStateGet = false;
                    notEmpty = false;
                }
                if ((dirtyFlags & 0x700L) != 0L) {
                    ObservableBoolean loading;
                    if (listState != null) {
                        loading = (ObservableBoolean) listState.isLoading;
                    } else {
                        loading = null;
                    }
                    updateRegistration(8, loading);
                    if (loading != null) {
                        loadingGet = loading.get();
                    } else {
                        loadingGet = false;
                    }
                } else {
                    loadingGet = false;
                }
            } else {
                listVisibleGet = false;
                refreshingGet = false;
                emptyGet = false;
                emptyStateGet = false;
                notEmpty = false;
                loadingGet = false;
                viewModelMessage = null;
                listState = null;
                messageGet = null;
            }
            // If the model or its header field is null, viewModelItemsGet stays null and
            // header.bindViewModel receives null.
            if ((dirtyFlags & 0x620L) != 0L) {
                ObservableField viewModelItems;
                if (viewModel != null) {
                    viewModelItems = viewModel.headerItem;
                } else {
                    viewModelItems = null;
                }
                updateRegistration(5, viewModelItems);
                if (viewModelItems != null) {
                    viewModelItemsGet = (PointHistoryItem) viewModelItems.get();
                }
            }
        } else {
            listVisibleGet = false;
            refreshingGet = false;
            emptyGet = false;
            emptyStateGet = false;
            notEmpty = false;
            loadingGet = false;
            viewModelItemsGet = null;
            listState = null;
            messageGet = null;
        }
        // The title text is shown only for an empty list with a non-empty message
        boolean titleVisible;
        // Example: with an empty list and a five-character message, 0x1000 is set and the length 5
        // > 0 gives true. A null or zero-length message gives false.
        if ((dirtyFlags & 0x1000L) != 0L) {
            // The message observable is fetched and registered in slot 2 again even if the 0x604
            // block already did so, because this step can run when only isEmpty changed.
            ObservableField message = listState != null ? (ObservableField) listState.message : viewModelMessage;
            updateRegistration(2, message);
            if (message != null) {
                messageGet = (String) message.get();
            }
            if ((messageGet != null ? messageGet.length() : 0) > 0) {
                titleVisible = true;
            } else {
                titleVisible = false;
            }
        } else {
            titleVisible = false;
        }
        // Forces false unless the isEmpty bits were dirty and the list is empty. Title visibility
        // is applied only under 0x60c below.
        if ((dirtyFlags & 0x60cL) == 0L || !emptyGet) {
            titleVisible = false;
        }
        if ((dirtyFlags & 0x620L) != 0L) {
            header.bindViewModel(viewModelItemsGet);
        }
        // One-time setup, run whenever invalidateAll sets 0x400: toolbar title, refresh listener
        // and colour, spacing decoration on firstList, and a scroll to position 0.
        if ((0x400L & dirtyFlags) != 0L) {
            toolbarBar.setEnabled(Boolean.TRUE);
            toolbarBar.setTitle(getRoot().getResources().getString(R.string.id_mainPointTitle));
            mRefreshLayout.setOnRefreshListener(mRefreshCallback);
            SwipeRefreshLayout view = mRefreshLayout;
            view.setColorSchemeColors(new int[]{androidx.databinding.ViewDataBinding.getColorFromResource(view, R.color.point_color01)});
            RecyclerView view2 = this.firstList;
            float dimension = view2.getResources().getDimension(R.dimen.default_space_6);
            app.model.ViewBindingsKt.addSpacingDecoration(this.firstList, R.dimen.default_space_16, view2, dimension);
            ViewBindingsKt.smoothScrollToPosition(this.firstList, 0, 4.0F);
        }
        // All three visibilities come from the slot-7 read of isEmpty, so they change together.
        if ((dirtyFlags & 0x680L) != 0L) {
            ViewBindingsKt.bindVisibility(icon, emptyStateGet);
            ViewBindingsKt.bindVisibility(mRefreshLayout, notEmpty);
            ViewBindingsKt.bindVisibility(subtitleText, emptyStateGet);
        }
        if ((dirtyFlags & 0x700L) != 0L) {
            // The loading-progress include receives the isLoading value through setFlagB.
            mLoadingProgress.setFlagB(loadingGet);
        }
        if ((dirtyFlags & 0x640L) != 0L) {
            mRefreshLayout.setRefreshing(refreshingGet);
        }
        if ((dirtyFlags & 0x602L) != 0L) {
            ViewBindingsKt.bindVisibility(this.firstList, listVisibleGet);
        }
        if ((dirtyFlags & 0x604L) != 0L) {
            // The title text receives the message even when it is hidden by the visibility step
            // that follows.
            TextBindingAdapter.setText(titleText, messageGet);
        }
        if ((dirtyFlags & 0x60cL) != 0L) {
            ViewBindingsKt.bindVisibility(titleText, titleVisible);
        }
        // The included bindings run after this binding's own values are applied, and each acts on
        // its own pending state.
        executeBindingsOn(toolbarBar);
        executeBindingsOn(header);
        executeBindingsOn(mLoadingProgress);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. This is enough because 0x400 alone falls within every mask
            // tested in executeBindings, which makes the next pass re-read all observables and
            // repeat the one-time setup.
            mDirtyFlags = 0x400L;
        }
        toolbarBar.invalidateAll();
        header.invalidateAll();
        mLoadingProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Checks its own mask under the lock first, then asks each included binding in turn.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }

        if (toolbarBar.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (mLoadingProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 124 is handled. Any other id returns false and leaves the binding unchanged, and
        // a value of the wrong type fails the cast.
        if (124 == variableId) {
            setViewModel((PointHistoryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
