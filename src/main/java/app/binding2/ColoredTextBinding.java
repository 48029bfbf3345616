/*
 * Binds a GiftTemplateItem to a clickable row that holds one text view. The text gets the item's
 * message and a color chosen from the item's selected flag, and the row's click posts a
 * TemplateSelected event to the item's event handler. setViewModel, and changes to the selected
 * observable, set bits in dirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits and updates only the views that they cover.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;

import gift.template.GiftTemplateItem;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import app.filter.ShopTemplateEvent;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ColoredTextBinding extends TextBinding {


    /**
     * Root view from bindings[0]; it carries the throttled click listener, so a tap anywhere on
     * the row selects the template.
     */
    public final ConstraintLayout container;
    /**
     * Bit 0x1 means the selected observable changed, 0x2 means the view model was replaced and 0x4
     * means a full invalidation. The constructor's -1 is overwritten by invalidateAll with 0x4.
     */
    public long dirtyFlags;
    /**
     * Created once and then reused: each binding pass only repoints its item, so the same listener
     * object stays on the container.
     */
    public ClickHandler clickHandler;

    public ColoredTextBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // mapBindings collects 2 views from the layout: index 0 is the root container and index 1
        // is the text view handed to the superclass.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ColoredTextBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root,
                (AppCompatTextView) bindings[1]);

        this.dirtyFlags = -1L;

        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag((Object) null);

        textView.setTag((Object) null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(final GiftTemplateItem viewModel) {
        this.viewModel = viewModel;

        // The bit is set under the same lock that executeBindings uses to read and clear
        // dirtyFlags, so a change made during a binding pass is kept for the next pass.
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        // 115 is the same variable id that setVariable accepts.
        notifyPropertyChanged(115);
        requestRebind();
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed in one locked step; bits set after this point wait for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final GiftTemplateItem viewModel = this.viewModel;

        boolean selected = false;
        int textColor = 0;
        ClickHandler clickHandler = null;
        String message = null;

        // 0x7 matches any of the three bits, so every kind of change recomputes the color and the
        // message.
        if ((dirtyFlags & 0x7L) != 0x0L) {
            final ObservableBoolean observableBoolean = viewModel != null ? viewModel.getSelected() : null;

            // Observes selected in slot 0, replacing whatever was observed there before; a later
            // flip of that flag reaches onFieldChange with n == 0.
            updateRegistration(0, observableBoolean);

            if (observableBoolean != null) {
                selected = observableBoolean.get();
            }

            if ((dirtyFlags & 0x7L) != 0x0L) {
                dirtyFlags |= (selected ? 0x10L : 0x8L);
            }

            // Example: selected true gives gray_333; selected false, or a null view model
            // (selected stays false), gives gray_666.
            textColor = androidx.databinding.ViewDataBinding.getColorFromResource(textView, selected ? R.color.gray_333 : R.color.gray_666);

            // 0x6 excludes bit 0x1, so a selected flip alone leaves the click handler and its
            // listener untouched; they are refreshed only on a new view model or a full
            // invalidation.
            if ((dirtyFlags & 0x6L) != 0x0L) {
                if (viewModel != null) {
                    if (this.clickHandler == null) {
                        this.clickHandler = new ClickHandler();
                    }

                    clickHandler = this.clickHandler;
                    clickHandler.item = viewModel;
                }
            }

            message = viewModel != null ? viewModel.getMessage() : null;
        }

        if ((dirtyFlags & 0x6L) != 0x0L) {
            // With a null view model, clickHandler is still null at this point when it is passed.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, container, clickHandler);
        }

        if ((dirtyFlags & 0x7L) != 0x0L) {
            textView.setTextColor(textColor);

            ViewBindingsKt.setBoldText(textView, selected, message);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }


    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default:
                return false;

            case 0:
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                        return true;
                    }
                }
                return false;
        }
    }

    public static final class ClickHandler implements Function0 {
        public GiftTemplateItem item;

        @Override
        public final Object invoke() {
            final GiftTemplateItem item = this.item;
            // Reads the item at click time, so the event carries whichever item the latest binding
            // pass assigned.
            item.getEventHandler().onEntityUpdated(new ShopTemplateEvent.TemplateAction.TemplateSelected(item.getTemplate(), item));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((GiftTemplateItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
