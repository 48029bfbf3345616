/*
 * Binds a CardSelectionState to a container holding two included input-field layouts, each with
 * its own EditTextBinding2. The first child receives the state's form and the second receives its
 * second address state. The second child's root is shown only while that state's observed input
 * text is non-empty. Lifecycle owners, invalidation and pending checks are forwarded to both
 * children. Each pass ends by executing the children's bindings, so their views update after the
 * parent has pushed new items.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import senderform.CardSelectionState;
import app.form.AddressFormState;
import app.model.ViewBindingsKt;
import kr.zalnobex.me.idus.R;

public final class EvlaVikBinding3 extends LinearItemBinding {
   public static final ViewDataBinding.IncludedLayouts includedLayouts;
   // bit 1: observed input text, bit 2: item, bit 4: full rebind
   public long dirtyFlags;
   public final EditTextBinding2 firstInput;
   public final EditTextBinding2 secondInput;

   static {
      ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(3);
      includedLayouts = layouts;
      String[] layoutNames = new String[]{"layout_gift_card_checkout_input_field", "layout_gift_card_checkout_input_field"};
      // Both includes use the same layout, placed at binding slots 1 and 2 under the root at index
      // 0, in an array of three slots.
      layouts.setIncludes(0, layoutNames, new int[]{1, 2}, new int[]{R.layout.layout_gift_card_checkout_input_field, R.layout.layout_gift_card_checkout_input_field});
   }

   public EvlaVikBinding3(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, null));
   }

   private EvlaVikBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (LinearLayoutCompat)bindings[0]);
      this.dirtyFlags = -1L;
      this.container.setTag((Object)null);
      EditTextBinding2 input = (EditTextBinding2)bindings[1];
      this.firstInput = input;
      // Each child is registered as contained only if mapBindings found it, so the parent can
      // drive its rebinds.
      if(input != null) {
         this.setContainedBinding(input);
      }

      input = (EditTextBinding2)bindings[2];
      this.secondInput = input;
      if(input != null) {
         this.setContainedBinding(input);
      }

      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner owner) {
      super.setLifecycleOwner(owner);
      this.firstInput.setLifecycleOwner(owner);
      this.secondInput.setLifecycleOwner(owner);
   }

   @Override
   public final void setItem(CardSelectionState item) {
      this.item = item;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(115);
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      CardSelectionState item = this.item;
      long itemDirty = dirtyFlags & 7L;
      boolean hasSecondText = false;
      AddressFormState firstState = null;
      AddressFormState secondState;
      if(itemDirty != 0L) {
         if(item != null) {
            secondState = item.second;
         } else {
            secondState = null;
         }

         ObservableField input;
         if(secondState != null) {
            input = secondState.getInput();
         } else {
            input = null;
         }

         // The second state's ObservableField is observed at slot 0, so a change to its text sets
         // bit 1 and reruns only the visibility step.
         this.updateRegistration(0, input);
         String text;
         if(input != null) {
            text = (String)input.get();
         } else {
            text = null;
         }

         int length;
         if(text != null) {
            length = text.length();
         } else {
            length = 0;
         }

         // Example: text "" or a null field gives length 0 and hides the second input, while "a"
         // gives length 1 and shows it.
         hasSecondText = length != 0;
         // The form is fetched only when the item changed or on a full rebind. A text change alone
         // leaves firstState null, but the children are then not reset, because the block below
         // uses the same mask.
         if((dirtyFlags & 6L) != 0L && item != null) {
            firstState = item.getForm();
         }
      } else {
         secondState = null;
      }

      if((dirtyFlags & 6L) != 0L) {
         this.firstInput.setItem(firstState);
         this.secondInput.setItem(secondState);
      }

      if(itemDirty != 0L) {
         ViewBindingsKt.bindVisibility(this.secondInput.getRoot(), hasSecondText);
      }

      // This runs on every pass, whether or not this binding had dirty bits, so pending changes
      // inside either child are flushed here.
      executeBindingsOn(this.firstInput);
      executeBindingsOn(this.secondInput);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
      }

      // The children are asked only when this binding has nothing pending of its own.
      return this.firstInput.hasPendingBindings() ? true : this.secondInput.hasPendingBindings();
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 4L;
      }

      this.firstInput.invalidateAll();
      this.secondInput.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      if(localFieldId == 0) {
         ObservableField field = (ObservableField)object;
         if(fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 1L;
               return true;
            }
         }
      }

      return false;
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((CardSelectionState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
