/*
 * Binds an image-list item to a text view that shows only while the item is selected and that,
 * when tapped, asks the item's notifier for a feed refresh. Item changes go through setItem into
 * mDirtyFlags and take effect in executeBindings.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.model.ViewClickExtensionsKt;
import app.model.ViewBindingsKt;
import app.feed.state.FeedEvent;
import itemimage.ItemImageItem;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

public final class ItemImageBinding5 extends TextOnlyBinding5 {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.iv_image, 2);
  }
  public ItemImageAction clickAction;
  /**
   * Starts at 0, and the constructor here doesn't call invalidateAll, so nothing is bound until
   * setItem sets 0x1 or invalidateAll sets 0x2.
   */
  public long mDirtyFlags;

  public ItemImageBinding5(DataBindingComponent bindingComponent, View root, AppCompatTextView textView) {
    super(bindingComponent, root, textView);
  }

  @Override
  public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
  }

  @Override
  public final void setItem(ItemImageItem Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    boolean itemSelected = false;
    ItemImageAction itemClickAction = null;
    ItemImageItem item = this.item;
    // Either bit starts the pass; a null item leaves itemSelected false and the listener null,
    // which hides the text view.
    long changed = dirtyFlags & 0x3L;

    if ((changed != 0) && (item != null)) {
        // One action object is kept and repointed at the current item on each pass.
        itemClickAction = clickAction;
        if (itemClickAction == null) {
          itemClickAction = new ItemImageAction();
          clickAction = itemClickAction;
        }
        itemClickAction.item = item;
        itemSelected = item.selected;
    }
    if (changed != 0) {
        ViewBindingsKt.setVisible(this.textView, itemSelected);
        ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.textView, itemClickAction);
    }
  }

  public static final class ItemImageAction implements Function0 {
    public ItemImageItem item;

    @Override
    public final Object invoke() {
      // Sends the shared FeedEvent.RefreshEvent instance; the item only supplies which notifier
      // receives it.
      this.item.eventNotifier.onEntityUpdated(FeedEvent.RefreshEvent.INSTANCE);
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only id 115, matching setItem's notifyPropertyChanged call.
        if (115 == variableId) {
            setItem((ItemImageItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
