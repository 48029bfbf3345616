/*
 * Abstract data binding over a ConstraintLayout root, a title text view and an icon image view,
 * with three abstract setters that concrete subclasses implement: an enabled flag, a jc0_2
 * listener and a click callback.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.internal.ads.jc0_2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public abstract class ActionSheetBinding extends ViewDataBinding {

    public final ConstraintLayout root;

    public final AppCompatTextView title;

    public final AppCompatImageView icon;

    /**
     * Boxed Boolean, so it can hold null as well as true and false.
     */
    public Boolean enabled;

    public jc0_2 listener;

    public Function0<Unit> onClick;

    public ActionSheetBinding( DataBindingComponent f, View view1, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView,  AppCompatTextView appCompatTextView){
            super(f, view1, 2);
    this.root = constraintLayout;
    // The image view arrives before the text view in the parameter list, the reverse of the field
    // order.
    this.icon = appCompatImageView;
    this.title = appCompatTextView;
    }


    public abstract void setOnClick( Function0<Unit> function0);

    public abstract void setEnabled( Boolean bool);

    public abstract void setListener( jc0_2 listener);

}
