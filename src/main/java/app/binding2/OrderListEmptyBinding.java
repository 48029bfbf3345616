/*
 * Binds an OrderViewModel to an empty-result layout that holds a tag row, a message view and two
 * text views for stepping between results. Setting the item, or a change in any of six watched
 * observables in the item's anniversary state and order-list flags, ORs a bit into dirtyFlags.
 * executeBindings takes and clears those bits under the lock, recomputes only the values whose
 * bits are set, and writes only the matching views. Clicks reach the view model through three
 * cached Function0 actions that send clear or select-index events.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.anniversary2.AnniversaryState;
import order.OrderViewModel;
import app.event3.BaseEventViewModel;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import orderevents.OrderEvents;
import app.orderlist.OrderListFlags;
import textutils.TextBindingAdapter;

public final class OrderListEmptyBinding extends AbstractTagGroupBinding {
    /**
     * Maps a view id to a slot in the array that mapBindings returns; the view with this id lands
     * at index 6 of the seven slots.
     */
    public static final SparseIntArray VIEW_INDEX_MAP = new SparseIntArray();

    public final AppCompatTextView emptyMessageView;

    public final ConstraintLayout rootLayout;

    /**
     * Each action is created on the first bind that has an item and is reused after that; only its
     * viewModel field is replaced on each rebind.
     */
    public ClearAction clearAction;

    public PrevIndexAction prevAction;

    public NextIndexAction nextAction;

    /* flag mapping
        flag 0 (0x1L): mItem.anniversaryState.hasResult
        flag 1 (0x2L): mItem.anniversaryState.position
        flag 2 (0x4L): mItem.anniversaryState.count
        flag 3 (0x8L): mItem.orderListFlags.refreshingFlag
        flag 4 (0x10L): mItem.anniversaryState.emptyFlag
        flag 5 (0x20L): mItem.orderListFlags.isSelected
        flag 6 (0x40L): mItem
        flag 7 (0x80L): invalidate all
    flag mapping end*/
    public long dirtyFlags = -1L;

    static {
        VIEW_INDEX_MAP.put(R.id.tv_search_empty_msg, 6);
    }

    public OrderListEmptyBinding(DataBindingComponent bindingComponent, View root) {
        // Finds the seven views in the inflated tree once, then hands them to the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_INDEX_MAP
        ));
    }
    private OrderListEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, (LinearLayoutCompat) views[1]
            ,(AppCompatTextView) views[5]
            ,(AppCompatTextView) views[4]
        );
        // Clears the binding tags that mapBindings read, now that the views are held in fields.
        tagLayout.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        emptyMessageView = (AppCompatTextView) views[2];
        emptyMessageView.setTag(null);
        rootLayout = (ConstraintLayout) views[3];
        rootLayout.setTag(null);
        firstTag.setTag(null);
        secondTag.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it.
        setRootTag(root);
        // Replaces the initial -1 with the single invalidate bit and schedules the first full
        // bind.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing is enough, since 0x80 is part of every mask in
            // executeBindings and so forces every value to be recomputed.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void setItem(OrderViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 hasResult, 1
        // position, 2 count, 3 refreshingFlag, 4 emptyFlag, 5 isSelected. Each handler accepts
        // only field id 0 and sets the matching bit from the flag mapping; returning true lets
        // ViewDataBinding request the rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeHasResultField(fieldId);
            case 1 :
                return onChangeCountField(fieldId);
            case 2 :
                return onChangeIndexField(fieldId);
            case 3 :
                return onChangeNextFlagField(fieldId);
            case 4 :
                return onChangeEmptyFlagField(fieldId);
            case 5 :
                if (fieldId == 0) {
                    synchronized(this) {
                            dirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    /**
     * Handles slot 2, the count observable, by setting bit 0x4.
     */
    public final boolean onChangeIndexField(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHasResultField(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 1, which executeBindings registers as the position observable, by setting bit
     * 0x2.
     */
    public final boolean onChangeCountField(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEmptyFlagField(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 3, the refreshing flag, by setting bit 0x8.
     */
    public final boolean onChangeNextFlagField(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the bits under the lock means a field change that arrives during this
        // pass sets fresh bits and causes another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OrderViewModel Item = this.mItem;
        boolean refreshingFlagValue = false;
        NextIndexAction nextIndexAction;
        boolean selectedFlagValue;
        boolean hasResultValue;
        boolean emptyFlagValue;
        String positionText;
        String countText;
        PrevIndexAction prevIndexAction;
        ClearAction clearIndexAction;

        // 0xff covers every bit, so this outer branch is skipped only when nothing is pending.
        if ((dirtyFlags & 0xffL) != 0) {
            // Actions are rebuilt only on a new item or a full invalidate (0xc0); with no item
            // they stay null, and null listeners are passed below.
            if ((dirtyFlags & 0xc0L) != 0 && Item != null) {
                clearIndexAction = clearAction;
                if (clearIndexAction == null) {
                    clearIndexAction = new ClearAction();
                    clearAction = clearIndexAction;
                }
                clearIndexAction.viewModel = Item;
                prevIndexAction = prevAction;
                if (prevIndexAction == null) {
                    prevIndexAction = new PrevIndexAction();
                    prevAction = prevIndexAction;
                }
                prevIndexAction.viewModel = Item;
                nextIndexAction = nextAction;
                if (nextIndexAction == null) {
                    nextIndexAction = new NextIndexAction();
                    nextAction = nextIndexAction;
                }
                nextIndexAction.viewModel = Item;
            } else {
                clearIndexAction = null;
                prevIndexAction = null;
                nextIndexAction = null;
            }

            // 0xe8 is the union of the two order-list-flag masks below, so the flags object is
            // fetched once for either of them.
            if ((dirtyFlags & 0xe8L) != 0) {
                OrderListFlags viewModelOrderListFlags;
                if (Item != null) {
                    viewModelOrderListFlags = Item.orderListFlags;
                } else {
                    viewModelOrderListFlags = null;
                }

                if ((dirtyFlags & 0xc8L) != 0) {
                    ObservableBoolean viewModelOrderListFlagsRefreshingFlag;
                    if (viewModelOrderListFlags != null) {
                        viewModelOrderListFlagsRefreshingFlag = (ObservableBoolean) viewModelOrderListFlags.refreshingFlag;
                    } else {
                        viewModelOrderListFlagsRefreshingFlag = null;
                    }
                    // Slot 3 now follows this refreshing flag; passing null drops the old listener
                    // when the item or its flags are gone.
                    updateRegistration(3, viewModelOrderListFlagsRefreshingFlag);
                    if (viewModelOrderListFlagsRefreshingFlag != null) {
                        refreshingFlagValue = viewModelOrderListFlagsRefreshingFlag.get();
                    } else {
                        refreshingFlagValue = false;
                    }
                } else {
                    refreshingFlagValue = false;
                }

                if ((dirtyFlags & 0xe0L) != 0) {
                    ObservableBoolean viewModelOrderListFlagsIsSelectedFlag;
                    if (viewModelOrderListFlags != null) {
                        viewModelOrderListFlagsIsSelectedFlag = (ObservableBoolean) viewModelOrderListFlags.isSelected;
                    } else {
                        viewModelOrderListFlagsIsSelectedFlag = null;
                    }
                    updateRegistration(5, viewModelOrderListFlagsIsSelectedFlag);
                    if (viewModelOrderListFlagsIsSelectedFlag != null) {
                        selectedFlagValue = viewModelOrderListFlagsIsSelectedFlag.get();
                    } else {
                        selectedFlagValue = false;
                    }
                } else {
                    selectedFlagValue = false;
                }
            } else {
                selectedFlagValue = false;
                refreshingFlagValue = false;
            }

            // 0xd7 combines the four anniversary-state masks (hasResult 0xc1, position 0xc2, count
            // 0xc4, emptyFlag 0xd0), so the state is read once.
            if ((dirtyFlags & 0xd7L) != 0) {
                AnniversaryState viewModelOrderAnniversaryState;
                if (Item != null) {
                    viewModelOrderAnniversaryState = Item.anniversaryState;
                } else {
                    viewModelOrderAnniversaryState = null;
                }

                if ((dirtyFlags & 0xc1L) != 0) {
                    ObservableBoolean itemAnniversaryStateHasResult;
                    if (viewModelOrderAnniversaryState != null) {
                        itemAnniversaryStateHasResult = viewModelOrderAnniversaryState.hasResult;
                    } else {
                        itemAnniversaryStateHasResult = null;
                    }
                    updateRegistration(0, itemAnniversaryStateHasResult);
                    if (itemAnniversaryStateHasResult != null) {
                        hasResultValue = itemAnniversaryStateHasResult.get();
                    } else {
                        hasResultValue = false;
                    }
                } else {
                    hasResultValue = false;
                }

                // Preset because the branch below assigns it only when the observable exists, and
                // Java needs it definitely assigned before the apply step.
                emptyFlagValue = false;
                if ((dirtyFlags & 0xc2L) != 0) {
                    ObservableInt itemAnniversaryStatePosition;
                    if (viewModelOrderAnniversaryState != null) {
                        itemAnniversaryStatePosition = viewModelOrderAnniversaryState.getPosition();
                    } else {
                        itemAnniversaryStatePosition = null;
                    }
                    updateRegistration(1, itemAnniversaryStatePosition);
                    // A missing state or position formats as 0, using the same string resource as
                    // the count text.
                    int Index = itemAnniversaryStatePosition != null ? itemAnniversaryStatePosition.get() : 0;
                    positionText = secondTag.getResources()
                            .getString(R.string.format_search_order_list_empty_next_prev, Integer.valueOf(Index));
                } else {
                    positionText = null;
                }

                if ((dirtyFlags & 0xc4L) != 0) {
                    ObservableInt itemAnniversaryStateCount;
                    if (viewModelOrderAnniversaryState != null) {
                        itemAnniversaryStateCount = viewModelOrderAnniversaryState.getCount();
                    } else {
                        itemAnniversaryStateCount = null;
                    }
                    updateRegistration(2, itemAnniversaryStateCount);
                    // Example: if only the count observable changed, dirtyFlags is 0x4. Of the
                    // masks, only 0xff, 0xd7 and 0xc4 match, so only this text is built and only
                    // firstTag's text is written below.
                    int Count = itemAnniversaryStateCount != null ? itemAnniversaryStateCount.get() : 0;
                    countText = firstTag.getResources()
                            .getString(R.string.format_search_order_list_empty_next_prev, Integer.valueOf(Count));
                } else {
                    countText = null;
                }

                if ((dirtyFlags & 0xd0L) != 0) {
                    ObservableBoolean itemAnniversaryStateEmptyFlag;
                    if (viewModelOrderAnniversaryState != null) {
                        itemAnniversaryStateEmptyFlag = viewModelOrderAnniversaryState.emptyFlag;
                    } else {
                        itemAnniversaryStateEmptyFlag = null;
                    }
                    updateRegistration(4, itemAnniversaryStateEmptyFlag);
                    if (itemAnniversaryStateEmptyFlag != null) {
                        emptyFlagValue = itemAnniversaryStateEmptyFlag.get();
                    }
                }
            } else {
                emptyFlagValue = false;
                hasResultValue = false;
                positionText = null;
                countText = null;
            }
        } else {
            // Nothing is pending: these defaults only satisfy definite assignment, and every apply
            // step below tests bits and so does nothing.
            emptyFlagValue = false;
            selectedFlagValue = false;
            hasResultValue = false;
            prevIndexAction = null;
            positionText = null;
            countText = null;
            clearIndexAction = null;
            nextIndexAction = null;
        }
        // batch finished
        if ((dirtyFlags & 0xc8L) != 0) {
            ViewBindingsKt.show(this.tagLayout, refreshingFlagValue);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // A delay of 0L is passed to each throttled listener; the clear action goes on the
            // message view and the two step actions go on the tag text views.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.emptyMessageView, clearIndexAction);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.firstTag, prevIndexAction);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.secondTag, nextIndexAction);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            ViewBindingsKt.show(this.rootLayout, selectedFlagValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // firstTag gets the count text and is shown by hasResult; secondTag gets the position
            // text and is shown by emptyFlag.
            TextBindingAdapter.setText(this.firstTag, countText);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            ViewBindingsKt.show(this.firstTag, hasResultValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextBindingAdapter.setText(this.secondTag, positionText);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            ViewBindingsKt.show(this.secondTag, emptyFlagValue);
        }
    }

    /**
     * Sends the singleton clear event to the bound view model; viewModel must be set before a
     * click, and executeBindings sets it whenever it attaches this action.
     */
    public static final class ClearAction implements Function0 {
        public OrderViewModel viewModel;

        @Override
        public final Object invoke() {
            BaseEventViewModel eventViewModel = viewModel;
            eventViewModel.onEntityUpdated(OrderEvents.ClearEvent.INSTANCE);
            return null;
        }
    }

    public static final class PrevIndexAction implements Function0 {
        public OrderViewModel viewModel;

        @Override
        public final Object invoke() {
            OrderViewModel orderViewModel = viewModel;
            // Reads count, stores it as selectedIndex and posts it in a SelectIndex event; a count
            // of 3 sets selectedIndex to 3 and sends SelectIndex(3).
            int Index = orderViewModel.anniversaryState.count.get();
            orderViewModel.selectedIndex = Index;
            orderViewModel.onEntityUpdated(new OrderEvents.SelectIndex(Index));
            return null;
        }
    }

    public static final class NextIndexAction implements Function0 {
        public OrderViewModel viewModel;

        @Override
        public final Object invoke() {
            OrderViewModel orderViewModel = viewModel;
            // Same steps as the previous action, but the value comes from position: a position of
            // 5 sets selectedIndex to 5 and sends SelectIndex(5).
            int Index = orderViewModel.anniversaryState.position.get();
            orderViewModel.selectedIndex = Index;
            orderViewModel.onEntityUpdated(new OrderEvents.SelectIndex(Index));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((OrderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
