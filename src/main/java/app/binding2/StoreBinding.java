/*
 * Abstract binding for a screen with an app bar, an included toolbar binding, a thumbnail, two
 * RecyclerViews, a nested scroll view and a counter text. It also holds a nullable StoreViewModel
 * that subclasses bind. The static inflate method creates the layout and wraps it in the concrete
 * subclass, so callers get a ready binding without going through DataBindingUtil's inflate.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.productcategory.StoreViewModel;

public abstract class StoreBinding extends ViewDataBinding {
    
    public static final int sFlagNone = 0;
    
    @Nullable
    public StoreViewModel viewModel;
    
    @NonNull
    public final AppBarLayout appBar;
    
    @NonNull
    public final ToolbarBinding4 toolbar;
    
    @NonNull
    public final AppCompatImageView thumbnail;
    
    @NonNull
    public final RecyclerView list;
    
    @NonNull
    public final RecyclerView gridList;
    
    @NonNull
    public final NestedScrollView scroll;
    
    @NonNull
    public final AppCompatTextView counter;
    
    public StoreBinding(DataBindingComponent oneroot, View root, @NonNull AppBarLayout appBar,
                        @NonNull ToolbarBinding4 toolbar, @NonNull AppCompatImageView thumbnail,
                        @NonNull RecyclerView list, @NonNull RecyclerView gridList,
                        @NonNull NestedScrollView scroll, @NonNull AppCompatTextView counter) {
        // Reserves six observable slots, numbered 0 to 5, for subclasses' updateRegistration
        // calls.
        super(oneroot, root, 6);
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.thumbnail = thumbnail;
        this.list = list;
        this.gridList = gridList;
        this.scroll = scroll;
        this.counter = counter;
    }
    
    public abstract void setViewModel(@Nullable StoreViewModel viewModel);

    /** The category best screen (MireTecActivity): its layout is bound by the one implementation, ShopHomeBinding. */
    public static StoreBinding inflate(android.view.LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false returns the layout's root
        // unattached, so its layout_ attributes are not applied until a caller adds it to a
        // parent. The component comes from DataBindingUtil's default.
        return new ShopHomeBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.activity_category_best, null, false));
    }
}
