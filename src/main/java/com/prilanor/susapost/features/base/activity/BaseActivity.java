/*
 * Base activity that makes the toolbar's Up button behave like the back key.
 */
package com.prilanor.susapost.features.base.activity;

import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

public class BaseActivity extends AppCompatActivity {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home goes to onBackPressed and returns true to mark the item handled; any
        // other id falls through to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
