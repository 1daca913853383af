/*
 * Groups the dialog View, Presenter and Interactor contracts. Each only extends its IGreenBaseView
 * counterpart and adds no methods.
 */
package vn.dalnodor.library.open.features.core.presenter.dialog;

import vn.dalnodor.library.open.features.core.presenter.view.IGreenBaseView;

public interface IGreenBaseDialog {
    interface View extends IGreenBaseView.View {

    }

    interface Presenter extends IGreenBaseView.Presenter {

    }

    interface Interactor extends IGreenBaseView.Interactor {

    }
}
