/*
 * Shows the splash layout and, after AppConstant.SPLASH_TIME_OUT_VALUE milliseconds, starts the
 * sign-in screen. onCreate sets as content the view that the lazily created presenter builds for
 * this activity, using the layout id from _onContentId. _onSetUpView starts the countdown on
 * mHandler, and onDestroy clears that same handler, so both must use the one field instance.
 */
package com.prilanor.susapost.features.splash;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;

import com.prilanor.susapost.R;
import com.prilanor.susapost.features.account.signin.SignInActivity;
import com.prilanor.susapost.features.base.activity.BaseActivity;
import com.prilanor.susapost.utilities.AppConstant;
import com.prilanor.susapost.utilities.AppUtility;

import vn.dalnodor.library.open.features.core.presenter.activity.GreenBaseActivityPresenter;
import vn.dalnodor.library.open.features.core.presenter.activity.IGreenBaseActivity;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class SplashActivity extends BaseActivity implements IGreenBaseActivity.View {
    private GreenBaseActivityPresenter<SplashActivity> mPresenter;
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getPresenter()._setUpView(getLayoutInflater(), null));
    }

    @Override
    protected void onDestroy() {
        // A screen left before the delay ends opens nothing.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int _onContentId() {
        return R.layout.activity_splash;
    }

    @Override
    public void _onSetUpView(View view) {
        _setUpViewAutoFinish();
    }

    /**
     * Errors are dropped here, and the scheduled switch to sign-in still runs.
     */
    @Override
    public void _onError(String message) {

    }

    /**
     * Created on first use with the base context and then reused, so onCreate and later callbacks
     * share one presenter.
     */
    private GreenBaseActivityPresenter<SplashActivity> getPresenter() {
        if (!GreenUtility.Validator._object(mPresenter)) {
            mPresenter = new GreenBaseActivityPresenter<SplashActivity>(getBaseContext(), this);
        }
        return mPresenter;
    }

    /**
     * Opens SignInActivity with no extras; this activity does not call finish() itself.
     */
    private void _handleFinish() {
        AppUtility.Activator._startNew(SignInActivity.class, null, this);
    }

    private void _setUpViewAutoFinish() {
        // The Handler is bound to the creating thread's looper. The callback fires SPLASH_TIME_OUT_VALUE ms
        // after setup unless the screen is destroyed first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                _handleFinish();
            }
        }, AppConstant.SPLASH_TIME_OUT_VALUE);
    }
}
