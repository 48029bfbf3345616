/*
 * Binds a row layout to a DevUserUserInfoItemViewModel. Setting the item marks bit 0x1 and
 * invalidateAll marks 0x2; when either is set (mask 0x3), executeBindings writes the item's
 * content and description into two text views. The same pass installs one shared SubmitAction as
 * the click handler on label and rootLayout. No observables are registered, so the text refreshes
 * only when the item is set again or the binding is invalidated.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.developer.user.DevUserUserInfoItemViewModel;
import campaign.result.MessageResult;
import textutils.TextBindingAdapter;
import app.model.ViewClickExtensionsKt;

import kotlin.jvm.functions.Function0;

public final class TextFieldBinding extends SearchBarBinding2 {
   /**
    * Created on the first pass with a non-null item and reused afterwards; only its item field is
    * reassigned.
    */
   public SubmitAction submitAction;
   /**
    * Bit 0x1 marks a new item and 0x2 a full invalidation; the constructor's invalidateAll
    * replaces the initial -1 with 0x2.
    */
   public long dirtyFlags = -1L;
   public final ConstraintLayout rootLayout;

   public TextFieldBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
   }

   private TextFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(root, (AppCompatEditText)bindings[2], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[1], bindingComponent);
      this.label.setTag(null);
      this.input.setTag(null);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.hint.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   /**
    * Stores the item and marks 0x1, then notifies id 115, the id setVariable accepts, and
    * schedules a rebind.
    */
   @Override
   public final void setItem(DevUserUserInfoItemViewModel item) {
      this.item = item;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(115);
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      DevUserUserInfoItemViewModel item = this.item;
      long itemDirty = dirty & 3L;
      String content;
      String description;
      SubmitAction action;
      // With a null item, both texts become null and null is passed as the click action for both
      // views.
      if (itemDirty != 0L && item != null) {
         content = item.getContent();
         description = item.getDescription();
         action = this.submitAction;
         if (action == null) {
            action = new SubmitAction();
            this.submitAction = action;
         }
         action.item = item;
      } else {
         content = null;
         description = null;
         action = null;
      }

      if (itemDirty != 0L) {
         ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.label, action);
         TextBindingAdapter.setText(this.input, content);
         ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, action);
         TextBindingAdapter.setText(this.hint, description);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   /**
    * Emits a detailed message result through the item's event notifier, passing the description
    * first and the content second. It is installed only while an item is set, and it dereferences
    * that item.
    */
   public static final class SubmitAction implements Function0 {
      public DevUserUserInfoItemViewModel item;

      @Override
      public final Object invoke() {
         DevUserUserInfoItemViewModel item = this.item;
         item.getEventNotifier().emit(new MessageResult.Detailed(item.getDescription(), item.getContent()));
         return null;
      }
   }

    /**
     * Accepts only variable id 115, which it routes to setItem; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((DevUserUserInfoItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
