/*
 * Binds the received-gift detail screen's views to a ReceivedGiftDetailViewModel and its state,
 * and sends clicks back into that view model. setViewModel or a change in an observed field sets
 * bits in a dirty-flag word and requests a rebind. executeBindings then reads only the observable
 * values whose bits are set, registers them for later change callbacks, and applies text,
 * visibility, rotation animations and click listeners to the views. Four included layout bindings
 * are kept in step: lifecycle owner, invalidation, pending-binding checks and execution are all
 * forwarded to them. Clicks are handled by five small Function0 classes that are created once and
 * pointed at the current view model on each rebind.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.common.log.kinesis.model.EventName;
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName;
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey;

import org.json.JSONArray;

import app.address3.AddressSummary;
import app.address.AddressState;
import analytics.AnalyticsKt;
import app.gift.detail.GiftGivenDetailTracker;
import gift.received.detail.GiftAddressInfo;
import gift.received.detail.LabelText;
import gift.received.detail.ShippingActionRow;
import app.gift.received.ReceivedGiftDetailState;
import app.gift.received.ReceivedGiftDetailViewModel;
import kotlin.Unit;
import app.pointsend.state.PrineRiaState;
import app.pointsend.state.PointSendState;
import textutils.TextBindingAdapter;
import app.bindings.ToolbarBindingsKt;
import app.util3.AnalyticsValuesKt;
import app.model.RotationAnimatorKt;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

/**
 * The parent ProductDetailBinding holds most of the view fields, such as rootLayout,
 * contentLayout, headerSection, footerSection, the compose views, toolbar, the texts and
 * purchaseButton. The constructor fills them from the mapped binding array, and the fields
 * declared here are the views and included bindings this class holds itself.
 */
public final class ReceivedGiftDetailBinding extends ProductDetailBinding {
    public final AppCompatTextView tvGiftCount;
    public final AppCompatTextView tvOrderStatus;
    public final ProductViewModelBinding giftIdusBanner;
    public final FlagBinding loadingProgress;
    public final AppCompatImageView ivArrowFirst;
    public final AppCompatImageView ivArrowSecond;
    public final AppCompatImageView ivArrowThird;
    /**
     * Static layout description shared by every instance; it and VIEW_ID_MAP are built once in the
     * static block below.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps plain view ids to binding-array slots 26 to 30: the divider, scroll view, two compose
     * views and delivery-info text. These views have no expressions but are still passed to the
     * parent constructor.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    /**
     * Click listener objects are created lazily in executeBindings and kept here; later rebinds
     * only replace their viewModel field.
     */
    public ReceiveGiftClickHandler receiveGiftListener;
    public SendEventAction sendEventListener;
    public ToggleFirstListener toggleFirstListener;
    public ToggleSecondListener toggleSecondListener;
    public ToggleThirdListener toggleThirdListener;
    /**
     * Bits 0 to 15 follow the local observable fields with the same ids in onFieldChange (field n
     * sets 1<<n). 0x10000 marks a new view model and 0x20000 a full invalidation. Higher bits are
     * only set on the local copy inside executeBindings. Outside the constructor, every read and
     * write happens under synchronized(this).
     */
    public long dirtyFlags;

    static {
        // Slot 0 is the root ConstraintLayout and hosts the loading-progress layout at slot 25.
        // Slot 2 hosts the banner at 22, and slot 10 hosts the address-info and delivery-info
        // layouts at 23 and 24. 31 is the total slot count, the same number passed to mapBindings.
        INCLUDES = new ViewDataBinding.IncludedLayouts(31);
        INCLUDES.setIncludes(0, new String[]{"layout_loading_progress"}, new int[]{25}, new int[]{kr.zalnobex.me.idus.R.layout.layout_loading_progress});
        INCLUDES.setIncludes(2, new String[]{"layout_received_gift_idus_banner"}, new int[]{22}, new int[]{kr.zalnobex.me.idus.R.layout.layout_received_gift_idus_banner});
        INCLUDES.setIncludes(10, new String[]{"layout_received_gift_address_info", "layout_received_gift_delivery_info"}, new int[]{23, 24}, new int[]{kr.zalnobex.me.idus.R.layout.layout_received_gift_address_info, kr.zalnobex.me.idus.R.layout.layout_received_gift_delivery_info});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(kr.zalnobex.me.idus.R.id.v_divider, 26);
        VIEW_ID_MAP.put(kr.zalnobex.me.idus.R.id.scroll_view, 27);
        VIEW_ID_MAP.put(kr.zalnobex.me.idus.R.id.compose_message_card_compose, 28);
        VIEW_ID_MAP.put(kr.zalnobex.me.idus.R.id.tv_delivery_info, 29);
        VIEW_ID_MAP.put(kr.zalnobex.me.idus.R.id.compose_remain_time_banner, 30);
    }

