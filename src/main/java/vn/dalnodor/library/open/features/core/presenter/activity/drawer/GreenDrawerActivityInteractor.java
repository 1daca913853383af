/*
 * Drawer-activity interactor that adds nothing beyond the base activity interactor. It exists so
 * the drawer presenter can hold an interactor of the drawer interactor type.
 */
package vn.dalnodor.library.open.features.core.presenter.activity.drawer;

import android.content.Context;

import vn.dalnodor.library.open.features.core.presenter.activity.GreenBaseActivityInteractor;

public class GreenDrawerActivityInteractor extends GreenBaseActivityInteractor implements IGreenDrawerActivity.Interactor {
    //********************************************************************************************//
    // CONSTRUCTOR
    //********************************************************************************************//
    public GreenDrawerActivityInteractor(Context _context) {
        super(_context);
    }
}
