/*
 * Stand-in for the host app platform's dark-mode manager
 * (com.weltetia.common.utils.DeepDarkChangeManager): keeps the UI mode and tells every registered
 * listener when it changes.
 */
package com.weltetia.common.utils;

import java.util.ArrayList;
import java.util.List;

public class DeepDarkChangeManager {

    public static final int MODE_LIGHT = 0;
    public static final int MODE_DARK = 1;

    public interface OnUIModeChangeListener {
        void onUIModeChanged(int mode);
    }

    private static final DeepDarkChangeManager INSTANCE = new DeepDarkChangeManager();

    private final List<OnUIModeChangeListener> listeners = new ArrayList<OnUIModeChangeListener>();
    private int uiMode = MODE_LIGHT;

    public static DeepDarkChangeManager getInstance() {
        return INSTANCE;
    }

    public void addDeepDarkChangeListener(OnUIModeChangeListener listener) {
        listeners.add(listener);
    }

    public void removeDeepDarkChangeListener(OnUIModeChangeListener listener) {
        listeners.remove(listener);
    }

    public int getUIMode() {
        return uiMode;
    }

    public void setUIMode(int mode) {
        uiMode = mode;
        for (OnUIModeChangeListener listener : new ArrayList<OnUIModeChangeListener>(listeners)) {
            listener.onUIModeChanged(mode);
        }
    }
}
