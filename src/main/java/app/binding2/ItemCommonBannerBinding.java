/*
 * Shows a banner card. executeBindings reads the banner view model's background hex color and
 * image URL, paints the card with the parsed color, and loads the image with center_crop and an
 * empty-logo drawable. setViewModel marks bit 0x1 and invalidateAll marks bit 0x2; either bit
 * triggers the card and image update, but only bit 0x2 attaches the click listener. Clicks go
 * through the ClickHandler with source id 1 to onClick, which reports the banner's id and type to
 * the view model's event notifier.
 */
package app.binding2;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.banner2.BannerItemViewModel;
import app.banner3.BannerItem;
import callback.ClickHandler;
import drawables.DrawableUtils;
import app.model.ViewBindingsKt;
import kr.zalnobex.me.idus.R;

public final class ItemCommonBannerBinding extends ProductViewBinding implements ClickHandler.ClickListener {
  /**
   * Created once in the constructor and reused; it forwards clicks to onClick with source id 1.
   */
  public final ClickHandler mboundView10;

  public final CardView layout;

  public final AppCompatImageView mboundView2;

  public long mDirtyFlags = -1L;

  public ItemCommonBannerBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // There are three slots: the root ConstraintLayout at 0, the card at 1 and the banner image at
    // 2.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.layout = (CardView) bindings[1];
    this.layout.setTag(null);
    this.mboundView2 = (AppCompatImageView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    this.mboundView10 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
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
  public final void setViewModel(BannerItemViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(115);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default: return false;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelBannerUrl = null;
    BannerItemViewModel viewModel = this.viewModel;
    // Stays 0, a fully transparent color, when the view model is null or its hex string cannot be
    // parsed; for example, "#FFFFFF" would parse to 0xFFFFFFFF.
    int layoutBackgroundViewModelBackgroundHexCode = 0;

    if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
        // an unparsable color leaves the card background at 0
        try {
          layoutBackgroundViewModelBackgroundHexCode = Color.parseColor(viewModel.getBackgroundHexCode());
        } catch (Exception e) {
        }
        // read viewModel.bannerUrl
        viewModelBannerUrl = viewModel.getBannerUrl();
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.layout.setCardBackgroundColor(layoutBackgroundViewModelBackgroundHexCode);
      // With a null view model the URL is null, and the ic_logo_empty drawable is passed along
      // with it.
      ViewBindingsKt.loadImage(this.mboundView2, viewModelBannerUrl, "center_crop", null, DrawableUtils.getDrawable(this.mboundView2.getContext(), R.drawable.ic_logo_empty), false);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // The listener object never changes, so it is attached only on a full invalidate, such as
      // the one the constructor runs.
      this.mboundView2.setOnClickListener(this.mboundView10);
    }
  }

  @Override
  public final void onClick(int sourceId) {
        // The view model is read at click time, so a click after setViewModel reports the newest
        // banner, and a null model makes the click do nothing.
        BannerItemViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.getEventNotifier().onEntityUpdated(new BannerItem.TypedBanner(viewModel.getId(), viewModel.getBannerType()));
        }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((BannerItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
