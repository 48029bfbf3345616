/*
 * Binds two optional texts, a title and a subtitle, onto a dialog header, and shows or hides each
 * text view and their shared container depending on whether its text is non-empty. The setters
 * store the text, set a dirty bit and request a rebind. executeBindings later reads and clears the
 * bits under the object lock and touches only the views whose inputs changed. The container stays
 * visible while either text has at least one character.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import kr.zalnobex.me.idus.R;

import app.model.ViewBindingsKt;
import textutils.TextBindingAdapter;
import app.dispatch7.TextViewExtensionsKt;

public final class DialogButtonsBinding3 extends DualButtonBinding2 {
   /**
    * Maps the ids that carry no binding expression to slots 4 to 7 of the array built by
    * mapBindings; slots 0 to 3 are the tagged root, container and two text views cast in the
    * constructor.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Bit 1 marks secondText, bit 2 firstText and bit 4 a full rebind; the constructor's
    * invalidateAll replaces the all-ones start value with bit 4 alone.
    */
   public long mDirtyFlags = -1L;
   public final ConstraintLayout mboundView1;

   static {
      sViewsWithIds.put(R.id.fl_custom_container, 4);
      sViewsWithIds.put(R.id.ll_cta, 5);
      sViewsWithIds.put(R.id.btn_ok, 6);
      sViewsWithIds.put(R.id.btn_cancel, 7);
   }

   public DialogButtonsBinding3(androidx.databinding.DataBindingComponent component, View view) {
      // Eight slots: four tagged views plus the four ids listed in sViewsWithIds.
      this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 8, null, sViewsWithIds));
   }

   private DialogButtonsBinding3(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, (AppCompatButton) bindings[7], (AppCompatButton) bindings[6], (FrameLayout) bindings[4],
              (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
      ((LinearLayoutCompat) bindings[0]).setTag(null);
      this.mboundView1 = (ConstraintLayout) bindings[1];
      this.mboundView1.setTag(null);
      this.subtitleText.setTag(null);
      this.titleText.setTag(null);
      this.setRootTag(view);
      // Schedules a first pass so both texts and all visibilities are bound even if no setter is
      // ever called.
      this.invalidateAll();
   }

   @Override
   public final void setSecondText(CharSequence text) {
      this.secondText = text;
      synchronized (this) {
         // The flag update is locked because executeBindings reads and zeroes the flags under the
         // same lock, so a bit set here is never lost between that read and that reset.
         this.mDirtyFlags |= 1L;
      }

      // 22 is the id that setVariable routes to this setter; 23 below routes to setFirstText.
      this.notifyPropertyChanged(22);
      this.requestRebind();
   }

   @Override
   public final void setFirstText(CharSequence text) {
      this.firstText = text;
      synchronized (this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(23);
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      CharSequence secondText = this.secondText;
      CharSequence firstText = this.firstText;
      boolean shown = true;
      boolean containerVisible = false;
      int secondLength;
      boolean secondVisible;
      // Mask 5 is secondText or a full rebind.
      if ((dirtyFlags & 5L) != 0L) {
         if (secondText != null) {
            secondLength = secondText.length();
         } else {
            secondLength = 0;
         }

         if (secondLength > 0) {
            secondVisible = true;
         } else {
            secondVisible = false;
         }
      } else {
         secondLength = 0;
         secondVisible = false;
      }

      // Mask 7 means any input changed: the title's visibility also decides the container, so it
      // is recomputed whenever either text changes or a full rebind is pending.
      long firstFlags = dirtyFlags & 7L;
      boolean firstVisible;
      if (firstFlags != 0L) {
         if ((firstText != null ? firstText.length() : 0) > 0) {
            firstVisible = true;
         } else {
            firstVisible = false;
         }

         if (firstFlags != 0L) {
            if (firstVisible) {
               // Bit 0x10 or 8 records which branch the container choice takes; only bit 8 is read
               // below, to recompute secondVisible when the title is hidden.
               dirtyFlags |= 0x10L;
            } else {
               dirtyFlags |= 8L;
            }
         }
      } else {
         firstVisible = false;
      }

      if ((dirtyFlags & 8L) != 0L) {
         // Covers passes where only firstText changed: secondVisible was left false above, so an
         // empty title with subtitle "Hi" would otherwise hide the container; here 2 > 0 keeps it
         // visible.
         if ((secondText != null ? secondText.length() : secondLength) > 0) {
            secondVisible = true;
         } else {
            secondVisible = false;
         }
      }

      long containerFlags = 7L & dirtyFlags;
      if (containerFlags != 0L) {
         // The container shows when the title is visible and otherwise follows the subtitle; for
         // example, title "" and subtitle null gives false.
         containerVisible = !firstVisible ? secondVisible : shown;
      }

      if (containerFlags != 0L) {
         ViewBindingsKt.bindVisibility(this.mboundView1, containerVisible);
      }

      if ((5L & dirtyFlags) != 0L) {
         TextViewExtensionsKt.setSpannableText(this.subtitleText, secondText);
         ViewBindingsKt.bindVisibility(this.subtitleText, secondVisible);
      }

      // Mask 6 is firstText or a full rebind.
      if ((dirtyFlags & 6L) != 0L) {
         TextBindingAdapter.setText(this.titleText, firstText);
         ViewBindingsKt.bindVisibility(this.titleText, firstVisible);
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

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable is registered with updateRegistration, so there is no field change to
      // handle.
      return false;
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setSecondText((CharSequence) variable);
        } else if (23 == variableId) {
            setFirstText((CharSequence) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
