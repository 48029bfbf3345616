/*
 * Abstract binding for a title and subtitle text pair fed by a StringPair in viewData, which
 * subclasses apply in setViewData; it observes no local fields.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.pair.StringPair;

public abstract class TwoTextBinding extends ViewDataBinding {
  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public StringPair viewData;

  public TwoTextBinding(DataBindingComponent _bindingComponent, View _root,
      AppCompatTextView titleText, AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewData(StringPair viewData);
}
