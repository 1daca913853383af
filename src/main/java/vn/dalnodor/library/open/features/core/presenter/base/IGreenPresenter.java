package vn.dalnodor.library.open.features.core.presenter.base;

/**
 * Groups the View, Presenter and Interactor contracts that each feature layer extends.
 */
public interface IGreenPresenter {
    interface View extends IGreenView {

    }
    interface Presenter {

        /**
         * That MUST be an action if your Activity/Fragment finish its life-cycle.
         */
        void _onDestroy();


    }

    interface Interactor {}
}
