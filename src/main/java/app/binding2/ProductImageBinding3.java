/*
 * Binds a magazine product tile from a ContentModel's item: the image URL, a caption title, a
 * count shown in the label, and a flag that both shows the label and picks the caption's spacing.
 * setContent and changes to the item's observable count set bits in dirtyFlags and request a
 * rebind. executeBindings then reads the item and pushes only the values whose bits are set. Taps
 * on the root layout go through one reused ProductClickCallback, which sends an ItemClicked event
 * with the item's id, name and position to the item's event handler.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;

import kotlin.jvm.functions.Function0;

import app.binding.ContentModel;
import drawables.DrawableUtils;
import app.ui.magazine.MagazineItemViewModel;
import app.ui.magazine.event.MagazineEvent;
import kr.zalnobex.me.idus.R;
import textutils.DimenUtils;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ProductImageBinding3 extends ContentItemBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public final ConstraintLayout rootLayout;

  /**
   * Created on first need in executeBindings and reused on every later rebind; only its
   * productItem is replaced.
   */
  public ProductClickCallback clickCallback;

  /**
   * Bits: 0x1 means the count changed, 0x2 the content was set and 0x4 a full invalidate; 0x8 and
   * 0x10 record which hasEmpathy branch was taken. The -1 start value is replaced by invalidateAll
   * in the constructor.
   */
  public long dirtyFlags = -1L;

  static {
    // imageContainer takes slot 4, beyond the views passed to the superclass, and is not kept in a
    // field.
    sViewsWithIds.put(R.id.imageContainer, 4);
  }

  public ProductImageBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ProductImageBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(root, ((AppCompatImageView) (bindings[1])) 
        , ((AppCompatTextView) (bindings[3])) 
        , ((AppCompatTextView) (bindings[2])) 
        , bindingComponent);
    this.image.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.label.setTag(null);
    this.caption.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the item's count, registered in executeBindings; fieldId 0 means the whole
    // value changed, and anything else is ignored.
    switch (localFieldId) {
      case 0: {
        ObservableField count = (ObservableField) object;
        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags |= 0x1L;
          }
          return true;
        }
        break;
      }
    }
    return false;
  }

  @Override
  public final void setContent(ContentModel Content) {
    this.content = Content;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    // 115 is the variable id under which setVariable accepts the content.
    notifyPropertyChanged(115);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    ContentModel content = this.content;
    boolean contentAHasEmpathy = false;
    ProductClickCallback callback = null;
    String contentATitle;
    float captionDimension;
    CharSequence contentACount;
    String contentAImage;

    // 0x7 covers every input bit, so this block runs on any change, and the count is re-read and
    // re-registered even when only the content changed.
    if ((dirtyFlags & 0x7L) != 0L) {
      MagazineItemViewModel contentA;
      if (content != null) {
        contentA = content.item;
      } else {
        contentA = null;
      }
      // 0x6 means the content was set or everything was invalidated. A bare count change (0x1)
      // skips the title, image, flag and callback, and the view updates for them below are skipped
      // as well.
      long itemDirtyFlags = dirtyFlags & 0x6L;
      if (itemDirtyFlags != 0L) {
        if (contentA != null) {
          contentATitle = contentA.title;
          contentAImage = contentA.image;
          contentAHasEmpathy = contentA.getHasEmpathy();
          callback = clickCallback;
          if (callback == null) {
            callback = new ProductClickCallback();
            clickCallback = callback;
          }
          callback.productItem = contentA;
        } else {
          contentAHasEmpathy = false;
          callback = null;
          contentATitle = null;
          contentAImage = null;
        }
        if (itemDirtyFlags != 0L) {
          dirtyFlags |= contentAHasEmpathy ? 0x10L : 0x8L;
        }
        // A true hasEmpathy gives default_space_8 and false gives default_space_16, so the
        // caption's dimension follows whether the label is visible.
        captionDimension = caption.getResources().getDimension(contentAHasEmpathy
            ? R.dimen.default_space_8
            : R.dimen.default_space_16);
      } else {
        contentAHasEmpathy = false;
        callback = null;
        contentAImage = null;
        captionDimension = 0.0F;
        contentATitle = null;
      }
      ObservableField count;
      if (contentA != null) {
        count = contentA.count;
      } else {
        count = null;
      }
      // Points slot 0 at the current item's count, so a later change to it reaches onFieldChange;
      // with no item, null is registered.
      updateRegistration(0, count);
      contentACount = count != null ? (CharSequence) count.get() : null;
    } else {
      contentACount = null;
      contentAImage = null;
      captionDimension = 0.0F;
      contentATitle = null;
    }
    if ((dirtyFlags & 0x6L) != 0L) {
      AppCompatImageView image = this.image;
      // Both placeholder drawables are the same small empty logo, and a null URL from a missing
      // item is passed through as is.
      ViewBindingsKt.loadImage(image, contentAImage, "center_crop", DrawableUtils.getDrawable(image.getContext(), R.drawable.ic_logo_empty_small),
          DrawableUtils.getDrawable(this.image.getContext(), R.drawable.ic_logo_empty_small), false);
      // With no item the callback is null, and that null is handed to the click helper.
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, callback);
      ViewBindingsKt.setVisibleOrGone(this.label, contentAHasEmpathy);
      DimenUtils.applyDimension(caption, captionDimension);
      TextBindingAdapter.setText(caption, contentATitle);
    }
    // The label's text is set on every rebind, while its visibility follows hasEmpathy only when
    // the content changes.
    if ((dirtyFlags & 0x7L) != 0L) {
      TextBindingAdapter.setText(label, contentACount);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  /**
   * Click action for the root layout. invoke reads productItem without a null check;
   * executeBindings attaches this callback only after setting an item.
   */
  public static final class ProductClickCallback implements Function0 {
    public MagazineItemViewModel productItem;

    @Override
    public final Object invoke() {
      MagazineItemViewModel item = productItem;
      item.eventHandler.onEvent(new MagazineEvent.ItemClicked(item.itemId, item.itemName, item.position));
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setContent((ContentModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
