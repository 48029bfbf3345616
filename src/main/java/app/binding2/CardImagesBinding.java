/*
 * Keeps final references to a card, three image views and two text views, and holds the bound
 * DiscoveryProductItem in mItem. A subclass implements setItem to apply the item to these views.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import app.home.recommend2.DiscoveryProductItem;

public abstract class CardImagesBinding extends androidx.databinding.ViewDataBinding {
  public final CardView cardView;

  public final AppCompatImageView imageA;

  public final AppCompatImageView imageB;

  public final AppCompatImageView imageC;

  public final AppCompatTextView textA;

  public final AppCompatTextView textB;

  public DiscoveryProductItem mItem;

  public CardImagesBinding(DataBindingComponent _bindingComponent, View _root,
      CardView cardView, AppCompatImageView imageA,
      AppCompatImageView imageB, AppCompatImageView imageC, AppCompatTextView textA,
      AppCompatTextView textB) {
    // One observable field slot is reserved, so a subclass may register a single observable from
    // the item and receive change callbacks for it.
    super(_bindingComponent, _root, 1);
    this.cardView = cardView;
    this.imageA = imageA;
    this.imageB = imageB;
    this.imageC = imageC;
    this.textA = textA;
    this.textB = textB;
  }

  public abstract void setItem(DiscoveryProductItem item);
}
