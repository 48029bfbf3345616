/*
 * Declares the abstract data binding for a screen made of an app bar, a frame container, a list
 * and a title text, and keeps those views for its concrete subclass. inflate builds the
 * RetryListBinding subclass from the fragment_discovery layout using the default binding
 * component.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.factory4.DiscoveryTooltipViewModel;
import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarListBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public DiscoveryTooltipViewModel item;

    public final AppBarLayout appBar;

    public final FrameLayout frameContainer;

    public final RecyclerView recyclerView;

    public final AppCompatTextView titleView;

    static {
        DEFAULT_VALUE = 0;
    }

    public AppBarListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view,
            AppBarLayout appBar, FrameLayout frameContainer, RecyclerView recyclerView, AppCompatTextView titleView
    ) {
        // The 2 passed to the parent is the number of local observable fields this binding may
        // track.
        super(bindingComponent, view, 2);
        this.appBar = appBar;
        this.frameContainer = frameContainer;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    /**
     * The subclass implements this. Callers can set the DiscoveryTooltipViewModel through this
     * type without knowing which class holds the binding logic.
     */
    public abstract void setItem(DiscoveryTooltipViewModel item);

    /** Inflates fragment_discovery into its RetryListBinding implementation. */
    public static AppBarListBinding inflate(android.view.LayoutInflater inflater) {
        return new RetryListBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.fragment_discovery, null, false));
    }
}
