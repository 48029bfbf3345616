/*
 * Abstract binding for an icon and a text view, driven by a title string and two Boolean values
 * set through three abstract setters; which field each setter fills is left to a subclass. No
 * observable slots are reserved.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextBooleanBinding extends ViewDataBinding {

    public abstract void setFlag ( Boolean flag );
    public abstract void setTitle ( java.lang.String TitleText);
    public abstract void setSelected ( Boolean Highlighted);

    public String titleText;
    /**
     * These are Boolean objects, so each can be null as well as true or false.
     */
    public Boolean flagFirst;
    public Boolean flagSecond;
    public static final int LAYOUT_FLAG = 0;

    public final AppCompatTextView text;
    public final AppCompatImageView icon;

    public TextBooleanBinding ( View view, AppCompatImageView icon, AppCompatTextView text, androidx.databinding.DataBindingComponent bindingComponent ) {
        super ( bindingComponent, view, 0 );
        this.icon = icon;
        this.text = text;
    }

}
