/*
 * Abstract data binding base for a gift receive row. It holds the title, thumbnail, description
 * and info views plus the bound GiftReceiveItem, which subclasses assign through setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import gift.receive.GiftReceiveItem;

public abstract class CardItemBinding3 extends ViewDataBinding {
    public GiftReceiveItem model;
    public final AppCompatTextView titleText;
    public final AppCompatImageView thumbnailImage;
    public final AppCompatTextView descriptionText;
    public final AppCompatTextView infoText;

    /**
     * The argument order differs from the field order and from the sibling bases: the view comes
     * first and the binding component last.
     */
    public CardItemBinding3(View view, AppCompatImageView thumbnailImage, AppCompatTextView titleText,
            AppCompatTextView descriptionText, AppCompatTextView infoText, DataBindingComponent bindingComponent) {
        super(bindingComponent, view, 0);
        this.titleText = titleText;
        this.thumbnailImage = thumbnailImage;
        this.descriptionText = descriptionText;
        this.infoText = infoText;
    }

    /** The bound row; with [setViewModel] it makes the `viewModel` property that the row holders assign (a rebind). */
    public GiftReceiveItem getViewModel() {
        return model;
    }

    /**
     * getViewModel returns the model field directly, so an implementation must store into model
     * for the getter to see the new row.
     */
    public abstract void setViewModel(GiftReceiveItem viewModel);
}
