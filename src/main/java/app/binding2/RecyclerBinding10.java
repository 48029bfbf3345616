/*
 * Abstract binding base pairing one RecyclerView with a model of type zh2, applied by a subclass's
 * setModel; one local field slot is reserved for an observable.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.zh2;

public abstract class RecyclerBinding10 extends ViewDataBinding {

    public final RecyclerView recycler;

    public zh2 model;

    public RecyclerBinding10(androidx.databinding.DataBindingComponent bindingComponent, View root, RecyclerView recycler) {
        super(bindingComponent, root, 1);
        this.recycler = recycler;
    }

    public abstract void setModel(zh2 model);
}
