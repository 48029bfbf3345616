/*
 * Abstract binding for a header layout. It holds a title, a subtitle, a divider, a
 * LinearLayoutCompat container, a MotionLayout and a RecyclerView, plus a nullable
 * ExhibitionDetailData that subclasses bind through setViewModel. The views are fixed at
 * construction; only the view model varies.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.presenter.ExhibitionDetailData;

public abstract class HeaderViewModelBinding extends ViewDataBinding {
    
    @Nullable
    public ExhibitionDetailData viewModel;
    
    @NonNull
    public final AppCompatTextView headerTitle;
    
    @NonNull
    public final LinearLayoutCompat container;
    
    @NonNull
    public final MotionLayout motionLayout;
    
    @NonNull
    public final RecyclerView recyclerView;
    
    @NonNull
    public final AppCompatTextView subtitle;
    
    @NonNull
    public final View divider;
    
    public HeaderViewModelBinding(DataBindingComponent oneroot, View root,
                                  @NonNull AppCompatTextView headerTitle,
                                  @NonNull LinearLayoutCompat container, @NonNull MotionLayout motionLayout,
                                  @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView subtitle,
                                  @NonNull View divider) {
        // Reserves one observable slot for subclasses' updateRegistration calls.
        super(oneroot, root, 1);
        this.headerTitle = headerTitle;
        this.container = container;
        this.motionLayout = motionLayout;
        this.recyclerView = recyclerView;
        this.subtitle = subtitle;
        this.divider = divider;
    }
    
    public abstract void setViewModel(@Nullable ExhibitionDetailData exhibitionDetailData);
}
