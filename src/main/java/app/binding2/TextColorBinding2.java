/*
 * Binds an ItemStateHolder to a single text view acting as a selectable tab: the title and click
 * action come from the model, and the model's enabled ObservableBoolean drives the text color,
 * boldness and enabled state. enabled is registered twice, as local fields 0 and 1, giving bits
 * 0x1 and 0x2; setModel sets 0x4 and invalidateAll 0x8. executeBindings takes and clears the bits
 * under the lock and applies each group only when its mask matches.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import app.cart.state2.CartAction;
import kr.zalnobex.me.idus.R;
import app.list.item.ItemStateHolder;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class TextColorBinding2 extends SectionItemBinding {

    @Override
    public final void setModel(ItemStateHolder model) {
        this.model = model;
        synchronized(this) {
            // Bit 0x4 is in masks 0xc, 0xd and 0xe, so a new model refreshes the title, listener,
            // color, boldness and enabled state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }
    /**
     * Reacts to the registration on local field 0; only a whole-object change, field id 0, marks
     * bit 0x1.
     */
    public final boolean onFlagChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dataEnabledBooleanFalse = false;
        ItemStateHolder data = this.model;
        TextColorBinding2.ToggleAction androidViewViewOnClickListenerCallback = null;
        boolean dataEnabledGet = false;
        int textViewColor = 0;
        String dataTitle = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // The title and listener change only with the model or a full invalidate; with a null
            // model both stay null and are passed on as null.
            if ((dirtyFlags & 0xcL) != 0) {
                if (data != null) {
                    dataTitle = data.getTitle();
                    // The ToggleAction is made once and reused with its item replaced, so an
                    // attached listener always holds a non-null item.
                    androidViewViewOnClickListenerCallback = this.androidViewViewOnClickListenerCallback;
                    if (androidViewViewOnClickListenerCallback == null) {
                        androidViewViewOnClickListenerCallback = new ToggleAction();
                        this.androidViewViewOnClickListenerCallback = androidViewViewOnClickListenerCallback;
                    }
                    androidViewViewOnClickListenerCallback.item = data;
                }
            }

            // Mask 0xd: registration 0 feeds applyEnabledState; a null model or enabled value
            // reads as false.
            if ((dirtyFlags & 0xdL) != 0) {
                    final ObservableBoolean dataEnabled = ((data != null) ? data.getEnabled() : null);
                    updateRegistration(0, dataEnabled);
                    dataEnabledGet = ((dataEnabled != null) ? dataEnabled.get() : false);
            }

            // Mask 0xe: registration 1 feeds color and boldness. Example: enabled true gives white
            // bold text, while false or no model gives gray_scale01 text without bold.
            if ((dirtyFlags & 0xeL) != 0) {
                    final ObservableBoolean dataEnabled2 = ((data != null) ? data.getEnabled() : null);
                    updateRegistration(1, dataEnabled2);
                    if (dataEnabled2 != null) {
                        dataEnabledBooleanFalse = dataEnabled2.get();
                    }

                if((dirtyFlags& 0xeL) != 0) {
                    if(dataEnabledBooleanFalse) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // getColorFromResource resolves the color id through the text view into an int
                // color.
                textViewColor = ViewDataBinding.getColorFromResource(textView, dataEnabledBooleanFalse ? R.color.white : R.color.gray_scale01);
            }
        }

        if ((dirtyFlags & 0xcL) != 0) {
            TextBindingAdapter.setText(this.textView, dataTitle);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.textView, androidViewViewOnClickListenerCallback);
        }

        if ((dirtyFlags & 0xeL) != 0) {
            this.textView.setTextColor(textViewColor);
        }

        if ((dirtyFlags & 0xeL) != 0) {
            ViewBindingsKt.setBoldText(this.textView, dataEnabledBooleanFalse, null);
        }

        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingsKt.applyEnabledState(this.textView, dataEnabledGet, null);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, but 0x8 lies in every mask, so the next pass rebinds
                // everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Local field 1 sets 0x2 and local field 0 goes through onFlagChanged; other ids and
        // field-specific changes are ignored.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                ObservableBoolean modelEnabled = (ObservableBoolean) observable;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                        return true;
                    }
                }
            }
            return false;
        }
        ObservableBoolean modelEnabled = (ObservableBoolean) observable;
        return onFlagChanged(fieldId);
    }

    public TextColorBinding2.ToggleAction androidViewViewOnClickListenerCallback;
    public long mDirtyFlags = -1L;
    public final AppCompatTextView textView;
    public TextColorBinding2(DataBindingComponent bindingComponent, View root) {
        // Two observable fields, matching the two registrations of enabled.
        super(bindingComponent, root, 2);
        // One slot: the root itself is the text view.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
        this.textView = (AppCompatTextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Tap action: sends a CartAction.SelectTab for its item to that item's event notifier.
     */
    public static final class ToggleAction implements Function0 {
        public ItemStateHolder item;

        @Override
        public final Object invoke() {
            ItemStateHolder item = this.item;
            item.getEventNotifier().onEntityUpdated(new CartAction.SelectTab(item));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 115 is the only one accepted and goes to setModel.
        if (115 == variableId) {
            setModel((ItemStateHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
