/*
 * Hosts container views and an included loading layout, feeding that layout a network status taken
 * from a SignUpPresenter. setItem, invalidateAll and changes to the observed status field set bits
 * in dirtyFlags. executeBindings follows item to loading state to network status, then registers
 * the status field under local id 1 so later changes return through onFieldChange. It then passes
 * the current status on and ends each pass by running the loading layout's pending bindings.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import app.dralaza.NetworkStatusHolder;
import signup.flow.SignUpPresenter;

public final class LoadingStatusBinding2 extends FragmentHostBinding {
   /**
    * Five slots: the root, the included loading layout and the three views listed in
    * VIEWS_WITH_IDS.
    */
   public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(5);
   public static final SparseIntArray VIEWS_WITH_IDS;
   /**
    * Bit value 1 marks a loading layout change, 2 the status field, 4 setItem and 8 invalidateAll.
    */
   public long dirtyFlags;

   static {
      String[] layouts = {"layout_loading"};
      INCLUDED_LAYOUTS.setIncludes(0, layouts, new int[]{1}, new int[]{R.layout.layout_loading});
      VIEWS_WITH_IDS = new SparseIntArray();
      VIEWS_WITH_IDS.put(R.id.iv_background_in, 2);
      VIEWS_WITH_IDS.put(R.id.iv_background_out, 3);
      VIEWS_WITH_IDS.put(R.id.navigation_graph, 4);
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      // Forwards the owner to the included loading layout as well.
      super.setLifecycleOwner(lifecycleOwner);
      this.loadingLayout.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public final void setItem(SignUpPresenter item) {
      this.item = item;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(115);
      this.requestRebind();
   }

   /**
    * Only field id 0 sets bit value 1. That bit is outside mask 0xe, so it only makes the binding
    * pending, and the next pass just flushes the loading layout.
    */
   public final boolean onChangeLoadingLayout(int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      SignUpPresenter item = this.item;
      // 0xe covers the status field, item and full-refresh bits.
      long changed = dirtyFlags & 0xeL;
      NetworkStatus status = null;
      if(changed != 0L) {
         NetworkStatusHolder loadingState;
         if(item != null) {
            loadingState = item.getLoadingState();
         } else {
            loadingState = null;
         }

         ObservableField networkStatus;
         if(loadingState != null) {
            networkStatus = loadingState.getNetworkStatus();
         } else {
            networkStatus = null;
         }

         // Registering under id 1 routes later changes of this field to onFieldChange, which sets
         // bit value 2. A null anywhere along item, loading state or field leaves status null, and
         // null is still passed to the loading layout.
         this.updateRegistration(1, networkStatus);
         if(networkStatus != null) {
            status = (NetworkStatus) networkStatus.get();
         }
      }

      if(changed != 0L) {
         this.loadingLayout.setNetworkStatus(status);
      }

      // Runs whatever the flags are, so the loading layout applies its own pending changes in the
      // same pass.
      executeBindingsOn(this.loadingLayout);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
      }

      // Pending also when the included loading layout has work of its own.
      if(this.loadingLayout.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Replaces the flags with 8, which mask 0xe covers, so the next pass rebinds the status;
         // the loading layout is invalidated too.
         this.dirtyFlags = 8L;
      }

      this.loadingLayout.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      if(localFieldId != 0) {
         if(localFieldId == 1) {
            ObservableField field = (ObservableField) object;
            if(fieldId == 0) {
               synchronized(this) {
                  this.dirtyFlags |= 2L;
                  return true;
               }
            }
         }
         return false;
      }

      NetworkImageBinding binding = (NetworkImageBinding) object;
      return this.onChangeLoadingLayout(fieldId);
   }

   public LoadingStatusBinding2(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
   }

   // Index 0 is the root, 1 the included loading layout, 2 to 4 the views of VIEWS_WITH_IDS.
   private LoadingStatusBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      this(bindingComponent, root, (NetworkImageBinding) bindings[1], (AppCompatImageView) bindings[2],
              (AppCompatImageView) bindings[3], (FragmentContainerView) bindings[4]);
      ((android.view.ViewGroup) bindings[0]).setTag(null);
      // Registers the loading layout as a child; setRootTag and invalidateAll then schedule the
      // first full bind.
      setContainedBinding(this.loadingLayout);
      setRootTag(root);
      invalidateAll();
   }

   /**
    * Only hands the views to the parent; clearing the root tag, registering the child and the
    * first invalidate happen only in the mapping constructor above.
    */
   public LoadingStatusBinding2(DataBindingComponent bindingComponent, View view, NetworkImageBinding loadingLayout,
           AppCompatImageView backgroundIn, AppCompatImageView backgroundOut, FragmentContainerView navigationGraph) {
      super(bindingComponent, view, loadingLayout, backgroundIn, backgroundOut, navigationGraph);
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((SignUpPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
