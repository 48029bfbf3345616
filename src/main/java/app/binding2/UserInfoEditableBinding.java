/*
 * Binds one editable user-info row. A detail model's title, subtitle and action text go to two
 * texts and a button, and the button's click runs a cached action. When clicked, the action maps
 * the detail's type to an edit-email, edit-phone or edit-birthday action and hands it to the
 * detail's event notifier. setDetail or invalidateAll marks a dirty bit and schedules
 * executeBindings, which refreshes every view on either bit.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import contract.UserInfoAction;
import detail.DetailModel;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.presentation.userinfo.item.editable.UserInfoEditableItemType;
import textutils.TextBindingAdapter;
import app.model.ViewClickExtensionsKt;

public final class UserInfoEditableBinding extends BaseDetailBinding2 {

    /**
     * The action is created on the first bind with a non-null detail and afterwards only
     * re-pointed at the current detail, so the button keeps the same listener object.
     */
    public EditableItemClickAction viewModelKotlinJvmFunctionsFunction0;
    public long dirtyFlags;
    public final AppCompatButton mboundView3;
    public final AppCompatTextView mboundView1;
    public final AppCompatTextView mboundView2;

    public UserInfoEditableBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots, with no includes or id-only views: 0 is the root container, 1 and 2 are the
        // texts, and 3 is the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }
    private UserInfoEditableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are reserved, so onFieldChange has nothing to handle and
        // returns false.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        ((LinearLayoutCompat)bindings[0]).setTag(null);

        mboundView1 = (AppCompatTextView)bindings[1];
        mboundView1.setTag(null);

        mboundView2 = (AppCompatTextView)bindings[2];
        mboundView2.setTag(null);

        mboundView3 = (AppCompatButton)bindings[3];
        mboundView3.setTag(null);


        setRootTag(root);
        invalidateAll();
    }


    @Override
    public final void setDetail(DetailModel detailModel) {
        this.detail = detailModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }


    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending bit with 0x2; executeBindings refreshes on either bit through
            // the 0x3 mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and cleared under the lock, so a setDetail during the pass
            // marks the next pass.
            this.dirtyFlags = 0;
        }
        DetailModel detail = this.detail;
        EditableItemClickAction viewModelKotlinJvmFunctionsFunction0 = null;
        String viewModelTitle = null;
        String viewModelActionText = null;
        String viewModelSubtitle = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null detail leaves all three strings and the action null, so the texts are set
                // to null and null is passed as the click listener.
                if (detail != null) {
                    viewModelTitle = detail.title;
                    viewModelSubtitle = detail.subtitle;
                    viewModelKotlinJvmFunctionsFunction0 = this.viewModelKotlinJvmFunctionsFunction0;
                    if (viewModelKotlinJvmFunctionsFunction0 == null) {
                        viewModelKotlinJvmFunctionsFunction0 = new EditableItemClickAction();
                        this.viewModelKotlinJvmFunctionsFunction0 = viewModelKotlinJvmFunctionsFunction0;
                    }

                    viewModelKotlinJvmFunctionsFunction0.item = detail;
                    viewModelActionText = detail.actionText;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The title goes to slot 1, the subtitle to slot 2, and the action text becomes the
            // button's text.
            TextBindingAdapter.setText(this.mboundView1, viewModelTitle);
            TextBindingAdapter.setText(this.mboundView2, viewModelSubtitle);
            TextBindingAdapter.setText(this.mboundView3, viewModelActionText);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.mboundView3, viewModelKotlinJvmFunctionsFunction0);
        }
    }
    public static final class EditableItemClickAction implements Function0 {
        public DetailModel item;
        @Override
        public final Object invoke() {
            DetailModel model = item;
            UserInfoEditableItemType itemType = model.type;
            UserInfoAction screenEvent;

                // For example, a PHONE item sends EditPhoneNumber carrying the subtitle read at
                // click time, while BIRTHDAY sends the shared instance with no data.
                switch (itemType) {
                    case EMAIL:
                        screenEvent = new UserInfoAction.EditEmail(model.subtitle);
                        break;
                    case PHONE:
                        screenEvent = new UserInfoAction.EditPhoneNumber(model.subtitle);
                        break;
                    case BIRTHDAY:
                        screenEvent = UserInfoAction.EditBirthday.INSTANCE;
                        break;
                    // Any other type constant ends in NoWhenBranchMatchedException, and a null
                    // type already fails in the switch with NullPointerException, so no event is
                    // sent in either case.
                    default:
                        throw new NoWhenBranchMatchedException();
            }

            model.eventNotifier.onEntityUpdated(screenEvent);
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is handled; other ids return false without touching the binding.
        if (115 == variableId) {
            setDetail((DetailModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
