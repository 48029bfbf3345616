/*
 * Binds a reaction item to a header with a title text, a label that acts as a button, and a group
 * of views whose visibility is observed. The item's allViewVisible flag and gifterMessage field
 * are registered under local ids 0 and 1, and their changes set bits 1 and 2. setModel sets bit 4
 * and invalidateAll sets bit 8. executeBindings recomputes each value only when its mask is hit,
 * then updates the title, the group's visibility and the label's click action, which dispatches an
 * open-payment navigation event.
 */
package app.binding2;

import kotlin.Unit;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import reaction.ReactionItem;
import reactionevent.ReactionAction;
import textutils.TextBindingAdapter;

public final class GroupTextBinding extends TitleBinding10 {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public ClickAction clickHandler;
    public long dirtyFlags = -1;
    public final Group group;
    public final AppCompatTextView titleView;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // iv_arrow_all_view has an id but no binding, so it takes slot 4 of the 5 mapped slots.
        sparseIntArray.put(R.id.iv_arrow_all_view, 4);
    }

    public GroupTextBinding(DataBindingComponent _component, View _root) {
        this(_component, _root, ViewDataBinding.mapBindings(_component, _root, 5, null, VIEWS_WITH_IDS));
    }

    private GroupTextBinding(DataBindingComponent _component, View _root, Object[] bindings) {
        // Slot 2 is the label handed to the base class; slots 1 and 3 are kept here as titleView
        // and group.
        super(_component, _root, (AppCompatTextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView = (AppCompatTextView) bindings[1];
        this.titleView.setTag(null);
        this.group = (Group) bindings[3];
        this.group.setTag(null);
        this.label.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void setModel(ReactionItem mModel) {
        this.mModel = mModel;
        synchronized (this) {
            // Bit 4 hits masks 13, 14 and 12, so a new model refreshes the title, the visibility
            // and the click action together.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * Called for local id 0 (allViewVisible). Only the whole-value change, fieldId 0, marks bit 1.
     */
    public boolean onChangeVisibleFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        }
        return false;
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
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeVisibleFlag(fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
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
        ClickAction clickHandler2;
        String title;
        ObservableBoolean observableBoolean;
        // Stays false when the item or its flag is null, which hides the group.
        boolean visible = false;
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReactionItem reactionItem = this.mModel;
        if ((dirtyFlags2 & 15) != 0) {
            // Mask 13 is bits 8, 4 and 1. For example, toggling allViewVisible sets dirtyFlags to
            // 1, which hits 13 but not 14 or 12, so only the group's visibility is reapplied.
            if ((dirtyFlags2 & 13) != 0) {
                if (reactionItem != null) {
                    observableBoolean = reactionItem.allViewVisible;
                } else {
                    observableBoolean = null;
                }
                // Registering under id 0 routes later flag changes to onChangeVisibleFlag.
                updateRegistration(0, observableBoolean);
                if (observableBoolean != null) {
                    visible = observableBoolean.get();
                }
            }
            if ((dirtyFlags2 & 14) != 0) {
                ObservableField<String> gifterMessage = reactionItem != null ? reactionItem.gifterMessage : null;
                updateRegistration(1, gifterMessage);
                if (gifterMessage != null) {
                    title = (String) gifterMessage.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // Mask 12 holds only bits 8 and 4, so field changes never rebuild the click action. A
            // null item clears the listener.
            if ((dirtyFlags2 & 12) == 0 || reactionItem == null) {
                clickHandler2 = null;
            } else {
                clickHandler2 = this.clickHandler;
                if (clickHandler2 == null) {
                    clickHandler2 = new ClickAction();
                    this.clickHandler = clickHandler2;
                }
                clickHandler2.item = reactionItem;
            }
        } else {
            clickHandler2 = null;
            title = null;
            visible = false;
        }
        // Each view is written only when its own mask was hit, so nulls from skipped branches do
        // not overwrite it.
        if ((dirtyFlags2 & 14) != 0) {
            TextBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags2 & 13) != 0) {
            ViewBindingsKt.setVisibleOrGone(this.group, visible);
        }
        if ((dirtyFlags2 & 12) != 0) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.label, clickHandler2);
        }
    }

    public static final class ClickAction implements Function0<Unit> {
        public ReactionItem item;

        @Override
        public Unit invoke() {
            // This needs item to be set; executeBindings assigns it before the listener is
            // attached.
            this.item.actions.dispatch(ReactionAction.Navigation.OpenPaymentView.INSTANCE);
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            // Only id 115, announced by setModel, is accepted.
            setModel((ReactionItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
