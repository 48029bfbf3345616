/*
 * Abstract binding for a section card with an icon, a title, a nested RecyclerView and dividers
 * above and below. The card is bound to a ChatItem through setSection, which each concrete
 * subclass implements.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.ChatItem;

public abstract class CardBinding2 extends ViewDataBinding {

    public final View topDivider;

    public final AppCompatImageView icon;

    public final RecyclerView recyclerView;

    public final AppCompatTextView titleView;

    public final View bottomDivider;

    public ChatItem section;

    public CardBinding2(DataBindingComponent bindingComponent, View root, View topDivider, AppCompatImageView icon, RecyclerView recyclerView,
            AppCompatTextView titleView, View bottomDivider) {
        // With zero observable fields, no observable inside the section can be registered for
        // change callbacks, so it reaches the views only through setSection.
        super(bindingComponent, root, 0);
        this.topDivider = topDivider;
        this.icon = icon;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.bottomDivider = bottomDivider;
    }

    public abstract void setSection(ChatItem section);

}
