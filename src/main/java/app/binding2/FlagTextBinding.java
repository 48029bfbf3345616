/*
 * Binds a row whose top margin depends on a selected flag and whose text is an item's label. Each
 * setter stores its value, marks one bit (1 for selected, 2 for the item) and asks for a rebind.
 * invalidateAll sets bit 4, which both branches of executeBindings include, and otherwise only the
 * view whose input changed is touched.
 */
package app.binding2;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.presentation.listitem.ItemKeyModel;
import kr.zalnobex.me.idus.R;
import textutils.DimenUtils;
import textutils.TextBindingAdapter;

public final class FlagTextBinding
  extends SelectableBinding
{
  public long mDirtyFlags = -1L;
  
  public final ConstraintLayout mboundView0;
  
  public final AppCompatTextView mboundView1;
  
  public FlagTextBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    // Two slots, both taken from layout tags; there is no include or id map.
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 2, null, null));
  }
  
  // Receives the views mapped from the layout before the base constructor runs
  private FlagTextBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] bindings)
  {
    super(paramDataBindingComponent, paramView, 0);
    this.mboundView0 = ((ConstraintLayout)bindings[0]);
    this.mboundView0.setTag(null);
    this.mboundView1 = ((AppCompatTextView)bindings[1]);
    this.mboundView1.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  public final void setSelected(Boolean paramBoolean)
  {
    this.selected = paramBoolean;
    synchronized (this)
    {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(55);
    requestRebind();
  }
  
  @Override
  public final void setItem(ItemKeyModel paramItemKeyModel)
  {
    this.item = paramItemKeyModel;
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
    long l1;
    synchronized (this)
    {
      l1 = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    Boolean localSelected = this.selected;
    ItemKeyModel localItem = this.item;
    // Mask 5 is bits 1 and 4: the selected flag changed or a full invalidation happened.
    long l2 = l1 & 5L;
    float f1;
    if (l2 != 0L)
    {
      // safeUnbox turns null into false, so an unset flag gives the zero margin. Example: true
      // gives default_space_16, and false or null gives zero_space.
      boolean bool = safeUnbox(localSelected);
      if (l2 != 0L) {
        l1 |= bool ? 16L : 8L;
      }
      Resources localResources;
      int i;
      if (bool)
      {
        localResources = this.mboundView0.getResources();
        i = R.dimen.default_space_16;
      }
      else
      {
        localResources = this.mboundView0.getResources();
        i = R.dimen.zero_space;
      }
      // getDimension returns the dimension in pixels for the current display.
      f1 = localResources.getDimension(i);
    }
    else
    {
      f1 = 0.0F;
    }
    // Mask 6 is bits 2 and 4; a null item sets the label to null.
    long l3 = 6L & l1;
    String str = (l3 != 0L) && (localItem != null) ? localItem.getLabel() : null;
    if ((l1 & 5L) != 0L) {
      DimenUtils.setTopMargin(this.mboundView0, f1);
    }
    if (l3 != 0L) {
      TextBindingAdapter.setText(this.mboundView1, str);
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Replaces rather than ORs, so the next pass applies both the margin and the label.
      this.mDirtyFlags = 4L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // These ids match the ones notified by setSelected and setItem.
        if (55 == variableId) {
            setSelected((Boolean) variable);
        } else if (115 == variableId) {
            setItem((ItemKeyModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
