/*
 * Abstract binding for a FrameLayout content area under a nested app-bar binding, with a
 * FrameViewData model that subclasses apply through setViewData, and one observed local-field
 * slot.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import frameviewdata.FrameViewData;

public abstract class FrameAppBarBinding extends ViewDataBinding {
  public final FrameLayout frame;

  public final ArtistCardBinding appBar;

  public FrameViewData viewData;

  public FrameAppBarBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout frame, ArtistCardBinding appBar) {
    super(_bindingComponent, _root, 1);
    this.frame = frame;
    this.appBar = appBar;
  }

  public abstract void setViewData(FrameViewData viewData);
}
