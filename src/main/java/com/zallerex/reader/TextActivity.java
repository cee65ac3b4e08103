/*
 * Shows a titled block of text passed in by the caller, with a back button that closes the screen.
 * startActivity packs the title and content as extras, and onCreate reads them back under the same
 * keys.
 */
package com.zallerex.reader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallerex.base.base.BaseActivity;

public class TextActivity extends BaseActivity {

    @BindView(R2.id.title_tv)
    TextView mTitleTv;

    @BindView(R2.id.text_tv)
    TextView mContentTv;

    public static void startActivity(Context context, String title, String content){
        Intent intent = new Intent(context, TextActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        // Binding must follow setContentView, since the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        setStatusBarFullTransparent(true);

        // Missing extras give null, which leaves the text views empty.
        if(getIntent() != null){
            mTitleTv.setText(getIntent().getStringExtra("title"));
            mContentTv.setText(getIntent().getStringExtra("content"));
        }
    }

    @OnClick(R2.id.back_iv)
    public void close(){
        finish();
    }
}
