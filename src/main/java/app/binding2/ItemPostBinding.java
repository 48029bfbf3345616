/*
 * Binds a RequestItem to a post whose text collapses to three lines, with up to three action
 * buttons. Tapping the icon runs ItemShareAction, which toggles expandedState. Slot 0 observes
 * that field, sets dirty bit 1, and the rebind rotates the icon and changes maxLines. Slot 1
 * observes visibleState and drives the icon's visibility through bit 2; setViewModel sets bit 4
 * and invalidateAll sets bit 8. Each RequestCallbacks read from the item's request is wrapped in a
 * reused Function0 action and wired to one button.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;

import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import app.requestinput.RequestItem;
import app.requestinput.RequestCallbacks;
import app.util3.ObservableExtensionsKt;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.model.RotationAnimatorKt;
import textutils.TextBindingAdapter;

public final class ItemPostBinding extends SingleTextBinding2 {

    /**
     * tv_title carries no binding tag, so it is found by id and placed at index 10 of the mapped
     * array.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.tv_title, 10);
    }

    public final AppCompatImageView icon;
    public final LinearLayoutCompat container;
    public final View topDivider;
    public final View bottomDivider;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final AppCompatButton tertiaryButton;
    public final ConstraintLayout root;

    public TertiaryButtonAction tertiaryButtonAction;
    public PrimaryButtonAction primaryButtonAction;
    public SecondaryButtonAction secondaryButtonAction;
    public ItemShareAction shareAction;

    public long dirtyFlags = -1L;

    public ItemPostBinding(
            androidx.databinding.DataBindingComponent bindings,
            View root) {
        // mapBindings locates 11 views; index 3 becomes the superclass's textView.
        this(bindings, root, androidx.databinding.ViewDataBinding.mapBindings(bindings, root, 11, null, VIEW_ID_MAP));
    }

    // The views are mapped once and shared with the super constructor
    private ItemPostBinding(
            androidx.databinding.DataBindingComponent bindings,
            View root,
            Object[] views) {
        super(bindings, root, (AppCompatTextView) views[3]);

        AppCompatTextView titleView = (AppCompatTextView) views[10];

        ((LinearLayoutCompat) views[0]).setTag(null);

        // The field root is the ConstraintLayout at index 1; the outer view at index 0 is only
        // untagged, and getRoot() still returns the View passed in.
        ConstraintLayout root2 = (ConstraintLayout) views[1];
        this.root = root2;
        root2.setTag(null);

        AppCompatImageView icon = (AppCompatImageView) views[2];
        this.icon = icon;
        icon.setTag(null);

        LinearLayoutCompat titleContainer = (LinearLayoutCompat) views[4];
        this.container = titleContainer;
        titleContainer.setTag(null);

        AppCompatButton primaryButton = (AppCompatButton) views[5];
        this.primaryButton = primaryButton;
        primaryButton.setTag(null);

        AppCompatButton secondButton = (AppCompatButton) views[6];
        this.secondaryButton = secondButton;
        secondButton.setTag(null);

        AppCompatButton tertiaryButton = (AppCompatButton) views[7];
        this.tertiaryButton = tertiaryButton;
        tertiaryButton.setTag(null);

        View topDivider = (View) views[8];
        this.topDivider = topDivider;
        topDivider.setTag(null);

        View bottomDivider = (View) views[9];
        this.bottomDivider = bottomDivider;
        bottomDivider.setTag(null);

        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(RequestItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 marks a new view model, which makes every section of executeBindings run.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * Called for slot 0, the expandedState observable; only field id 0 marks the expansion dirty.
     */
    public final boolean onItemStateChanged(int fieldIndex) {
        if (fieldIndex != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        String requestText = null;
        com.google.android.gms.internal.ads.xq0_2 request = null;

        ObservableBoolean expanded = null;
        ObservableBoolean visibility = null;

        boolean enabled = false;
        String primaryText = null;
        String secondaryText = null;
        String tertiaryText = null;

        boolean primaryEnabled = false;
        boolean isDefault = false;
        boolean isTextEnabled = false;

        RequestCallbacks primaryButton = null;
        boolean flagIsPrimaryVisible = false;
        PrimaryButtonAction primaryButtonAction = null;

        RequestCallbacks secondButton = null;
        boolean flagIsSecondaryVisible = false;
        boolean secondaryEnabled = false;
        SecondaryButtonAction secondaryButtonAction = null;

        RequestCallbacks tertiaryButton = null;
        boolean tertiaryEnabled = false;
        TertiaryButtonAction tertiaryButtonAction = null;

        ItemShareAction shareAction = null;
        boolean hasRequest = false;
        boolean visibleState = false;

        // Mask 0xf covers all four bits, so any pending change enters this block.
        if ((dirty & 0x0000000fL) != 0L) {

            // Mask 0xc covers bits 4 and 8. Fields read straight from the model, and the button
            // callbacks, are refreshed only on a new model or invalidate.
            if ((dirty & 0x0000000cL) != 0L) {

                if (viewModel != null) {
                    enabled = viewModel.enabled;
                    requestText = viewModel.requestText;
                    isDefault = viewModel.isDefault;

                    // ItemShareAction is created once and retargeted, so its item always points at
                    // the current model.
                    shareAction = this.shareAction;
                    if (shareAction == null) {
                        shareAction = new ItemShareAction();
                        this.shareAction = shareAction;
                    }
                    shareAction.item = viewModel;

                    request = viewModel.request;
                }

                // Set to whether the text is empty, then negated below. null gives true, so the
                // root is shown; "" gives false, so it is hidden; any other text shows it. A null
                // model also leaves the root shown.
                isTextEnabled = requestText != null ? requestText.isEmpty() : false;
                hasRequest = request != null;

                // With no request, all three callbacks stay null, so every button keeps null text,
                // is disabled and gets a null action, and the container is hidden.
                if (request != null) {
                    primaryButton = (RequestCallbacks) request.c;
                    secondButton = (RequestCallbacks) request.b;
                    tertiaryButton = (RequestCallbacks) request.a;
                }

                isTextEnabled = !isTextEnabled;
                // This flag follows the callback named primaryButton and drives the visibility of
                // the tertiaryButton view below.
                flagIsPrimaryVisible = primaryButton != null;
                flagIsSecondaryVisible = secondButton != null;

                if (primaryButton != null) {
                    primaryText = primaryButton.getRequestText();

                    primaryButtonAction = this.primaryButtonAction;
                    if (primaryButtonAction == null) {
                        primaryButtonAction = new PrimaryButtonAction();
                        this.primaryButtonAction = primaryButtonAction;
                    }
                    primaryButtonAction.button = primaryButton;

                    primaryEnabled = primaryButton.isEnabled();
                }

                if (secondButton != null) {
                    secondaryButtonAction = this.secondaryButtonAction;
                    if (secondaryButtonAction == null) {
                        secondaryButtonAction = new SecondaryButtonAction();
                        this.secondaryButtonAction = secondaryButtonAction;
                    }
                    secondaryButtonAction.button = secondButton;

                    secondaryEnabled = secondButton.isEnabled();
                    secondaryText = secondButton.getRequestText();
                }

                if (tertiaryButton != null) {
                    tertiaryText = tertiaryButton.getRequestText();
                    tertiaryEnabled = tertiaryButton.isEnabled();

                    tertiaryButtonAction = this.tertiaryButtonAction;
                    if (tertiaryButtonAction == null) {
                        tertiaryButtonAction = new TertiaryButtonAction();
                        this.tertiaryButtonAction = tertiaryButtonAction;
                    }
                    tertiaryButtonAction.button = tertiaryButton;
                }
            }

            float shareRotation;
            float expandRotation;

            int maxLines;

            // Mask 0xd covers bits 1, 4 and 8: an expansion toggle, a new model or invalidate.
            if ((dirty & 0x0000000dL) != 0L) {

                if (viewModel != null) {
                    expanded = viewModel.expandedState;
                }

                updateRegistration(0, expanded);
                // Slot 0 now observes this model's expandedState, so ItemShareAction's toggle
                // calls back into onItemStateChanged.
                final boolean isShowingExtra = expanded != null && expanded.get();

                long flagB = dirty;
                if ((flagB & 0x0000000dL) != 0L) {
                    flagB |= isShowingExtra ? 672L : 336L;
                }
                dirty = flagB;

                // Expanded gives angles 180 and 0 with unlimited lines; collapsed gives 0 and 180
                // with 3 lines.
                shareRotation = isShowingExtra ? 180.0F : 0.0F;
                expandRotation = isShowingExtra ? 0.0F : 180.0F;
                maxLines = isShowingExtra ? Integer.MAX_VALUE : 3;
            } else {
                // These values never reach the views, because the block that applies them runs
                // under the same 0xd mask.
                shareRotation = 0.0F;
                expandRotation = 0.0F;
                maxLines = 0;
            }

            // Mask 0xe covers bits 2, 4 and 8: a visibleState change, a new model or invalidate.
            if ((dirty & 0x0000000eL) != 0L) {

                if (viewModel != null) {
                    visibility = viewModel.visibleState;
                }

                // Slot 1 observes visibleState; onFieldChange case 1 sets bit 2 when it changes.
                updateRegistration(1, visibility);
                visibleState = visibility != null && visibility.get();
            }

            if ((dirty & 0x0000000cL) != 0L) {
                ViewBindingsKt.bindVisibility(this.root, isTextEnabled);

                ViewClickExtensionsKt.setThrottledClickListenerWithDelay(
                        0L, this.icon,
                        shareAction);

                ViewBindingsKt.bindVisibility(this.container, hasRequest);

                // The primaryButton view takes its enabled state, text and action from the
                // callback named tertiaryButton. It has no visibility binding, so it stays as laid
                // out even when that callback is null.
                this.primaryButton.setEnabled(tertiaryEnabled);
                TextBindingAdapter.bindText(this.primaryButton, tertiaryText);

                ViewClickExtensionsKt.setThrottledClickListenerWithDelay(
                        0L, this.primaryButton,
                        tertiaryButtonAction);

                this.secondaryButton.setEnabled(secondaryEnabled);
                TextBindingAdapter.bindText(this.secondaryButton, secondaryText);

                // The secondaryButton view is hidden when its callback is null.
                ViewBindingsKt.bindVisibility(this.secondaryButton, flagIsSecondaryVisible);

                ViewClickExtensionsKt.setThrottledClickListenerWithDelay(
                        0L, this.secondaryButton,
                        secondaryButtonAction);

                // The tertiaryButton view takes its enabled state, text and action from the
                // callback named primaryButton, and is hidden when that callback is null.
                this.tertiaryButton.setEnabled(primaryEnabled);
                TextBindingAdapter.bindText(this.tertiaryButton, primaryText);

                ViewBindingsKt.bindVisibility(this.tertiaryButton, flagIsPrimaryVisible);

                ViewClickExtensionsKt.setThrottledClickListenerWithDelay(
                        0L, this.tertiaryButton,
                        primaryButtonAction);

                // The top divider follows isDefault and the bottom divider follows enabled, both
                // read straight from the model.
                ViewBindingsKt.bindVisibility(this.topDivider, isDefault);
                ViewBindingsKt.bindVisibility(this.bottomDivider, enabled);
                TextBindingAdapter.bindText(this.textView, requestText);
            }

            if ((dirty & 0x0000000eL) != 0L) {
                ViewBindingsKt.bindVisibility(this.icon, visibleState);
            }

            if ((dirty & 0x0000000dL) != 0L) {
                // The two angles swap on each toggle; for example, collapsing passes 0 then 180.
                RotationAnimatorKt.animateRotation(
                        this.icon,
                        shareRotation, expandRotation
                );
                this.textView.setMaxLines(maxLines);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 matches every mask in executeBindings, so the next pass rebinds everything.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object fieldValue, int fieldIndex) {
        switch (localFieldId) {
            case 0: {
                ObservableBoolean observable = (ObservableBoolean) fieldValue;
                return onItemStateChanged(fieldIndex);
            }
            case 1: {
                // Slot 1 is visibleState; field id 0 sets bit 2, which makes only the icon
                // visibility refresh.
                ObservableBoolean observable = (ObservableBoolean) fieldValue;
                if (fieldIndex == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Toggles the bound item's expandedState; the slot 0 observer then schedules the rebind that
     * changes maxLines and rotation.
     */
    public static final class ItemShareAction implements Function0 {
        public RequestItem item;

        @Override
        public final Object invoke() {
            ObservableExtensionsKt.toggle(item.expandedState);
            return null;
        }
    }

    /**
     * Forwards a click to the callback held when the click happens; executeBindings replaces that
     * callback on each model rebind.
     */
    public static final class PrimaryButtonAction implements Function0 {
        public RequestCallbacks button;

        @Override
        public final Object invoke() {
            button.onClick();
            return null;
        }
    }

    public static final class SecondaryButtonAction implements Function0 {
        public RequestCallbacks button;

        @Override
        public final Object invoke() {
            button.onClick();
            return null;
        }
    }

    public static final class TertiaryButtonAction implements Function0 {
        public RequestCallbacks button;

        @Override
        public final Object invoke() {
            button.onClick();
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR id 115 maps to the view model; other ids return false.
        if (115 == variableId) {
            setViewModel((RequestItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
