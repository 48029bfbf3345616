/*
 * Keeps final references to a constraint layout root, two cards, three image views and a text
 * view. Unlike the other holders, it declares no bound variable and no setter, so nothing here
 * pushes data into these views.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public abstract class CardLayoutBinding extends androidx.databinding.ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final CardView topCard;

  public final CardView bottomCard;

  public final AppCompatImageView imageA;

  public final AppCompatImageView imageB;

  public final AppCompatImageView imageC;

  public final AppCompatTextView textView;

  public CardLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout rootLayout, CardView topCard, CardView bottomCard, AppCompatImageView imageA,
      AppCompatImageView imageB, AppCompatImageView imageC, AppCompatTextView textView) {
    // Zero observable slots are reserved, so this binding never registers an observable field for
    // change tracking.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.topCard = topCard;
    this.bottomCard = bottomCard;
    this.imageA = imageA;
    this.imageB = imageB;
    this.imageC = imageC;
    this.textView = textView;
  }
}