    public ReceivedGiftDetailBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's hierarchy once and returns 31 entries indexed by the slot
        // numbers used in INCLUDES, VIEW_ID_MAP and the delegated constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, INCLUDES, VIEW_ID_MAP));
    }

    // Receives the views and included bindings mapped from the layout.
    private ReceivedGiftDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the parent constructor expects at that position. A change
        // to a slot number in INCLUDES or VIEW_ID_MAP needs the matching index change here.
        super(bindingComponent, root, (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[12], (ComposeView) bindings[28], (ComposeView) bindings[3], (ComposeView) bindings[30], (ComposeView) bindings[4], (ConstraintBinding4) bindings[23], (TripleTextBinding2) bindings[24], (ConstraintLayout) bindings[17], (LinearLayoutCompat) bindings[5], (LinearLayoutCompat) bindings[9], (RecyclerView) bindings[8], (NestedScrollView) bindings[27], (Toolbar) bindings[1], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[20], (AppCompatTextView) bindings[18], (AppCompatButton) bindings[21], (View) bindings[26], (View) bindings[16]);
        // Starts with every bit set; invalidateAll at the end of the constructor narrows it to
        // 0x20000.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.secondCompose.setTag(null);
        this.fourthCompose.setTag(null);
        // The included bindings are null-checked before setContainedBinding records this binding
        // as their container. setLifecycleOwner, executeBindings, hasPendingBindings and
        // invalidateAll call them with no such check.
        if (this.headerSection != null) {
            setContainedBinding(this.headerSection);
        }
        if (this.footerSection != null) {
            setContainedBinding(this.footerSection);
        }
        this.infoLayout.setTag(null);
        this.leftColumn.setTag(null);
        this.rightColumn.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The loading-progress binding goes into this class's own field rather than a parent
        // field.
        this.loadingProgress = (FlagBinding) bindings[25];
        if (this.loadingProgress != null) {
            setContainedBinding(this.loadingProgress);
        }
        this.tvOrderStatus = (AppCompatTextView) bindings[11];
        this.tvOrderStatus.setTag(null);
        this.ivArrowFirst = (AppCompatImageView) bindings[14];
        this.ivArrowFirst.setTag(null);
        this.ivArrowSecond = (AppCompatImageView) bindings[19];
        this.ivArrowSecond.setTag(null);
        ((LinearLayoutCompat) bindings[2]).setTag(null);
        this.giftIdusBanner = (ProductViewModelBinding) bindings[22];
        if (this.giftIdusBanner != null) {
            setContainedBinding(this.giftIdusBanner);
        }
        this.tvGiftCount = (AppCompatTextView) bindings[6];
        this.tvGiftCount.setTag(null);
        this.ivArrowThird = (AppCompatImageView) bindings[7];
        this.ivArrowThird.setTag(null);
        this.itemList.setTag(null);
        this.toolbar.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.ratingText.setTag(null);
        this.purchaseButton.setTag(null);
        this.dividerBottom.setTag(null);
        // setRootTag links this binding to the root view. invalidateAll then schedules the first
        // full bind, which is also the first time the toolbar set-up and click listeners are
        // applied.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Passes the owner on to each of the four included bindings; none of them is null-checked
     * here.
     */
    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.giftIdusBanner.setLifecycleOwner(owner);
        this.headerSection.setLifecycleOwner(owner);
        this.footerSection.setLifecycleOwner(owner);
        this.loadingProgress.setLifecycleOwner(owner);
    }

    /**
     * Stores the view model and sets bit 0x10000, which lies inside every field mask in
     * executeBindings, so each section is recomputed. It then announces property 115, the id
     * setVariable accepts, and schedules a rebind instead of binding at once.
     */
    @Override
    public final void setViewModel(ReceivedGiftDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object boundObject, int bindingId) {
        boolean returnValue = false;
        switch (localFieldId) {
            case 0: {
                returnValue = this.onChangeLoadingProgress(bindingId);
                break;
            }
            case 1: {
                returnValue = this.onChangeRemainTime(bindingId);
                break;
            }
            case 2: {
                returnValue = this.onChangeGiftTitle(bindingId);
                break;
            }
            case 3: {
                returnValue = this.onChangeGiftCountField(bindingId);
                break;
            }
            case 4: {
                returnValue = this.onChangeDividerVisible(bindingId);
                break;
            }
            case 5: {
                returnValue = this.onChangeBanner(bindingId);
                break;
            }
            case 6: {
                returnValue = this.onChangeGiftNameField(bindingId);
                break;
            }
            case 7: {
                returnValue = this.onChangeAddressInfo(bindingId);
                break;
            }
            case 8: {
                returnValue = this.onChangeDeliveryInfo(bindingId);
                break;
            }
            case 9: {
                returnValue = this.onChangeArrowFirst(bindingId);
                break;
            }
            case 10: {
                returnValue = this.onChangeOrderStatus(bindingId);
                break;
            }
            case 11: {
                returnValue = this.onChangeArrowSecond(bindingId);
                break;
            }
            case 12: {
                returnValue = this.onChangeArrowFourth(bindingId);
                break;
            }
            case 13: {
                returnValue = this.onChangeArrowThird(bindingId);
                break;
            }
            case 14: {
                returnValue = this.onChangeExpandState(bindingId);
                break;
            }
            case 15: {
                // Field 15 is handled inline. Like the named handlers, it reacts only to binding
                // id 0, which ObservableField and ObservableBoolean use for a whole-value change.
                if (bindingId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x8000L;
                    }
                    returnValue = true;
                }
                break;
            }
        }
        return returnValue;
    }

    /**
     * Field 10, the has-address flag from the event handler. Bit 0x400 drives tvOrderStatus
     * visibility, and any binding id other than 0 returns false without marking anything.
     */
    public final boolean onChangeOrderStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    /**
     * Field 7, the subtitle. Bit 0x80 updates purchaseButton's text and visibility.
     */
    public final boolean onChangeAddressInfo(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Field 1, the expanded flag. Bit 0x2 feeds rootLayout and headerSection visibility.
     */
    public final boolean onChangeRemainTime(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1 lies outside the 0x37ffe guard in executeBindings and outside every apply mask. When
     * it is the only bit set, no view values change and only the included bindings are executed,
     * but hasPendingBindings still reports true.
     */
    public final boolean onChangeLoadingProgress(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Field 8, the status (GiftAddressInfo). Bit 0x100 refreshes footerSection's item and
     * visibility, and also rootLayout's visibility through the 0x30102 mask.
     */
    public final boolean onChangeDeliveryInfo(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Field 12, the refreshing flag. Bit 0x1000 shows or hides fourthCompose.
     */
    public final boolean onChangeArrowFourth(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Field 6, the sender. Bit 0x40 sets titleText and subtitleText.
     */
    public final boolean onChangeGiftNameField(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Field 3, the receiver. Bit 0x8 sets priceText and ratingText and the visibility of
     * infoLayout and dividerBottom.
     */
    public final boolean onChangeGiftCountField(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Field 4, the loading flag passed on to the loading-progress binding.
     */
    public final boolean onChangeDividerVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Field 2, the memo used to build tvGiftCount's text.
     */
    public final boolean onChangeGiftTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Field 14, the empty flag. Bit 0x4000 updates secondCompose, both columns and itemList.
     */
    public final boolean onChangeExpandState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Field 9, the enabled flag. Bit 0x200 rotates ivArrowFirst and shows or hides titleText.
     */
    public final boolean onChangeArrowFirst(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Field 11, the selected flag. Bit 0x800 rotates ivArrowSecond and shows or hides priceText.
     */
    public final boolean onChangeArrowSecond(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    /**
     * Field 13, the visible flag. Bit 0x2000 rotates ivArrowThird and, through the 0x36000 mask,
     * recomputes itemList visibility.
     */
    public final boolean onChangeArrowThird(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Field 5, the view model's selected item. Bit 0x20 rebinds the banner.
     */
    public final boolean onChangeBanner(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the pending bits, computes the values they cover, then applies them to the views. Each
     * section tests its field bit together with 0x30000, so a new view model or full invalidation
     * redoes everything while a single field change touches only its own views. Each read also
     * calls updateRegistration, which moves the change listener to the current observable or drops
     * it when that is null.
     */
    @Override
    public final void executeBindings() {
        long currentDirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a field change that arrives mid-bind sets a
            // fresh bit and leads to another pass instead of being lost.
            currentDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The view model is read once; every value below comes from this snapshot.
        ReceivedGiftDetailViewModel vm = this.viewModel;
        boolean itemListVisible = false;
        ShippingActionRow banner = null;
        ObservableField statusField = null;
        ToggleSecondListener toggleSecond;
        ToggleThirdListener toggleThird;
        ReceiveGiftClickHandler receiveGift;
        float arrowFirstStart;
        float arrowFirstEnd;
        float arrowSecondStart;
        float arrowSecondEnd;
        float arrowThirdStart;
        float arrowThirdEnd;
        CharSequence receiverText;
        SendEventAction sendEvent;
        boolean isEmpty;
        boolean isExpanded;
        boolean hasAddress;
        String receiverLabel;
        gift.received.detail.ReceivedGiftDetailViewModel addressSection;
        boolean hasBanner;
        ToggleFirstListener toggleFirst;
        String senderLabel;
        boolean notEmpty;
        ReceivedGiftDetailState state;
        boolean isLoading;
        boolean isRefreshing;
        boolean isSelected;
        boolean hasStatus;
        boolean isVisible;
        boolean hasReceiverText;
        boolean isEnabled;
        boolean hasSubtitle;
        String subtitle;
        GiftAddressInfo status;
        ObservableBoolean visibleField;
        String giftCountText;
        CharSequence senderText;
        // 0x37ffe covers bits 1 to 14 plus 0x10000 and 0x20000. When only bit 0 or bit 15 is
        // pending, the final else branch keeps neutral defaults and no apply section below
        // matches.
        if ((0x37ffeL & currentDirtyFlags) != 0L) {
            // Listeners are only re-pointed when the view model changed or everything was
            // invalidated. With a null view model the locals stay null, and null is what the click
            // setters receive.
            if ((currentDirtyFlags & 0x30000L) != 0L && vm != null) {
                sendEvent = this.sendEventListener;
                if (sendEvent == null) {
                    // Created on first use and stored, so later rebinds only change which view
                    // model it calls.
                    sendEvent = new SendEventAction();
                    this.sendEventListener = sendEvent;
                }
                sendEvent.viewModel = vm;
                toggleFirst = this.toggleFirstListener;
                if (toggleFirst == null) {
                    toggleFirst = new ToggleFirstListener();
                    this.toggleFirstListener = toggleFirst;
                }
                toggleFirst.viewModel = vm;
                toggleSecond = this.toggleSecondListener;
                if (toggleSecond == null) {
                    toggleSecond = new ToggleSecondListener();
                    this.toggleSecondListener = toggleSecond;
                }
                toggleSecond.viewModel = vm;
                toggleThird = this.toggleThirdListener;
                if (toggleThird == null) {
                    toggleThird = new ToggleThirdListener();
                    this.toggleThirdListener = toggleThird;
                }
                toggleThird.viewModel = vm;
                receiveGift = this.receiveGiftListener;
                if (receiveGift == null) {
                    receiveGift = new ReceiveGiftClickHandler();
                    this.receiveGiftListener = receiveGift;
                }
                receiveGift.viewModel = vm;
            } else {
                sendEvent = null;
                toggleFirst = null;
                toggleSecond = null;
                toggleThird = null;
                receiveGift = null;
            }
            // 0x37bde leaves out bits 5 and 10, the two values read from the view model itself
            // rather than its state, so those bits alone skip the state lookup.
            if ((currentDirtyFlags & 0x37bdeL) != 0L) {
                if (vm != null) {
                    state = vm.getState();
                } else {
                    state = null;
                }
                // 0x30102 combines the expanded bit 0x2 with the status bit 0x100 because
                // rootLayout's visibility depends on both.
                long expandedDirty = currentDirtyFlags & 0x30102L;
                if (expandedDirty != 0L) {
                    ObservableBoolean expandedField;
                    if (state != null) {
                        expandedField = state.isExpanded();
                    } else {
                        expandedField = null;
                    }
                    updateRegistration(1, expandedField);
                    if (expandedField != null) {
                        isExpanded = expandedField.get();
                    } else {
                        isExpanded = false;
                    }
                    // Records the branch the later rootLayout expression needs: 0x800000 for
                    // expanded and 0x400000 for collapsed. The collapsed bit makes the status get
                    // read again below.
                    if (expandedDirty != 0L) {
                        if (isExpanded) {
                            currentDirtyFlags |= 0x800000L;
                        } else {
                            currentDirtyFlags |= 0x400000L;
                        }
                    }
                } else {
                    isExpanded = false;
                }
                if ((currentDirtyFlags & 0x30004L) != 0L) {
                    ObservableField memoField;
                    if (state != null) {
                        memoField = state.getMemo();
                    } else {
                        memoField = null;
                    }
                    updateRegistration(2, memoField);
                    String giftCount = memoField != null ? (String) memoField.get() : null;
                    // The memo is formatted into the gift_count string resource; a null memo is
                    // passed to String.format as null.
                    giftCountText = String.format(this.tvGiftCount.getResources().getString(kr.zalnobex.me.idus.R.string.gift_count), giftCount);
                } else {
                    giftCountText = null;
                }
                if ((currentDirtyFlags & 0x30008L) != 0L) {
                    ObservableField receiverField;
                    if (state != null) {
                        receiverField = state.getReceiver();
                    } else {
                        receiverField = null;
                    }
                    updateRegistration(3, receiverField);
                    LabelText receiver;
                    if (receiverField != null) {
                        receiver = (LabelText) receiverField.get();
                    } else {
                        receiver = null;
                    }
                    if (receiver != null) {
                        receiverLabel = receiver.getLabel();
                        receiverText = receiver.getText();
                    } else {
                        receiverText = null;
                        receiverLabel = null;
                    }
                    // Receiver text counts only when it is non-null and non-empty. Both null and
                    // "" give length 0, which hides infoLayout and dividerBottom.
                    if ((receiverText != null ? receiverText.length() : 0) > 0) {
                        hasReceiverText = true;
                    } else {
                        hasReceiverText = false;
                    }
                } else {
                    hasReceiverText = false;
                    receiverText = null;
                    receiverLabel = null;
                }
                if ((currentDirtyFlags & 0x30010L) != 0L) {
                    ObservableBoolean loadingField;
                    if (state != null) {
                        loadingField = state.isLoading();
                    } else {
                        loadingField = null;
                    }
                    updateRegistration(4, loadingField);
                    if (loadingField != null) {
                        isLoading = loadingField.get();
                    } else {
                        isLoading = false;
                    }
                } else {
                    isLoading = false;
                }
                if ((currentDirtyFlags & 0x30040L) != 0L) {
                    ObservableField senderField;
                    if (state != null) {
                        senderField = state.getSender();
                    } else {
                        senderField = null;
                    }
                    updateRegistration(6, senderField);
                    LabelText sender;
                    if (senderField != null) {
                        sender = (LabelText) senderField.get();
                    } else {
                        sender = null;
                    }
                    if (sender != null) {
                        senderText = sender.getText();
                        senderLabel = sender.getLabel();
                    } else {
                        senderLabel = null;
                        senderText = null;
                    }
                } else {
                    senderLabel = null;
                    senderText = null;
                }
                if ((currentDirtyFlags & 0x30080L) != 0L) {
                    ObservableField subtitleField;
                    if (state != null) {
                        subtitleField = state.getSubtitle();
                    } else {
                        subtitleField = null;
                    }
                    updateRegistration(7, subtitleField);
                    if (subtitleField != null) {
                        subtitle = (String) subtitleField.get();
                    } else {
                        subtitle = null;
                    }
                    // Unlike the receiver text, an empty subtitle still counts as present; only
                    // null hides purchaseButton.
                    if (subtitle != null) {
                        hasSubtitle = true;
                    } else {
                        hasSubtitle = false;
                    }
                } else {
                    hasSubtitle = false;
                    subtitle = null;
                }
                // statusField and status are declared outside this block because the
                // collapsed-branch code after it may need to fill them again.
                if ((currentDirtyFlags & 0x30100L) != 0L) {
                    if (state != null) {
                        statusField = state.getStatus();
                    } else {
                        statusField = null;
                    }
                    updateRegistration(8, statusField);
                    if (statusField != null) {
                        status = (GiftAddressInfo) statusField.get();
                    } else {
                        status = null;
                    }
                    if (status != null) {
                        hasStatus = true;
                    } else {
                        hasStatus = false;
                    }
                } else {
                    hasStatus = false;
                    statusField = null;
                    status = null;
                }
                long enabledDirty = currentDirtyFlags & 0x30200L;
                if (enabledDirty != 0L) {
                    ObservableBoolean enabledField;
                    if (state != null) {
                        enabledField = state.isEnabled();
                    } else {
                        enabledField = null;
                    }
                    updateRegistration(9, enabledField);
                    if (enabledField != null) {
                        isEnabled = enabledField.get();
                    } else {
                        isEnabled = false;
                    }
                    // Enabled animates ivArrowFirst from 0 to 180 degrees, and disabled from 180
                    // back to 0, so each toggle starts from the opposite end.
                    arrowFirstStart = isEnabled ? 0.0F : 180.0F;
                    arrowFirstEnd = isEnabled ? 180.0F : 0.0F;
                    currentDirtyFlags = enabledDirty != 0L ? currentDirtyFlags | (isEnabled ? 134742016L : 67371008L) : currentDirtyFlags;
                } else {
                    arrowFirstEnd = 0.0F;
                    arrowFirstStart = 0.0F;
                    isEnabled = false;
                }
                long selectedDirty = currentDirtyFlags & 0x30800L;
                if (selectedDirty != 0L) {
                    ObservableBoolean selectedField;
                    if (state != null) {
                        selectedField = state.isSelected();
                    } else {
                        selectedField = null;
                    }
                    updateRegistration(11, selectedField);
                    if (selectedField != null) {
                        isSelected = selectedField.get();
                    } else {
                        isSelected = false;
                    }
                    // Same scheme for ivArrowSecond: selected goes from 0 to 180, unselected from
                    // 180 to 0.
                    arrowSecondStart = isSelected ? 0.0F : 180.0F;
                    arrowSecondEnd = isSelected ? 180.0F : 0.0F;
                    currentDirtyFlags = selectedDirty != 0L ? currentDirtyFlags | (isSelected ? 570425344L : 285212672L) : currentDirtyFlags;
                } else {
                    isSelected = false;
                    arrowSecondStart = 0.0F;
                    arrowSecondEnd = 0.0F;
                }
                if ((currentDirtyFlags & 0x31000L) != 0L) {
                    ObservableBoolean refreshingField;
                    if (state != null) {
                        refreshingField = state.isRefreshing();
                    } else {
                        refreshingField = null;
                    }
                    updateRegistration(12, refreshingField);
                    if (refreshingField != null) {
                        isRefreshing = refreshingField.get();
                    } else {
                        isRefreshing = false;
                    }
                } else {
                    isRefreshing = false;
                }
                long visibleDirty = currentDirtyFlags & 0x32000L;
                if (visibleDirty != 0L) {
                    if (state != null) {
                        visibleField = state.isVisible();
                    } else {
                        visibleField = null;
                    }
                    updateRegistration(13, visibleField);
                    if (visibleField != null) {
                        isVisible = visibleField.get();
                    } else {
                        isVisible = false;
                    }
                    if (visibleDirty != 0L) {
                        if (isVisible) {
                            currentDirtyFlags |= 0x80200000L;
                        } else {
                            currentDirtyFlags |= 0x40100000L;
                        }
                    }
                    // The third arrow runs the other way: visible animates from 180 to 0, hidden
                    // from 0 to 180.
                    arrowThirdStart = isVisible ? 180.0F : 0.0F;
                    arrowThirdEnd = isVisible ? 0.0F : 180.0F;
                } else {
                    isVisible = false;
                    visibleField = null;
                    arrowThirdEnd = 0.0F;
                    arrowThirdStart = 0.0F;
                }
                // 0x36000 combines the visible bit 0x2000 and the empty bit 0x4000, since itemList
                // is shown only when the list is not empty and the visible flag is set.
                long emptyDirty = currentDirtyFlags & 0x36000L;
                if (emptyDirty != 0L) {
                    ObservableBoolean emptyField;
                    if (state != null) {
                        emptyField = state.isEmpty();
                    } else {
                        emptyField = null;
                    }
                    updateRegistration(14, emptyField);
                    if (emptyField != null) {
                        isEmpty = emptyField.get();
                    } else {
                        isEmpty = false;
                    }
                    notEmpty = !isEmpty;
                    // 0x200000000 marks the non-empty case and tells the block after the main
                    // computation to make sure the visible flag has been read.
                    if (emptyDirty != 0L) {
                        if (!isEmpty) {
                            currentDirtyFlags |= 0x200000000L;
                        } else {
                            currentDirtyFlags |= 0x100000000L;
                        }
                    }
                } else {
                    notEmpty = false;
                    isEmpty = false;
                }
            } else {
                isEmpty = false;
                notEmpty = false;
                isLoading = false;
                hasSubtitle = false;
                isExpanded = false;
                hasReceiverText = false;
                isEnabled = false;
                hasStatus = false;
                isVisible = false;
                isRefreshing = false;
                isSelected = false;
                giftCountText = null;
                receiverText = null;
                receiverLabel = null;
                state = null;
                visibleField = null;
                senderLabel = null;
                subtitle = null;
                senderText = null;
                statusField = null;
                status = null;
                arrowFirstEnd = 0.0F;
                arrowFirstStart = 0.0F;
                arrowSecondStart = 0.0F;
                arrowSecondEnd = 0.0F;
                arrowThirdEnd = 0.0F;
                arrowThirdStart = 0.0F;
            }
            // hasAddress comes from the view model's event handler rather than its state. It is
            // registered as field 10 and controls tvOrderStatus.
            if ((currentDirtyFlags & 0x30400L) != 0L) {
                if (vm != null) {
                    // The same handler object is later given to headerSection as its item.
                    addressSection = vm.getEventHandler();
                } else {
                    addressSection = null;
                }
                ObservableBoolean hasAddressField;
                if (addressSection != null) {
                    hasAddressField = addressSection.getHasAddress();
                } else {
                    hasAddressField = null;
                }
                updateRegistration(10, hasAddressField);
                if (hasAddressField != null) {
                    hasAddress = hasAddressField.get();
                } else {
                    hasAddress = false;
                }
            } else {
                hasAddress = false;
                addressSection = null;
            }
            // A non-null selected item (a ShippingActionRow) both fills and shows the banner
            // binding; null hides it.
            if ((currentDirtyFlags & 0x30020L) != 0L) {
                ObservableField selectedItemField;
                if (vm != null) {
                    selectedItemField = vm.getSelectedItem();
                } else {
                    selectedItemField = null;
                }
                updateRegistration(5, selectedItemField);
                if (selectedItemField != null) {
                    banner = (ShippingActionRow) selectedItemField.get();
                }
                hasBanner = banner != null;
            } else {
                banner = null;
                hasBanner = false;
            }
        } else {
            // With none of the guarded bits pending, every value keeps a neutral default. None of
            // the apply sections run, since their masks fall inside 0x37ffe or are derived bits
            // that are only set above.
            hasSubtitle = false;
            hasBanner = false;
            hasAddress = false;
            isEmpty = false;
            notEmpty = false;
            isLoading = false;
            isExpanded = false;
            hasReceiverText = false;
            isEnabled = false;
            hasStatus = false;
            isVisible = false;
            isRefreshing = false;
            isSelected = false;
            toggleFirst = null;
            receiverText = null;
            receiverLabel = null;
            banner = null;
            giftCountText = null;
            senderText = null;
            state = null;
            sendEvent = null;
            addressSection = null;
            senderLabel = null;
            toggleSecond = null;
            toggleThird = null;
            receiveGift = null;
            subtitle = null;
            visibleField = null;
            status = null;
            arrowFirstEnd = 0.0F;
            arrowFirstStart = 0.0F;
            arrowSecondStart = 0.0F;
            arrowSecondEnd = 0.0F;
            arrowThirdEnd = 0.0F;
            arrowThirdStart = 0.0F;
        }
        // Values needed only by the combined visibility expressions below.
        if ((currentDirtyFlags & 0x400000L) != 0L) {
            // Reached only when expanded is false. hasStatus then decides rootLayout's visibility,
            // so the status observable is read and registered even when its own bit was not dirty.
            if (state != null) {
                statusField = state.getStatus();
            }
            updateRegistration(8, statusField);
            if (statusField != null) {
                status = (GiftAddressInfo) statusField.get();
            }
            if (status != null) {
                hasStatus = true;
            } else {
                hasStatus = false;
            }
        }
        // Reached only when the list is not empty. isVisible must be current for itemListVisible
        // even if only the empty flag changed.
        if ((currentDirtyFlags & 0x200000000L) != 0L) {
            if (state != null) {
                visibleField = state.isVisible();
            }
            updateRegistration(13, visibleField);
            if (visibleField != null) {
                isVisible = visibleField.get();
            }
            if ((currentDirtyFlags & 0x32000L) != 0L) {
                if (isVisible) {
                    currentDirtyFlags |= 0x80200000L;
                } else {
                    currentDirtyFlags |= 0x40100000L;
                }
            }
        }
        long expandedDirty = currentDirtyFlags & 0x30102L;
        // rootLayout is visible when expanded, and otherwise only when a status is present. For
        // example, collapsed with a status gives true, and collapsed without one gives false.
        boolean rootVisible = expandedDirty != 0L ? isExpanded ? true : hasStatus : false;
        long emptyDirty = currentDirtyFlags & 0x36000L;
        // itemListVisible stays false unless the list is not empty and the visible flag is set.
        if (emptyDirty != 0L && notEmpty) {
            itemListVisible = isVisible;
        }
        if (expandedDirty != 0L) {
            ViewBindingsKt.setVisible(this.rootLayout, rootVisible);
        }
        // Click listeners are only reinstalled on a new view model or full invalidation; the delay
        // passed is 0 in each call.
        if ((currentDirtyFlags & 0x30000L) != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.contentLayout, toggleFirst);
            this.headerSection.setItem(addressSection);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.infoLayout, toggleThird);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.leftColumn, toggleSecond);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.tvOrderStatus, sendEvent);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.purchaseButton, receiveGift);
        }
        // Empty shows secondCompose and hides both columns; not empty does the opposite.
        if ((currentDirtyFlags & 0x34000L) != 0L) {
            ViewBindingsKt.setVisible(this.secondCompose, isEmpty);
            ViewBindingsKt.setVisible(this.leftColumn, notEmpty);
            ViewBindingsKt.setVisible(this.rightColumn, notEmpty);
        }
        if ((currentDirtyFlags & 0x31000L) != 0L) {
            ViewBindingsKt.setVisible(this.fourthCompose, isRefreshing);
        }
        if ((currentDirtyFlags & 0x30002L) != 0L) {
            ViewBindingsKt.setVisible(this.headerSection.getRoot(), isExpanded);
        }
        // footerSection receives the status object and is shown only when that object is non-null.
        if ((currentDirtyFlags & 0x30100L) != 0L) {
            this.footerSection.setItem(status);
            ViewBindingsKt.setVisible(this.footerSection.getRoot(), hasStatus);
        }
        // The receiver's text goes to priceText and its label to ratingText.
        if ((currentDirtyFlags & 0x30008L) != 0L) {
            ViewBindingsKt.setVisible(this.infoLayout, hasReceiverText);
            TextBindingAdapter.setText(this.priceText, receiverText);
            TextBindingAdapter.setText(this.ratingText, receiverLabel);
            ViewBindingsKt.setVisible(this.dividerBottom, hasReceiverText);
        }
        if ((currentDirtyFlags & 0x30010L) != 0L) {
            // setFlagB receives the loading flag; how it is shown is up to the included binding.
            this.loadingProgress.setFlagB(isLoading);
        }
        if ((currentDirtyFlags & 0x30400L) != 0L) {
            ViewBindingsKt.setVisible(this.tvOrderStatus, hasAddress);
        }
        if ((currentDirtyFlags & 0x30200L) != 0L) {
            // animateRotation receives the start and end angles worked out from the enabled flag.
            RotationAnimatorKt.animateRotation(this.ivArrowFirst, arrowFirstStart, arrowFirstEnd);
            ViewBindingsKt.setVisible(this.titleText, isEnabled);
        }
        if ((currentDirtyFlags & 0x30800L) != 0L) {
            RotationAnimatorKt.animateRotation(this.ivArrowSecond, arrowSecondStart, arrowSecondEnd);
            ViewBindingsKt.setVisible(this.priceText, isSelected);
        }
        if ((currentDirtyFlags & 0x30020L) != 0L) {
            // The banner binding gets the selected item as its view model, null included.
            this.giftIdusBanner.setViewModel(banner);
            ViewBindingsKt.setVisible(this.giftIdusBanner.getRoot(), hasBanner);
        }
        if ((currentDirtyFlags & 0x30004L) != 0L) {
            TextBindingAdapter.setText(this.tvGiftCount, giftCountText);
        }
        if ((currentDirtyFlags & 0x32000L) != 0L) {
            RotationAnimatorKt.animateRotation(this.ivArrowThird, arrowThirdStart, arrowThirdEnd);
        }
        if (emptyDirty != 0L) {
            // itemList visibility is applied whenever the empty or visible bit was involved.
            ViewBindingsKt.setVisible(this.itemList, itemListVisible);
        }
        // The toolbar is set up only on a full invalidation (0x20000), not on a view model change.
        if ((currentDirtyFlags & 0x20000L) != 0L) {
            ToolbarBindingsKt.setUp(this.toolbar);
        }
        if ((currentDirtyFlags & 0x30040L) != 0L) {
            // The sender's text fills titleText and its label subtitleText; titleText's visibility
            // follows the enabled flag instead.
            TextBindingAdapter.setText(this.titleText, senderText);
            TextBindingAdapter.setText(this.subtitleText, senderLabel);
        }
        if ((currentDirtyFlags & 0x30080L) != 0L) {
            // purchaseButton shows the subtitle as its text and is hidden when the subtitle is
            // null.
            TextBindingAdapter.setText(this.purchaseButton, subtitle);
            ViewBindingsKt.setVisible(this.purchaseButton, hasSubtitle);
        }
        // Included bindings run after this binding's own views, so they see the items and flags
        // just set on them.
        executeBindingsOn(this.giftIdusBanner);
        executeBindingsOn(this.headerSection);
        executeBindingsOn(this.footerSection);
        executeBindingsOn(this.loadingProgress);
    }

    /**
     * Reports pending work if this binding has any dirty bit or any of the four included bindings
     * does. The own bits are checked under the lock, then each included binding is asked in turn.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.giftIdusBanner.hasPendingBindings()) {
            return true;
        }
        if (this.headerSection.hasPendingBindings()) {
            return true;
        }
        if (this.footerSection.hasPendingBindings()) {
            return true;
        }
        if (this.loadingProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the dirty bits with 0x20000, which lies inside every field mask in executeBindings.
     * It then invalidates the four included bindings and schedules a rebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x20000L;
        }
        this.giftIdusBanner.invalidateAll();
        this.headerSection.invalidateAll();
        this.footerSection.invalidateAll();
        this.loadingProgress.invalidateAll();
        requestRebind();
    }

    /**
     * Click action for tvOrderStatus. Its viewModel is assigned in executeBindings before the
     * listener is handed to the view.
     */
    public static final class SendEventAction implements Function0 {
        public ReceivedGiftDetailViewModel viewModel;

        @Override
        public final Object invoke() {
            // Posts the address row's selection (PrineRiaState.Selected is an object and carries no address
            // text). The listener is only installed when
            // the view model is non-null.
            this.viewModel.postEvent(PrineRiaState.Selected.INSTANCE);
            return null;
        }
    }

    /**
     * Click action for purchaseButton: logs a receive click for the gift-given detail page, then
     * posts a PointSendState chosen from the saved address.
     */
    public static final class ReceiveGiftClickHandler implements Function0 {
        public ReceivedGiftDetailViewModel viewModel;

        @Override
        public final Object invoke() {
            Boolean bool;
            ReceivedGiftDetailViewModel giftReceivedDetailVm21 = this.viewModel;
            gift.received.detail.ReceivedGiftDetailViewModel giftReceivedDetailVm12 = giftReceivedDetailVm21.getEventHandler();
            GiftGivenDetailTracker giftGivenDetailTracker1 = giftReceivedDetailVm21.getLogService();
            PageName pageName1 = PageName.gift_given_detail;
            EventName eventName2 = EventName.CLICK;
            // The tracker's order number, previous page and current page go into the first
            // property map under the order_num, owner_state and gift_take_state keys.
            Pair<PropertyKey, String> pairOf31 = new Pair<PropertyKey, String>(PropertyKey.order_num, giftGivenDetailTracker1.getOrderNumber());
            Pair<PropertyKey, String> pairOf12 = new Pair<PropertyKey, String>(PropertyKey.owner_state, giftGivenDetailTracker1.getPreviousPage());
            Pair<PropertyKey, String> pairOf22 = new Pair<PropertyKey, String>(PropertyKey.gift_take_state, giftGivenDetailTracker1.getCurrentPage());
            Map mapOf11 = kotlin.collections.MapsKt.mapOf(new Pair[] { pairOf31, pairOf12, pairOf22 });
            // The second map gets the gifts entry only when the artist groups produce a non-null
            // JSON array; otherwise it is passed empty.
            Map mapOf21 = new LinkedHashMap();
            JSONArray jsonArray1 = GiftGivenDetailTracker.Companion.toProductJsonArray(giftGivenDetailTracker1.getArtistGroups());
            if (jsonArray1 != null) {
                mapOf21.put(PropertyKey.gifts, jsonArray1);
            }
            Unit unit15 = Unit.INSTANCE;
            // Every optional parameter left out is passed as null, which is its default value;
            // only the two property maps are filled.
            AnalyticsKt.logEvent(null, pageName1, null, null, eventName2, "receive", null, null, mapOf11, null, mapOf21, null);
            // A remote address is tested first and posts Idle. Otherwise an existing address posts
            // Content with that address, and no address posts Loading.
            AddressSummary addressSummary5 = giftReceivedDetailVm12.getAddress().get();
            if (addressSummary5 != null) {
                bool = Boolean.valueOf(addressSummary5.isRemote());
            } else {
                bool = null;
            }
            if (AnalyticsValuesKt.toBooleanOrFalse(bool)) {
                giftReceivedDetailVm21.postState(PointSendState.Idle.INSTANCE);
                return null;
            }
            // The address is read again here and wrapped into Content only when this second read
            // is non-null.
            AddressSummary addressSummary3 = giftReceivedDetailVm12.getAddress().get();
            if (addressSummary3 != null) {
                // AddressState is built with false and null as its remaining two arguments.
                giftReceivedDetailVm21.postState(new PointSendState.Content(new AddressState(addressSummary3, false, null)));
                return null;
            }
            giftReceivedDetailVm21.postState(PointSendState.Loading.INSTANCE);
            return null;
        }
    }

    /**
     * Click action for contentLayout: flips the enabled flag (field 9) and posts Refreshing. The
     * next rebind then rotates ivArrowFirst and toggles titleText.
     */
    public static final class ToggleFirstListener implements Function0 {
        public ReceivedGiftDetailViewModel viewModel;

        @Override
        public final Object invoke() {
            // set notifies observers at once, so the dirty bit is already marked when postState
            // runs; the rebind itself is scheduled.
            this.viewModel.getState().isEnabled().set(!this.viewModel.getState().isEnabled().get());
            this.viewModel.postState(PointSendState.Refreshing.INSTANCE);
            return null;
        }
    }

    /**
     * Click action for leftColumn: flips the visible flag (field 13), which rotates ivArrowThird
     * and affects itemList visibility, then posts Refreshing.
     */
    public static final class ToggleSecondListener implements Function0 {
        public ReceivedGiftDetailViewModel viewModel;

        @Override
        public final Object invoke() {
            this.viewModel.getState().isVisible().set(!this.viewModel.getState().isVisible().get());
            this.viewModel.postState(PointSendState.Refreshing.INSTANCE);
            return null;
        }
    }

    /**
     * Click action for infoLayout: flips the selected flag (field 11), which rotates ivArrowSecond
     * and toggles priceText, then posts Refreshing.
     */
    public static final class ToggleThirdListener implements Function0 {
        public ReceivedGiftDetailViewModel viewModel;

        @Override
        public final Object invoke() {
            this.viewModel.getState().isSelected().set(!this.viewModel.getState().isSelected().get());
            this.viewModel.postState(PointSendState.Refreshing.INSTANCE);
            return null;
        }
    }

    /**
     * Accepts only variable id 115, the view model; any other id returns false and changes
     * nothing. A value of another type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((ReceivedGiftDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
