/*
 * Abstract binding for a row with one icon and four text views, paired with an ImageTextRowModel
 * that a subclass's setModel binds.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.ui.search2.ImageTextRowModel;

public abstract class ImageTextRowBinding2 extends ViewDataBinding {

    public ImageTextRowModel model;

    public final AppCompatImageView icon;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final AppCompatTextView thirdText;
    public final AppCompatTextView fourthText;

    /**
     * The texts are taken in first-to-fourth order and the component comes last; all four texts
     * share a type, so a swapped argument compiles without error and binds the wrong view.
     */
    public ImageTextRowBinding2 ( View view, AppCompatImageView icon, AppCompatTextView first_text, AppCompatTextView second_text, AppCompatTextView third_text, AppCompatTextView fourth_text, androidx.databinding.DataBindingComponent bindingComponent ) {
        super ( bindingComponent, view, 0 );
        this.icon = icon;
        this.firstText = first_text;
        this.secondText = second_text;
        this.thirdText = third_text;
        this.fourthText = fourth_text;
    }

    public abstract void setModel ( ImageTextRowModel Model );
}
