/*
 * Abstract data binding holding an image view and a label text view, with a setter for a u41
 * model; no observable local fields are tracked.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.internal.ads.u41;

public abstract class TitleBinding3 extends ViewDataBinding {
    public u41 model;

    public final AppCompatTextView label;

     public final AppCompatImageView image;


    public TitleBinding3(View view1, AppCompatImageView appCompatImageView,  AppCompatTextView appCompatTextView, DataBindingComponent f){
        // The root view is the first argument and the component the last, the reverse of most
        // bindings here.
        super(f, view1, 0);
        this.image = appCompatImageView;
        this.label = appCompatTextView;
    }
    public abstract void setModel( u41 model);
}
