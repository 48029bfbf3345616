package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.giftcard.DorveZoViewModel;
import kr.zalnobex.me.idus.common.widget.NestedCoordinatorLayout;

/**
 * Base for a list hosted in a NestedCoordinatorLayout.
 */
public abstract class NestedCoordinatorListBinding extends ViewDataBinding {

    public static final int DEFAULT_ID;
    public final NestedCoordinatorLayout coordinator;
    public final RecyclerView list;
    public DorveZoViewModel mItem;

    static {
        DEFAULT_ID = 0;
    }

    public NestedCoordinatorListBinding(DataBindingComponent _bindingComponent, View _root
        , NestedCoordinatorLayout coordinator
        , RecyclerView list
    ) {
        // Six local observable fields are reserved for subclasses.
        super(_bindingComponent, _root, 6);
        this.coordinator = coordinator;
        this.list = list;
    }

    /**
     * Subclasses store the view model and request a rebind.
     */
    public abstract void setItem(DorveZoViewModel item);
}
