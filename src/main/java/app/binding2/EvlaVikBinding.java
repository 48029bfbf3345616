/*
 * Binds a CheckoutViewModel to a checkout screen made of a root layout, a toolbar, a scroll view,
 * a few plain views and nine included child bindings. setViewModel and invalidateAll only set bits
 * in dirtyFlags and ask for a rebind. executeBindings later takes a snapshot of those bits and
 * reads only the values whose masks match. It registers each observable it reads under a local id,
 * so that onFieldChange can set that observable's bit again when it changes. It then pushes the
 * values to the views and children, and finally runs the children's own pending bindings. Two
 * reusable Function0 actions hold the current model and message card for the pay tap and the
 * message-text tap.
 */
package app.binding2;

import kotlin.Unit;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.form.AddressFormState;
import app.search.state2.ActionState;
import app.search.state2.ListState;
import app.util3.AnalyticsValuesKt;
import senderform.CardSelectionState;
import evlavik.CheckoutViewModel;
import kr.zalnobex.me.idus.R;
import messagecard.MessageCardState;
import cardselect.InputState;
import iteminfo.ItemInfoItem;
import app.product.option3.LayoutStyle;
import productselect.PriceState;
import amountselect.CheckoutSummaryState;
import textutils.TextBindingAdapter;
import app.bindings.ToolbarBindingsKt;
import receiverform.ValidationPair;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

import kotlin.jvm.functions.Function0;

public final class EvlaVikBinding extends ScrollableListBinding3 {

    /**
     * Holds 18 slots, the same count passed to mapBindings. The static block fills in which
     * layouts are included at root slot 0 and container slot 3.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
    /**
     * Maps view ids to binding slots for views found by id rather than by binding tag. Only
     * rv_notices is mapped, to slot 17.
     */
    public static final SparseIntArray viewsWithIds;

