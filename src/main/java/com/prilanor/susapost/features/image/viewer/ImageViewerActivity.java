/*
 * Shows one image, with an optional title, taken from the extras of the Intent that started the
 * activity. onCreate has a GreenBaseActivityPresenter inflate activity_image_viewer and set up
 * up-navigation on the action bar. _onSetUpView then fills the views. Glide loads the URL stored
 * under DATA_BUNDLE_KEY into the image view, and the action bar title is set from NAME_BUNDLE_KEY.
 * MainActivity's photo click puts both extras in place.
 */
package com.prilanor.susapost.features.image.viewer;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.prilanor.susapost.R;
import com.prilanor.susapost.features.base.activity.BaseActivity;
import com.prilanor.susapost.utilities.AppConstant;

import vn.dalnodor.library.open.features.core.presenter.activity.GreenBaseActivityPresenter;
import vn.dalnodor.library.open.features.core.presenter.activity.IGreenBaseActivity;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class ImageViewerActivity extends BaseActivity implements IGreenBaseActivity.View {

    private GreenBaseActivityPresenter<ImageViewerActivity> mActivityPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter inflates the layout with no parent, and that view becomes the whole
        // content of the activity.
        setContentView(getActivityPresenter()._setUpView(getLayoutInflater(), null));
        getActivityPresenter()._displayHomeAsUp(getSupportActionBar());
    }

    @Override
    public int _onContentId() {
        return R.layout.activity_image_viewer;
    }

    @Override
    public void _onError(String error) {

    }

    @Override
    public void _onSetUpView(View view) {
        _setUpViewImageView(view);
        _setUpViewTitle(view);
    }

    private GreenBaseActivityPresenter<ImageViewerActivity> getActivityPresenter() {
        if (!GreenUtility.Validator._object(mActivityPresenter)) {
            mActivityPresenter = new GreenBaseActivityPresenter<>(getBaseContext(), this);
        }
        return mActivityPresenter;
    }

    /**
     * Gives "" when the Intent has no extras. Bundle.getString can still return null when the key
     * is missing, so callers pass the value through GreenUtility.Validator._string before they use
     * it.
     */
    private String _requestImageUrl() {
        String result = "";
        Bundle bundle = getIntent().getExtras();
        if (GreenUtility.Validator._object(bundle)) {
            result = bundle.getString(AppConstant.DATA_BUNDLE_KEY);
        }
        return result;
    }

    private String _requestTitle() {
        String result = "";
        Bundle bundle = getIntent().getExtras();
        if (GreenUtility.Validator._object(bundle)) {
            result = bundle.getString(AppConstant.NAME_BUNDLE_KEY);
        }
        return result;
    }

    private void _setUpViewImageView(@NonNull View view) {
        AppCompatImageView imageView = view.findViewById(R.id.image_view_image_uploaded_image_viewer);
        // The URL is read from the Intent again for the check and for the load. If the check
        // fails, no load is started.
        if (GreenUtility.Validator._string(_requestImageUrl())) {
            Glide.with(ImageViewerActivity.this).load(_requestImageUrl())
                    .into(imageView);
        }
    }

    private void _setUpViewTitle(@NonNull View view) {
        // The title is set only when the activity has an action bar and the extra passes the
        // string check. Otherwise the default title stays.
        if (GreenUtility.Validator._object(getSupportActionBar()) && GreenUtility.Validator._string(_requestTitle())) {
            getSupportActionBar().setTitle(_requestTitle());
        }
    }

}
