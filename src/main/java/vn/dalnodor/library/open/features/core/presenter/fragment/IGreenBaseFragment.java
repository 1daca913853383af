/*
 * Fragment contracts for View, Presenter and Interactor, each inheriting its IGreenBaseView
 * counterpart without adding members.
 */
package vn.dalnodor.library.open.features.core.presenter.fragment;

import vn.dalnodor.library.open.features.core.presenter.view.IGreenBaseView;

public interface IGreenBaseFragment {
    interface View extends IGreenBaseView.View {}

    interface Presenter extends IGreenBaseView.Presenter {}

    interface Interactor extends IGreenBaseView.Interactor {}
}
