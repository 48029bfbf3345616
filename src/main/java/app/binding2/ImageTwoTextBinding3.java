/*
 * Keeps an image and two text views for a concrete binding that receives an EmpathyInfo through
 * setItem. The constructor takes the root first and the binding component last, and it reserves no
 * observable local field slots.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import magazineitem.EmpathyInfo;

public abstract class ImageTwoTextBinding3 extends ViewDataBinding {

    public final AppCompatImageView image;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public EmpathyInfo mItem;

    public ImageTwoTextBinding3(View _root
        , AppCompatImageView image
        , AppCompatTextView firstText
        , AppCompatTextView secondText
        , DataBindingComponent _bindingComponent
    ) {
        super(_bindingComponent, _root, 0);
        this.image = image;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public abstract void setItem(EmpathyInfo item);
}
