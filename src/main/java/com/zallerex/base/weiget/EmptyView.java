/*
 * Builds a vertical placeholder shown when there is nothing to list: a 100dp square image centred
 * over a line of text. Each constructor runs initView, so both children exist however the view is
 * created, and setEmpty then fills them.
 */
package com.zallerex.base.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;

public class EmptyView extends LinearLayout {

    /**
     * Public, so callers can restyle the image or text directly after setEmpty.
     */
    public ImageView mIv;
    public TextView mTv;

    public EmptyView(Context context) {
        super(context);
        initView();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView(){
        setOrientation(VERTICAL);
        mIv = new ImageView(getContext());
        mTv = new TextView(getContext());

        // dp2px converts to pixels for the screen density, so the image stays 100dp square on
        // every device.
        LayoutParams ivLp = new LayoutParams(ConvertUtils.dp2px(100), ConvertUtils.dp2px(100));
        ivLp.gravity = Gravity.CENTER_HORIZONTAL;

        LayoutParams tvLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvLp.gravity = Gravity.CENTER_HORIZONTAL;
        // Leaves a 12dp gap below the image; the 20dp side margins keep long notices away from the
        // edges when they wrap.
        tvLp.topMargin = ConvertUtils.dp2px(12);
        tvLp.leftMargin = ConvertUtils.dp2px(20);
        tvLp.rightMargin = ConvertUtils.dp2px(20);

        this.addView(mIv, ivLp);
        this.addView(mTv, tvLp);
    }

    public void setEmpty(int imgRes, String notice){
        mIv.setImageResource(imgRes);
        mTv.setText(notice);
    }
}
