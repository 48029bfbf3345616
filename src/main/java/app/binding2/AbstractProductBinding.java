package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import recommend.gift.item.RecommendObviRiaItemViewModel;

/**
 * Base binding of a recommended product item: the product image and the delivery, price and name
 * texts, plus the bound item model.
 */
public abstract class AbstractProductBinding extends ViewDataBinding {
    public final AppCompatImageView productImage;
    public final AppCompatTextView deliveryText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView nameText;

    protected RecommendObviRiaItemViewModel model;

    protected AbstractProductBinding(View view, AppCompatImageView productImage, AppCompatTextView deliveryText, AppCompatTextView priceText, AppCompatTextView nameText, DataBindingComponent component) {
        super(component, view, 1);
        this.productImage = productImage;
        this.deliveryText = deliveryText;
        this.priceText = priceText;
        this.nameText = nameText;
    }

    public abstract void setModel(RecommendObviRiaItemViewModel model);
}
