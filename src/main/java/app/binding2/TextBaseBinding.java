/*
 * Abstract base binding holding title and subtitle views and their text fields. Subclasses
 * implement setTitle and setSubtitle to bind those values.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TextBaseBinding extends ViewDataBinding {

    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public String subtitleText;
    public String titleText;

    public TextBaseBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView titleView, AppCompatTextView subtitleView) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }


    public abstract void setSubtitle(String subtitle);

    public abstract void setTitle(String title);
}
