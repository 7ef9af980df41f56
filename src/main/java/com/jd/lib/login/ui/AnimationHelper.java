/*
 * Thin static wrapper that loads an animation resource by id through AnimationUtils for the given
 * context.
 */
package com.jd.lib.login.ui;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class AnimationHelper {

    public static Animation loadAnimation(Context context, int animId) {
        return AnimationUtils.loadAnimation(context, animId);
    }
}
