/*
 * Factory that builds an EmailSignUpViewModel from the caller's logger and four strings, plus
 * three dependencies fetched from the stored ParamHolder on each create call.
 */
package app.signup;

import app.analytics.switchemail.SwitchToEmailLogger;

import app.coupon.my.CouponStringProvider;
import app.coupon.my.ProviderFactory;

import app.recent.factory.ParamHolder;

import app.injection.ViewModelProvider;

import kr.zalnobex.me.idus.presentation.login.ValidStringProvider;

public final class ViewModelFactory implements EmailSignUpViewModel.Factory {
    public final ParamHolder dependencies;

    public ViewModelFactory(ParamHolder params) {
        dependencies = params;
    }

    @Override
    public final EmailSignUpViewModel create(SwitchToEmailLogger logger, String startAt, String termsTitle, String ctaVerb, String hintEmail) {
        ParamHolder dependency = dependencies;
        // The ParamHolder's first, second and third positions must hold providers of exactly these
        // types in this order, or the casts throw ClassCastException.
        CouponStringProvider couponStringProvider = (CouponStringProvider) ((ProviderFactory) dependency.getFirst()).get();
        ValidStringProvider validStringProvider = (ValidStringProvider) ((app.dispatch3.ProviderFactory) dependency.getSecond()).get();
        androidx.lifecycle.b_2 lifecycleDependency = (androidx.lifecycle.b_2) ((ViewModelProvider) dependency.getThird()).get();

        // Argument order matters: the five caller values come first, then the three fetched
        // dependencies.
        return new EmailSignUpViewModel(logger, startAt, termsTitle, ctaVerb, hintEmail, couponStringProvider, validStringProvider, lifecycleDependency);
    }
}
