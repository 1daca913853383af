/*
 * Declares the presenter, interactor and view contract for a content view built from a layout: the
 * presenter asks the view for a layout id, inflates it and passes the result back to the view for
 * set up.
 */
package vn.dalnodor.library.open.features.core.presenter.view;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import vn.dalnodor.library.open.features.core.presenter.base.IGreenPresenter;

public interface IGreenBaseView {
    public interface Presenter extends IGreenPresenter.Presenter {
        public android.view.View _contentView();

        /**
         * GreenBaseViewPresenter keeps the larger spec size, so sizes 300 and 500 give 500, which
         * _squareSize then returns.
         */
        public int _measureToSquare(int widthMeasureSpec, int heightMeasureSpec);

        public android.view.View _setUpView();

        public android.view.View _setUpView(ViewGroup parent);

        public android.view.View _setUpView(LayoutInflater inflater, ViewGroup parent);

        public int _squareSize();
    }

    public interface Interactor extends IGreenPresenter.Interactor {

    }

    public interface View extends IGreenPresenter.View {
        /**
         * In GreenBaseViewPresenter a return of 0 skips inflation, so _setUpView returns null and
         * _onSetUpView is not called.
         */
        @LayoutRes
        public int _onContentId();

        public void _onSetUpView(android.view.View contentView);
    }
}
