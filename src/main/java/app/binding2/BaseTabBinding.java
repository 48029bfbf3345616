/*
 * Base for bindings whose layout holds a TabLayout; it keeps the selected position for subclasses
 * to bind through setSelectedPosition.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

public abstract class BaseTabBinding extends ViewDataBinding {

    public abstract void setSelectedPosition(Integer selectedPosition);

    public Integer selectedPosition;
    public final TabLayout tabLayout;

    public BaseTabBinding(DataBindingComponent component, View root, TabLayout tabLayout) {
        // Zero observable slots are reserved, so this base registers none.
        super(component, root, 0);
        this.tabLayout = tabLayout;
    }

}
