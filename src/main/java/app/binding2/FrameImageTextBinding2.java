/*
 * Abstract binding that shows a QuickFilterItem with a frame, an image and a text. Subclasses
 * apply the item held in viewData through setViewData.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quickfilter.QuickFilterItem;

public abstract class FrameImageTextBinding2 extends ViewDataBinding {
  public final FrameLayout frame;

  public final AppCompatImageView image;

  public final AppCompatTextView text;

  public QuickFilterItem viewData;

  public FrameImageTextBinding2(DataBindingComponent _bindingComponent, View _root,
      FrameLayout frame, AppCompatImageView image, AppCompatTextView text) {
    // Two observed local-field slots are reserved.
    super(_bindingComponent, _root, 2);
    this.frame = frame;
    this.image = image;
    this.text = text;
  }

  public abstract void setViewData(QuickFilterItem viewData);
}
