/*
 * Binds an expandable row to an ItemViewModel. The header shows a title, an icon that depends on
 * the enabled state and a toggle label, while an arrow rotates and a notice text appears as the
 * model's observable expanded state changes. executeBindings registers that ObservableBoolean in
 * listener slot 0, so flipping it reaches onFieldChange, sets dirty bit 1 and schedules a pass
 * that redraws only the views that depend on it. Tapping the header runs a reused
 * ToggleClickHandler that flips the state and tells the model's notifier.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ObservableBoolean;

import actions.CheckoutAction;
import app.model.RotationAnimatorKt;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.item2.ItemViewModel;
import app.util3.ObservableExtensionsKt;
import textutils.TextBindingAdapter;

import kotlin.jvm.functions.Function0;

public final class ExpandToggleBinding2 extends ImageTextBinding9 {

    /**
     * Created on the first bind with a model and kept; later passes repoint its viewModel instead
     * of allocating another.
     */
    public ToggleClickHandler clickHandler;
    /**
     * Dirty bits: 1 expanded changed, 2 view model set, 4 full refresh.
     */
    public long dirtyFlags;

    /**
     * The gift checkout notice row (layout_gift_checkout_notice_item, ItemViewHolderFactory(5)) as the binder mapper builds it:
     * 1 the header row (container), 2 the title, 3 the open/close label, 4 the arrow, 5 the right icon, 6 the notice text.
     */
    public ExpandToggleBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private ExpandToggleBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(root, (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[5], (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (LinearLayoutCompat) bindings[1], bindingComponent);
        ((View) bindings[0]).setTag(null);
        this.container.setTag(null);
        this.countText.setTag(null);
        this.subtitleText.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ExpandToggleBinding2(View root, AppCompatImageView leftIcon, AppCompatImageView rightIcon, AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText, LinearLayoutCompat container, androidx.databinding.DataBindingComponent bindingComponent) {
        super(root, leftIcon, rightIcon, firstText, secondText, thirdText, container, bindingComponent);
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ItemViewModel itemViewModel = this.viewModel;
        // Mask 7 covers every bit, so any pending change re-reads the expanded state.
        long expandedFlags = flags & 7L;
        boolean enabled = false;
        float rotationFrom = 0.0F;
        CharSequence notice = null;
        boolean expanded;
        float rotationTo;
        String toggleText;
        ToggleClickHandler handler;
        String title;
        if (expandedFlags != 0L) {
            ObservableBoolean expandedField;
            if (itemViewModel != null) {
                expandedField = itemViewModel.getExpanded();
            } else {
                expandedField = null;
            }

            // Re-registering on every pass moves slot 0 to the current model's field, so a
            // replaced model's old field no longer triggers rebinds.
            this.updateRegistration(0, expandedField);
            if (expandedField != null) {
                expanded = expandedField.get();
            } else {
                expanded = false;
            }

            if (expandedFlags != 0L) {
                flags |= expanded ? 336L : 168L;
            }

            // Example: expanded true animates the arrow from 0 to 180 degrees and picks the close
            // label; false animates from 180 back to 0 with the other label.
            rotationTo = expanded ? 180.0F : 0.0F;
            if (!expanded) {
                rotationFrom = 180.0F;
            }

            toggleText = expanded ? subtitleText.getResources().getString(kr.zalnobex.me.idus.R.string.id_003_close1)
                    : subtitleText.getResources().getString(kr.zalnobex.me.idus.R.string.id_239_GoToProfile);

            // Model-wide values are read only when the model was set or a full refresh is due. A
            // pass caused only by a toggle leaves the title, notice, icon and click listener as
            // they were, because the block below is skipped.
            if ((flags & 6L) != 0L && itemViewModel != null) {
                enabled = itemViewModel.getEnabled();
                title = itemViewModel.getTitle();
                handler = this.clickHandler;
                if (handler == null) {
                    handler = new ToggleClickHandler();
                    this.clickHandler = handler;
                }

                handler.viewModel = itemViewModel;
                notice = itemViewModel.getNotice();
            } else {
                title = null;
                handler = null;
            }
        } else {
            expanded = false;
            rotationTo = 0.0F;
            title = null;
            toggleText = null;
            handler = null;
        }

        if ((6L & flags) != 0L) {
            // The model's notice goes into titleText and its title into countText.
            TextBindingAdapter.setText(this.titleText, notice);
            ViewBindingsKt.bindVisibility(this.rightIcon, enabled);
            TextBindingAdapter.setText(this.countText, title);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.container, handler);
        }

        if ((flags & 7L) != 0L) {
            // The notice text is visible only while expanded.
            ViewBindingsKt.bindVisibility(this.titleText, expanded);
            RotationAnimatorKt.animateRotation(this.leftIcon, rotationFrom, rotationTo);
            TextBindingAdapter.setText(this.subtitleText, toggleText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 4 falls in both mask 6 and mask 7, so the next pass rewrites every view.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the expanded field; an ObservableBoolean reports its changes with field id 0,
        // and any other id is ignored.
        if (localFieldId == 0) {
            // Expanded state changed
            if (fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(ItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    public static final class ToggleClickHandler implements Function0 {

        public ItemViewModel viewModel;

        @Override
        public final Object invoke() {
            ItemViewModel itemViewModel = this.viewModel;
            ObservableExtensionsKt.toggle(itemViewModel.getExpanded());
            itemViewModel.getNotifier().onEntityUpdated(CheckoutAction.ToggleExpand.INSTANCE);
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((ItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
