/*
 * Abstract data binding holding one LottieAnimationView and a boxed Boolean visible flag, which
 * can be null as well as true or false, set through an abstract setter.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieBinding extends ViewDataBinding {


    public final LottieAnimationView animation;

    public Boolean visible;


    public abstract void setVisible( Boolean bool);
    public LottieBinding( DataBindingComponent f,  View view, LottieAnimationView handlerLottieAnimationView){
            super(f, view, 0);
    this.animation = handlerLottieAnimationView;
    }


}
