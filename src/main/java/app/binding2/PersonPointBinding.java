/*
 * Fills a person row from a RecommendItem: name and detail text, a point value run through a
 * string format, and a thumbnail loaded from a URL with a person drawable. The view model is a
 * plain object, so only bindViewModel (bit 1) and invalidateAll (bit 2) set dirty bits, and
 * onFieldChange never requests a rebind. executeBindings rewrites all four views when either bit
 * is set.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import kr.zalnobex.me.idus.R;
import app.recommend3.RecommendItem;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class PersonPointBinding extends TextImageBinding2 {

  /**
   * Bit 1 means the view model was replaced and bit 2 means a full invalidation.
   */
  public long dirtyFlags;

  public PersonPointBinding(View rootView, AppCompatImageView thumbnailView, AppCompatTextView nameView,
      AppCompatTextView pointView, AppCompatTextView detailView, DataBindingComponent bindingComponent) {
    super(rootView, thumbnailView, nameView, pointView, detailView, bindingComponent);
  }

  @Override
  public final void bindViewModel(RecommendItem viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 1L;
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
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    RecommendItem viewModel = this.viewModel;
    // Both bits lead to the same full rewrite, so they are masked together.
    long viewModelDirty = dirtyFlags & 3L;
    String formattedPoint = null;
    String recommendItemTitle;
    String recommendItemThumbnailUrl;
    String recommendItemDetail;
    if (viewModelDirty != 0L) {
      int viewModelPoint;
      if (viewModel != null) {
        recommendItemTitle = viewModel.name;
        viewModelPoint = viewModel.point;
        recommendItemDetail = viewModel.detail;
        recommendItemThumbnailUrl = viewModel.thumbnailUrl;
      } else {
        recommendItemTitle = null;
        recommendItemThumbnailUrl = null;
        recommendItemDetail = null;
        // A null view model still produces a formatted string, for the point value 0, instead of
        // leaving the point view unset.
        viewModelPoint = 0;
      }
      // The format string comes from the point view's own resources, and the int is boxed for
      // String.format; for example, a point of 1500 is passed as Integer 1500.
      formattedPoint = String.format(pointView.getResources().getString(R.string.format_point),
          Integer.valueOf(viewModelPoint));
    } else {
      recommendItemThumbnailUrl = null;
      recommendItemTitle = null;
      recommendItemDetail = null;
    }
    if (viewModelDirty != 0L) {
      TextBindingAdapter.setText(this.subtitleText, formattedPoint);
      AppCompatImageView thumbnailView = this.iconImage;
      // Both drawable arguments get the same person-thumbnail resource, each looked up through the
      // image view's context.
      ViewBindingsKt.loadImage(thumbnailView, recommendItemThumbnailUrl, null,
          DrawableUtils.getDrawable(thumbnailView.getContext(), R.drawable.ic_icon_person_thumbnail),
          DrawableUtils.getDrawable(this.iconImage.getContext(), R.drawable.ic_icon_person_thumbnail), true);
      TextBindingAdapter.setText(this.titleText, recommendItemTitle);
      TextBindingAdapter.setText(this.detailText, recommendItemDetail);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 115 maps to bindViewModel; any other id is refused.
        if (115 == variableId) {
            bindViewModel((RecommendItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
