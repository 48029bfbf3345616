/*
 * Abstract data-binding holder for a row with left and right icons and a label. It takes four
 * bindable inputs: title, subtitle, and the enabled and visible flags. Subclasses implement each
 * setter and decide how the inputs reach the views.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class InfoBinding2 extends ViewDataBinding {
    public static final int DEFAULT_FLAG;
    /**
     * Boxed Booleans, so each flag can also be null, not just true or false.
     */
    public Boolean enabled;
    public Boolean visible;
    public String title;
    public String subtitle;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final AppCompatTextView labelView;

    static {
        DEFAULT_FLAG = 0;
    }

    public InfoBinding2(DataBindingComponent bindingComponent, View root, AppCompatImageView leftIcon,
                        AppCompatImageView rightIcon, AppCompatTextView labelView) {
        super(bindingComponent, root, 0);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.labelView = labelView;
    }

    public abstract void setTitle(String title);

    public abstract void setEnabled(Boolean enabled);

    public abstract void setSubtitle(String subtitle);

    public abstract void setVisible(Boolean visible);
}
