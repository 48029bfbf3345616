/*
 * Runs the account sign-out screen: the user must tick an agreement box before the sign-out button
 * opens a confirm dialog, whose OK button is handled by SignOutConfirmListener. The agreement is a
 * plain field reset in onCreate and not saved, so a recreated screen starts unchecked;
 * subscriptions is shared with the confirm listener and disposed in onDestroy.
 */
package kr.zalnobex.me.idus.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dagger.android.DispatchingAndroidInjector;

import kr.jalveren.account.manager.SnsManager;
import kr.zalnobex.me.idus.R;

import base.BaseActivity;

import app.binding2.SignOutBindingBase;

import injection.HasAndroidInjector;

import util.KeyboardUtils;

/**
 * <p>
 * 계정 탈퇴 페이지.
 * <p>
 * 계정 탈퇴 시에 존재하는 간단한 Activity 화면.
 */
public class SignOutActivity extends BaseActivity implements HasAndroidInjector {
    public static final int DEFAULT_VALUE = 0;

    public auth.LoginManager appPrefs;
    public SnsManager snsManager;
    public session.SessionManager sessionManager;

    public boolean agreed;

    public final io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Inflates the data-binding layout and sets it as content directly, then returns 0 instead of
     * a layout id.
     */
    @Override
    public final int getLayoutResId() {
        LayoutInflater layoutInflater = this.getLayoutInflater();
        SignOutBindingBase binding =
                DataBindingUtil.inflate(layoutInflater, R.layout.activity_signout, null, false);
        setContentView(binding.getRoot());
        return 0;
    }

    @Override
    public final void handleClick(View view) {

        if (KeyboardUtils.hasTag(view, "toMain")) {
            finish();
        } else if (KeyboardUtils.hasTag(view, "agreeCheck")) {

            // Each tap flips agreed and swaps the checkbox background to match: active when
            // agreed, the selector when not.
            if (this.agreed) {
                this.agreed = false;
                ((Button) findViewById(R.id.Actbill_btn_chk)).setBackgroundResource(R.drawable.selector_checkbox_full);
            } else {
                this.agreed = true;
                ((Button) findViewById(R.id.Actbill_btn_chk)).setBackgroundResource(R.drawable.ic_checkbox_active);
            }
        } else if (KeyboardUtils.hasTag(view, "signOut")) {

            // Without agreement only a message is shown; with it, OK runs SignOutConfirmListener
            // and Cancel uses a dismiss listener.
            if (!agreed) {
                KeyboardUtils.showMessage(this, getResources().getString(R.string.idCl_SignOutTxt1));
            } else {

                KeyboardUtils.showConfirmDialog(SignOutActivity.this, "", getResources().getString(R.string.idCl_SignOutDialogDesc), getResources().getString(R.string.idCl_SignOutDialogOK),
                        new SignOutConfirmListener(SignOutActivity.this), getResources().getString(R.string.idCl_SignOutDialogCancle), new dialogs.DismissDialogListener(2));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called right after super.onCreate, before any click can reach handleClick.
        ext.BooleanExt.inject(this);
        this.agreed = false;

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposes the sign-out chain that SignOutConfirmListener adds here, if it is still
        // running.
        subscriptions.dispose();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    // Injector
    public DispatchingAndroidInjector<Object> injector;

    @Override
    public final DispatchingAndroidInjector getAndroidInjector() {
        return injector;
    }

}
