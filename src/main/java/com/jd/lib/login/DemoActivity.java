/*
 * Overrides only the PersistableBundle variant of onCreate, passing both bundles unchanged to the
 * base activity.
 */
package com.jd.lib.login;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.weltetia.common.BaseActivity;

public class DemoActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
      super.onCreate(savedInstanceState, persistentState);
    }
}
