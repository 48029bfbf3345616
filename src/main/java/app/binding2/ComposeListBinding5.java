/*
 * Abstract data binding that holds references to a ComposeView, a RecyclerView, title and subtitle
 * texts, two buttons and three divider views, with a DescriptionItem as its bound item. Subclasses
 * implement setItem; the constructor only stores the view references it is given.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.compose3.DescriptionItem;

public abstract class ComposeListBinding5 extends ViewDataBinding {

    public final androidx.compose.ui.platform.ComposeView composeView;
    public final RecyclerView recyclerView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final View dividerTop;
    public final View dividerMiddle;
    public final View dividerBottom;

    /**
     * Public and not final; nothing in this class assigns it, so it stays null until a subclass
     * sets it.
     */
    public DescriptionItem mItem;

    public ComposeListBinding5(DataBindingComponent component, View root_, androidx.compose.ui.platform.ComposeView composeView, RecyclerView recyclerView, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatButton primaryButton, AppCompatButton secondaryButton, View dividerTop, View dividerMiddle, View dividerBottom) {
        // The zero passed up means this binding tracks no observable fields.
        super(component, root_, 0);
        this.composeView = composeView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
    }

    public abstract void setItem(DescriptionItem item);

}
