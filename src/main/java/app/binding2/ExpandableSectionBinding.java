/*
 * Binds a section row made of a Compose header, a RecyclerView and a clickable container. setItem
 * stores the item and marks bit 1, and invalidateAll sets bit 2. executeBindings gives the
 * container a throttled click backed by a reused action that carries the current item. On bit 2
 * only, it also configures the list: no item animator, a spacing decoration and a start snap
 * helper. Tapping sends a title action with the item's title and position to the item's view-model
 * reference.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.discount.compose.ProductSectionItem;
import app.home.action.HomeAction;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ExpandableSectionBinding
  extends ComposeListBinding6
{
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  public MoreClickAction mClickListenerTitleActionAp;
  
  /**
   * Starts with every bit set but is replaced by bit 2 when the constructor calls invalidateAll.
   */
  public long mDirtyFlags = -1L;
  
  public final LinearLayoutCompat mboundView0;
  
  static
  {
    sViewsWithIds.put(R.id.compose_unit_header, 3);
    sViewsWithIds.put(R.id.moreIcon, 4);
  }
  
  public ExpandableSectionBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    // Five slots in all: slots 0 to 2 come from layout tags, and slots 3 and 4 come from the id
    // map above.
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 5, null, sViewsWithIds));
  }
  
  // Receives the views mapped from the layout so they can be passed to the base constructor
  private ExpandableSectionBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] bindings)
  {
    // bindings[1] is the list and bindings[3] is the Compose header; the icon in slot 4 is cast
    // but kept in no field.
    super(paramDataBindingComponent, paramView, (ComposeView)bindings[3], (RecyclerView)bindings[1]);
    AppCompatImageView moreIcon = (AppCompatImageView)bindings[4];
    ((ConstraintLayout)bindings[0]).setTag(null);
    mboundView0 = ((LinearLayoutCompat)bindings[2]);
    mboundView0.setTag(null);
    recyclerView.setTag(null);
    setRootTag(paramView);
    // Schedules the first pass with only bit 2 set, which runs the list setup.
    invalidateAll();
  }
  
  @Override
  public final void setItem(ProductSectionItem paramProductSectionItem)
  {
    this.item = paramProductSectionItem;
    synchronized (this)
    {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }
  
  @Override
  public final void executeBindings()
  {
    long l;
    synchronized (this)
    {
      l = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ProductSectionItem localProductSectionItem = this.item;
    // Mask 3 is bits 1 and 2: the listener is refreshed when the item changes or on a full
    // invalidation.
    long l1 = 3L & l;
    MoreClickAction localMoreClickAction;
    if ((l1 != 0L) && (localProductSectionItem != null))
    {
      // The action object is created once and reused, and only its item is swapped, so the
      // listener always acts on the newest item.
      localMoreClickAction = mClickListenerTitleActionAp;
      if (localMoreClickAction == null)
      {
        localMoreClickAction = new MoreClickAction();
        mClickListenerTitleActionAp = localMoreClickAction;
      }
      localMoreClickAction.item = localProductSectionItem;
    }
    else
    {
      // A null item leaves the listener null, and that null is still passed to the view below.
      localMoreClickAction = null;
    }
    if (l1 != 0L) {
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, mboundView0, localMoreClickAction);
    }
    // Bit 2 alone, so setting a new item does not add another spacing decoration or snap helper.
    if ((l & 2L) != 0L)
    {
      ViewBindingsKt.disableItemAnimator(recyclerView);
      RecyclerView localRecyclerView = recyclerView;
      float f = localRecyclerView.getResources().getDimension(R.dimen.default_space_8);
      // The decoration receives default_space_16 as a resource id and default_space_8 already
      // resolved to pixels.
      app.model.ViewBindingsKt.addSpacingDecoration(recyclerView, R.dimen.default_space_16, localRecyclerView, f);
      ViewBindingsKt.attachStartSnapHelper(recyclerView);
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags == 0L) {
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
      mDirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    return false;
  }
  
  public static final class MoreClickAction
    implements Function0
  {
    public ProductSectionItem item;
    
    @Override
    public final Object invoke()
    {
      ProductSectionItem localProductSectionItem = item;
      // The title is read only when content is non-null. The item's position and false are passed
      // into the action as they are.
      localProductSectionItem.getViewModelRef().onEntityUpdated(new HomeAction.TitleAction(String.valueOf(localProductSectionItem.getContent() != null ? localProductSectionItem.getContent().getTitle() : null), localProductSectionItem.getPosition(), false));
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Matches the id passed to notifyPropertyChanged in setItem.
        if (115 == variableId) {
            setItem((ProductSectionItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
