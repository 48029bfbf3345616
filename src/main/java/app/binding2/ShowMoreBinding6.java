/*
 * Binds a "show more" row whose only binding is the root's click listener. setItem stores the item
 * and marks bit 1, but executeBindings installs the listener only for bit 2, which invalidateAll
 * sets; the item is read at click time instead. A click reaches onClick, which sends an
 * item-with-product event for the current item to that item's event notifier.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import app.detail.event.DetailItem;
import app.ui.list2.ViewTypedItem;
import callback.ClickHandler;
import kr.zalnobex.me.idus.R;
import product.previewreview.PreviewReviewMoreItemViewModel;

/**
 * Binding for a "show more" row; clicks are routed through a ClickHandler with callback id 1.
 */
public final class ShowMoreBinding6
  extends ItemSimpleBinding2
  implements ClickHandler.ClickListener
{
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  public final LinearLayoutCompat mboundView0;
  
  public long mDirtyFlags = -1L;
  
  public final ClickHandler mJavaLangObjectNullNullCallback;
  
  static
  {
    sViewsWithIds.put(R.id.iv_showMore, 1);
    sViewsWithIds.put(R.id.tv_showMore, 2);
  }
  
  public ShowMoreBinding6(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    // Three slots: the root comes from its tag, and the icon and text come from the id map at 1
    // and 2.
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 3, null, sViewsWithIds));
  }
  
  // Receives the views mapped from the layout before the base constructor runs
  private ShowMoreBinding6(DataBindingComponent paramDataBindingComponent, View paramView, Object[] bindings)
  {
    super(paramDataBindingComponent, paramView, 0);
    AppCompatImageView localImageView = (AppCompatImageView)bindings[1];
    AppCompatTextView localAppCompatTextView = (AppCompatTextView)bindings[2];
    this.mboundView0 = ((LinearLayoutCompat)bindings[0]);
    this.mboundView0.setTag(null);
    setRootTag(paramView);
    // Created before invalidateAll, so the pending first pass has a handler to install.
    this.mJavaLangObjectNullNullCallback = new ClickHandler(this, 1);
    invalidateAll();
  }
  
  @Override
  public final void setItem(ViewTypedItem item)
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
  public final void onClick(int paramInt)
  {
    // Cast to the preview-review type; a null item means the click does nothing.
    PreviewReviewMoreItemViewModel item = (PreviewReviewMoreItemViewModel) this.item;
    if (item != null) {
      item.getEventNotifier().onEntityUpdated(new DetailItem.ItemWithProduct(item));
    }
  }
  
  @Override
  public final void executeBindings()
  {
    long l;
    synchronized (this)
    {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // Bit 2 alone: the listener is installed once per full invalidation, and item changes need no
    // rebind because onClick reads the item itself.
    if ((l & 2L) != 0L) {
      this.mboundView0.setOnClickListener(this.mJavaLangObjectNullNullCallback);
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
      // Replaces pending bits, so the next pass only reinstalls the listener.
      this.mDirtyFlags = 2L;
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
        if (115 == variableId) {
            // The value is cast to the preview-review type before setItem, matching the cast in
            // onClick.
            setItem((PreviewReviewMoreItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
