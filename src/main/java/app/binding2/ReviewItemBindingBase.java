package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import app.ui.search2.ImageTextRowModel;

/**
 * Base binding of an image-and-text row: the icon and four texts, plus the bound row model.
 */
public abstract class ReviewItemBindingBase extends ViewDataBinding {
    public final AppCompatImageView icon;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final AppCompatTextView thirdText;
    public final AppCompatTextView fourthText;

    protected ImageTextRowModel model;

    protected ReviewItemBindingBase(View root, AppCompatImageView icon, AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText, AppCompatTextView fourthText, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        this.icon = icon;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    public abstract void setModel(ImageTextRowModel Model);
}
