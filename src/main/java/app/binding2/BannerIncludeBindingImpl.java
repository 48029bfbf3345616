/*
 * Binds an AdData view model into a FrameLayout that includes layout_banner_item, passing the
 * model to the included IconItemBinding as its image. setViewModel, or setVariable with id 115,
 * sets bit 1 and requests a rebind. executeBindings then takes the flags, pushes the model into
 * the child and runs the child's own pending bindings. invalidateAll sets bit 2 and passes the
 * invalidation on to the child.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kr.zalnobex.me.idus.R;

import ad.AdData;

public final class BannerIncludeBindingImpl extends BaseItemBinding4 {
   public static final ViewDataBinding.IncludedLayouts sIncludes;
   public final IconItemBinding bannerItem;
   public final FrameLayout container;
   /**
    * Bit 1 means the view model changed and bit 2 means a full rebind. The constructor's
    * invalidateAll replaces the starting all-ones value with 2.
    */
   public long dirtyFlags = -1L;

   public BannerIncludeBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, null));
   }

   private BannerIncludeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0);
      // Index 1 is the included layout, as declared in sIncludes. setContainedBinding registers it
      // as contained in this binding.
      this.bannerItem = (IconItemBinding) bindings[1];
      if (this.bannerItem != null) {
         setContainedBinding(this.bannerItem);
      }

      this.container = (FrameLayout) bindings[0];
      // Clears the binding tag the mapping step relied on, before setRootTag ties the root to this
      // binding.
      this.container.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   static {
      sIncludes = new ViewDataBinding.IncludedLayouts(2);
      // The root at index 0 includes layout_banner_item, and that layout's binding lands at index
      // 1 of the mapped array.
      sIncludes.setIncludes(0, new String[]{"layout_banner_item"}, new int[]{1}, new int[]{R.layout.layout_banner_item});
   }

   @Override
   public final void setViewModel(AdData viewModel) {
      this.viewModel = viewModel;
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

      AdData viewModel = this.viewModel;
      // Mask 3 matches a new view model (1) or a full rebind (2). After invalidateAll the child is
      // therefore given the model even when it is null.
      if ((dirty & 3L) != 0L) {
         this.bannerItem.setImage(viewModel);
      }

      // Runs the child's pending bindings now instead of waiting for the child's own scheduled
      // rebind.
      executeBindingsOn(this.bannerItem);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      // Reports pending work when the included child still has some, even if this binding's own
      // flags are clear.
      if (this.bannerItem.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      this.bannerItem.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      throw null;
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((AdData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
