/*
 * Abstract binding that holds a rating row's views: two constraint Groups, a RatingView and three
 * text views. The subclass passes all of them in, and they are stored as final fields. It
 * registers no local observable fields and declares no setters, leaving the binding logic to
 * subclasses.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import kr.zalnobex.me.idus.common.widget.rating.RatingView;

public abstract class RatingGroupBinding extends androidx.databinding.ViewDataBinding {
    public final AppCompatTextView thirdText;
    public final Group firstGroup;
    public final Group secondGroup;
    public final RatingView ratingView;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;

    public RatingGroupBinding(androidx.databinding.DataBindingComponent component, View view, Group firstGroup, Group secondGroup, RatingView ratingView, AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText) {
        super(component, view, 0);
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.ratingView = ratingView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
