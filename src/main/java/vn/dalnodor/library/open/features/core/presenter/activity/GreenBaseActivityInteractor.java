/*
 * Activity-level interactor that adds nothing to the view interactor apart from the activity
 * interactor type. It exists so an activity presenter can hold an interactor typed for activities
 * while all work stays in GreenBaseViewInteractor.
 */
package vn.dalnodor.library.open.features.core.presenter.activity;

import android.content.Context;

import vn.dalnodor.library.open.features.core.presenter.view.GreenBaseViewInteractor;

public class GreenBaseActivityInteractor extends GreenBaseViewInteractor  implements IGreenBaseActivity.Interactor {

    //********************************************************************************************//
    // CONSTRUCTOR
    //********************************************************************************************//
    public GreenBaseActivityInteractor(Context _context) {
        super(_context);
    }

}
