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

    /**
     * Inflates fragment_limited_coupon (the limited coupon list, a linear list: DaltaRaFragment) into its SwipeListBinding
     * implementation, attaching the root to the parent when asked. The followed artists page has its own layout
     * (SwipeListBinding.inflate(inflater)).
     */
    public static NestedCoordinatorListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(kr.zalnobex.me.idus.R.layout.fragment_limited_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SwipeListBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), root);
    }
}
