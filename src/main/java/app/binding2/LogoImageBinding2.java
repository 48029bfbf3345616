/*
 * Binds a BannerListItem to a single image view. It loads the banner's image URL, and a click
 * sends a Route.Link with the banner's target to the item's listener. setItem and invalidateAll
 * set a dirty bit and request a rebind. executeBindings copies and clears the bits and rebinds
 * both the image and the click whenever either bit is set.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import app.banner4.Banner;
import app.banner4.BannerListItem;
import navigation.Route;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import drawables.DrawableUtils;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

public final class LogoImageBinding2 extends ImageItemBinding8 {

  /**
   * Created on the first bind with an item and then retargeted, so the image keeps the same
   * listener object across items.
   */
  public ImageClickAction clickAction;
  // bit 0: item changed, bit 1: full rebind requested
  public long dirtyFlags;

  @Override
  public final void setItem(BannerListItem item) {
    this.mItem = item;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(115);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    BannerListItem item = this.mItem;
    String clickItemBannerImageUrl = null;
    Banner clickItemBanner = null;
    ImageClickAction itemImageShown = null;

    // Mask 0x3 covers both bits, so a new item and a full rebind do the same work.
    long dirtyFlagsOneButtonView0 = dirtyFlags & 0x3L;
    if (dirtyFlagsOneButtonView0 != 0) {

      if (item != null) {
        clickItemBanner = item.getBanner();
        itemImageShown = (clickAction == null) ? (clickAction = new ImageClickAction()) : clickAction;
        itemImageShown.imageState = item;
      }
      // With a null item or a null banner, the URL stays null and loadImage receives null, and the
      // click listener argument is null as well.
      if (clickItemBanner != null) {
        clickItemBannerImageUrl = clickItemBanner.getImageUrl();
      }
    }
    if (dirtyFlagsOneButtonView0 != 0) {
      // The same ic_logo_empty drawable is passed for both drawable arguments.
      ViewBindingsKt.loadImage(this.image, clickItemBannerImageUrl, "center_crop", DrawableUtils.getDrawable(this.image.getContext(), R.drawable.ic_logo_empty), DrawableUtils.getDrawable(this.image.getContext(), R.drawable.ic_logo_empty), false);
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0, this.image, itemImageShown);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public LogoImageBinding2(DataBindingComponent bindingComponent, View root, AppCompatImageView image) {
    super(bindingComponent, root, image);
  }

  // The inflating constructor: layout_banner_list_item is the image view alone (binding slot 0).
  public LogoImageBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, (AppCompatImageView) androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
    this.image.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static final class ImageClickAction implements Function0 {
    public BannerListItem imageState;

    @Override
    public final Object invoke() {
      // Banner and listener are read when the click happens, so the action follows whichever item
      // it was last pointed at.
      imageState.getListener().onEntityUpdated(new Route.Link(imageState.getBanner().getTarget()));
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only id 115, the property id that setItem announces.
        if (115 == variableId) {
            setItem((BannerListItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
