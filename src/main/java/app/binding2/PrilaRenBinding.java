/*
 * Binds a PrilaRenViewModel to a screen with a toolbar, a RecyclerView and an included
 * loading-progress layout. The view model's loading state holds an ObservableBoolean in its value
 * field, which is observed at slot 0. Each change of that flag marks bit 1 and passes the new
 * value to the progress binding through setFlagB. setItem marks bit 2, and invalidateAll marks bit
 * 4, which also sets up the toolbar's back action. Each pass ends by executing the progress
 * binding.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import lanretor.PrilaRenViewModel;
import app.bindings.ToolbarBindingsKt;
import app.listener.ValueHolder;
import kr.zalnobex.me.idus.R;

public final class PrilaRenBinding extends RecyclerToolbarBinding2 {
   public static final ViewDataBinding.IncludedLayouts includedLayouts;
   public static final SparseIntArray sViewsWithIds;
   public long dirtyFlags;
   public final FlagBinding progressBinding;

   static {
      ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(4);
      includedLayouts = layouts;
      String[] layoutNames = new String[]{"layout_loading_progress"};
      // The progress layout is included at binding slot 2 under the root. The RecyclerView has no
      // expression and is found by id into slot 3, giving four slots with the root at 0 and the
      // toolbar at 1.
      layouts.setIncludes(0, layoutNames, new int[]{2}, new int[]{R.layout.layout_loading_progress});
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.rv_sent_gift_detail, 3);
   }

   public PrilaRenBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds));
   }

   private PrilaRenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (RecyclerView)bindings[3], (Toolbar)bindings[1]);
      this.dirtyFlags = -1L;
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      FlagBinding progress = (FlagBinding)bindings[2];
      this.progressBinding = progress;
      if(progress != null) {
         this.setContainedBinding(progress);
      }

      this.toolbar.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner owner) {
      super.setLifecycleOwner(owner);
      this.progressBinding.setLifecycleOwner(owner);
   }

   @Override
   public final void setItem(PrilaRenViewModel item) {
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

      PrilaRenViewModel item = this.item;
      long itemDirty = dirtyFlags & 7L;
      boolean isLoading = false;
      if(itemDirty != 0L) {
         ObservableBoolean loading = null;
         ValueHolder loadingState;
         if(item != null) {
            loadingState = item.getLoadingState();
         } else {
            loadingState = null;
         }

         if(loadingState != null) {
            // The value field is cast to ObservableBoolean. A null view model, loading state or
            // value leaves isLoading false, so the progress flag is set to false.
            loading = (ObservableBoolean)loadingState.value;
         }

         this.updateRegistration(0, loading);
         if(loading != null) {
            isLoading = loading.get();
         }
      }

      if(itemDirty != 0L) {
         this.progressBinding.setFlagB(isLoading);
      }

      if((dirtyFlags & 4L) != 0L) {
         // Only a full rebind sets up the back action; item or loading changes leave the toolbar
         // as it is.
         ToolbarBindingsKt.bindToolbarBack(this.toolbar);
      }

      // This runs on every pass, so the flag just pushed into the child is applied in the same
      // pass.
      executeBindingsOn(this.progressBinding);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
      }

      // The child is asked only when this binding has no pending bits of its own.
      return this.progressBinding.hasPendingBindings();
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 4L;
      }

      // Invalidating the child too makes it rebind all its views on the next pass.
      this.progressBinding.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      if(localFieldId == 0) {
         ObservableBoolean loading = (ObservableBoolean)object;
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
            setItem((PrilaRenViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
