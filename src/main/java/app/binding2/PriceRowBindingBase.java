/*
 * Abstract base keeping a ConstraintLayout and five text views for a price row bound to an
 * OpenGraphText model, with setModel left to subclasses. The constructor only stores the views in
 * the order title, subtitle, price, discount, unit, so a subclass must pass them in that order.
 * The 0 passed to ViewDataBinding means no observable local fields are tracked.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.data.model.OpenGraphText;

public abstract class PriceRowBindingBase extends androidx.databinding.ViewDataBinding {
  // variables
  public OpenGraphText model;
  // fields
  public final ConstraintLayout rootLayout;
  public final AppCompatTextView titleText;
  public final AppCompatTextView subtitleText;
  public final AppCompatTextView priceText;
  public final AppCompatTextView discountText;
  public final AppCompatTextView unitText;

  public PriceRowBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root,
        ConstraintLayout rootLayout,
        AppCompatTextView titleText,
        AppCompatTextView subtitleText,
        AppCompatTextView priceText,
        AppCompatTextView discountText,
        AppCompatTextView unitText) {
    super(bindingComponent, root, 0);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.discountText = discountText;
    this.unitText = unitText;
  }
  public abstract void setModel(OpenGraphText model);
}
