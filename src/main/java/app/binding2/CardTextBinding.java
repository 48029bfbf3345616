/*
 * Abstract binding that holds a card and its text label, plus a ZalvoRo model field set through
 * the subclass's setModel.
 */
package app.binding2;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dornebex.ZalvoRo;

/**
 * Card with a single label, bound to an ZalvoRo model.
 */
public abstract class CardTextBinding extends ViewDataBinding {
  public final CardView card;
  public final androidx.appcompat.widget.AppCompatTextView label;
  public ZalvoRo model;
  public CardTextBinding(DataBindingComponent localFieldId, View root, CardView cls, androidx.appcompat.widget.AppCompatTextView text) {
    // A count of 0 allocates no observable slots, so the subclass cannot register observables with
    // updateRegistration.
    super(localFieldId,root,0);
    card = cls;
    label = text;
  }
  public abstract void setModel(ZalvoRo model);
}
