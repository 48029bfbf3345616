/*
 * Abstract binding for a shortcut section that pairs a RecyclerView with a HomeShortCutIndicator,
 * with ItemListItem data applied through setSectionData.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.list.ItemListItem;
import kr.zalnobex.me.idus.presentation.home.recommend.item.shortcut.HomeShortCutIndicator;

public abstract class ShortcutListBinding extends ViewDataBinding {
    public ItemListItem sectionData;
    public final HomeShortCutIndicator indicator;
    public final RecyclerView recyclerView;

    public ShortcutListBinding(DataBindingComponent f, View view, HomeShortCutIndicator indicator, RecyclerView recyclerView) {
        // Registers no local observable fields; the indicator and the list are only stored here
        // for subclasses to use.
        super(f, view, 0);
        this.indicator = indicator;
        this.recyclerView = recyclerView;
    }

    public abstract void setSectionData(ItemListItem sectionData);

}
