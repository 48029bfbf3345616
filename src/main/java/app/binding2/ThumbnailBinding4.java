/*
 * Binds an InputState to a card selector: an image view showing the selected card and a list
 * scrolled to that card. The selected item is an ObservableField, so the binding subscribes to it
 * and rebinds when it changes as well as on setViewModel. Each pass reads the current item, loads
 * its image and scrolls the list to the item's index in the model's items. The list's spacing
 * decoration is added only on a full refresh from invalidateAll.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import drawables.DrawableUtils;
import kr.zalnobex.me.idus.R;
import cardselect.MessageCardItem;
import cardselect.InputState;
import app.model.ViewBindingsKt;

public final class ThumbnailBinding4 extends ImageRecyclerBinding2
{
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  /**
   * Bit 1 means the observed selectedItem field changed, bit 2 means setViewModel, and bit 4 means
   * invalidateAll. Image and scroll update for any of these (mask 7); spacing updates only for bit
   * 4.
   */
  public long dirtyFlags;

  static
  {
    viewIdMap.put(R.id.cv_image, 3);
    viewIdMap.put(R.id.tv_title, 4);
  }

  public ThumbnailBinding4(final DataBindingComponent component,final View root, final AppCompatImageView imageView,final RecyclerView recyclerView)
  {
    super(component, root, imageView, recyclerView);
  }

  /** Binds an inflated layout_gift_card_checkout_message_card_selector (the binder mapper's entry). */
  public ThumbnailBinding4(final DataBindingComponent component, final View root)
  {
    this(component, root, mapBindings(component, root, 5, null, viewIdMap));
  }

  private ThumbnailBinding4(final DataBindingComponent component, final View root, final Object[] bindings)
  {
    // The views come from slots 1 and 2 of the mapped array; slots 3 and 4 hold the views placed
    // by viewIdMap.
    this(component, root, (AppCompatImageView) bindings[1], (RecyclerView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    this.imageView.setTag(null);
    this.list.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void setViewModel(final InputState viewModel)
  {
    this.viewModel = viewModel;
    synchronized (this)
    {
      this.dirtyFlags |= 2L;
    }
    super.notifyPropertyChanged(115);
    super.requestRebind();
  }

  @Override
  public final void executeBindings()
  {
    long flags;
    synchronized (this)
    {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final InputState viewModel = this.viewModel;
    final long changed = 7L & flags;
    int count = 0;
    String imageUrl = null;
    if (changed != 0L)
    {
      ObservableField productField;
      if (viewModel != null)
        productField = viewModel.selectedItem;
      else
        productField = null;
      // Re-registers local field 0 to the current model's field on each pass, so a swapped view
      // model stops feeding the old field's changes. With a null model the registration is
      // cleared.
      updateRegistration(0, productField);
      MessageCardItem productItemViewModel;
      if (productField != null)
        productItemViewModel = (MessageCardItem) productField.get();
      else
        productItemViewModel = null;
      if (productItemViewModel != null)
      {
        imageUrl = productItemViewModel.getImageUrl();
        // indexOf gives -1 for an item not in items. With no selected item, count stays 0 and the
        // list scrolls to the first position.
        count = viewModel.items.indexOf(productItemViewModel);
      }
    }
    if (changed != 0L)
    {
      ViewBindingsKt.loadImage(this.imageView, imageUrl, "center_crop",  DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.rectangle_solid_d9d9d9),DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.rectangle_solid_d9d9d9),false);
      ViewBindingsKt.smoothScrollToPosition(this.list, count, 2.0F);
    }
    if ((flags & 4L) != 0L) {
      final RecyclerView recyclerView =this.list;
      final float dimension = recyclerView.getResources().getDimension(R.dimen.default_space_4);
      // Reads default_space_4 from the list's resources and passes the default_space_16 resource
      // id along. Because this sits under bit 4, it does not run again on each selection change.
      app.model.ViewBindingsKt.addSpacingDecoration(this.list, R.dimen.default_space_16, recyclerView, dimension);
    }
  }

  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      return dirtyFlags != 0L ?true:false;
    }
  }

  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      this.dirtyFlags = 4L;
    }
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    if (localFieldId == 0)
    {
      ObservableField productField = (ObservableField) object;
      if (fieldId == 0)
      {
        synchronized (this)
        {
          // A change in the observed field sets bit 1 and returns true, which makes the framework
          // schedule a rebind.
          this.dirtyFlags |= 1L;
          return true;
        }
      }
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((InputState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
