/*
 * Abstract binding for the activity_search layout: navigation, search and clear buttons, an icon,
 * a ComposeView, an edit field, a frame container and a result list. A SearchViewModel variable is
 * set through setListener, and the static inflate builds the concrete SearchToolbarBinding.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.search2.SearchViewModel;

public abstract class ComposeListBinding7 extends ViewDataBinding {

    public final AppCompatImageButton backButton;
    public final AppCompatImageButton nextButton;

    public final AppCompatImageView icon;

    public final ComposeView compose;

    public final AppCompatEditText input;

    public final FrameLayout container;
    public final AppCompatImageButton actionButton;
    public final AppCompatImageButton closeButton;
    public final RecyclerView list;

    public SearchViewModel listener;

    public ComposeListBinding7(DataBindingComponent component, View view, AppCompatImageButton buttonBack, AppCompatImageButton buttonForward, AppCompatImageView icon, ComposeView composeView, AppCompatEditText input, FrameLayout frameLayout, AppCompatImageButton textSearchButton, AppCompatImageButton textClearButton, RecyclerView list) {
        // Five observable slots are reserved for subclasses.
        super(component, view, 5);
        this.backButton = buttonBack;
        // Parameters are renamed when stored: buttonForward goes to nextButton, textSearchButton
        // to actionButton, and textClearButton to closeButton.
        this.nextButton = buttonForward;
        this.icon = icon;
        this.compose = composeView;
        this.input = input;
        this.container = frameLayout;
        this.actionButton = textSearchButton;
        this.closeButton = textClearButton;
        this.list = list;
    }

    public abstract void setListener(SearchViewModel searchViewModel);

    public static ComposeListBinding7 inflate(android.view.LayoutInflater inflater) {
        // The layout is inflated with no parent and without attaching, so the caller must add the
        // root to its own hierarchy. The default DataBindingComponent is used.
        return new SearchToolbarBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.activity_search, null, false));
    }
}
