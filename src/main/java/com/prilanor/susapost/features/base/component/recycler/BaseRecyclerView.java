package com.prilanor.susapost.features.base.component.recycler;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import vn.dalnodor.library.open.features.base.component.GreenRecyclerView;
import vn.dalnodor.library.open.features.core.presenter.view.GreenBaseViewPresenter;
import vn.dalnodor.library.open.features.core.presenter.view.IGreenBaseView;
import vn.dalnodor.library.open.features.utility.GreenUtility;

/**
 * Recycler view wired to a presenter in the same way as BaseImageView. Set-up runs in every
 * constructor, right after super().
 */
public class BaseRecyclerView extends GreenRecyclerView implements IGreenBaseView.View {

    private GreenBaseViewPresenter<BaseRecyclerView> mPresenter;

    // ================= Initialization =================
    public BaseRecyclerView(@NonNull Context context) {
        super(context);
        getPresenter()._setUpView();
    }

    public BaseRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getPresenter()._setUpView();
    }

    public BaseRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getPresenter()._setUpView();
    }

    // ================= Getter | Setter ================
    protected GreenBaseViewPresenter<BaseRecyclerView> getPresenter() {
        // Built on first use and reused afterwards.
        if (!GreenUtility.Validator._object(mPresenter)) {
            mPresenter = new GreenBaseViewPresenter<>(getContext(), this);
        }
        return mPresenter;
    }

    // ================== Implementation ================
    @Override
    public void _onSetUpView(View view) {

    }

    /**
     * 0 is not a valid resource id, so by default there is no content layout.
     */
    @Override
    public int _onContentId() {
        return 0;
    }

    @Override
    public void _onError(String error) {

    }

}
