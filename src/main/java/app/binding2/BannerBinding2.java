/*
 * Binds an ad into a frame layout that includes one nested banner item binding, and hands the ad
 * to that child as its image. setViewData, or setVariable with id 115, stores the ad, sets bit 0
 * and schedules a rebind. executeBindings takes and clears the flags under the lock, passes the ad
 * down when either bit is set, and then runs the child's own bindings every time. invalidateAll
 * and hasPendingBindings also act on the child, so pending work in the child counts as pending
 * work here.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import ad.AdData;
import kr.zalnobex.me.idus.R;

public final class BannerBinding2
  extends AdDataBinding
{
  /**
   * One included layout is declared at index 0, and its binding is placed in slot 1.
   */
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
  // Bit 0: view model changed, bit 1: full rebind.
  public long dirtyFlags = -1L;
  public final IconItemBinding bannerItemBinding;
  public final FrameLayout frameLayout;
  
  static
  {
    String[] layouts = {"layout_banner_item"};
    sIncludes.setIncludes(0, layouts, new int[] { 1 }, new int[] { R.layout.layout_banner_item });
  }
  
  public BannerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root)
  {
    // Two slots are mapped: slot 0 is the root frame and slot 1 is the included banner item
    // binding.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, null));
  }
  
  private BannerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, 0);
    bannerItemBinding = (IconItemBinding) bindings[1];
    // The null check covers a slot that holds no binding, so only a real child is registered as
    // contained.
    if (bannerItemBinding != null) {
      setContainedBinding(bannerItemBinding);
    }
    frameLayout = (FrameLayout) bindings[0];
    frameLayout.setTag(null);
    setRootTag(root);
    // The constructor ends with a full invalidate, so the first executeBindings pushes the current
    // ad into the child even if it is still null.
    invalidateAll();
  }
  
  @Override
  public final void setViewData(AdData viewData)
  {
    this.viewData = viewData;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }
  
  @Override
  public final void executeBindings()
  {
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    AdData ad = viewData;
    // Mask 3 covers both bits, so a full rebind (bit 1) sends the ad again even when setViewData
    // was never called.
    if ((flags & 3L) != 0L) {
      bannerItemBinding.setImage(ad);
    }
    // This runs whatever the flags are, so the child can apply changes it marked itself.
    executeBindingsOn(bannerItemBinding);
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    // The binding reports pending work when its own flags are set or when the child has pending
    // work.
    if (bannerItemBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this) {
      dirtyFlags = 2L;
    }
    bannerItemBinding.invalidateAll();
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  @Override
  public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner)
  {
    throw null;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the ad as it was.
        if (115 == variableId) {
            setViewData((AdData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
