package com.jd.lib.login.base;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.weltetia.common.BaseActivity;

/**
 * The module's base screen: text keeps its designed size whatever the system font scale.
 */
public class BaseFitTextActivity extends BaseActivity {

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1f) {
            Configuration fixed = new Configuration(configuration);
            fixed.fontScale = 1f;
            resources.updateConfiguration(fixed, resources.getDisplayMetrics());
        }
        return resources;
    }
}
