package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import app.dialog3.DialogViewModel;

/**
 * Base binding of the two-button confirm panel: both buttons, the icon button and the two texts, plus
 * the icon and colour overrides and the dialog model.
 */
public abstract class AbstractCheckPanelBinding extends ViewDataBinding {
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final AppCompatImageButton iconButton;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;

    protected Drawable primaryIcon;
    protected Integer primaryColor;
    protected Drawable secondaryIcon;
    protected Integer secondaryColor;
    protected Integer textColor;
    protected DialogViewModel style;

    protected AbstractCheckPanelBinding(DataBindingComponent bindingComponent, View root, AppCompatButton primaryButton, AppCompatButton secondaryButton, AppCompatImageButton iconButton, AppCompatTextView titleView, AppCompatTextView subtitleView) {
        super(bindingComponent, root, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.iconButton = iconButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setPrimaryIcon(Drawable primaryIcon);

    public abstract void setPrimaryColor(Integer primaryColor);

    public abstract void setSecondaryIcon(Drawable secondaryIcon);

    public abstract void setSecondaryColor(Integer secondaryColor);

    public abstract void setTextColor(Integer textColor);

    public abstract void setTitleStyle(DialogViewModel titleStyle);
}
