/*
 * Abstract binding base for a layout with a frame, a divider, an included NetworkImageBinding, a
 * toolbar and four text views, bound to a StatusViewModel through setModel.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import ui.status.StatusViewModel;

public abstract class ToolbarFrameBinding extends ViewDataBinding {

    public static final int layoutId;

    public final FrameLayout frame;

    public final View divider;

    /**
     * A nested binding for an included layout; StoryListBinding uses the same binding type to show
     * a NetworkStatus through setNetworkStatus.
     */
    public final NetworkImageBinding emptyState;

    public final AppCompatTextView titleView;

    public final Toolbar toolbar;

    public final AppCompatTextView menuView;

    public final AppCompatTextView actionView;

    public final AppCompatTextView closeView;

    public StatusViewModel model;

    static {
        layoutId = 0;
    }

    public ToolbarFrameBinding(
        androidx.databinding.DataBindingComponent bindingComponent,
        View root,
        FrameLayout frame,
        View divider,
        NetworkImageBinding emptyState,
        AppCompatTextView titleView,
        Toolbar toolbar,
        AppCompatTextView menuView,
        AppCompatTextView actionView,
        AppCompatTextView closeView
    ) {
        // Eight local field slots are reserved for observables a subclass watches from the model.
        super(bindingComponent, root, 8);
        this.frame = frame;
        this.divider = divider;
        this.emptyState = emptyState;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.menuView = menuView;
        this.actionView = actionView;
        this.closeView = closeView;
    }

    public abstract void setModel(StatusViewModel model);
}
