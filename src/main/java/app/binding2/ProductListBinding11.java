/*
 * Binds a product-list block with a Compose header, a RecyclerView, an included footer binding and
 * a clickable frame. setItem marks bit 2, invalidateAll sets bit 4 and also invalidates the
 * included binding, and a whole-object change from the included binding sets bit 1.
 * executeBindings hooks the frame's throttled click to a reused action holding the current item.
 * It sets the included binding's selected flag and its "more" title only on a full invalidation,
 * and always ends by executing the included binding. Clicking sends a URL action with the item's
 * title and position to the item's event notifier.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.home.action.HomeAction;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import sale.ui.MireTecItem;
import app.model.ViewClickExtensionsKt;

public final class ProductListBinding11
  extends ComposeHeaderBinding5
{
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
  
  public static final SparseIntArray sViewsWithIds;
  
  public ProductListBinding11.ProductClickAction mClickListenerTitleActionNabUrlActionaUre;
  
  public long mDirtyFlags = -1L;
  
  public final FrameLayout mboundView0;
  
  static
  {
    String[] arrayOfString = new String[1];
    arrayOfString[0] = "layout_home_footer";
    // The include sits in root slot 1 and fills binding slot 2 with layout_home_footer; the id map
    // puts the header at 3 and the list at 4, giving five slots.
    sIncludes.setIncludes(1, arrayOfString, new int[] { 2 }, new int[] { R.layout.layout_home_footer });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.compose_unit_header, 3);
    sViewsWithIds.put(R.id.rv_product, 4);
  }
  
  public ProductListBinding11(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 5, sIncludes, sViewsWithIds));
  }
  
  // Receives the views mapped from the layout so they can be passed to the base constructor
  private ProductListBinding11(DataBindingComponent paramDataBindingComponent, View paramView, Object[] bindings)
  {
    super(paramDataBindingComponent, paramView, (ComposeView)bindings[3], (ArtistCardBinding)bindings[2], (RecyclerView)bindings[4]);
    ViewDataBinding localToolbarBinding = this.toolbarBinding;
    if (localToolbarBinding != null) {
      // Registers the included binding as contained, so its rebinds run as part of this binding
      // instead of on their own.
      setContainedBinding(localToolbarBinding);
    }
    ((ConstraintLayout)bindings[0]).setTag(null);
    // Slot 1, the frame that holds the include, is the click target.
    this.mboundView0 = ((FrameLayout)bindings[1]);
    this.mboundView0.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  public final void setItem(MireTecItem paramMireTecItem)
  {
    this.item = paramMireTecItem;
    synchronized (this)
    {
      this.mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }
  
  @Override
  public final void executeBindings()
  {
    long l2;
    synchronized (this)
    {
      l2 = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    MireTecItem localItem = this.item;
    // Mask 6 is bits 2 and 4: an item change or a full invalidation refreshes the listener.
    long l1 = 6L & l2;
    ProductClickAction localProductClickAction;
    if ((l1 != 0L) && (localItem != null))
    {
      localProductClickAction = this.mClickListenerTitleActionNabUrlActionaUre;
      if (localProductClickAction == null)
      {
        localProductClickAction = new ProductClickAction();
        this.mClickListenerTitleActionNabUrlActionaUre = localProductClickAction;
      }
      // Only the item inside the cached action is replaced. A null item leaves the listener null,
      // and that null is still set on the frame.
      localProductClickAction.item = localItem;
    }
    else
    {
      localProductClickAction = null;
    }
    // Bit 4 only: the footer values are constants, so they are set once per full invalidation and
    // not on each item change.
    if ((l2 & 4L) != 0L)
    {
      this.toolbarBinding.setSelected(Boolean.FALSE);
      this.toolbarBinding.setTitleText(this.getRoot().getResources().getString(R.string.id_042_More));
    }
    if (l1 != 0L) {
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.mboundView0, localProductClickAction);
    }
    // Runs at the end of every pass, whatever bits were set.
    executeBindingsOn(this.toolbarBinding);
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    // Pending work in the included binding keeps this binding pending too.
    if (this.toolbarBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 4L;
    }
    // The included binding is invalidated as well, so its own views are redone on the next pass.
    this.toolbarBinding.invalidateAll();
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // Field 0 is the included binding, and only property id 0 marks bit 1 and asks for a rebind.
    // No branch of executeBindings tests bit 1, so its effect is the pass itself, which ends by
    // executing the included binding.
    if (paramInt1 == 0)
    {
      ArtistCardBinding localFooterBinding = (ArtistCardBinding)paramObject;
      if (paramInt2 == 0)
      {
        synchronized (this)
        {
          this.mDirtyFlags |= 1L;
          return true;
        }
      }
    }
    return false;
  }
  
  @Override
  public final void setLifecycleOwner(LifecycleOwner paramLifecycleOwner)
  {
    throw null;
  }
  
  public static final class ProductClickAction
    implements Function0
  {
    public MireTecItem item;
    
    @Override
    public final Object invoke()
    {
      // The action takes the item's title, its position and false. item is non-null here because
      // it is only ever assigned a non-null value.
      this.item.getEventNotifier().onEntityUpdated(new HomeAction.UrlAction(this.item.getTitle(), this.item.getPosition(), false));
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((MireTecItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
