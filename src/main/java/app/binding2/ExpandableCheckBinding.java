/*
 * Binds a GiftCheckoutState to an expandable row holding a checkbox, a title, a rotating arrow, a
 * divider and a list. The canSubmit observable serves as the expanded state: it rotates the arrow
 * and shows the list when true and the divider when false. Row and chevron clicks send expand and
 * collapse messages through the state's holder, and the checkbox is two-way bound to isSubmitting
 * through an inverse listener. Setters and observable callbacks set dirty bits, which
 * executeBindings reads and clears under the object lock before updating only the affected views.
 */
package app.binding2;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

import textutils.TextBindingAdapter;
import app.model.RotationAnimatorKt;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.gift.checkout.GiftCheckoutState;
import app.util3.ObservableExtensionsKt;
import checkout.CheckoutAction;
import checkout.CheckoutEvent;

public final class ExpandableCheckBinding extends CheckBoxListBinding {
   public ExpandableCheckBinding.ExpandAction mCallbackExpand;
   public ExpandableCheckBinding.CollapseAction mCallbackCollapse;
   /**
    * Inverse half of the two-way checkbox binding: each user toggle copies isChecked into the
    * isSubmitting observable of the state held in model, and does nothing when that state or
    * observable is null.
    */
   public final androidx.databinding.InverseBindingListener mCheckboxCallback = new androidx.databinding.InverseBindingListener() {
      @Override
      public final void onChange() {
         CheckBoxListBinding binding = ExpandableCheckBinding.this;
         boolean checked = binding.checkBox.isChecked();
         GiftCheckoutState state = binding.model;
         if (state != null) {
            ObservableBoolean submitting = state.isSubmitting();
            if (submitting != null) {
               submitting.set(checked);
            }
         }
      }
   };
   /**
    * Bit 1 is canSubmit (local field 0), bit 2 isSubmitting (local field 1), bit 4 a new view
    * model and bit 8 a full rebind.
    */
   public long mDirtyFlags = -1L;
   public final LinearLayoutCompat mboundView1;
   public final AppCompatTextView titleTextView;
   public final AppCompatImageView arrowIconView;
   public final AppCompatImageView chevronIconView;
   public final View dividerView;

