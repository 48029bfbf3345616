/*
 * Abstract binding for an icon and a title bound from an AlignItemViewModel, with a static inflate
 * helper that builds the DotTitleItemBindingImpl subclass.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.align.AlignItemViewModel;

public abstract class ImageTextBinding7 extends ViewDataBinding {
    public final AppCompatImageView icon;
    public AlignItemViewModel item;
    public final AppCompatTextView titleText;

    public abstract void setItem( AlignItemViewModel alignItem);

    /**
     * The root view comes first and the binding component last, the reverse of the order
     * ViewDataBinding takes.
     */
    public ImageTextBinding7(View view, final AppCompatImageView imageView, final AppCompatTextView appCompatTextView, DataBindingComponent bindingComponent) {
        super(bindingComponent, view, 0);
        this.icon = imageView;
        this.titleText = appCompatTextView;
    }

    /** Inflates layout_align_dot (dot icon and title) into its DotTitleItemBindingImpl implementation. */
    public static ImageTextBinding7 inflate(android.view.LayoutInflater inflater) {
        // Uses the default binding component and inflates with no parent, so layout params from a
        // parent are not applied to the root.
        return new DotTitleItemBindingImpl(androidx.databinding.DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.layout_align_dot, null, false));
    }
}