    public EvlaVikBinding(androidx.databinding.DataBindingComponent component, View view) {
        // mapBindings walks the view tree into an 18-element array. The private constructor then
        // casts each slot to its view or child binding.
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 18, INCLUDES, viewsWithIds));
    }

    private EvlaVikBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // The parent binding receives slots 6, 9, 8, 13, 12, 17, 2 and 1, in that order. The
        // remaining slots are assigned to this class's own fields below.
        super(component, view, ((LinearLayoutCompat) bindings[6]), (RecyclerBinding2) bindings[9], (ImageRecyclerBinding2) bindings[8], (ContainerLinearBinding) bindings[13], (LinearItemBinding) bindings[12], (RecyclerView) bindings[17], (NestedScrollView) bindings[2], (Toolbar) bindings[1]);
        LinearLayoutCompat paymentMethodLayout = (LinearLayoutCompat) bindings[6];
        // Each view taken from the array has its tag cleared once it has been picked up from the
        // mapping.
        this.linearLayout.setTag(null);
        androidx.databinding.ViewDataBinding n = this.header;
        // Each included child is registered as contained in this binding. The null check covers a
        // slot that the mapping left empty.
        if (n != null) {
            setContainedBinding(n);
        }
        androidx.databinding.ViewDataBinding n2 = this.filters;
        if (n2 != null) {
            setContainedBinding(n2);
        }
        androidx.databinding.ViewDataBinding n3 = this.sortPanel;
        if (n3 != null) {
            setContainedBinding(n3);
        }
        androidx.databinding.ViewDataBinding n4 = this.bottomBar;
        if (n4 != null) {
            setContainedBinding(n4);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slot 16 comes from layout_loading_progress, which is included directly under the root.
        FlagBinding flagBinding = (FlagBinding) bindings[16];
        this.loadingProgress = flagBinding;
        if (flagBinding != null) {
            setContainedBinding(flagBinding);
        }
        ((LinearLayoutCompat) bindings[3]).setTag(null);
        TwoViewBinding2 twoViewBinding2 = (TwoViewBinding2) bindings[10];
        this.recommendProductSelector = twoViewBinding2;
        if (twoViewBinding2 != null) {
            setContainedBinding(twoViewBinding2);
        }
        EditTextBinding3 editTextBinding3 = (EditTextBinding3) bindings[11];
        this.inputMessage = editTextBinding3;
        if (editTextBinding3 != null) {
            setContainedBinding(editTextBinding3);
        }
        LinearBinding linearBinding = (LinearBinding) bindings[14];
        this.paymentMethod = linearBinding;
        if (linearBinding != null) {
            setContainedBinding(linearBinding);
        }
        DividerBinding dividerBinding = (DividerBinding) bindings[15];
        this.paymentPrice = dividerBinding;
        if (dividerBinding != null) {
            setContainedBinding(dividerBinding);
        }
        FrameLayout frameLayout = (FrameLayout) bindings[4];
        this.container = frameLayout;
        frameLayout.setTag(null);
        AppCompatTextView messageText = (AppCompatTextView) bindings[5];
        this.messageText = messageText;
        messageText.setTag(null);
        AppCompatTextView totalPriceText = (AppCompatTextView) bindings[7];
        this.totalPriceText = totalPriceText;
        totalPriceText.setTag(null);
        this.scrollView.setTag(null);
        this.toolbar.setTag(null);
        // The dirtyFlags field initializer has already run at this point. invalidateAll then
        // replaces its value with 0x800 and requests the first full bind.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        // Passes the owner to each of the nine children. There is no null check, so this relies on
        // every child slot having been mapped.
        super.setLifecycleOwner(owner);
        this.filters.setLifecycleOwner(owner);
        this.header.setLifecycleOwner(owner);
        this.recommendProductSelector.setLifecycleOwner(owner);
        this.inputMessage.setLifecycleOwner(owner);
        this.bottomBar.setLifecycleOwner(owner);
        this.sortPanel.setLifecycleOwner(owner);
        this.paymentMethod.setLifecycleOwner(owner);
        this.paymentPrice.setLifecycleOwner(owner);
        this.loadingProgress.setLifecycleOwner(owner);
    }

    @Override
    public final void setViewModel(CheckoutViewModel model) {
        // Sets only bit 0x400. Every value mask in executeBindings (0xC01, 0xC02, 0xC04, 0xC10,
        // 0xC00, 0xC08, 0xD00) includes it, so a new model recomputes everything. The views update
        // on the next rebind, not inside this call.
        this.viewModel = model;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * Runs when the total price text is tapped. It validates the sender form and both recipient
     * forms, then either submits the payment or sends a ListState event.
     */
    public static final class PayClickAction implements Function0<Unit> {
        public CheckoutViewModel viewModel;

        @Override
        public final Unit invoke() {
            CheckoutViewModel viewModel = this.viewModel;
            ObservableField cardSelectionField = viewModel.getSelectedSender();
            Boolean isCardValid = null;
            CardSelectionState cardSelectionState = (CardSelectionState) cardSelectionField.get();
            if (cardSelectionState != null) {
                AddressFormState form = cardSelectionState.getForm();
                // updateErrorMessage runs before isComplete, so the sender form shows its errors
                // even when the tap ends up rejected.
                form.updateErrorMessage();
                isCardValid = form.isComplete();
            }
            // With no selected sender, isCardValid stays null and is converted through
            // toBooleanOrFalse.
            boolean cardValid = AnalyticsValuesKt.toBooleanOrFalse(isCardValid);

            ValidationPair validationPair = viewModel.getRecipientFields();
            AddressFormState first = validationPair.first;
            // Both recipient forms get updateErrorMessage before the && below short-circuits
            // isComplete. So the second form still shows its errors when the first is already
            // incomplete.
            first.updateErrorMessage();
            AddressFormState second = validationPair.second;
            second.updateErrorMessage();
            boolean validationValid = first.isComplete() && second.isComplete();

            if (cardValid && validationValid) {
                String cardNumber = null;
                // Reads the selected sender field a second time rather than reusing the earlier
                // state. Each step that follows is null-checked.
                CardSelectionState cardSelectionState2 = (CardSelectionState) cardSelectionField.get();
                if (cardSelectionState2 != null) {
                    AddressFormState formState = cardSelectionState2.getForm();
                    if (formState != null) {
                        ObservableField input = formState.getInput();
                        if (input != null) {
                            cardNumber = (String) input.get();
                        }
                    }
                }
                // Worked cases: with all forms complete and input "1234", submitPayment runs. With
                // input null or "", an Idle event is sent instead.
                if (cardNumber != null && cardNumber.length() != 0) {
                    viewModel.submitPayment();
                    return null;
                }

                viewModel.sendEvent(ListState.Idle.INSTANCE);
                return null;
            } else {
                // Reached when the sender form or either recipient form is not complete.
                viewModel.sendEvent(ListState.Empty.INSTANCE);
                return null;
            }
        }
    }

    /**
     * Runs when the message text is tapped. It reports the bound message card's query through that
     * card's own notifier.
     */
    public static final class OptionClickAction implements Function0<Unit> {
        public MessageCardState state;

        @Override
        public final Unit invoke() {
            MessageCardState messageCardState = this.state;
            // The query is wrapped in ActionState.Query so the receiver can tell this event apart
            // from other entity updates.
            messageCardState.eventNotifier.onEntityUpdated(new ActionState.Query(messageCardState.query));
            return null;
        }
    }

    static {
            INCLUDES.setIncludes(0, new String[]{"layout_loading_progress"}, new int[]{16}, new int[]{R.layout.layout_loading_progress});
            // Eight layouts are placed into slots 8 to 15 inside the slot 3 container. Their order
            // matches the constructor's casts: message card selector 8, card price selector 9,
            // recommend product selector 10, input message 11, sender item 12, receiver item 13,
            // payment method 14, payment price 15.
            INCLUDES.setIncludes(3, new String[]{"layout_gift_card_checkout_message_card_selector", "layout_gift_card_checkout_card_price_selector", "layout_gift_card_checkout_recommend_product_selector", "layout_gift_card_checkout_input_message", "layout_gift_card_checkout_sender_item", "layout_gift_card_checkout_receiver_item", "layout_gift_card_checkout_payment_method", "layout_gift_card_checkout_payment_price"}, new int[]{8, 9, 10, 11, 12, 13, 14, 15}, new int[]{R.layout.layout_gift_card_checkout_message_card_selector, R.layout.layout_gift_card_checkout_card_price_selector, R.layout.layout_gift_card_checkout_recommend_product_selector, R.layout.layout_gift_card_checkout_input_message, R.layout.layout_gift_card_checkout_sender_item, R.layout.layout_gift_card_checkout_receiver_item, R.layout.layout_gift_card_checkout_payment_method, R.layout.layout_gift_card_checkout_payment_price});
            SparseIntArray sparseIntArray = new SparseIntArray();
            viewsWithIds = sparseIntArray;
            sparseIntArray.put(R.id.rv_notices, 17);
        }
      
    /**
     * Created lazily in executeBindings and then reused. Their target fields are overwritten on
     * each pass, so a tap always sees the latest model and card.
     */
    public PayClickAction payClickAction;
    public OptionClickAction optionClickAction;
    /**
     * The bits are: 0x1 selected sender, 0x2 selected amount, 0x4 the amount selector's item, 0x8
     * and 0x100 the two flag booleans, 0x10 selected card, 0x400 model, 0x800 full invalidate.
     * Every write to this field is made under synchronized(this).
     */
    public long dirtyFlags = -1L;
    public final FlagBinding loadingProgress;
    public final TwoViewBinding2 recommendProductSelector;
    public final EditTextBinding3 inputMessage;
    public final LinearBinding paymentMethod;
    public final DividerBinding paymentPrice;
    public final FrameLayout container;
    public final AppCompatTextView messageText;
    public final AppCompatTextView totalPriceText;
    
    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // The snapshot and the clear happen together under the lock. A change that arrives
            // after this point sets bits for the next pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CheckoutViewModel checkoutViewModel = this.viewModel;
        CardSelectionState cardSelectionState;
        String message;
        OptionClickAction optionClickAction;
        boolean hasText;
        ItemInfoItem paymentMethodModel;
        ValidationPair validationPair;
        PayClickAction payClickAction;
        PriceState priceState;
        InputState inputState;
        boolean isLoading;
        String query;
        boolean isVisible;
        CheckoutSummaryState summaryState;

        // 0xD1F is the union of all the value masks below. When none of its bits is set, every
        // value keeps the defaults from the else branch.
        if ((0xD1FL & flags) != 0L) {
            // 0xC01 is 0x800, 0x400 and 0x1, so the sender is re-read on invalidate, on a new
            // model, or when its field changes. updateRegistration(0, field) moves listener 0 to
            // the current field; a null field unregisters it.
            if ((flags & 0xC01L) != 0L) {
                ObservableField field = checkoutViewModel != null ? checkoutViewModel.getSelectedSender() : null;
                updateRegistration(0, field);
                cardSelectionState = field != null ? (CardSelectionState) field.get() : null;
            } else {
                cardSelectionState = null;
            }
            if ((flags & 0xC02L) != 0L) {
                ObservableField messageField = checkoutViewModel != null ? checkoutViewModel.getSelectedAmount() : null;
                updateRegistration(1, messageField);
                MessageCardState messageCardState = messageField != null ? (MessageCardState) messageField.get() : null;
                if (messageCardState != null) {
                    message = messageCardState.text;
                    // The single action instance is reused; only its state is replaced with the
                    // current card.
                    optionClickAction = this.optionClickAction;
                    if (optionClickAction == null) {
                        optionClickAction = new OptionClickAction();
                        this.optionClickAction = optionClickAction;
                    }
                    optionClickAction.state = messageCardState;
                } else {
                    message = null;
                    optionClickAction = null;
                }
                // Example: text "abc" has length 3, so hasText is true and the container is shown.
                // A null text counts as length 0 and hides it.
                hasText = (message != null ? message.length() : 0) > 0;
            } else {
                hasText = false;
                message = null;
                optionClickAction = null;
            }
            if ((flags & 0xC10L) != 0L) {
                ObservableField paymentMethodField = checkoutViewModel != null ? checkoutViewModel.getSelectedCard() : null;
                updateRegistration(4, paymentMethodField);
                paymentMethodModel = paymentMethodField != null ? (ItemInfoItem) paymentMethodField.get() : null;
            } else {
                paymentMethodModel = null;
            }
            // These values are not observed, so they are re-read only on a new model or an
            // invalidate. This is also the only place the pay action receives its model. With no
            // model the action stays null and the tap listener is cleared.
            if ((flags & 0xC00L) != 0L && checkoutViewModel != null) {
                validationPair = checkoutViewModel.getRecipientFields();
                payClickAction = this.payClickAction;
                if (payClickAction == null) {
                    payClickAction = new PayClickAction();
                    this.payClickAction = payClickAction;
                }
                payClickAction.viewModel = checkoutViewModel;
                priceState = checkoutViewModel.getMessageFieldsHolder();
                inputState = checkoutViewModel.getCardSelector();
            } else {
                validationPair = null;
                payClickAction = null;
                priceState = null;
                inputState = null;
            }
            // 0xD08 covers both flag bits. The holder is fetched once, and each boolean is then
            // read only when its own mask matches.
            if ((flags & 0xD08L) != 0L) {
                com.google.android.gms.internal.ads.tb_2 visibilityFlags = checkoutViewModel != null ? checkoutViewModel.getFlagObservable() : null;
                if ((flags & 0xC08L) != 0L) {
                    ObservableBoolean loadingFlag = visibilityFlags != null ? (ObservableBoolean) visibilityFlags.b : null;
                    // Registered under local id 3, whose changes set bit 0x8 through
                    // onChangeFlagA.
                    updateRegistration(3, loadingFlag);
                    isLoading = loadingFlag != null && loadingFlag.get();
                } else {
                    isLoading = false;
                }
                if ((flags & 0xD00L) != 0L) {
                    ObservableBoolean visibleFlag = visibilityFlags != null ? (ObservableBoolean) visibilityFlags.c : null;
                    // Registered under local id 8, whose changes set bit 0x100, which is part of
                    // the 0xD00 visibility mask.
                    updateRegistration(8, visibleFlag);
                    isVisible = visibleFlag != null && visibleFlag.get();
                } else {
                    isVisible = false;
                }
            } else {
                isVisible = false;
                isLoading = false;
            }
            if ((flags & 0xC04L) != 0L) {
                summaryState = checkoutViewModel != null ? checkoutViewModel.getAmountSelector() : null;
                ObservableField priceField = summaryState != null ? summaryState.selectedItem : null;
                // Only the selected item field is observed, under local id 2, and not the summary
                // holder itself.
                updateRegistration(2, priceField);
                LayoutStyle layoutStyle = priceField != null ? (LayoutStyle) priceField.get() : null;
                // With no selected item the amount is 0.0. Both it and a real price are formatted
                // into the total-price string resource as one boxed Double.
                double amount = layoutStyle != null ? layoutStyle.getPrice() : 0.0;
                // String.format without a locale argument uses the default locale for the number.
                query = String.format(this.totalPriceText.getResources().getString(R.string.format_total_price_and_payment), Double.valueOf(amount));
            } else {
                summaryState = null;
                query = null;
            }
        } else {
            isLoading = false;
            isVisible = false;
            hasText = false;
            summaryState = null;
            query = null;
            cardSelectionState = null;
            message = null;
            optionClickAction = null;
            paymentMethodModel = null;
            validationPair = null;
            payClickAction = null;
            priceState = null;
            inputState = null;
        }

        if ((0xD00L & flags) != 0L) {
            ViewBindingsKt.bindVisibility(this.linearLayout, isVisible);
            ViewBindingsKt.bindVisibility(this.scrollView, isVisible);
        }
        // Whenever a 0xC00 bit is set, every 0xC.. compute branch above also ran, so summaryState,
        // inputState and the other values here are current. inputState is handed to both filters
        // and inputMessage.
        if ((0xC00L & flags) != 0L) {
            this.header.setViewModel(summaryState);
            this.filters.setViewModel(inputState);
            this.sortPanel.setModel(validationPair);
            this.recommendProductSelector.setItem(priceState);
            this.inputMessage.setState(inputState);
            this.paymentPrice.setItem(summaryState);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.totalPriceText, payClickAction);
        }
        // Each apply block uses the same mask as the branch that computed its value, so only views
        // whose inputs changed are touched.
        if ((0xC01L & flags) != 0L) {
            this.bottomBar.setItem(cardSelectionState);
        }
        if ((0xC08L & flags) != 0L) {
            this.loadingProgress.setFlagB(isLoading);
        }
        if ((0xC10L & flags) != 0L) {
            this.paymentMethod.setModel(paymentMethodModel);
        }
        if ((0xC02L & flags) != 0L) {
            // The container visibility, underlined text and click action all come from the same
            // message card read.
            ViewBindingsKt.bindVisibility(this.container, hasText);
            ViewBindingsKt.setUnderlinedText(this.messageText, message);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.messageText, optionClickAction);
        }
        if ((0xC04L & flags) != 0L) {
            TextBindingAdapter.setText(this.totalPriceText, query);
        }
        if ((0x800L & flags) != 0L) {
            // The toolbar's back behaviour is bound only on a full invalidate, not on model
            // changes.
            ToolbarBindingsKt.bindToolbarBack(this.toolbar);
        }

        // Runs after all variables are pushed, so the children bind in this same pass using the
        // new values.
        executeBindingsOn(this.filters);
        executeBindingsOn(this.header);
        executeBindingsOn(this.recommendProductSelector);
        executeBindingsOn(this.inputMessage);
        executeBindingsOn(this.bottomBar);
        executeBindingsOn(this.sortPanel);
        executeBindingsOn(this.paymentMethod);
        executeBindingsOn(this.paymentPrice);
        executeBindingsOn(this.loadingProgress);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Checks this binding's own bits first, then each child in turn, and returns true at the
        // first pending one.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (filters.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (recommendProductSelector.hasPendingBindings()) {
            return true;
        }
        if (inputMessage.hasPendingBindings()) {
            return true;
        }
        if (bottomBar.hasPendingBindings()) {
            return true;
        }
        if (sortPanel.hasPendingBindings()) {
            return true;
        }
        if (paymentMethod.hasPendingBindings()) {
            return true;
        }
        if (paymentPrice.hasPendingBindings()) {
            return true;
        }
        if (loadingProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than OR-ed. Any pending bits are replaced by 0x800,
            // which every mask includes, so nothing is skipped.
            dirtyFlags = 0x800L;
        }
        filters.invalidateAll();
        header.invalidateAll();
        recommendProductSelector.invalidateAll();
        inputMessage.invalidateAll();
        bottomBar.invalidateAll();
        sortPanel.invalidateAll();
        paymentMethod.invalidateAll();
        paymentPrice.invalidateAll();
        loadingProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index given to updateRegistration: 0 sender, 1 amount, 2 price
        // item, 3 and 8 flags, 4 card. fieldId 0 means the whole observable changed. Any other
        // fieldId returns false and sets no bit.
        switch (localFieldId) {
            case 0: {
                return onChangeCardSelectionState(fieldId);
            }
            case 1: {
                return onChangeRecommendState(fieldId);
            }
            case 2: {
                return onChangePriceState(fieldId);
            }
            case 3: {
                return onChangeFlagA(fieldId);
            }
            case 4: {
                return onChangePaymentState(fieldId);
            }
            case 5: {
                return onChangeCardPriceSelector(fieldId);
            }
            case 6: {
                return onChangeMessageCardSelector(fieldId);
            }
            case 7: {
                return onChangeReceiver(fieldId);
            }
            case 8: {
                return onChangeFlagB(fieldId);
            }
            case 9: {
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x200L;
                        return true;
                    }
                }
                break;
            }
            default: {
                return false;
            }
        }
        return false;
    }

    /**
     * Each onChange helper ORs one bit under the lock and returns true, which tells the framework
     * a rebind is needed.
     */
    public final boolean onChangeCardSelectionState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeRecommendState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangePriceState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangePaymentState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeFlagA(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeCardPriceSelector(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeMessageCardSelector(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeReceiver(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeFlagB(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted. A value of the wrong type makes the cast throw
        // ClassCastException, and any other id returns false.
        if (115 == variableId) {
            setViewModel((CheckoutViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
