package myinformationviewmodel;

import app.autohide.AutoHideController;
import app.resources.ResourceStringProvider;
import menumanager.MyInfoMenuManager;
import myinfo.menu.MyInfoMenuViewModel;
import myinfo.menu.MyInfoUseCases;
import mypage.tracking.MyPageEventHandler;
import triple.DependencyTriple;

/**
 * Creates the my-info menu view model; the use case group, the menu manager and the string
 * provider are read from the dependency triple on every create.
 */
public final class MyInformationViewModelFactory implements MyInfoMenuViewModel.Factory {
    public final DependencyTriple dependencies;

    public MyInformationViewModelFactory(DependencyTriple dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final MyInfoMenuViewModel create(AutoHideController authManager, MyPageEventHandler logService, boolean developerMode) {
        return new MyInfoMenuViewModel(authManager, logService, (MyInfoUseCases) this.dependencies.first.get(), (MyInfoMenuManager) this.dependencies.second.get(), (ResourceStringProvider) this.dependencies.third.get(), developerMode);
    }
}
