/*
 * Binds a list-with-footer layout to a KeywordItemViewModel. The item's itemCount goes to the
 * RecyclerView and its footerVisible to the container's visibility. A click on the container flips
 * the item's expanded flag and emits the new state. Slot 0 (itemCount) marks bit 0x1 and slot 1
 * (footerVisible) marks 0x2; setItem marks 0x4 and invalidateAll 0x8, and executeBindings reruns
 * each part whose mask overlaps these bits.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.filter2.FilterAction;
import exhibition.detail.keyword.KeywordItemViewModel;
import kr.zalnobex.me.idus.R;
import callback.ClickHandler;
import app.model.ViewBindingsKt;

public final class ToggleListBinding extends ListFooterBinding2 implements ClickHandler.ClickListener {
   public long dirtyFlags = -1L;
   /**
    * Built with this binding as its listener and id 1. It is attached to the container only during
    * a full-invalidation pass.
    */
   public final ClickHandler clickListener;

   public ToggleListBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
   }

   private ToggleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (ConstraintLayout)bindings[0], (LinearLayoutCompat)bindings[2], (RecyclerView)bindings[1]);
      this.root.setTag(null);
      this.container.setTag(null);
      this.list.setTag(null);
      this.setRootTag(root);
      // Created before invalidateAll, so the first pass already has a listener to attach.
      this.clickListener = new ClickHandler(this, 1);
      this.invalidateAll();
   }

   /**
    * Stores the item and marks 0x4, which both value masks contain, then notifies id 115 and
    * schedules a rebind.
    */
   @Override
   public final void setItem(KeywordItemViewModel item) {
      this.item = item;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(115);
      this.requestRebind();
   }

   /**
    * Handles slot 0, registered with the item's itemCount. It sets 0x1, which the 0xd mask tests.
    */
   public final boolean onSelectedChanged(int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   /**
    * Does nothing when no item is set. The flag is read back after being set, so the emitted value
    * is the new state; for example, false becomes true and VisibilityChanged(true) is sent.
    */
   @Override
   public final void onClick(int id) {
      KeywordItemViewModel item = this.item;
      if (item != null) {
         ObservableBoolean expanded = item.expanded;
         expanded.set(!expanded.get());
         item.eventNotifier.emit(new FilterAction.VisibilityChanged(expanded.get()));
      }
   }

   @Override
   public final void executeBindings() {
      // Snapshots and clears the flags under the lock, so a change during the pass schedules a new
      // one.
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      KeywordItemViewModel item = this.item;
      boolean footerVisible = false;
      int itemCount;
      if ((0xfL & dirty) != 0L) {
         // 0xd is 0x1, 0x4 and 0x8, so the count is reread on its own change, on a new item, or on
         // full invalidation, but not on a footer change.
         if ((dirty & 0xdL) != 0L) {
            ObservableInt countField;
            if (item != null) {
               countField = item.itemCount;
            } else {
               countField = null;
            }
            this.updateRegistration(0, countField);
            if (countField != null) {
               itemCount = countField.get();
            } else {
               itemCount = 0;
            }
         } else {
            itemCount = 0;
         }

         // 0xe is 0x2, 0x4 and 0x8. When footerVisible is not read, the flag keeps its false
         // default.
         if ((dirty & 0xeL) != 0L) {
            ObservableBoolean visibleField;
            if (item != null) {
               visibleField = item.footerVisible;
            } else {
               visibleField = null;
            }
            this.updateRegistration(1, visibleField);
            if (visibleField != null) {
               footerVisible = visibleField.get();
            }
         }
      } else {
         itemCount = 0;
      }

      // Runs only on full invalidation, so the click listener and spacing decoration are set once
      // per invalidateAll.
      if ((8L & dirty) != 0L) {
         this.container.setOnClickListener(this.clickListener);
         RecyclerView list = this.list;
         float dimension = list.getResources().getDimension(R.dimen.default_space_8);
         app.model.ViewBindingsKt.addSpacingDecoration(this.list, R.dimen.default_space_16, list, dimension);
      }

      if ((0xeL & dirty) != 0L) {
         ViewBindingsKt.setVisible(this.container, footerVisible);
      }

      if ((dirty & 0xdL) != 0L) {
         ViewBindingsKt.bindItemCount(this.list, itemCount, null);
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

   /**
    * Assigns 0x8, which all three masks contain, so the next pass redoes every step.
    */
   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 8L;
      }

      this.requestRebind();
   }

   /**
    * Slot 0 goes to onSelectedChanged, and slot 1 marks 0x2 inline. Other slots, or a fieldId
    * other than 0, return false and request no rebind.
    */
   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      if (localFieldId != 0) {
         if (localFieldId == 1) {
            if (fieldId == 0) {
               synchronized(this) {
                  this.dirtyFlags |= 2L;
                  return true;
               }
            }
         }
         return false;
      }
      return this.onSelectedChanged(fieldId);
   }

    /**
     * Accepts only variable id 115, which it routes to setItem; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((KeywordItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
