/*
 * Abstract binding for an icon with title and subtitle texts, all driven by a single string that
 * subclasses set through setText.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TextWithStateBinding extends ViewDataBinding {
    public static final int NO_STATE = 0;
    public final AppCompatImageView icon;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public String text;

    public abstract void setText(String text);

    /**
     * The root view comes first and the binding component last; the text views map to title then
     * subtitle, and the image view is stored as icon.
     */
    public TextWithStateBinding(View view, final AppCompatImageView imageView, final AppCompatTextView textView, final AppCompatTextView appCompatTextView, DataBindingComponent bindingComponent) {
        super(bindingComponent, view, 0);
        this.titleText = textView;
        this.subtitleText = appCompatTextView;
        this.icon = imageView;
    }
}
