package com.calvevel.chargespeed.business.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Common base of the app's screens; a support FragmentActivity, so pages can be fragments.
 */
public class BaseActivity extends FragmentActivity {

}
