/*
 * Binds a PurchaseOptionViewModel to four purchase buttons. The selected purchase type decides
 * which pair of buttons is visible, a can-purchase flag enables or disables all four, and each
 * click asks the view model for a purchase of one type. Dirty bits are 1 for the selected-type
 * field, 2 for the can-purchase flag, 4 for the view model and 8 for a full invalidate;
 * executeBindings re-reads only what the set bits cover.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import kr.zalnobex.me.idus.api.model.enums.PurchaseOptionType;
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.PurchaseOptionViewModel;
import product.detail.state2.NetworkStatusHolder;
import app.model.ViewBindingsKt;

public final class PurchaseOptionButtonsBinding extends PurchaseOptionBinding10 implements ClickHandler.ClickListener {
    /**
     * Starts at -1, but the invalidateAll call in the constructor replaces it with 8.
     */
    public long dirtyFlags = -1;
    /**
     * Each handler carries the source id that onClick turns into a purchase type; the handlers are
     * attached only on a pass with bit 8 set.
     */
    public final ClickHandler giftClickListener;
    public final ClickHandler buyClickListener;
    public final ClickHandler giftBagClickListener;
    public final ClickHandler bagClickListener;
    /** The four purchase buttons and the root under the names this binding uses (the base's views, in the super call's order). */
    public final AppCompatButton buyButton;
    public final AppCompatButton giftButton;
    public final AppCompatButton giftBagButton;
    public final AppCompatButton bagButton;
    public final ConstraintLayout rootLayout;

    public PurchaseOptionButtonsBinding(DataBindingComponent dataBindingComponent, View view) {
        // Five slots with no includes and no id map; the base constructor receives them in a
        // different order from the slot numbers.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, null));
    }

    private PurchaseOptionButtonsBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (AppCompatButton) bindings[2], (AppCompatButton) bindings[4], (AppCompatButton) bindings[3], (AppCompatButton) bindings[1], (ConstraintLayout) bindings[0]);
        this.buyButton = this.cancelButton;
        this.giftButton = this.confirmButton;
        this.giftBagButton = this.decreaseButton;
        this.bagButton = this.increaseButton;
        this.rootLayout = this.optionContainer;
        this.buyButton.setTag(null);
        this.giftButton.setTag(null);
        this.giftBagButton.setTag(null);
        this.bagButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(view);
        // The ids passed to ClickHandler are the sourceId values that onClickCallback switches
        // on: 1 bag, 2 buy, 3 gift bag and 4 gift.
        this.giftClickListener = new ClickHandler(this, 4);
        this.buyClickListener = new ClickHandler(this, 2);
        this.giftBagClickListener = new ClickHandler(this, 3);
        this.bagClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override // app.binding2.PurchaseOptionBinding10
    public final void setViewModel(PurchaseOptionViewModel purchaseOptionViewModel) {
        this.mViewModel = purchaseOptionViewModel;
        synchronized (this) {
            // Bit 4 is in both read masks (0xd and 0xe), so a new view model re-reads both the
            // type and the can-purchase flag; 124 is the id setVariable accepts.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(124);
        requestRebind();
    }

    /**
     * Local slot 0, the selected-type field: field id 0 (a change of its value) sets bit 1 and
     * returns true, which triggers a rebind.
     */
    public final boolean onChangeSelectedType(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PurchaseOptionViewModel model = this.mViewModel;
        boolean enabled = false;
        boolean isGift;
        boolean isNotGift;
        // 0xf covers all four bits; with none set, both flags stay false and every apply step
        // below is skipped by its own mask.
        if ((0xfL & dirty) != 0L) {
            ObservableBoolean enabledField = null;
            // 0xd is the type field, the view model or a full invalidate.
            if ((dirty & 0xdL) != 0L) {
                ObservableField selectedType;
                if (model != null) {
                    selectedType = model.getPurchaseType();
                } else {
                    selectedType = null;
                }
                updateRegistration(0, selectedType);
                PurchaseOptionType currentType;
                if (selectedType != null) {
                    currentType = (PurchaseOptionType) selectedType.get();
                } else {
                    currentType = null;
                }
                // Only GIFT counts as a gift. Any other type, or null when there is no view model
                // or field, gives isNotGift true. Example: BAG gives isGift false and isNotGift
                // true.
                PurchaseOptionType type = PurchaseOptionType.GIFT;
                if (currentType == type) {
                    isGift = true;
                } else {
                    isGift = false;
                }
                if (currentType != type) {
                    isNotGift = true;
                } else {
                    isNotGift = false;
                }
            } else {
                isNotGift = false;
                isGift = false;
            }
            // 0xe is the can-purchase flag, the view model or a full invalidate. A missing view
            // model, UI state or flag leaves enabled false, which disables every button.
            if ((dirty & 0xeL) != 0L) {
                NetworkStatusHolder buttonState;
                if (model != null) {
                    buttonState = model.getOptionUiState();
                } else {
                    buttonState = null;
                }
                if (buttonState != null) {
                    enabledField = buttonState.getCanPurchase();
                }
                // Ties slot 1 to the current can-purchase flag; with null, no flag is watched
                // through that slot.
                updateRegistration(1, enabledField);
                if (enabledField != null) {
                    enabled = enabledField.get();
                }
            }
        } else {
            isNotGift = false;
            isGift = false;
        }
        // One enabled value is shared by all four buttons, including the hidden pair.
        if ((0xeL & dirty) != 0L) {
            this.buyButton.setEnabled(enabled);
            this.giftButton.setEnabled(enabled);
            this.giftBagButton.setEnabled(enabled);
            this.bagButton.setEnabled(enabled);
        }
        // Only a full invalidate (bit 8) attaches the listeners, so data changes do not re-attach
        // them.
        if ((8L & dirty) != 0L) {
            this.buyButton.setOnClickListener(this.buyClickListener);
            this.giftButton.setOnClickListener(this.giftClickListener);
            this.giftBagButton.setOnClickListener(this.giftBagClickListener);
            this.bagButton.setOnClickListener(this.bagClickListener);
        }
        // Exactly one pair is visible: gift and gift bag when the type is GIFT, buy and bag
        // otherwise. Example: GIFT shows giftButton and giftBagButton and hides the other two.
        if ((dirty & 0xdL) != 0L) {
            ViewBindingsKt.setVisible(this.buyButton, isNotGift);
            ViewBindingsKt.setVisible(this.giftButton, isGift);
            ViewBindingsKt.setVisible(this.giftBagButton, isGift);
            ViewBindingsKt.setVisible(this.bagButton, isNotGift);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included bindings, so only this binding's own flags count as pending.
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 8 rather than OR-ing it; 8 passes the 0xd, 0xe and 8 tests, so a full pass
            // re-reads both values and attaches the listeners.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override // callback.ClickHandler.ClickListener
    public final void onClick(int sourceId) {
        PurchaseOptionType purchaseOptionType;
        // Each source id asks the view model for its matching PurchaseOptionType; a click before a
        // view model is set, or from an unknown id, does nothing.
        if (sourceId == 1) {
            PurchaseOptionViewModel purchaseOptionViewModel = this.mViewModel;
            if (purchaseOptionViewModel != null) {
                purchaseOptionViewModel.requestPurchase(PurchaseOptionType.BAG);
                return;
            }
            return;
        }
        if (sourceId == 2) {
            PurchaseOptionViewModel purchaseOptionViewModel2 = this.mViewModel;
            if (purchaseOptionViewModel2 != null) {
                purchaseOptionType = PurchaseOptionType.BUY;
                purchaseOptionViewModel2.requestPurchase(purchaseOptionType);
                return;
            }
            return;
        }
        if (sourceId == 3) {
            PurchaseOptionViewModel purchaseOptionViewModel3 = this.mViewModel;
            if (purchaseOptionViewModel3 != null) {
                purchaseOptionType = PurchaseOptionType.GIFT_BAG;
                purchaseOptionViewModel3.requestPurchase(purchaseOptionType);
                return;
            }
            return;
        }
        if (sourceId != 4) {
            return;
        }
        PurchaseOptionViewModel purchaseOptionViewModel4 = this.mViewModel;
        if (purchaseOptionViewModel4 != null) {
            purchaseOptionType = PurchaseOptionType.GIFT;
            purchaseOptionViewModel4.requestPurchase(purchaseOptionType);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 is the can-purchase flag and sets bit 2 on field id 0; slot 0 goes to
        // onChangeSelectedType; any other slot returns false.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                ObservableBoolean enabledField = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                        return true;
                    }
                }
            }
            return false;
        }
        ObservableField selectedType = (ObservableField) object;
        return onChangeSelectedType(fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 124 is the only variable id accepted; any other id returns false.
        if (124 == variableId) {
            setViewModel((PurchaseOptionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
