/*
 * Base binding that holds an icon and a title view for a product detail section, which subclasses
 * bind through setData.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.factory.ProductDetailSection;

public abstract class IconTextBinding2 extends ViewDataBinding {
    public ProductDetailSection data;
    public final AppCompatImageView iconView;
    public final AppCompatTextView titleText;

    public abstract void setData(ProductDetailSection data);

    /**
     * Takes the view first and the binding component last, then passes them to ViewDataBinding in
     * its own order with no observable slots.
     */
    public IconTextBinding2(View view, AppCompatImageView iconView, AppCompatTextView titleText, androidx.databinding.DataBindingComponent bindingComponent) {
        super(bindingComponent, view, 0);
        this.iconView = iconView;
        this.titleText = titleText;
    }
}
