/*
 * Edit text that attaches a GreenBaseEditTextPresenter to itself and forwards its features to it.
 * Each constructor runs the parent constructor, then fetches the presenter and calls _setUpView.
 * The presenter is created lazily and kept in mPresenter. Password display and drawable clicks are
 * handled by the presenter, with this field passed in, while _addText works on the field directly.
 */
package com.prilanor.susapost.features.base.component.edittext;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.View;

import vn.dalnodor.library.open.features.core.listener.OnGreenBaseResponseListener;
import vn.dalnodor.library.open.features.core.presenter.component.edittext.GreenBaseEditTextPresenter;
import vn.dalnodor.library.open.features.core.presenter.component.edittext.IGreenBaseEditText;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class BaseEditText extends AppCompatEditText implements IGreenBaseEditText.View {

    private GreenBaseEditTextPresenter<BaseEditText> mPresenter;

    // ================= Initialization =================
    public BaseEditText(@NonNull Context context) {
        super(context);
        getPresenter()._setUpView();
    }

    public BaseEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getPresenter()._setUpView();
    }

    public BaseEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getPresenter()._setUpView();
    }

    // ================= Getter | Setter ================
    protected GreenBaseEditTextPresenter<BaseEditText> getPresenter() {
        if (!GreenUtility.Validator._object(mPresenter)) {
            mPresenter = new GreenBaseEditTextPresenter<>(getContext(), this);
        }
        return mPresenter;
    }

    @Override
    public void _typePassword(boolean isShow) {
        // Passes this field and the show flag to the presenter, which does the actual password
        // toggling.
        getPresenter()._setTypePassword(this, isShow);
    }

    @Override
    public void _addText(String text) {
        // Text the validator rejects is ignored, so the current contents stay as they are.
        if (GreenUtility.Validator._string(text)) {
            setText(text);
            // Puts the cursor after the last character: for "abc", setSelection(3) leaves the
            // caret at the end so typing continues from there.
            setSelection(text.length());
        }
    }

    // ================== Other Feature =================
    @Override
    public void _addClickDrawableListener(@NonNull IGreenBaseEditText.DrawableIndex index,
                                          OnGreenBaseResponseListener<IGreenBaseEditText.DrawableIndex, Boolean> onResponseListener) {
        // Hands this field, the drawable position and the callback to the presenter, which
        // registers the click handling.
        getPresenter()._handleClickDrawableListener(this, index, onResponseListener);
    }

    // ================== Implementation ================
    @Override
    public void _onSetUpView(View view) {

    }

    /**
     * Returns 0; a subclass overrides this to supply another id.
     */
    @Override
    public int _onContentId() {
        return 0;
    }

    @Override
    public void _onError(String error) {

    }

}
