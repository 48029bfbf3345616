/*
 * Holds an image, a circular progress indicator and four text views for a layout whose concrete
 * binding takes an ItemState through setItem. The views are stored exactly as passed, so a
 * subclass must hand them over in the constructor's parameter order.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import item.binding.ItemState;

public abstract class ProgressIndicatorBinding2 extends ViewDataBinding {

    public final AppCompatImageView image;
    public final CircularProgressIndicator progress;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final AppCompatTextView thirdText;
    public final AppCompatTextView fourthText;
    public ItemState mItem;

    public ProgressIndicatorBinding2(DataBindingComponent _bindingComponent, View _root
        , AppCompatImageView image
        , CircularProgressIndicator progress
        , AppCompatTextView firstText
        , AppCompatTextView secondText
        , AppCompatTextView thirdText
        , AppCompatTextView fourthText
    ) {
        // Three observable local field slots, ids 0 to 2, are reserved for the subclass's
        // updateRegistration calls.
        super(_bindingComponent, _root, 3);
        this.image = image;
        this.progress = progress;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    public abstract void setItem(ItemState item);
}
