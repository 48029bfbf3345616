/*
 * Binds a ButtonViewModel to a refreshable gift card list screen with three included panels, a
 * loading row and a title. Each observable it reads sits in a numbered registration slot; a change
 * reaches onFieldChange, which sets one dirty bit, and executeBindings then reads only the values
 * behind the set bits and pushes them into the views and includes. setPanelData sets 0x40 and
 * invalidateAll sets 0x80, and every model-driven mask contains both, so either recomputes all
 * bound values. Pull-to-refresh and the two callbacks restart or extend paging through the model.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callback.RefreshListener;
import groupstate.GroupFields;
import app.util3.ObservableExtensionsKt;
import birthday2.TaggedHolder;
import app.inject2.ButtonViewModel;
import giftcardlist.GiftCardActions;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class GiftCardListBinding extends BasePanelBinding implements RefreshListener.RefreshCallback {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    static {
        // The root (slot 0) hosts three included layouts, placed at binding slots 6, 7 and 8.
        INCLUDES = new ViewDataBinding.IncludedLayouts(11);
        INCLUDES.setIncludes(0, new String[] {"layout_gift_card_empty_list", "layout_retry", "layout_loading_progress"}, new int[] {6, 7, 8}, new int[] {R.layout.layout_gift_card_empty_list, R.layout.layout_retry, R.layout.layout_loading_progress});
        VIEW_IDS = new SparseIntArray();
        // Views that have ids but no bindings of their own take slots 9 and 10, giving 11 slots in
        // all.
        VIEW_IDS.put(R.id.coordinator, 9);
        VIEW_IDS.put(R.id.appbar, 10);
    }
    /**
     * Both callbacks are created lazily on the first bind with a model and then reused;
     * executeBindings repoints their model each time bit 0x40 or 0x80 is set.
     */
    public ListActionCallback listAction;
    public ResetCallback resetAction;
    /**
     * Bits 0x1 to 0x20 follow registration slots 0 to 5, 0x40 means a new model and 0x80 a full
     * invalidation; 0x100 and 0x200 are only set on the local copy in executeBindings to pick a
     * branch. It starts with every bit set, and the constructor's invalidateAll replaces it with
     * 0x80.
     */
    public long dirtyFlags = -1L;
    public final NetworkStatusBinding emptyList;
    public final FlagBinding retryBinding;
    public final LinearLayoutCompat loadingLayout;
    public final LinearLayoutCompat progressLayout;
    public final AppCompatTextView titleText;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * The single pull-to-refresh listener, which forwards to onRefresh on this binding; it is
     * installed once under bit 0x80.
     */
    public final RefreshListener mCallback1;
    public GiftCardListBinding(DataBindingComponent _bindingComponent, View root) {
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 11, INCLUDES, VIEW_IDS));
    }
    private GiftCardListBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // Slot 6, the first include, becomes the inherited header, and slot 5 the RecyclerView
        // used as list.
        super(_bindingComponent, root, ((ButtonTextBinding) bindings[6]), ((RecyclerView) bindings[5]));
        // Marks the include as contained in this binding, so this binding drives its rebinds.
        if (this.header != null) {
            setContainedBinding(this.header);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.emptyList = (NetworkStatusBinding) bindings[7];
        if (this.emptyList != null) {
            setContainedBinding(this.emptyList);
        }
        this.retryBinding = (FlagBinding) bindings[8];
        if (this.retryBinding != null) {
            setContainedBinding(this.retryBinding);
        }
        this.loadingLayout = (LinearLayoutCompat) bindings[1];
        // Clearing each tag drops the marker the layout used to locate the view.
        this.loadingLayout.setTag(null);
        this.progressLayout = (LinearLayoutCompat) bindings[2];
        this.progressLayout.setTag(null);
        this.titleText = (AppCompatTextView) bindings[3];
        this.titleText.setTag(null);
        this.refreshLayout = (SwipeRefreshLayout) bindings[4];
        this.refreshLayout.setTag(null);
        this.list.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Must exist before the first executeBindings, whose 0x80 block installs it on the refresh
        // layout.
        mCallback1 = new RefreshListener(this);
        // Forces a full first bind by setting 0x80 and invalidating all three includes.
        invalidateAll();
    }
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        emptyList.setLifecycleOwner(lifecycleOwner);
        retryBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public final void setPanelData(ButtonViewModel viewModel) {
        this.data = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * Handler for slot 1. As in every slot handler, only fieldId 0 (BR._all, the whole value) sets
     * the bit and returns true; any other id is ignored.
     */
    public final boolean onChangeDataShowList(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handler for slot 3, the group's label field: sets bit 0x8, which rebinds the title text.
     */
    public final boolean onChangeDataItem(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handler for slot 2, the network status field: sets bit 0x4, which updates the empty-list
     * include's status and the retry include's flag.
     */
    public final boolean onChangeDataNetwork(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handler for slot 4, the pager's third part: sets bit 0x10, which can change the loading
     * row's visibility.
     */
    public final boolean onChangeDataHeaderSubtitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handler for slot 0, the pager's first part: sets bit 0x1, which drives setRefreshing.
     */
    public final boolean onChangeDataHeader(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handler for slot 5, the pager's second part: sets bit 0x20, which swaps the visibility of
     * the header include and the list.
     */
    private boolean onChangeDataHeaderEmpty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onRefresh() {
        ButtonViewModel viewModel = this.data;
        if (viewModel != null) {
            viewModel.setCursor(null);
            viewModel.getItems().clear();
            ObservableExtensionsKt.setTrue((ObservableBoolean) viewModel.getPager().getFirst());
            viewModel.loadCards();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ButtonViewModel data = this.data;
        NetworkStatus dataNetworkStatus;
        boolean dataNetworkLoading;
        TaggedHolder dataHeader;
        boolean dataHeaderLoading;
        boolean dataHeaderEmpty;
        boolean dataShowList;
        ListActionCallback dataListAction;
        ResetCallback dataResetAction;
        String dataItemTitle;

        // 0xfd covers every dirty bit except 0x2.
        if ((dirtyFlags & 0xfdL) != 0L) {
            if ((dirtyFlags & 0xc4L) != 0L) {
                ObservableField dataNetwork;
                if (data != null) {
                    dataNetwork = data.getNetworkStatus();
                } else {
                    dataNetwork = null;
                }
                // Re-registers slot 2 on the current network field, or drops the registration when
                // it is null, so a later change arrives as bit 0x4.
                updateRegistration(2, dataNetwork);
                if (dataNetwork != null) {
                    dataNetworkStatus = (NetworkStatus) dataNetwork.get();
                } else {
                    dataNetworkStatus = null;
                }
                // A null status gives false, so setFlagB receives false until a LOADING status is
                // set.
                dataNetworkLoading = dataNetworkStatus == NetworkStatus.LOADING;
            } else {
                dataNetworkLoading = false;
                dataNetworkStatus = null;
            }

            if ((dirtyFlags & 0xf1L) != 0L) {
                if (data != null) {
                    // The pager supplies a three-part holder whose first, second and third parts
                    // are read as separate ObservableBooleans in slots 0, 5 and 4.
                    dataHeader = data.getPager();
                } else {
                    dataHeader = null;
                }
                if ((dirtyFlags & 0xc1L) != 0L) {
                    ObservableBoolean dataHeaderLoadingField;
                    if (dataHeader != null) {
                        dataHeaderLoadingField = (ObservableBoolean) dataHeader.getFirst();
                    } else {
                        dataHeaderLoadingField = null;
                    }
                    updateRegistration(0, dataHeaderLoadingField);
                    if (dataHeaderLoadingField != null) {
                        dataHeaderLoading = dataHeaderLoadingField.get();
                    } else {
                        dataHeaderLoading = false;
                    }
                } else {
                    dataHeaderLoading = false;
                }
                // 0xf0 is the set of bits that can change the second part or the show-list result.
                long showListFlags = dirtyFlags & 0xf0L;
                if (showListFlags != 0L) {
                    ObservableBoolean dataHeaderEmptyField;
                    if (dataHeader != null) {
                        dataHeaderEmptyField = (ObservableBoolean) dataHeader.getSecond();
                    } else {
                        dataHeaderEmptyField = null;
                    }
                    updateRegistration(5, dataHeaderEmptyField);
                    if (dataHeaderEmptyField != null) {
                        dataHeaderEmpty = dataHeaderEmptyField.get();
                    } else {
                        dataHeaderEmpty = false;
                    }
                    // The list is shown exactly when the second part is false; for example, second
                    // true makes the header root visible and hides the list.
                    dataShowList = !dataHeaderEmpty;
                    if (showListFlags != 0L) {
                        // 0x200 marks that the subtitle flag has to be read below
                        if (!dataHeaderEmpty) {
                            dirtyFlags |= 0x200L;
                        } else {
                            // 0x100 records the opposite branch, and only 0x200 is tested later,
                            // so the third part is read only when the list will be shown.
                            dirtyFlags |= 0x100L;
                        }
                    }
                } else {
                    dataHeaderEmpty = false;
                    dataShowList = false;
                }
            } else {
                dataHeaderEmpty = false;
                dataHeader = null;
                dataHeaderLoading = false;
                dataShowList = false;
            }

            // Callbacks are wired only with a non-null model, so invoke always finds one; with no
            // model, null is handed to the retry action and the click listener instead.
            if ((dirtyFlags & 0xc0L) != 0L && data != null) {
                dataListAction = listAction;
                if (dataListAction == null) {
                    dataListAction = new ListActionCallback();
                    listAction = dataListAction;
                }
                dataListAction.model = data;
                dataResetAction = resetAction;
                if (dataResetAction == null) {
                    dataResetAction = new ResetCallback();
                    resetAction = dataResetAction;
                }
                dataResetAction.model = data;
            } else {
                dataListAction = null;
                dataResetAction = null;
            }

            if ((dirtyFlags & 0xc8L) != 0L) {
                GroupFields dataItem;
                if (data != null) {
                    // The group's label ObservableField, registered in slot 3, supplies the title
                    // text; any null along the way gives a null title.
                    dataItem = data.group;
                } else {
                    dataItem = null;
                }
                ObservableField dataItemTitleField;
                if (dataItem != null) {
                    dataItemTitleField = (ObservableField) dataItem.label;
                } else {
                    dataItemTitleField = null;
                }
                updateRegistration(3, dataItemTitleField);
                if (dataItemTitleField != null) {
                    dataItemTitle = (String) dataItemTitleField.get();
                } else {
                    dataItemTitle = null;
                }
            } else {
                dataItemTitle = null;
            }
        } else {
            dataNetworkStatus = null;
            dataHeaderEmpty = false;
            dataNetworkLoading = false;
            dataHeader = null;
            dataHeaderLoading = false;
            dataShowList = false;
            dataListAction = null;
            dataResetAction = null;
            dataItemTitle = null;
        }

        boolean dataHeaderSubtitle;
        // Example: only the third part changes, so bit 0x10 arrives. The 0xf0 branch reads the
        // second part, finds it false and sets 0x200, and this block then reads the third part and
        // re-registers slot 4.
        if ((dirtyFlags & 0x200L) != 0L) {
            ObservableBoolean dataHeaderSubtitleField;
            if (dataHeader != null) {
                dataHeaderSubtitleField = (ObservableBoolean) dataHeader.getThird();
            } else {
                dataHeaderSubtitleField = null;
            }
            updateRegistration(4, dataHeaderSubtitleField);
            if (dataHeaderSubtitleField != null) {
                dataHeaderSubtitle = dataHeaderSubtitleField.get();
            } else {
                dataHeaderSubtitle = false;
            }
        } else {
            dataHeaderSubtitle = false;
        }
        long showListFlags = dirtyFlags & 0xf0L;
        // The loading row is visible only when the list is shown and the third part is true; with
        // second true it stays hidden whatever the third part holds.
        if (showListFlags == 0L || !dataShowList) {
            dataHeaderSubtitle = false;
        }

        // On a new model or full invalidation, passes the model to the header include, the reset
        // callback to the empty-list include, and the load-more callback as the progress row's
        // click listener with a 0 delay argument.
        if ((dirtyFlags & 0xc0L) != 0L) {
            this.header.setViewModel(data);
            this.emptyList.setRetryAction(dataResetAction);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.progressLayout, dataListAction);
        }
        if ((dirtyFlags & 0xe0L) != 0L) {
            ViewBindingsKt.bindVisibility(this.header.getRoot(), dataHeaderEmpty);
            ViewBindingsKt.bindVisibility(this.list, dataShowList);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            this.emptyList.setNetworkStatus(dataNetworkStatus);
            this.retryBinding.setFlagB(dataNetworkLoading);
        }
        if (showListFlags != 0L) {
            ViewBindingsKt.bindVisibility(this.loadingLayout, dataHeaderSubtitle);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            TextBindingAdapter.bindText(this.titleText, dataItemTitle);
        }
        // Runs only on full invalidation, never on setPanelData alone: model-independent view
        // setup, including the refresh listener, its color scheme and turning off the list's item
        // animator.
        if ((dirtyFlags & 0x80L) != 0L) {
            AppCompatTextView view = this.titleText;
            CompoundDrawableStart.set(view, R.drawable.giftcard_p5, view, 18);
            this.refreshLayout.setOnRefreshListener(this.mCallback1);
            int[] colors = new int[1];
            SwipeRefreshLayout items = this.refreshLayout;
            colors[0] = ViewDataBinding.getColorFromResource(items, R.color.point_color01);
            items.setColorSchemeColors(colors);
            ViewBindingsKt.disableItemAnimator(list);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            this.refreshLayout.setRefreshing(dataHeaderLoading);
        }

        // Runs the includes' own bindings after their variables were set above, so they apply the
        // new values in the same pass.
        executeBindingsOn(header);
        executeBindingsOn(emptyList);
        executeBindingsOn(retryBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (emptyList.hasPendingBindings()) {
            return true;
        }
        if (retryBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x80L;
        }
        header.invalidateAll();
        emptyList.invalidateAll();
        retryBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeDataHeader(fieldId);
            }
            case 1: {
                return onChangeDataShowList(fieldId);
            }
            case 2: {
                return onChangeDataNetwork(fieldId);
            }
            case 3: {
                return onChangeDataItem(fieldId);
            }
            case 4: {
                return onChangeDataHeaderSubtitle(fieldId);
            }
            case 5: {
                return onChangeDataHeaderEmpty(fieldId);
            }
        }
        return false;
    }

    /**
     * Load-more action that dispatches a LoadMoreAction carrying getStringOrEmpty of the group's
     * text field.
     */
    public static final class ListActionCallback implements Function0 {
        public ButtonViewModel model;

        @Override
        public final Object invoke() {
            ButtonViewModel viewModel = this.model;
            viewModel.dispatch(new GiftCardActions.LoadMoreAction(ObservableExtensionsKt.getStringOrEmpty((ObservableField) viewModel.group.text)));
            return null;
        }
    }

    /**
     * Retry action that resets the model the same way onRefresh does but leaves the pager's first
     * flag alone, so setRefreshing is not forced on.
     */
    public static final class ResetCallback implements Function0 {
        public ButtonViewModel model;

        @Override
        public final Object invoke() {
            ButtonViewModel viewModel = this.model;
            viewModel.setCursor(null);
            viewModel.getItems().clear();
            viewModel.loadCards();
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setPanelData((ButtonViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
