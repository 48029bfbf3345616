/*
 * Binds a SurveyCategory2 to a title, a description and a subtitle whose visibility comes from the
 * item. Setting the item marks bit 1 and invalidateAll marks bit 2. Every pass with either bit
 * rewrites the texts, while the subtitle's highlighted resource text is applied only after
 * invalidateAll. The constructor takes views already found by its caller instead of mapping them.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;
import survey.SurveyCategory2;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class SurveyBinding3 extends DiscoveryFilterBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Starts at 0; the constructor's invalidateAll sets bit 2 for the first pass.
    */
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(R.id.iv_icon, 4);
   }

   /**
    * Stores the item and sets bit 1. It then notifies property 105 and requests a rebind.
    */
   @Override
   public final void setItem(SurveyCategory2 item) {
      this.item = item;
      synchronized (this) {
         this.mDirtyFlags |= 1L;
      }
      this.notifyPropertyChanged(105);
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      SurveyCategory2 category = this.item;
      // 3 covers bits 1 and 2. With a null item the texts are cleared and the subtitle is hidden,
      // because subtitleVisible defaults to false.
      long itemFlags = 3L & flags;
      boolean subtitleVisible;
      String title;
      String description;
      if (itemFlags != 0L && category != null) {
         subtitleVisible = category.subtitleVisible;
         title = category.title;
         description = category.description;
      } else {
         title = null;
         subtitleVisible = false;
         description = null;
      }

      if (itemFlags != 0L) {
         TextBindingAdapter.setText(this.descriptionView, description);
         ViewBindingsKt.bindVisibility(this.subtitleView, subtitleVisible);
         TextBindingAdapter.setText(this.titleView, title);
      }

      // The subtitle text comes from resources, not from the item, so it is set only once per
      // invalidateAll, and an item change leaves the span in place.
      if ((flags & 2L) != 0L) {
         AppCompatTextView subtitle = this.subtitleView;
         // The span color is resolved from colorPrimary through the subtitle view.
         ViewBindingsKt.setBoldColorSpan(subtitle, subtitle.getResources().getString(R.string.survey_explanation), 12, 22,
               ViewDataBinding.getColorFromResource(this.subtitleView, R.color.colorPrimary));
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   /**
    * Replaces the bits with 2, which 3 includes, so a full pass also rebinds the item texts.
    */
   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   /**
    * Views are passed in already found. The constructor sets the root tag and requests a first
    * full pass.
    */
   public SurveyBinding3(DataBindingComponent bindingComponent, View view, TextView descriptionView, AppCompatTextView subtitleView,
         AppCompatTextView titleView) {
      super(bindingComponent, view, descriptionView, subtitleView, titleView);
      setRootTag(view);
      invalidateAll();
   }

    /**
     * Accepts only variable id 105, routing it to setItem.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (105 == variableId) {
            setItem((SurveyCategory2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
