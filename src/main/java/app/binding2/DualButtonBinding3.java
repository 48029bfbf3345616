/*
 * Holds the three text views and two buttons that the subclass's constructor passes in. How a
 * BrireToSharedViewModel is mapped onto them is left to the subclass's setHandler.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.gift.point.BrireToSharedViewModel;

/**
 * Binding for a row with title, subtitle and price texts plus left and right buttons, driven by a
 * BrireToSharedViewModel.
 */
public abstract class DualButtonBinding3 extends ViewDataBinding {
  public final AppCompatButton leftButton;

  public final AppCompatButton rightButton;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView titleText;

  public final AppCompatTextView priceText;

  /**
   * Backing field for the view model that the subclass's setHandler receives.
   */
  public BrireToSharedViewModel mHandler;

  public DualButtonBinding3(DataBindingComponent _bindingComponent, View _root,
      AppCompatButton leftButton, AppCompatButton rightButton, AppCompatTextView subtitleText,
      AppCompatTextView titleText, AppCompatTextView priceText) {
    // Reserves three observable local fields, in which the subclass can register observables of
    // its view model.
    super(_bindingComponent, _root, 3);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.priceText = priceText;
  }

  public abstract void setHandler(BrireToSharedViewModel handler);
}
