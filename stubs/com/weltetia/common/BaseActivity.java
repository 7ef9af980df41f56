/*
 * Stand-in for the host app platform's base screen (com.weltetia.common.BaseActivity). The host
 * is not part of this module; this keeps the members the module calls, doing what the host does.
 */
package com.weltetia.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.weltetia.jdsdk.JdSdk;

public class BaseActivity extends FragmentActivity {

    private String pageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The host initializes its SDK and Fresco before any screen inflates a SimpleDraweeView.
        JdSdk.getInstance().setApplication(getApplication());
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(getApplicationContext());
        }
        super.onCreate(savedInstanceState);
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getPageId() {
        return pageId;
    }

    /**
     * The title back icon closes the page; a screen may set its own listener afterwards.
     */
    public void setTitleBack(ImageView titleBack) {
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public BaseActivity getThisActivity() {
        return this;
    }

    public void startActivityInFrame(Intent intent) {
        startActivity(intent);
    }
}
