/*
 * Binds a row whose title text view gets a throttled click action tied to the current item.
 * setItem marks bit 1 and invalidateAll sets bit 2, and executeBindings refreshes the listener for
 * either bit. Tapping sends the shared click event to the item's presenter.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.cart.action.CartEvent;
import app.account.item.ListItemModel;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import app.model.ViewClickExtensionsKt;

public final class TitleOnlyBinding3
  extends ItemNameBinding2
{
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  public RetryClickAction mClickListenerTitleActionAp;
  
  public long mDirtyFlags;
  
  static
  {
    // The title view maps to slot 2 of the three slots; slot 0 is the root.
    sViewsWithIds.put(R.id.tv_title, 2);
  }
  
  public TitleOnlyBinding3(DataBindingComponent paramDataBindingComponent, View paramView, AppCompatTextView paramAppCompatTextView)
  {
    super(paramDataBindingComponent, paramView, paramAppCompatTextView);
  }

  /**
   * The mapper's constructor (layout_limited_coupon_notification_item): the root in slot 0 and tv_title, the tappable
   * title, in slot 2.
   */
  public TitleOnlyBinding3(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private TitleOnlyBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, (AppCompatTextView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public final void setItem(ListItemModel item)
  {
    this.item = item;
    synchronized (this)
    {
      this.mDirtyFlags |= 1L;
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
    ListItemModel localItem = this.item;
    // Mask 3 is bits 1 and 2: an item change or a full invalidation.
    long l2 = l1 & 3L;
    RetryClickAction localRetryClickAction;
    if ((l2 != 0L) && (localItem != null))
    {
      localRetryClickAction = this.mClickListenerTitleActionAp;
      if (localRetryClickAction == null)
      {
        localRetryClickAction = new RetryClickAction();
        this.mClickListenerTitleActionAp = localRetryClickAction;
      }
      // The cached action is reused and only its item changes. A null item gives a null listener,
      // which is still passed to the view.
      localRetryClickAction.item = localItem;
    }
    else
    {
      localRetryClickAction = null;
    }
    if (l2 != 0L) {
      // A delay of 0 is passed to the throttled listener as given.
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.nameView, localRetryClickAction);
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
      // Replaces pending bits; bit 2 falls within mask 3, so a full pass rebinds the listener.
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    return false;
  }
  
  public static final class RetryClickAction
    implements Function0
  {
    public ListItemModel item;
    
    @Override
    public final Object invoke()
    {
      // The event is one shared instance, so the item only decides which presenter receives it.
      this.item.getPresenter().onEntityUpdated(CartEvent.ClickEvent.INSTANCE);
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((ListItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
