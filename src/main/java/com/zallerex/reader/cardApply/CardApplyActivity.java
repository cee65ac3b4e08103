/*
 * Shows a vertical list of bank names for the function id passed in the launching intent. onCreate
 * builds an empty adapter and then asks CardApplyPresenter to load the list. The presenter reports
 * back through updateCardList, which replaces the adapter's data, and it shows and hides a loading
 * overlay through showCurLoading and disCurLoading. Network results are bound to this activity's
 * lifecycle and stop when it is destroyed.
 */
package com.zallerex.reader.cardApply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallerex.base.base.BaseActivity;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.reader.R;
import com.zallerex.reader.http.card.ApplyItem;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CardApplyActivity extends BaseActivity implements CardApplyContact.View {

    @BindView(R.id.bank_recycler)
    RecyclerView mBankRecycler;
    private String mIntentFunId;

    private BaseQuickAdapter<ApplyItem, BaseViewHolder> mAdapter;

    private CardApplyContact.Presenter mPresenter;

    /**
     * Puts funId under the "funId" extra, which onCreate reads back. A null funId reaches the
     * presenter as null.
     */
    public static void startInstance(Context context, String funId) {
        Intent intent = new Intent(context, CardApplyActivity.class);
        intent.putExtra("funId", funId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_apply);
        // Binding must follow setContentView so that mBankRecycler resolves. initPresenter must
        // run before loadApplyCardList on the last line of onCreate.
        ButterKnife.bind(this);
        initPresenter();
        setStatusBar(getResources().getColor(R.color.bg_ffffff));
        mIntentFunId = getIntent().getStringExtra("funId");


        // The adapter starts with an empty list, so no rows show until updateCardList delivers
        // data.
        mAdapter = new BaseQuickAdapter<ApplyItem, BaseViewHolder>(R.layout.item_card_bank, new ArrayList<>(0)) {
            @Override
            protected void convert(@NotNull BaseViewHolder holder, ApplyItem item) {
                holder.setText(R.id.bank_tv, item.getBankName());
            }
        };
        mBankRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mBankRecycler.setAdapter(mAdapter);
        // The request is sent last, after the adapter is attached, because the response replaces
        // that adapter's data.
        mPresenter.loadApplyCardList(mIntentFunId);
    }

    @Override
    public void showCurLoading() {
        addLoading();
    }

    @Override
    public void disCurLoading() {
        removeLoading();
    }

    @Override
    public <T> LifecycleTransformer<BaseResponse<T>> getLifecycle(T t) {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    private void initPresenter() {
        mPresenter = new CardApplyPresenter(this);
    }

    @OnClick({R.id.back_iv})
    public void clickView(View view) {
        int id = view.getId();
        if (id == R.id.back_iv) {
            onBackPressed();
        }
    }

    @Override
    public void updateCardList(List<ApplyItem> list) {
        // A null result becomes an empty list, so the adapter always receives a list, and an empty
        // one clears the rows.
        if (list == null) {
            list = new ArrayList<>(0);
        }
        mAdapter.setNewInstance(list);
    }
}
