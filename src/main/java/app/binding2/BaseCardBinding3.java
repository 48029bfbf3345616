/*
 * Declares the shared shape of a card binding: six views that a subclass passes in, plus an in-app
 * message view model that each concrete binding stores through setItem.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import inappmessage.InAppMessageViewModel;

public abstract class BaseCardBinding3 extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;
  public final ConstraintLayout container;
  public final CardView card;
  public final AppCompatImageView image;
  public final FrameLayout frame;
  public final TextView titleText;
  public final TextView subtitleText;
  public InAppMessageViewModel viewModel;

  public BaseCardBinding3(DataBindingComponent _bindingComponent, View _root
    , ConstraintLayout container
    , CardView card
    , AppCompatImageView image
    , FrameLayout frame
    , TextView titleText
    , TextView subtitleText
  ) {
    // Passes 0 as the local field count, so this base registers no observable fields of its own;
    // the six view fields are final and set only here.
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.card = card;
    this.image = image;
    this.frame = frame;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
  public abstract void setItem(InAppMessageViewModel item);
}
