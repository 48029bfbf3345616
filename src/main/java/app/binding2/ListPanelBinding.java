/*
 * Abstract binding that exposes nine views of an artist list item, plus an ArtistItemViewModel for
 * a subclass's setModel. Seven of the views can also be reached under a second name, so two fields
 * can point at one object. The superclass gets one observable slot.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import artist.ArtistItemViewModel;

public abstract class ListPanelBinding extends ViewDataBinding {

    public ArtistItemViewModel model;

    public final View divider;
    public final FrameLayout container;
    public final LinearLayoutCompat infoRow;
    public final AppCompatTextView fourthText;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final View separator;
    public final AppCompatTextView thirdText;
    public final AppCompatTextView titleText;
    // The anniversary row's names for the same views (ArtistNotificationBinding, layout_anniversary_list_anniversary_item),
    // in the generated order (alphabetical by id): the action button is the plain view, the content the linear layout,
    // and the five texts date, label, message, name, sub name.
    public final View actionButton;
    public final LinearLayoutCompat contentLayout;
    public final AppCompatTextView dateText;
    public final AppCompatTextView labelText;
    public final AppCompatTextView messageText;
    public final AppCompatTextView nameText;
    public final AppCompatTextView subNameText;

    public ListPanelBinding ( androidx.databinding.DataBindingComponent f, View view, View divider, FrameLayout frameLayout, LinearLayoutCompat linearLayoutCompat, View separator, AppCompatTextView title_text, AppCompatTextView first_text, AppCompatTextView second_text, AppCompatTextView third_text, AppCompatTextView fourth_text ) {
        // A change made through an alias affects the same view as its primary field; for example,
        // hiding nameText hides thirdText.
        super ( f, view, 1 );
        this.divider = divider;
        this.container = frameLayout;
        this.infoRow = linearLayoutCompat;
        this.separator = separator;
        this.titleText = title_text;
        this.firstText = first_text;
        this.secondText = second_text;
        this.thirdText = third_text;
        this.fourthText = fourth_text;
        // separator, the fourth view argument, becomes actionButton; divider and container have no
        // second name.
        actionButton = separator;
        contentLayout = linearLayoutCompat;
        dateText = title_text;
        labelText = first_text;
        messageText = second_text;
        nameText = third_text;
        subNameText = fourth_text;
    }

    public abstract void setModel ( ArtistItemViewModel Model );
}
