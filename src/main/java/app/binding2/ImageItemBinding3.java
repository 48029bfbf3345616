/*
 * Binds an ItemData to a card row with an image and a title, and turns taps on the row into an
 * ItemAction.Clicked event sent to the item's own event listener. Setting the item sets bit 0 and
 * requests a rebind. executeBindings then loads the image URL, using the empty-logo drawable as
 * both placeholder and error image, and sets the title. The click listener is attached only on a
 * full rebind (bit 1). Because the one ClickHandler reads whichever item is current at tap time,
 * it never needs to be attached again.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import drawables.DrawableUtils;
import event.ItemAction;
import app.event3.BaseEventViewModel;
import itemdata.ItemData;
import kr.zalnobex.me.idus.R;
import callback.ClickHandler;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class ImageItemBinding3
  extends ItemDataBinding
  implements ClickHandler.ClickListener
{
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  // Bit 0: view model changed, bit 1: full rebind.
  public long dirtyFlags = -1L;
  public final ConstraintLayout rootLayout;
  public final AppCompatImageView imageView;
  public final AppCompatTextView titleText;
  public final ClickHandler clickListener;
  
  static
  {
    // The card view gets slot 3 only so that mapBindings can find it; it takes no bound values.
    sViewsWithIds.put(R.id.cv_image, 3);
  }
  
  public ImageItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root)
  {
    // Four slots are mapped: the root layout at 0, the image at 1, the title at 2 and the card at
    // 3.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  
  private ImageItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, 0);
    CardView imageCard = (CardView) bindings[3];
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    imageView = (AppCompatImageView) bindings[1];
    imageView.setTag(null);
    titleText = (AppCompatTextView) bindings[2];
    titleText.setTag(null);
    setRootTag(root);
    // The 1 comes back to onClick as sourceId, and onClick ignores it because only one view is
    // clickable.
    clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }
  
  @Override
  public final void setViewData(ItemData viewData)
  {
    this.viewData = viewData;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }
  
  @Override
  public final void onClick(int sourceId)
  {
    ItemData item = viewData;
    // A tap before any item is bound does nothing.
    if (item != null) {
      BaseEventViewModel eventListener = item.eventListener;
      int position = item.position;
      int listPosition = item.listPosition;
      String id = item.id;
      String groupName = item.groupName;
      String target = item.target;
      String groupType = item.groupType;
      // The event fields are read from the item at tap time, so they match the item shown at that
      // moment.
      eventListener.onEntityUpdated(new ItemAction.Clicked(id, position, listPosition, groupName, groupType, target));
    }
  }
  
  @Override
  public final void executeBindings()
  {
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    ItemData item = viewData;
    long viewModelFlags = 3L & flags;
    String title;
    String imageUrl;
    // When the flags are set but the item is null, both values stay null, so the title is cleared
    // and the loader gets a null URL.
    if (viewModelFlags != 0L && item != null) {
      title = item.title;
      imageUrl = item.imageUrl;
    } else {
      title = null;
      imageUrl = null;
    }
    // Bit 1 is set only by invalidateAll, which the constructor calls, so the listener is attached
    // once per full rebind.
    if ((flags & 2L) != 0L) {
      rootLayout.setOnClickListener(clickListener);
    }
    // Setting a new item (bit 0) updates only the image and title, not the listener.
    if (viewModelFlags != 0L) {
      AppCompatImageView image = imageView;
      ViewBindingsKt.loadImage(image, imageUrl, "center_crop",
          DrawableUtils.getDrawable(image.getContext(), R.drawable.ic_logo_empty),
          DrawableUtils.getDrawable(imageView.getContext(), R.drawable.ic_logo_empty), false);
      TextBindingAdapter.setText(titleText, title);
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this) {
      if (dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this) {
      dirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewData((ItemData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