   public ExpandableCheckBinding(androidx.databinding.DataBindingComponent component, View view) {
      // No id map is passed: all eight slots are tagged views, cast by index in the next
      // constructor.
      this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 8, null, null));
   }

   private ExpandableCheckBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, (AppCompatCheckBox) bindings[4], (RecyclerView) bindings[7]);
      this.checkBox.setTag(null);
      ((LinearLayoutCompat) bindings[0]).setTag(null);
      this.mboundView1 = (LinearLayoutCompat) bindings[1];
      this.mboundView1.setTag(null);
      this.titleTextView = (AppCompatTextView) bindings[2];
      this.titleTextView.setTag(null);
      this.arrowIconView = (AppCompatImageView) bindings[3];
      this.arrowIconView.setTag(null);
      this.chevronIconView = (AppCompatImageView) bindings[5];
      this.chevronIconView.setTag(null);
      this.dividerView = (View) bindings[6];
      this.dividerView.setTag(null);
      this.list.setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public final void setViewModel(GiftCheckoutState model) {
      this.viewModel = model;
      synchronized (this) {
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(115);
      this.requestRebind();
   }

   /**
    * Reached through onFieldChange when the registered canSubmit observable reports fieldId 0; any
    * other field id is ignored and reported as unhandled.
    */
   public final boolean onChangeModelCanSubmit(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      GiftCheckoutState viewModel = this.viewModel;
      boolean checked = false;
      float rotationFrom = 0.0F;
      ObservableBoolean submitting = null;
      ExpandableCheckBinding.ExpandAction expandAction = null;
      boolean expanded;
      boolean collapsed;
      float rotationTo;
      String titleText;
      ExpandableCheckBinding.CollapseAction collapseAction;
      // 0xf means any input is dirty. The sub-masks pick what each value depends on: 0xd for
      // canSubmit, 0xc for the model alone, 0xe for isSubmitting.
      if ((0xfL & dirtyFlags) != 0L) {
         long canSubmitFlags = dirtyFlags & 0xdL;
         if (canSubmitFlags != 0L) {
            ObservableBoolean canSubmit;
            if (viewModel != null) {
               canSubmit = viewModel.getCanSubmit();
            } else {
               canSubmit = null;
            }

            // Registering canSubmit as local field 0 makes its later changes call onFieldChange;
            // passing null when there is no model drops the previous listener.
            this.updateRegistration(0, canSubmit);
            if (canSubmit != null) {
               expanded = canSubmit.get();
            } else {
               expanded = false;
            }

            if (canSubmitFlags != 0L) {
               dirtyFlags |= expanded ? 160L : 80L;
            }

            // Rotates the arrow 0 to 180 when expanding and 180 to 0 when collapsing.
            // expandedRotation is the end angle of the animation.
            float expandedRotation = expanded ? 180.0F : 0.0F;
            if (!expanded) {
               rotationFrom = 180.0F;
            }

            collapsed = !expanded;
            rotationTo = expandedRotation;
         } else {
            collapsed = false;
            expanded = false;
            rotationTo = 0.0F;
         }

         // The title and listeners depend only on the model, so they refresh on a new model or a
         // full rebind; with no model all three are null and the click listeners are passed as
         // null.
         if ((dirtyFlags & 0xcL) != 0L && viewModel != null) {
            titleText = viewModel.getTitle();
            expandAction = this.mCallbackExpand;
            if (expandAction == null) {
               // Each action object is created once and then reused; only its value is repointed
               // at the current model.
               expandAction = new ExpandableCheckBinding.ExpandAction();
               this.mCallbackExpand = expandAction;
            }

            expandAction.value = viewModel;
            collapseAction = this.mCallbackCollapse;
            if (collapseAction == null) {
               collapseAction = new ExpandableCheckBinding.CollapseAction();
               this.mCallbackCollapse = collapseAction;
            }

            collapseAction.value = viewModel;
         } else {
            titleText = null;
            expandAction = null;
            collapseAction = null;
         }

         if ((dirtyFlags & 0xeL) != 0L) {
            if (viewModel != null) {
               submitting = viewModel.isSubmitting();
            }

            // Local field 1 routes later isSubmitting changes to bit 2 through onFieldChange.
            this.updateRegistration(1, submitting);
            if (submitting != null) {
               checked = submitting.get();
            }
         }
      } else {
         collapsed = false;
         expanded = false;
         rotationTo = 0.0F;
         titleText = null;
         collapseAction = null;
      }

      if ((dirtyFlags & 0xeL) != 0L) {
         CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
      }

      if ((8L & dirtyFlags) != 0L) {
         // The inverse listener is attached only on a full rebind, since it reads the model when
         // the checkbox changes rather than at bind time.
         CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.mCheckboxCallback);
      }

      if ((dirtyFlags & 0xcL) != 0L) {
         ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.mboundView1, expandAction);
         TextBindingAdapter.setText(this.titleTextView, titleText);
         ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.chevronIconView, collapseAction);
      }

      if ((dirtyFlags & 0xdL) != 0L) {
         // Both angles come from the block above, so expanded animates 0 to 180 and collapsed 180
         // to 0 on every canSubmit change, model change or full rebind.
         RotationAnimatorKt.animateRotation(this.arrowIconView, rotationFrom, rotationTo);
         ViewBindingsKt.bindVisibility(this.dividerView, collapsed);
         ViewBindingsKt.bindVisibility(this.list, expanded);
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
         this.mDirtyFlags = 8L;
      }

      this.requestRebind();
   }

   /**
    * Local field 0 is canSubmit and 1 is isSubmitting, matching the updateRegistration calls; only
    * fieldId 0 counts as a change, and any other id returns false.
    */
   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      if (localFieldId != 0) {
         if (localFieldId == 1) {
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 2L;
                  return true;
               }
            }
         }
         return false;
      }

      return this.onChangeModelCanSubmit(fieldId);
   }

   /**
    * Row click handler. It flips canSubmit, which comes back through the registration as a rebind
    * that swaps the list and divider, then sends Expand to the holder. value must be set before a
    * click, since it is used without a null check.
    */
   public static final class ExpandAction implements Function0 {
      public GiftCheckoutState value;

      @Override
      public final Object invoke() {
         GiftCheckoutState state = this.value;
         ObservableExtensionsKt.toggle(state.getCanSubmit());
         state.getHolder().sendAction(CheckoutAction.Expand.INSTANCE);
         return null;
      }
   }

   /**
    * Chevron click handler: sends a Collapse event to the holder and leaves canSubmit unchanged.
    */
   public static final class CollapseAction implements Function0 {
      public GiftCheckoutState value;

      @Override
      public final Object invoke() {
         this.value.getHolder().sendEvent(CheckoutEvent.Collapse.INSTANCE);
         return null;
      }
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the id that setViewModel passes to notifyPropertyChanged.
        if (115 == variableId) {
            setViewModel((GiftCheckoutState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
