/*
 * Empty subclass that adds no behaviour to GreenDialogFragment.
 */
package com.prilanor.susapost.features.base.fragment.dialog;

import vn.dalnodor.library.open.features.base.fragment.dialog.GreenDialogFragment;

public class BaseDialogFragment extends GreenDialogFragment {
}
