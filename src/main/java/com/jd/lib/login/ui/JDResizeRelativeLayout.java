/*
 * A RelativeLayout that, on every size change, works out a soft input height and posts a
 * SoftInputAdjuster carrying the old height, the new height and that value to a Handler, so the
 * adjustment runs after the current size-change call has returned.
 */
package com.jd.lib.login.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.utils.ui.OnInputSoftListener;
import com.weltetia.jdsdk.utils.DPIUtil;

public class JDResizeRelativeLayout extends RelativeLayout {

    int softInputOffset = 0;
    private Handler handler;
    OnInputSoftListener softInputListener;

    public JDResizeRelativeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Handler() binds to the looper of the thread building the view, so posted adjusters run
        // on that thread.
        handler = new Handler();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        //manage the soft input height
        int softInputHeight = DPIUtil.percentHeight(0.3f);
        // Floors the value at 200: a result of 150 becomes 200, while 576 is kept as is.
        softInputHeight = (softInputHeight < 200)? 200:softInputHeight;

		handler.post(new  SoftInputAdjuster(this, oldh, h, softInputHeight));
    }

    @Override
    protected void onLayout( boolean changed, int l, int t, int r, int b)
    {
        super.onLayout( changed,  l,  t,  r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
