/*
 * Binds an ExhibitionDetailItem's title to one text view. The title sets both the text and the
 * visibility whenever setItem or invalidateAll marks the binding dirty.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import exhibition.ExhibitionDetailItem;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class ItemTextBinding3 extends TextItemBinding8 {
   public long dirtyFlags;

   @Override
   public final void setItem(ExhibitionDetailItem item) {
      this.item = item;
      synchronized(this) {
         this.dirtyFlags |= 1L;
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

      ExhibitionDetailItem item = this.item;
      // Bit value 1 comes from setItem and 2 from invalidateAll, so mask 3 refreshes on either.
      long changed = dirtyFlags & 3L;
      boolean visible = false;
      String title = null;
      if(changed != 0L) {
         if(item != null) {
            title = item.title;
         }

         // visible ends as the negation of isEmpty: "" gives false and "Sale" gives true. A null
         // title or item leaves false before the flip, so the view is shown with null text.
         if(title != null) {
            visible = title.isEmpty();
         }

         visible ^= true;
      }

      if(changed != 0L) {
         TextBindingAdapter.setText(this.titleText, title);
         ViewBindingsKt.bindVisibility(this.titleText, visible);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags == 0L) {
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
      // No observable is registered here, so no change needs handling.
      return false;
   }

   public ItemTextBinding3(DataBindingComponent bindingComponent, View view, AppCompatTextView textView) {
      super(bindingComponent, view, textView);
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((ExhibitionDetailItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
