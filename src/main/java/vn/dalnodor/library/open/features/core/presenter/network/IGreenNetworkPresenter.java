package vn.dalnodor.library.open.features.core.presenter.network;

import vn.dalnodor.library.open.features.core.presenter.base.IGreenPresenter;

/**
 * Interfaces for the Network View, Presenter and Interactor
 */
public interface IGreenNetworkPresenter {

    /**
     * Interface implemented by a Network View
     */
    interface View extends IGreenPresenter.View {
        /* Intentionally empty */
    }

    /**
     * Interface implemented by a Network Presenter
     */
    interface Presenter extends IGreenPresenter.Presenter {
        /* Intentionally empty */
    }

    /**
     * Interface implemented by a Network Interactor
     */
    interface Interactor extends IGreenPresenter.Interactor {
        /* Intentionally empty */
    }

}
