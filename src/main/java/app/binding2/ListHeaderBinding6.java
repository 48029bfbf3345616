/*
 * Abstract binding for a header text above a RecyclerView. It holds both views and the
 * SpannedTextItem that subclasses bind through setItem, and registers no local observable fields.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.text.SpannedTextItem;

public abstract class ListHeaderBinding6 extends androidx.databinding.ViewDataBinding {
    public SpannedTextItem item;
    public final RecyclerView recyclerView;
    public final AppCompatTextView headerText;

    public ListHeaderBinding6(View view, AppCompatTextView headerText, androidx.databinding.DataBindingComponent component, RecyclerView recyclerView) {
        super(component, view, 0);
        this.recyclerView = recyclerView;
        this.headerText = headerText;
    }

    public abstract void setItem(SpannedTextItem item);
}
