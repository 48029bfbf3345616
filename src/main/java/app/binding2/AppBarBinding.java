package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import network.state.StatusViewModel;

/**
 * A list screen with an app bar, an action button, a title and the included list footer loading
 * layout (layout_list_footer_loading, an EmptyBinding2, as in ToolbarBinding3).
 */
public abstract class AppBarBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final AppCompatButton actionButton;
    public final AppBarLayout appBar;
    public final EmptyBinding2 footerLoadingLayout;
    public final RecyclerView listView;
    public StatusViewModel modelHolder;
    public final AppCompatTextView titleView;

    static {
        DEFAULT_ID = 0;
    }

    public AppBarBinding(DataBindingComponent bindingComponent, View view, AppBarLayout appBarLayout, AppCompatButton appCompatButton, EmptyBinding2 emptyBinding2, RecyclerView recyclerView, AppCompatTextView appCompatTextView) {
        // 7 observable slots are reserved for the StatusViewModel fields a subclass may watch.
        super(bindingComponent, view, 7);
        this.appBar = appBarLayout;
        this.actionButton = appCompatButton;
        this.footerLoadingLayout = emptyBinding2;
        this.listView = recyclerView;
        this.titleView = appCompatTextView;
    }

    /**
     * Subclasses are expected to store the model and request a rebind.
     */
    public abstract void setModel(StatusViewModel statusViewModel);

    /** Inflates fragment_sent_coupon into its CouponListBinding2 implementation. */
    public static AppBarBinding inflate(android.view.LayoutInflater inflater) {
        return new CouponListBinding2(androidx.databinding.DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.fragment_sent_coupon, null, false));
    }

    /** Inflates fragment_sent_coupon into its CouponListBinding2 implementation, attaching the root to the parent when asked. */
    public static AppBarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(kr.zalnobex.me.idus.R.layout.fragment_sent_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CouponListBinding2(androidx.databinding.DataBindingUtil.getDefaultComponent(), root);
    }
}
