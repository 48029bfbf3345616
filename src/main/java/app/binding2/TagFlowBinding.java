/*
 * Abstract binding for a profile header that lays out six tag texts in a FlowLayout. It stores an
 * expanded flag and a ProfileSummary header, and concrete subclasses bind both through setExpanded
 * and setHeader.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

import app.profile.ProfileSummary;

public abstract class TagFlowBinding extends ViewDataBinding {

	public boolean expanded;

	public ProfileSummary header;

	public final FlowLayout tagLayout;

	public final AppCompatTextView tagOne;
	public final AppCompatTextView tagTwo;

	public final AppCompatTextView tagThree;

	public final AppCompatTextView tagFour;

	public final AppCompatTextView tagFive;

	public final AppCompatTextView tagSix;

	public TagFlowBinding(
			DataBindingComponent bindingComponent,
			View view,
			FlowLayout tagFlow,
			AppCompatTextView tagOne,
			AppCompatTextView tagTwo,
			AppCompatTextView tagThree,
			AppCompatTextView tagFour,
			AppCompatTextView tagFive,
			AppCompatTextView tagSix
	) {
		// No local observable slots are reserved. The FlowLayout arrives as tagFlow and is kept as
		// tagLayout.
		super(bindingComponent, view, 0);
		this.tagLayout = tagFlow;
		this.tagOne = tagOne;
		this.tagTwo = tagTwo;
		this.tagThree = tagThree;
		this.tagFour = tagFour;
		this.tagFive = tagFive;
		this.tagSix = tagSix;
	}

	public abstract void setExpanded(boolean expanded);

	public abstract void setHeader(ProfileSummary header);
}
