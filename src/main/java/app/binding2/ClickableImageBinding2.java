/*
 * Binds a ShopViewModel to a rounded profile image and a nickname text, and turns taps on the root
 * ConstraintLayout into a ScreenState.ViewModelLoaded dispatch. setItem marks bit 0 and schedules
 * a rebind. executeBindings copies and clears the flags under the lock, loads the image and text
 * when either bit is set, and attaches the click listener only on a full rebind. The ClickFactory
 * built in the constructor calls back into onClick, which reads the item current at tap time, so
 * swapping the item needs no new listener.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import callback.ClickFactory;
import drawables.DrawableUtils;
import shop.ShopViewModel;
import app.detail.event.ScreenState;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

import kr.zalnobex.me.idus.R;

public final class ClickableImageBinding2 extends IconTextBinding7 implements ClickFactory.ClickListener {
  // bit 0: item, bit 1: full rebind
  public long mDirtyFlags = -1L;
  // views
  public final ConstraintLayout rootLayout;
  // listeners
  public final ClickFactory clickListener;

  public ClickableImageBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }
  private ClickableImageBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root
        , (AppCompatImageView) bindings[1]
        , (AppCompatTextView) bindings[2]
        , bindingComponent
        );
    this.iconView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.textView.setTag(null);
    setRootTag(root);
    // Created before invalidateAll so the first full rebind has a listener to attach; 1 is the
    // source id onClick receives.
    clickListener = new ClickFactory(this, 1);
    invalidateAll();
  }

  @Override
  public final void setItem(ShopViewModel item) {
    this.mItem = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }
  @Override
  public final void onClick(int sourceId) {
    ShopViewModel item = this.mItem;
    // A tap before any item is set, or after a null item, does nothing.
    if (item != null) {
      item.clickListener.dispatch(new ScreenState.ViewModelLoaded(item));
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ShopViewModel item = this.mItem;
    long itemFlags = 0x3L & dirtyFlags;
    String itemNickname;
    String itemProfileImageUrl;

    if (itemFlags != 0L && item != null) {
      itemNickname = item.nickname;
      itemProfileImageUrl = item.profileImageUrl;
    } else {
      itemNickname = null;
      itemProfileImageUrl = null;
    }
    if (itemFlags != 0L) {
        AppCompatImageView iconView = this.iconView;
        // Both drawable arguments are the same ic_logo_empty, so the logo shows whatever the URL
        // gives; a null item passes a null URL.
        ViewBindingsKt.loadRoundedImage(iconView, itemProfileImageUrl, "center_crop", DrawableUtils.getDrawable(iconView.getContext(), R.drawable.ic_logo_empty),
            DrawableUtils.getDrawable(this.iconView.getContext(), R.drawable.ic_logo_empty), 2, null, null, null);
        TextBindingAdapter.setText(this.textView, itemNickname);
    }
    // Set only on a full rebind because the listener looks up mItem itself and does not change
    // with the item.
    if ((dirtyFlags & 0x2L) != 0L) {
        rootLayout.setOnClickListener(clickListener);
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((ShopViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
