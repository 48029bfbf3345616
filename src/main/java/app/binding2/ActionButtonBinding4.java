/*
 * Binds a SearchViewModel to a layout with a title text view and an action button. The item's
 * title field drives the title text, buttonVisible drives the button's visibility, buttonText
 * drives its label, and clicks go back to the item's onButtonClick. Each observed field is
 * registered in its own local slot (0, 1, 2). A change to one of them sets a dirty bit through
 * onFieldChange, setItem sets 0x8 and invalidateAll sets 0x10. executeBindings then updates only
 * the views whose bits are set, reading the mask under a lock on the binding and updating views
 * outside it.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.model.ViewBindingsKt;
import callback.ClickHandler;
import ui.search.SearchViewModel;
import textutils.TextBindingAdapter;

public final class ActionButtonBinding4 extends ButtonTextBinding3 implements ClickHandler.ClickListener {

    /**
     * Sends button clicks to onClick with listener id 1. It is attached to the button only on a
     * full invalidation.
     */
    public final ClickHandler clickListener;
    /**
     * Bits of pending updates: 0x1 title, 0x2 button visibility, 0x4 button text (each from its
     * observed field), 0x8 new item, 0x10 full refresh. It starts as all ones, but the
     * constructor's invalidateAll replaces it with 0x10.
     */
    public long mDirtyFlags = -1;

    public ActionButtonBinding4(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings collects the 3 bound views: index 0 is the root layout, 1 the title view and
        // 2 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ActionButtonBinding4(final DataBindingComponent bindingComponent, final View root, final Object[] objects) {
        super(bindingComponent, root, (AppCompatButton) objects[2], (AppCompatTextView) objects[1]);
        // Clearing the tags removes the binding markers that were used to find these views.
        super.button.setTag((Object) null);
        ((ConstraintLayout) objects[0]).setTag(null);
        this.titleView.setTag((Object) null);
        this.setRootTag(root);
        this.clickListener = new ClickHandler(this, 1);
        // Schedules the first pass, which fills every view and attaches the click listener.
        this.invalidateAll();
    }

    // Sets the dirty flag for the local observable that changed.
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Slot numbers match the updateRegistration calls in executeBindings: slot 0 is title,
        // slot 1 buttonVisible and slot 2 buttonText. Only field id 0 sets a bit; returning true
        // makes the base class schedule a rebind, and false ignores the change.
        switch (n) {
            case 0: {
                return this.onChangeButtonBinding(n2);
            }
            case 1: {
                return this.onChangeEnabledState(n2);
            }
            case 2: {
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x4L;
                        return true;
                    }
                }
                return false;
            }
            default: {
                return false;
            }
        }
    }

    public final boolean onChangeButtonBinding(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeEnabledState(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(final int n) {
        // Reads the item at click time, so a click after setItem(null) does nothing.
        final SearchViewModel item = this.item;
        if (item != null) {
            item.onButtonClick();
        }
    }

    @Override
    public final void setItem(final SearchViewModel item) {
        this.item = item;
        synchronized (this) {
            // 0x8 is in every refresh mask below, so a new item rereads and re-registers all three
            // fields. The click listener is not reattached.
            this.mDirtyFlags |= 0x8L;
        }
        // 115 is the same id that setVariable accepts for the item.
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copy and clear the mask under the lock; changes that arrive during the pass set fresh
        // bits and cause another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final SearchViewModel item = this.item;
        boolean isEnable = false;
        String buttonText = null;
        CharSequence value;
        // Each mask includes 0x8 and 0x10: 0x19 is the title, 0x1A the visibility, 0x1C the button
        // text. Example: if only buttonText changes, dirty is 0x4, so only the 0x1C branch runs.
        if ((dirtyFlags & 0x1FL) != 0x0L) {
            if ((dirtyFlags & 0x19L) != 0x0L) {
                ObservableField<CharSequence> observableField2;
                if (item != null) {
                    observableField2 = item.title;
                } else {
                    observableField2 = null;
                }
                // Registering null (no item) drops the listener on the field observed before.
                this.updateRegistration(0, observableField2);
                if (observableField2 != null) {
                    value = observableField2.get();
                } else {
                    value = null;
                }
            } else {
                value = null;
            }
            if ((dirtyFlags & 0x1AL) != 0x0L) {
                ObservableBoolean observableBoolean;
                if (item != null) {
                    observableBoolean = item.buttonVisible;
                } else {
                    observableBoolean = null;
                }
                this.updateRegistration(1, observableBoolean);
                // With no item or no field, isEnable stays false and the button text stays null.
                if (observableBoolean != null) {
                    isEnable = observableBoolean.get();
                }
            }
            if ((dirtyFlags & 0x1CL) != 0x0L) {
                ObservableField<String> observableField;
                if (item != null) {
                    observableField = item.buttonText;
                } else {
                    observableField = null;
                }
                this.updateRegistration(2, observableField);
                if (observableField != null) {
                    buttonText = observableField.get();
                }
            }
        } else {
            value = null;
        }
        if ((dirtyFlags & 0x10L) != 0x0L) {
            // Set once per invalidateAll; item changes don't need it because onClick reads the
            // item when the click happens.
            this.button.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x1CL) != 0x0L) {
            TextBindingAdapter.setText(this.button, buttonText);
        }
        if ((dirtyFlags & 0x1AL) != 0x0L) {
            ViewBindingsKt.bindVisibility(this.button, isEnable);
        }
        if ((dirtyFlags & 0x19L) != 0x0L) {
            TextBindingAdapter.setText(this.titleView, value);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 lies in every mask, so the next pass rebuilds all views and reattaches the
            // listener.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id is rejected with false.
        if (115 == variableId) {
            setItem((SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
