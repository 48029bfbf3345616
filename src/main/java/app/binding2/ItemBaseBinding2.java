/*
 * Abstract binding for a filter list screen. It holds nine view references, from a frame
 * container, icon and button row to a RecyclerView, title and subtitle texts, a divider and a
 * footer, plus a FilterListPresenter set through setViewModel. The constructor only stores these
 * references and reserves one observable slot; binding logic lives in subclasses.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.presenter.FilterListPresenter;

public abstract class ItemBaseBinding2 extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public FilterListPresenter viewModel;
    public final ConstraintLayout root;
    public final FrameLayout frameContainer;
    public final View divider;
    public final AppCompatImageView icon;
    public final LinearLayoutCompat buttonRow;
    public final RecyclerView recyclerView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final View footer;

    static {
        // Fixed at zero by the static initializer.
        DEFAULT_VALUE = 0;
    }

    /**
     * The root parameter is separate from the _root view handed to the superclass; the two are
     * stored independently, and the remaining parameters fill fields in declaration order.
     */
    public ItemBaseBinding2(DataBindingComponent _bindingComponent, View _root, final ConstraintLayout root, final FrameLayout frameContainer, final View divider,
            final AppCompatImageView icon, final LinearLayoutCompat buttonRow, final RecyclerView recyclerView, final AppCompatTextView titleText,
            final AppCompatTextView subtitleText, final View footer) {
        // Reserves one local observable field slot for subclasses.
        super(_bindingComponent, _root, 1);
        this.root = root;
        this.frameContainer = frameContainer;
        this.divider = divider;
        this.icon = icon;
        this.buttonRow = buttonRow;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footer = footer;
    }

    public abstract void setViewModel(FilterListPresenter viewModel);
}
