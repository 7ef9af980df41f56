package com.jd.lib.login.ui;

/**
 * Decides from one size change of a JDResizeRelativeLayout whether the soft keyboard opened or
 * closed: a change larger than softInputHeight is the keyboard, anything smaller changes nothing.
 */
public class SoftInputAdjuster implements Runnable {

    private final JDResizeRelativeLayout layout;
    private final int oldHeight;
    private final int newHeight;
    private final int softInputHeight;

    public SoftInputAdjuster(JDResizeRelativeLayout layout, int oldHeight, int newHeight, int softInputHeight) {
        this.layout = layout;
        this.oldHeight = oldHeight;
        this.newHeight = newHeight;
        this.softInputHeight = softInputHeight;
    }

    @Override
    public void run() {
        int shrink = oldHeight - newHeight;
        if (shrink > softInputHeight) {
            layout.softInputOffset = shrink;
            if (layout.softInputListener != null) {
                layout.softInputListener.onInputSoftShown();
            }
        } else if (-shrink > softInputHeight) {
            layout.softInputOffset = 0;
            if (layout.softInputListener != null) {
                layout.softInputListener.onInputSoftHidden();
            }
        }
    }
}
