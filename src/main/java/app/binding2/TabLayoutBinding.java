/*
 * Offers two constructors that fill the same two fields: plain views with no observable fields, or
 * a nested toolbar binding plus a TabLayout with one.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

public abstract class TabLayoutBinding extends ViewDataBinding {
    /**
     * Declared as Object because it holds a View in one constructor and a ToolbarBinding4 in the
     * other, so callers must cast.
     */
    public final Object contentHolder;
    public final View contentView;

    public TabLayoutBinding(
            DataBindingComponent bindingComponent,
            View root,
            View contentHolder,
            View contentView
    ) {
        super(bindingComponent, root, 0);
        this.contentHolder = contentHolder;
        this.contentView = contentView;
    }

    public TabLayoutBinding(
            DataBindingComponent bindingComponent,
            View root,
            ToolbarBinding4 toolbarBinding,
            TabLayout tabLayout
    ) {
        // This constructor stores the toolbar binding in contentHolder and the TabLayout in
        // contentView.
        super(bindingComponent, root, 1);
        this.contentHolder = toolbarBinding;
        this.contentView = tabLayout;
    }
}
