/*
 * Abstract base for an options row binding that holds five views and the bound item; subclasses
 * supply bindItem to push an item into these views.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.listitem2.IdentifiedItem;

public abstract class OptionsBaseBinding  extends androidx.databinding.ViewDataBinding  {
        public abstract void bindItem(IdentifiedItem item);
        @Nullable
        public IdentifiedItem item;
    @NonNull
    public final View firstView;
    @NonNull
    public final View secondView;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final AppCompatTextView priceView;
    public OptionsBaseBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull View firstView, @NonNull View secondView, @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView subtitleView, @NonNull AppCompatTextView priceView) {

        // The 0 passed here means this base registers no observable local fields.
        super(bindingComponent, root,  0);
        this.firstView = firstView;
        this.secondView = secondView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
    }
}
