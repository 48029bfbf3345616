/*
 * Abstract binding that lays out a TumblbugProductItem as an image and three text views (title,
 * subtitle and description), with the item applied through setDetail.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home.tumblbug.TumblbugProductItem;

public abstract class DetailItemBinding extends ViewDataBinding {
    public TumblbugProductItem detail;
    public final AppCompatImageView image;
    public final AppCompatTextView title;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView description;

    /**
     * The view comes first and the binding component last, the reverse of most bindings here, so
     * callers must follow this order.
     */
    public DetailItemBinding(View view, AppCompatImageView image, AppCompatTextView title, AppCompatTextView subtitle, AppCompatTextView description,
            DataBindingComponent f) {
        // Registers no local observable fields.
        super(f, view, 0);
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
    }

    public abstract void setDetail(TumblbugProductItem detail);

}
