/*
 * Binds an ExpandableSection to a row with a title, a subtitle, highlight text, two images and a
 * horizontal list. Setting the item marks bit 2, changes to the section's expanded observable
 * arrive through onFieldChange as bit 1, and invalidateAll sets bit 4. executeBindings recomputes
 * the texts and the click callback only for bits 2 and 4, reads the expanded flag for any bit, and
 * configures the list only after invalidateAll. Clicking the image passes the expanded observable
 * to toggle; any change there returns as bit 1 and updates the badge and count visibility.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import app.util3.ObservableExtensionsKt;
import ui.section.ExpandableSection;
import textutils.TextBindingAdapter;
import app.dispatch7.TextViewExtensionsKt;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ItemDiscountBinding extends ListSectionBinding {
   /**
    * Created once and pointed at the current section on each pass that carries bit 2 or bit 4.
    */
   public OnClickCallback callback;
   /**
    * The initial -1 is replaced by 4 when the constructor calls invalidateAll.
    */
   public long dirtyFlags = -1L;

   public ItemDiscountBinding(DataBindingComponent bindingComponent, View view) {
      // Seven slots with no includes and no id-only views, so every referenced view carries a
      // binding tag.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, null));
   }

   private ItemDiscountBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(bindingComponent, view, (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[5],
            (RecyclerView) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1],
            (AppCompatTextView) bindings[6]);
      this.imageView.setTag(null);
      this.badgeView.setTag(null);
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.recyclerView.setTag(null);
      this.titleView.setTag(null);
      this.subtitleView.setTag(null);
      this.countView.setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   /**
    * Stores the section and sets bit 2. It then notifies property 115 and requests a rebind.
    */
   @Override
   public final void setItem(ExpandableSection item) {
      this.item = item;
      synchronized (this) {
         this.dirtyFlags |= 2L;
      }
      this.notifyPropertyChanged(115);
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      ExpandableSection section = this.item;
      // 7 covers bits 1, 2 and 4, and any of them rereads the expanded observable.
      long sectionFlags = 7L & flags;
      boolean hasHighlight = false;
      ObservableBoolean expandedObservable = null;
      OnClickCallback clickCallback = null;
      String title;
      CharSequence highlightText;
      String subtitle;
      boolean expanded;
      if (sectionFlags != 0L) {
         boolean highlightNotEmpty;
         // Texts and the callback depend only on the section itself, so bit 1 alone leaves them
         // untouched. Example: flags 1 gives sectionFlags 1, but it skips this branch and the view
         // updates guarded by 6.
         if ((flags & 6L) != 0L) {
            if (section != null) {
               title = section.getTitle();
               clickCallback = this.callback;
               if (clickCallback == null) {
                  clickCallback = new OnClickCallback();
                  this.callback = clickCallback;
               }
               clickCallback.item = section;
               highlightText = section.getHighlightText();
               subtitle = section.getSubtitle();
            } else {
               title = null;
               clickCallback = null;
               highlightText = null;
               subtitle = null;
            }
            // Null or empty highlight text gives length 0, which hides the image, badge and count
            // views below.
            highlightNotEmpty = (highlightText != null ? highlightText.length() : 0) > 0;
         } else {
            highlightNotEmpty = false;
            title = null;
            clickCallback = null;
            highlightText = null;
            subtitle = null;
         }
         if (section != null) {
            expandedObservable = section.getExpanded();
         }
         // Registers the observable as local field 0 so its changes reach onFieldChange. A null
         // section passes null, which drops the registration.
         this.updateRegistration(0, expandedObservable);
         boolean expandedValue = false;
         if (expandedObservable != null) {
            expandedValue = expandedObservable.get();
         }
         expanded = expandedValue;
         hasHighlight = highlightNotEmpty;
      } else {
         expanded = false;
         title = null;
         highlightText = null;
         subtitle = null;
      }

      if ((6L & flags) != 0L) {
         ViewBindingsKt.setVisibleOrGone(this.imageView, hasHighlight);
         ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.imageView, clickCallback);
         ViewBindingsKt.setVisibleOrGone(this.badgeView, hasHighlight);
         TextBindingAdapter.setText(this.titleView, subtitle);
         TextBindingAdapter.setText(this.subtitleView, title);
         ViewBindingsKt.setVisibleOrGone(this.countView, hasHighlight);
         TextViewExtensionsKt.setSpannableText(this.countView, highlightText);
      }

      // Runs after the block guarded by 6, so its visibility setting on the badge and count views
      // is applied last.
      if (sectionFlags != 0L) {
         ViewBindingsKt.bindVisibility(this.badgeView, expanded);
         ViewBindingsKt.bindVisibility(this.countView, expanded);
      }

      // one-time setup of the list after invalidateAll()
      if ((flags & 4L) != 0L) {
         ViewBindingsKt.attachStartSnapHelper(this.recyclerView);
         RecyclerView list = this.recyclerView;
         float dimension = list.getResources().getDimension(R.dimen.default_space_12);
         app.model.ViewBindingsKt.addSpacingDecoration(this.recyclerView, R.dimen.default_space_16, list, dimension);
         ViewBindingsKt.disableItemAnimator(this.recyclerView);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   /**
    * Replaces the bits with 4, which both 7 and 6 include, so a full pass rebinds everything and
    * also sets up the list.
    */
   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 4L;
      }
      this.requestRebind();
   }

   /**
    * Only whole-object changes (field id 0) of local field 0, the expanded observable, mark bit 1.
    * Anything else returns false and triggers no rebind.
    */
   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      if (localFieldId == 0) {
         ObservableBoolean expanded = (ObservableBoolean) object;
         if (fieldId == 0) {
            synchronized (this) {
               this.dirtyFlags |= 1L;
               return true;
            }
         }
      }
      return false;
   }

   /**
    * Click handler for the image; it holds the section it was last bound to.
    */
   public static final class OnClickCallback implements Function0 {
      public ExpandableSection item;

      @Override
      public final Object invoke() {
         ObservableExtensionsKt.toggle(this.item.getExpanded());
         return null;
      }
   }

    /**
     * Variable id 115 maps to setItem; any other id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((ExpandableSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
