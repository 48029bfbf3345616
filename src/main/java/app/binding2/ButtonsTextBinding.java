/*
 * Binds a shared gift-point view model to a layout with two buttons and three text views. Three
 * observable fields of the handler (message, title and label) are registered under local ids 0, 1
 * and 2. Their changes arrive in onFieldChange, which sets one dirty bit each, while setHandler
 * sets bit 8 and invalidateAll sets bit 16. executeBindings reads and clears the bits, recomputes
 * only the values whose mask is hit, and then pushes them to the views. The left button toggles
 * the message event, and the right button dispatches an open-URL event built from the title.
 */
package app.binding2;

import kotlin.Unit;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.ViewClickExtensionsKt;
import app.util3.ObservableExtensionsKt;
import app.gift.point.BrireToSharedViewModel;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import torvovo.BrireToEvent;
import textutils.TextBindingAdapter;

public final class ButtonsTextBinding extends DualButtonBinding3 {
    /**
     * Maps views that have ids but no bindings to slots in the bindings array; iv_point goes to
     * slot 6 of 7.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    public PointAction pointHandler;
    public MessageAction messageHandler;
    /**
     * All bits are set initially; the constructor then narrows this to 16 through invalidateAll.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.iv_point, 6);
    }

    public ButtonsTextBinding(DataBindingComponent _component, View _root) {
        // mapBindings walks the inflated tree and returns seven slots, which the private
        // constructor casts to their view types.
        this(_component, _root, ViewDataBinding.mapBindings(_component, _root, 7, null, VIEWS_WITH_IDS));
    }

    private ButtonsTextBinding(DataBindingComponent _component, View _root, Object[] bindings) {
        super(_component, _root, (AppCompatButton) bindings[5], (AppCompatButton) bindings[4],
                (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1]);
        // The tags the layout uses to locate bound views are cleared once the views are mapped,
        // and the root is then tagged with this binding.
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(_root);
        // Schedules the first full bind with bit 16.
        invalidateAll();
    }

    @Override
    public void setHandler(BrireToSharedViewModel handler) {
        this.mHandler = handler;
        synchronized (this) {
            // Bit 8 hits every mask in executeBindings, so a new handler re-registers all three
            // fields and rebuilds both click actions.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is message, 1 is title and 2 is label, matching the updateRegistration calls
        // in executeBindings. Only fieldId 0, the whole-value change, marks the binding dirty.
        if (localFieldId == 0) {
            return onChangeMessageFlag(fieldId);
        }
        if (localFieldId == 1) {
            return onChangeTitleFlag(fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        // A change to the label field sets bit 4, which only mask 28 picks up.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    public boolean onChangeMessageFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    public boolean onChangeTitleFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        String str;
        PointAction pointAction;
        MessageAction messageHandler2;
        String str2;
        long dirtyFlags2;
        String title;
        String str3;
        String str4;
        String str5;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BrireToSharedViewModel handler = this.mHandler;
        // 31 is the union of all five bits. When none is set, nothing is recomputed and every
        // value below stays null.
        if ((31 & dirtyFlags2) != 0) {
            // Mask 25 is bits 16, 8 and 1: a full rebind, a new handler or a message change. For
            // example, a message change alone leaves dirtyFlags at 1, which hits mask 25 only, so
            // only subtitleText is updated.
            if ((dirtyFlags2 & 25) != 0) {
                ObservableField<String> message2 = handler != null ? handler.getMessage() : null;
                // Registers the field under local id 0, replacing any earlier registration, so
                // later changes come back through onFieldChange.
                updateRegistration(0, message2);
                if (message2 != null) {
                    str3 = (String) message2.get();
                } else {
                    str3 = null;
                }
            } else {
                str3 = null;
            }
            if ((dirtyFlags2 & 26) != 0) {
                ObservableField<String> title2 = handler != null ? handler.getTitle() : null;
                updateRegistration(1, title2);
                if (title2 != null) {
                    str4 = (String) title2.get();
                } else {
                    str4 = null;
                }
                // The title value is inserted into a string resource with String.format and later
                // shown in priceText.
                title = String.format(this.priceText.getResources().getString(R.string.gift_point_send_point_complete_message_title), str4);
            } else {
                title = null;
            }
            // Mask 24 holds only bits 16 and 8, so field changes never rebuild the click actions.
            // With a null handler both listeners are cleared.
            if ((dirtyFlags2 & 24) != 0 && handler != null) {
                PointAction pointHandler2 = this.pointHandler;
                if (pointHandler2 == null) {
                    PointAction pointAction2 = new PointAction();
                    this.pointHandler = pointAction2;
                    pointHandler2 = pointAction2;
                }
                // Both actions are created once and retargeted to the current handler on each pass
                // that reaches this branch.
                pointHandler2.viewModel = handler;
                MessageAction messageHandler3 = this.messageHandler;
                if (messageHandler3 == null) {
                    MessageAction messageAction = new MessageAction();
                    this.messageHandler = messageAction;
                    messageHandler3 = messageAction;
                }
                messageHandler3.viewModel = handler;
                pointAction = pointHandler2;
                messageHandler2 = messageHandler3;
            } else {
                pointAction = null;
                messageHandler2 = null;
            }
            if ((dirtyFlags2 & 28) != 0) {
                ObservableField<String> label = handler != null ? handler.getLabel() : null;
                updateRegistration(2, label);
                String labelText;
                if (label != null) {
                    labelText = (String) label.get();
                } else {
                    labelText = null;
                }
                // The label value is inserted into the description resource and later shown in
                // titleText.
                str2 = String.format(this.titleText.getResources().getString(R.string.gift_point_send_point_complete_message_description), labelText);
            } else {
                str2 = null;
            }
            str = title;
            str5 = str3;
        } else {
            str2 = null;
            messageHandler2 = null;
            str = null;
            pointAction = null;
            str5 = null;
        }
        // Each view is written only under the mask that produced its value, so a value left null
        // by a skipped branch never overwrites a view.
        if ((dirtyFlags2 & 24) != 0) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.leftButton, messageHandler2);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rightButton, pointAction);
        }
        if ((dirtyFlags2 & 28) != 0) {
            TextBindingAdapter.setText(this.titleText, str2);
        }
        if ((dirtyFlags2 & 25) != 0) {
            TextBindingAdapter.setText(this.subtitleText, str5);
        }
        if ((dirtyFlags2 & 26) != 0) {
            TextBindingAdapter.setText(this.priceText, str);
        }
    }

    public static final class PointAction implements Function0<Unit> {
        public BrireToSharedViewModel viewModel;

        @Override
        public Unit invoke() {
            BrireToSharedViewModel viewModel = this.viewModel;
            String title = (String) viewModel.getTitle().get();
            // A null title becomes an empty string before the event is dispatched.
            viewModel.dispatch(new BrireToEvent.OpenUrl(title == null ? "" : title));
            return null;
        }
    }

    public static final class MessageAction implements Function0<Unit> {
        public BrireToSharedViewModel viewModel;

        @Override
        public Unit invoke() {
            // Each click flips the message event observable through the toggle extension.
            ObservableExtensionsKt.toggle(this.viewModel.getMessageEvent());
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 115 is the one setHandler announces; any other id returns false.
        if (115 == variableId) {
            setHandler((BrireToSharedViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
