/*
 * Sets visibility and text on seven views of an ArtistCardBinding from three variables. They are
 * selected (BR id 51, bit 16), the text passed to setTitleText (BR 104, bit 2) and the text passed
 * to setSubtitleText (BR 108, bit 4). invalidateAll sets bit 32, which every mask in
 * executeBindings includes, so a full rebind refreshes every view. No method here sets bits 1 or
 * 8, so priceView and countView text is written only on a full rebind.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class ToolbarTitleBindingImpl extends ArtistCardBinding {
   public long dirtyFlags;

   /**
    * Builds the binding from views that are already found, without calling invalidateAll, so
    * dirtyFlags stays 0 until a setter runs.
    */
   public ToolbarTitleBindingImpl(DataBindingComponent bindingComponent, View root, AppCompatTextView nameView, AppCompatTextView priceView, AppCompatImageView thumbnailView, AppCompatTextView stockView, AppCompatTextView ratingView, AppCompatImageView badgeView, AppCompatTextView countView) {
      super(bindingComponent, root, nameView, priceView, thumbnailView, stockView, ratingView, badgeView, countView);
   }

   /** Maps an inflated layout (layout_home_footer): the root and its seven views tagged binding_1 to binding_7. */
   public ToolbarTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
   }

   private ToolbarTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Index 0 is the root. Indexes 1 to 7 go to the base class as the name, price, thumbnail,
      // stock, rating, badge and count views.
      this(bindingComponent, root, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], (AppCompatImageView) bindings[6], (AppCompatTextView) bindings[7]);
      // Clears the binding tags on all eight mapped views, the root included, before setRootTag
      // claims the root.
      for (int i = 0; i < 8; i++) {
         ((View) bindings[i]).setTag(null);
      }
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public final void setSelected(Boolean selected) {
      this.isSelected = selected;
      synchronized(this) {
         this.dirtyFlags |= 16L;
      }
      this.notifyPropertyChanged(51);
      this.requestRebind();
   }

   /**
    * The text is stored in subtitleText and bit 2 is set, so executeBindings shows it in
    * ratingView under mask 34.
    */
   @Override
   public final void setTitleText(String text) {
      this.subtitleText = text;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }
      this.notifyPropertyChanged(104);
      this.requestRebind();
   }

   /**
    * The text is stored in titleText and bit 4 is set, so executeBindings shows it in stockView
    * under mask 36.
    */
   @Override
   public final void setSubtitleText(String text) {
      this.titleText = text;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }
      this.notifyPropertyChanged(108);
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      String subtitle = this.subtitleText;
      String title = this.titleText;
      Boolean selected = this.isSelected;
      // safeUnbox turns the null Integer into 0, so on a full rebind priceText is "0"; countText
      // below works the same way.
      String priceText = (dirty & 33L) != 0L ? String.valueOf(ViewDataBinding.safeUnbox((Integer) null)) : null;
      String countText = null;
      if ((dirty & 40L) != 0L) {
         countText = String.valueOf(ViewDataBinding.safeUnbox((Integer) null));
      }

      // safeUnbox maps a null Boolean to false, so while selected is unset notSelected is true.
      // When mask 48 does not match it stays false and goes unused.
      boolean notSelected = (dirty & 48L) != 0L ? !ViewDataBinding.safeUnbox(selected) : false;

      // Matches bit 16 (setSelected) or bit 32 (full rebind). thumbnailView gets the negated
      // value, while the name, price, badge and count views get selected itself.
      if ((dirty & 48L) != 0L) {
         ViewBindingsKt.bindVisibility(this.nameView, selected);
         ViewBindingsKt.bindVisibility(this.priceView, selected);
         ViewBindingsKt.bindVisibility(this.thumbnailView, notSelected);
         ViewBindingsKt.bindVisibility(this.badgeView, selected);
         ViewBindingsKt.bindVisibility(this.countView, selected);
      }

      if ((dirty & 33L) != 0L) {
         TextBindingAdapter.setText(this.priceView, priceText);
      }

      if ((dirty & 36L) != 0L) {
         TextBindingAdapter.setText(this.stockView, title);
      }

      if ((dirty & 34L) != 0L) {
         TextBindingAdapter.setText(this.ratingView, subtitle);
      }

      if ((dirty & 40L) != 0L) {
         TextBindingAdapter.setText(this.countView, countText);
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
         this.dirtyFlags = 32L;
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
        // Values are cast without a check, so a value of the wrong type for a known id throws
        // ClassCastException.
        if (51 == variableId) {
            setSelected((Boolean) variable);
        } else if (104 == variableId) {
            setTitleText((String) variable);
        } else if (108 == variableId) {
            setSubtitleText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
