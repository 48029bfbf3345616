/*
 * Abstract binding for a row that pairs a ComposeView with an icon and four texts for title,
 * subtitle, count and date. The ComposeTextData in viewData is applied by subclasses through
 * setViewData.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import composetext.ComposeTextData;

public abstract class ComposeTextBinding2 extends ViewDataBinding {
  public final ComposeView composeView;

  public final AppCompatImageView iconView;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView countText;

  public final AppCompatTextView dateText;

  public ComposeTextData viewData;

  public ComposeTextBinding2(DataBindingComponent _bindingComponent, View _root,
      ComposeView composeView, AppCompatImageView iconView, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatTextView countText, AppCompatTextView dateText) {
    // Passes zero observed local-field slots to the base binding.
    super(_bindingComponent, _root, 0);
    this.composeView = composeView;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.dateText = dateText;
  }

  public abstract void setViewData(ComposeTextData viewData);
}
