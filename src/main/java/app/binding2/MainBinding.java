/*
 * Abstract binding for the main screen layout. It holds the app bar, bottom navigation, drawer,
 * fragment container, toolbar, five icons and a badge text, and two included layouts for the
 * navigation header and footer. Two variables feed it: a MainViewModel and a SurveyViewModel
 * stored as navViewModel. Implementations supply both setters and decide what each variable
 * drives.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import home.survey.SurveyViewModel;
import main.MainViewModel;

public abstract class MainBinding extends ViewDataBinding {
	public static final int DEFAULT_VALUE = 0;
	public MainViewModel mainViewModel;
	/**
	 * The navigation-side variable holds a SurveyViewModel despite its name.
	 */
	public SurveyViewModel navViewModel;
	public final AppBarLayout appBar;
	public final BottomNavigationView bottomNav;
	public final AppCompatImageView menuButton;
	public final LinearLayoutCompat toolbarContainer;
	public final ConstraintLayout contentLayout;
	public final CoordinatorLayout coordinator;
	public final DrawerLayout drawer;
	public final FragmentContainerView fragmentContainer;
	/**
	 * Included layout binding, not a plain view; it has its own pending-binding state.
	 */
	public final NetworkImageBinding navHeader;
	/**
	 * Included layout binding, like navHeader.
	 */
	public final BaseCheckoutBinding navFooter;
	public final AppCompatImageView iconFirst;
	public final AppCompatImageView iconSecond;
	public final AppCompatImageView iconThird;
	public final AppCompatImageView iconFourth;
	public final AppCompatImageView iconFifth;
	public final AppCompatTextView badgeText;
	public final Toolbar toolbar;

	public MainBinding(DataBindingComponent component, View root, AppBarLayout appBar, BottomNavigationView bottomNav, AppCompatImageView menuButton, LinearLayoutCompat toolbarContainer, ConstraintLayout contentLayout, CoordinatorLayout coordinator, DrawerLayout drawer, FragmentContainerView fragmentContainer, NetworkImageBinding navHeader, BaseCheckoutBinding navFooter, AppCompatImageView iconFirst, AppCompatImageView iconSecond, AppCompatImageView iconThird, AppCompatImageView iconFourth, AppCompatImageView iconFifth, AppCompatTextView badgeText, Toolbar toolbar) {
		// Twelve local field slots are reserved, the largest count among these bindings, for the
		// observable fields the implementation registers.
		super(component, root, 12);
		this.appBar = appBar;
		this.bottomNav = bottomNav;
		this.menuButton = menuButton;
		this.toolbarContainer = toolbarContainer;
		this.contentLayout = contentLayout;
		this.coordinator = coordinator;
		this.drawer = drawer;
		this.fragmentContainer = fragmentContainer;
		this.navHeader = navHeader;
		this.navFooter = navFooter;
		this.iconFirst = iconFirst;
		this.iconSecond = iconSecond;
		this.iconThird = iconThird;
		this.iconFourth = iconFourth;
		this.iconFifth = iconFifth;
		this.badgeText = badgeText;
		this.toolbar = toolbar;
	}

	/**
	 * Implementations receive each variable through its own setter; both are abstract here.
	 */
	public abstract void setNavViewModel(SurveyViewModel viewModel);
	public abstract void setMainViewModel(MainViewModel viewModel);
}
