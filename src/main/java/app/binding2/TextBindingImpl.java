/*
 * Writes a SpannedTextItem's text into the base class's header text view. On a full rebind it also
 * adds spacing decoration to the base class's RecyclerView. setItem (BR id 115) sets bit 1 and
 * invalidateAll sets bit 2, and executeBindings reads and clears both before acting.
 */
package app.binding2;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.text.SpannedTextItem;

import kr.zalnobex.me.idus.R;

import textutils.TextBindingAdapter;

public final class TextBindingImpl extends ListHeaderBinding6 {
   /**
    * Starts at 0 and the constructor does not call invalidateAll, so the spacing is added only
    * once some caller invokes invalidateAll.
    */
   public long dirtyFlags;

   public TextBindingImpl(View root, AppCompatTextView titleView, DataBindingComponent bindingComponent, RecyclerView list) {
      super(root, titleView, bindingComponent, list);
   }

   @Override
   public final void setItem(SpannedTextItem item) {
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

      SpannedTextItem item = this.item;
      // Example: after setItem alone, dirty is 1, so the text is written but the mask-2 block is
      // skipped.
      long itemDirty = 3L & dirty;
      // A null item gives null text even when bit 1 is set.
      SpannableStringBuilder text = itemDirty != 0L && item != null ? item.text : null;
      if ((dirty & 2L) != 0L) {
         RecyclerView list = this.recyclerView;
         // default_space_8 is resolved to a pixel value here and passed along with the
         // default_space_16 resource id.
         float spacing = list.getResources().getDimension(R.dimen.default_space_8);
         app.model.ViewBindingsKt.addSpacingDecoration(this.recyclerView, R.dimen.default_space_16, list, spacing);
      }

      if (itemDirty != 0L) {
         TextBindingAdapter.setText(this.headerText, text);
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((SpannedTextItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
