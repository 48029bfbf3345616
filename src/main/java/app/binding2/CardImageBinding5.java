/*
 * Abstract data binding over a card with an image and a text label, driven by a CardModel that
 * subclasses receive through setModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import card.CardModel;

public abstract class CardImageBinding5 extends ViewDataBinding {
    public CardModel model;
    public final CardView card;
    public final AppCompatImageView image;
    public final AppCompatTextView label;

    public CardImageBinding5(DataBindingComponent _bindingComponent, View _root, CardView card, AppCompatImageView image, AppCompatTextView label) {
        // Reserves one local field slot, so the concrete binding can observe a single observable
        // at a time.
        super(_bindingComponent, _root, 1);
        this.card = card;
        this.image = image;
        this.label = label;
    }

    public abstract void setModel(CardModel model);
}
