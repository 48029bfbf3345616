/*
 * Abstract binding for a gift-list card layout: it holds the card's image, badge image, title,
 * subtitle and price texts, a divider and an included action-row binding, plus the GiftListItem a
 * subclass binds through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.giftlist.GiftListItem;

public abstract class CardBinding4 extends ViewDataBinding {

  public GiftListItem item;

  public final AppCompatImageView image;

  public final ActionTextBinding actionRow;

  public final AppCompatImageView badgeImage;

  public final View divider;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView priceText;

  public CardBinding4(DataBindingComponent bindingComponent, View root,

      AppCompatImageView image, ActionTextBinding actionRow, AppCompatImageView badgeImage, View divider, AppCompatTextView titleText, AppCompatTextView subtitleText,

      AppCompatTextView priceText) {
    // The 1 passed up is the number of observable slots a subclass may register for change
    // tracking.
    super(bindingComponent, root, 1);
          this.image = image;
          this.actionRow = actionRow;
          this.badgeImage = badgeImage;
          this.divider = divider;
          this.titleText = titleText;
          this.subtitleText = subtitleText;
          this.priceText = priceText;
  }
  public abstract void setItem(final GiftListItem item);
}
