/*
 * Checks that JDResizeRelativeLayout treats a fall in its own height as the keyboard opening only
 * when the fall is larger than the threshold. The form is laid out at full height, shrunk one
 * pixel past the threshold, restored, then shrunk by exactly the threshold. After each step the
 * test reads softInputOffset, and the listener records its calls in order.
 */
package com.jd.lib.login.ui;

import static org.junit.Assert.assertEquals;

import com.jd.lib.login.ChinaMobileLoginActivity;
import com.jd.lib.login.Host;
import com.jd.lib.login.R;
import com.weltetia.app.mall.utils.ui.OnInputSoftListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JDResizeRelativeLayoutTest {

    @Test
    public void keyboardOpensAndClosesOnLargeHeightChangesOnly() {
        ChinaMobileLoginActivity screen = Host.open(ChinaMobileLoginActivity.class);
        // The resizing layout is found as the direct parent of the account field rather than by
        // its own id.
        JDResizeRelativeLayout form = (JDResizeRelativeLayout) screen.findViewById(R.id.login_account_et).getParent();
        final List<String> heard = new ArrayList<String>();
        form.softInputListener = new OnInputSoftListener() {
            @Override
            public void onInputSoftShown() {
                heard.add("shown");
            }

            @Override
            public void onInputSoftHidden() {
                heard.add("hidden");
            }
        };
        // the keyboard threshold: 30% of the screen height, at least 200 px
        int full = 2000;
        int threshold = Math.max(200, (int) (screen.getResources().getDisplayMetrics().heightPixels * 0.3f));
        form.layout(0, 0, 400, full);
        Host.idle();
        // Clearing here drops whatever the first full-height layout reported, so the final list
        // holds only the changes made below.
        heard.clear();

        form.layout(0, 0, 400, full - threshold - 1);
        Host.idle();
        assertEquals(threshold + 1, form.softInputOffset);

        form.layout(0, 0, 400, full);
        Host.idle();
        assertEquals(0, form.softInputOffset);

        // A fall of exactly the threshold must count as no keyboard, so neither the offset nor the
        // list changes. On a 1000 px screen the threshold is 300: height 1700 keeps the offset at
        // 0, while 1699 gives 301.
        form.layout(0, 0, 400, full - threshold);
        Host.idle();
        assertEquals(0, form.softInputOffset);
        assertEquals("[shown, hidden]", heard.toString());
    }
}
