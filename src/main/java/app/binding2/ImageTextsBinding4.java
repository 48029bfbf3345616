/*
 * Abstract binding base holding an image view and five text views of one layout together with a
 * ProductPriceModel; a subclass implements setModel to take the model and put its values into
 * those views.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import product.ProductPriceModel;

public abstract class ImageTextsBinding4 extends ViewDataBinding {

    public final AppCompatImageView iconView;

    public final AppCompatTextView nameView;

    public final AppCompatTextView descView;

    public final AppCompatTextView priceView;

    public final AppCompatTextView countView;

    public final AppCompatTextView statusView;

    public ProductPriceModel model;

    public ImageTextsBinding4(
        androidx.databinding.DataBindingComponent bindingComponent,
        View root,
        AppCompatImageView iconView,
        AppCompatTextView nameView,
        AppCompatTextView descView,
        AppCompatTextView priceView,
        AppCompatTextView countView,
        AppCompatTextView statusView
    ) {
        // With 0 local fields this base watches no observable inside the model, so view updates
        // come only from what the subclass does when called.
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.nameView = nameView;
        this.descView = descView;
        this.priceView = priceView;
        this.countView = countView;
        this.statusView = statusView;
    }

    public abstract void setModel(ProductPriceModel model);
}
