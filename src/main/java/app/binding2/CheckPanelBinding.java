/*
 * Binds a dialog panel to a DialogViewModel and to separate icon, colour and text-colour
 * variables. Each setter stores its value, sets one bit in dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose mask matches,
 * so a change shows only if it goes through a setter or setVariable. The style's texts,
 * cancellable flag and callbacks are pushed to the buttons and text views, and three small action
 * objects are reused across passes to carry the current style to the click listeners.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.ViewClickExtensionsKt;
import app.model.ViewBindingsKt;
import app.dialog3.DialogViewModel;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;

import kotlin.jvm.functions.Function0;

public final class CheckPanelBinding extends AbstractCheckPanelBinding {

    // Binding indexes of views that have an id but no bound expression.
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    /**
     * This and the two action fields below are created on the first bind with a non-null style and
     * then reused; each pass only retargets their item at the current style.
     */
    public CheckPanelOkAction okAction;

    public CheckPanelCancelAction cancelAction;

    public CheckPanelDismissAction dismissAction;

    /**
     * Pending-change bits: 0x1 secondary icon, 0x2 primary icon, 0x4 primary colour, 0x8 secondary
     * colour, 0x10 style, 0x20 text colour, 0x40 full invalidation. It starts at 0, and the
     * constructor then sets 0x40 through invalidateAll.
     */
    public long dirtyFlags;

    static {
        // mapBindings uses this id-to-slot table to place views that are found by id rather than
        // by a binding expression.
        viewIdToIndex.put(R.id.ll_check, 6);
    }

    public CheckPanelBinding(DataBindingComponent component, View root,
            AppCompatButton primaryButton,
            AppCompatButton secondaryButton,
            AppCompatImageButton iconButton,
            AppCompatTextView titleView,
            AppCompatTextView subtitleView) {
        super(component, root, primaryButton, secondaryButton, iconButton, titleView, subtitleView);
    }

    /**
     * Binds an inflated layout_information_popup_dialog (the app mapper's entry; InformationPopupDialog inflates it as an
     * AbstractCheckPanelBinding): primary 1, secondary 2, icon 3, title 4, subtitle 5, ll_check (6).
     */
    public CheckPanelBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 7, null, viewIdToIndex));
    }

    /**
     * Casts the mapped array into the typed view fields; a layout whose slots hold other view
     * types fails here with ClassCastException.
     */
    private CheckPanelBinding(DataBindingComponent component, View root, Object[] bindings) {
        this(component, root, (AppCompatButton) bindings[1], (AppCompatButton) bindings[2], (AppCompatImageButton) bindings[3],
                (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.iconButton.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // Registers this binding on the root view, then queues a full first pass so every view is
        // filled before any setter is called.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Pattern shared by all six setters: store the value, set this variable's dirty bit (0x2 here)
     * under the lock, report the change under the id that setVariable maps to this setter (70),
     * and schedule executeBindings.
     */
    @Override
    public final void setPrimaryIcon(Drawable primaryIcon) {
        this.primaryIcon = primaryIcon;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
        requestRebind();
    }

    /**
     * Bit 0x4 drives only the primary button's text colour; a null Integer is unboxed to 0 during
     * binding.
     */
    @Override
    public final void setPrimaryColor(Integer primaryColor) {
        this.primaryColor = primaryColor;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        requestRebind();
    }

    /**
     * Bit 0x1 is tested only by the 0x41 mask, which sets the secondary button's background.
     */
    @Override
    public final void setSecondaryIcon(Drawable secondaryIcon) {
        this.secondaryIcon = secondaryIcon;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        requestRebind();
    }

    /**
     * Bit 0x8 feeds only the 0x48 mask, which sets the secondary button's text colour.
     */
    @Override
    public final void setSecondaryColor(Integer secondaryColor) {
        this.secondaryColor = secondaryColor;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(83);
        requestRebind();
    }

    /**
     * Bit 0x20 reaches only the subtitle view's text colour, through the 0x60 mask.
     */
    @Override
    public final void setTextColor(Integer textColor) {
        this.textColor = textColor;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(109);
        requestRebind();
    }

    /**
     * Stored in the field named style; bit 0x10 reruns every text, visibility and click-listener
     * update in the 0x50 block.
     */
    @Override
    public final void setTitleStyle(DialogViewModel titleStyle) {
        this.style = titleStyle;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * Each mask, such as 0x44, pairs one setter's bit with the 0x40 invalidation bit, so a view
     * updates when its own input changed or when everything was invalidated. For example, after
     * only setPrimaryColor the flags are 0x4: the 0x44 test passes and the primary text colour is
     * set, while the 0x50 style block is skipped and the button texts and listeners stay as they
     * were.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the bits in one locked step means a setter called during this pass
        // marks a fresh pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Drawable secondaryIcon = this.secondaryIcon;
        Drawable primaryIcon = this.primaryIcon;
        Integer primaryColor = this.primaryColor;
        Integer secondaryColor = this.secondaryColor;
        DialogViewModel style = this.style;
        Integer textColor = this.textColor;
        int primaryColorValue = (dirtyFlags & 0x44L) != 0L ? ViewDataBinding.safeUnbox(primaryColor) : 0;
        int secondaryColorValue = (dirtyFlags & 0x48L) != 0L ? ViewDataBinding.safeUnbox(secondaryColor) : 0;
        long styleDirty = dirtyFlags & 0x50L;
        boolean hasPositiveText;
        boolean hasTitle;
        CheckPanelOkAction checkPanelOkAction;
        String negativeValue;
        CharSequence messageValue;
        boolean hasNegativeText;
        CheckPanelCancelAction checkPanelCancelAction;
        boolean cancellableValue;
        String titleValue;
        CheckPanelDismissAction checkPanelDismissAction;
        String positiveValue;
        // Style values are read only when the style bit or the invalidation bit is set; otherwise
        // the locals get null or false, and the later blocks that would use them are skipped.
        if (styleDirty != 0L) {
            if (style != null) {
                cancellableValue = style.getCancelable();
                messageValue = style.getMessage();
                negativeValue = style.getNegativeText();
                // Reusing the existing action object keeps the same listener instance across
                // passes.
                checkPanelOkAction = okAction;
                if (checkPanelOkAction == null) {
                    checkPanelOkAction = new CheckPanelOkAction();
                    okAction = checkPanelOkAction;
                }
                checkPanelOkAction.item = style;
                checkPanelCancelAction = cancelAction;
                if (checkPanelCancelAction == null) {
                    checkPanelCancelAction = new CheckPanelCancelAction();
                    cancelAction = checkPanelCancelAction;
                }
                checkPanelCancelAction.item = style;
                titleValue = style.getTitle();
                positiveValue = style.getPositiveText();
                checkPanelDismissAction = dismissAction;
                if (checkPanelDismissAction == null) {
                    checkPanelDismissAction = new CheckPanelDismissAction();
                    dismissAction = checkPanelDismissAction;
                }
                checkPanelDismissAction.item = style;
            } else {
                // A null style clears every text and action and makes cancellable false, which
                // hides the primary button and attaches null click actions.
                positiveValue = null;
                checkPanelDismissAction = null;
                checkPanelCancelAction = null;
                titleValue = null;
                messageValue = null;
                negativeValue = null;
                checkPanelOkAction = null;
                cancellableValue = false;
            }
            // Null and empty strings both count as absent: a negative text of "" gives length 0,
            // so hasNegativeText is false and the default label is used below.
            int negativeLength = negativeValue != null ? negativeValue.length() : 0;
            int titleLength = titleValue != null ? titleValue.length() : 0;
            int positiveLength = positiveValue != null ? positiveValue.length() : 0;
            hasNegativeText = negativeLength > 0;
            hasTitle = titleLength > 0;
            hasPositiveText = positiveLength > 0;
            if (styleDirty != 0L) {
                dirtyFlags |= hasNegativeText ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x50L) != 0L) {
                dirtyFlags |= hasPositiveText ? 0x100L : 0x80L;
            }
        } else {
            checkPanelOkAction = null;
            positiveValue = null;
            checkPanelDismissAction = null;
            checkPanelCancelAction = null;
            titleValue = null;
            messageValue = null;
            negativeValue = null;
            hasNegativeText = false;
            cancellableValue = false;
            hasTitle = false;
            hasPositiveText = false;
        }
        // The subtitle text colour is recomputed when bit 0x20 or 0x40 is set; safeUnbox turns a
        // null colour into 0.
        long textColorDirty = dirtyFlags & 0x60L;
        int textColorValue = textColorDirty != 0L ? ViewDataBinding.safeUnbox(textColor) : 0;
        long bindingDirty = dirtyFlags & 0x50L;
        if (bindingDirty != 0L) {
            // Fall back to the default button labels when the style leaves them empty.
            if (!hasPositiveText) {
                // Worked case: a null style leaves both texts null, so the secondary button shows
                // R.string.id_000_ok1 and the primary button shows R.string.cancel.
                positiveValue = secondaryButton.getResources().getString(R.string.id_000_ok1);
            }
            if (!hasNegativeText) {
                negativeValue = primaryButton.getResources().getString(R.string.cancel);
            }
        } else {
            // These nulls are never applied, because the text block below runs under the same 0x50
            // test.
            positiveValue = null;
            negativeValue = null;
        }

        if ((dirtyFlags & 0x42L) != 0L) {
            this.primaryButton.setBackground(primaryIcon);
        }

        // The primary button takes the negative text, the cancel action and the cancellable flag.
        // The secondary button takes the positive text and the dismiss action. The title view
        // shows the message and the subtitle view shows the title.
        if (bindingDirty != 0L) {
            TextBindingAdapter.setText(this.primaryButton, negativeValue);
            ViewBindingsKt.setVisibleOrInvisible(this.primaryButton, cancellableValue);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.primaryButton, checkPanelCancelAction);
            TextBindingAdapter.setText(this.secondaryButton, positiveValue);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.secondaryButton, checkPanelDismissAction);
            // The icon button is set invisible on every style pass, and it still receives the ok
            // action as its click listener.
            ViewBindingsKt.setVisibleOrInvisible(this.iconButton, false);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.iconButton, checkPanelOkAction);
            TextBindingAdapter.setText(this.titleView, messageValue);
            TextBindingAdapter.setText(this.subtitleView, titleValue);
            // A null or empty title makes hasTitle false and hides the subtitle view.
            ViewBindingsKt.setVisibleOrInvisible(this.subtitleView, hasTitle);
        }

        if ((dirtyFlags & 0x44L) != 0L) {
            this.primaryButton.setTextColor(primaryColorValue);
        }

        if ((dirtyFlags & 0x41L) != 0L) {
            this.secondaryButton.setBackground(secondaryIcon);
        }

        if ((dirtyFlags & 0x48L) != 0L) {
            this.secondaryButton.setTextColor(secondaryColorValue);
        }

        if (textColorDirty != 0L) {
            this.subtitleView.setTextColor(textColorValue);
        }
    }

    /**
     * Reports true while any dirty bit, including 0x40 from invalidateAll, is still waiting for
     * executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * This assigns 0x40 instead of OR-ing it in. No pending work is dropped, because every mask in
     * executeBindings includes 0x40, so the next pass refreshes all views.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * No child fields are observed, so false is returned for any id.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs the style's callback when getCallback returns one. item is read without a check, so
     * executeBindings must have set it before the click.
     */
    public static final class CheckPanelOkAction implements Function0 {
        public DialogViewModel item;

        @Override
        public final Object invoke() {
            kotlin.jvm.functions.Function0<?> callback = item.getCallback();
            if (callback != null) {
                callback.invoke();
            }
            return null;
        }
    }

    /**
     * Behaves like the ok action: it invokes the callback from getCallback when that callback is
     * non-null.
     */
    public static final class CheckPanelCancelAction implements Function0 {
        public DialogViewModel item;

        @Override
        public final Object invoke() {
            kotlin.jvm.functions.Function0<?> callback = item.getCallback();
            if (callback != null) {
                callback.invoke();
            }
            return null;
        }
    }

    /**
     * Delegates to the style's invokeCallback instead of reading the callback itself.
     */
    public static final class CheckPanelDismissAction implements Function0 {
        public DialogViewModel item;

        @Override
        public final Object invoke() {
            item.invokeCallback();
            return null;
        }
    }

    /**
     * Routes a variable id to its typed setter, using the same ids the setters report. A value of
     * the wrong type throws ClassCastException; an unknown id changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (70 == variableId) {
            setPrimaryIcon((Drawable) variable);
        } else if (72 == variableId) {
            setPrimaryColor((Integer) variable);
        } else if (81 == variableId) {
            setSecondaryIcon((Drawable) variable);
        } else if (83 == variableId) {
            setSecondaryColor((Integer) variable);
        } else if (109 == variableId) {
            setTextColor((Integer) variable);
        } else if (115 == variableId) {
            setTitleStyle((DialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
