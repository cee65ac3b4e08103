/*
 * Shows the user's bound cards for one fund id and returns the tapped card to the caller as an
 * activity result. startInstance launches the screen for a result and passes the fund id as an
 * extra. onCreate binds the views, creates the presenter and sets up an adapter that starts empty.
 * onResume asks the presenter to reload, and the presenter answers through showCurLoading,
 * disCurLoading and updateCardList. getLifecycle ties the request to this activity's DESTROY
 * event.
 */
package com.zallerex.reader.bankCard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallerex.base.base.BaseActivity;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.reader.R;
import com.zallerex.reader.addCard.AddCardActivity;
import com.zallerex.reader.http.card.BankCardItem;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BankCardActivity extends BaseActivity implements BankCardContact.View {
    @BindView(R.id.card_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.add_tv)
    TextView mAddTv;

    /**
     * Created in initPresenter during onCreate, before onResume first uses it.
     */
    private BankCardContact.Presenter mPresenter;
    /**
     * Read from the "funId" extra and passed unchanged to both the list request and
     * AddCardActivity; null if the caller set no extra.
     */
    private String mIntentFunId;
    private BaseQuickAdapter<BankCardItem, BaseViewHolder> mAdapter;


    /**
     * The caller gets the picked card back in onActivityResult with this request code, under the
     * "BankCardItem" extra.
     */
    public static void startInstance( Activity activity, String funId,int request) {
        Intent intent = new Intent(activity, BankCardActivity.class);
        intent.putExtra("funId", funId);
        activity.startActivityForResult(intent,request);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card);
        ButterKnife.bind(this);
        // Must run before onResume, which calls mPresenter.loadBankCardList.
        initPresenter();
        setStatusBar(getResources().getColor(R.color.bg_ffffff));
        mIntentFunId = getIntent().getStringExtra("funId");
        // The list starts empty, and updateCardList replaces its data wholesale.
        mAdapter = new BaseQuickAdapter<BankCardItem, BaseViewHolder>(R.layout.item_bank_card, new ArrayList<>(0)) {
            @Override
            protected void convert(@NotNull BaseViewHolder viewHolder, BankCardItem bankCardItem) {
                // The background is chosen by row position: rows 0 and 3 share one image, rows 1
                // and 4 onward share another, and row 2 uses a third. For example, row 6 falls to
                // the else branch.
                if (getItemPosition(bankCardItem) == 0) {
                    viewHolder.setBackgroundResource(R.id.bg_layout, R.mipmap.ic_bank_card_orenge);
                } else if (getItemPosition(bankCardItem) == 1) {
                    viewHolder.setBackgroundResource(R.id.bg_layout, R.mipmap.ic_bank_card_blue);
                }else if (getItemPosition(bankCardItem) == 2) {
                    viewHolder.setBackgroundResource(R.id.bg_layout, R.mipmap.ic_bank_card_green);
                }else if (getItemPosition(bankCardItem) == 3) {
                    viewHolder.setBackgroundResource(R.id.bg_layout, R.mipmap.ic_bank_card_orenge);
                }else {
                    viewHolder.setBackgroundResource(R.id.bg_layout, R.mipmap.ic_bank_card_blue);
                }

                viewHolder.setText(R.id.bank_tv, bankCardItem.getBankName());
                viewHolder.setText(R.id.bank_num_tv, bankCardItem.getCardNum());
            }
        };

        // Picking a card returns it to the caller
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                // Position comes from the adapter, so this is the item drawn in the tapped row;
                // putExtra only compiles because BankCardItem is Parcelable or Serializable.
                BankCardItem bankCardItem = mAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("BankCardItem", bankCardItem);
                // Only a tap sets RESULT_OK; leaving by back keeps Android's default canceled
                // result, with no card.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from AddCardActivity, so a newly added
        // card shows up without result handling.
        mPresenter.loadBankCardList(mIntentFunId);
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
        // The argument only fixes T; the transformer ends the request when the activity reaches
        // DESTROY.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    private void initPresenter() {
        mPresenter = new BankCardPresenter(this);
    }


    @OnClick({R.id.back_iv, R.id.add_tv})
    public void clickView(View view) {
        int id = view.getId();
        if (id == R.id.back_iv) {
            onBackPressed();
        } else if (id == R.id.add_tv) {
            // Not started for a result; the reload in onResume picks up the change.
            AddCardActivity.startInstance(this, mIntentFunId);
        }
    }

    @Override
    public void updateCardList(List<BankCardItem> list) {
        // A null payload is treated as empty, so the adapter and the size check below both get a
        // real list.
        if (null == list) list = new ArrayList<>(0);
        mAdapter.setNewInstance(list);
        // At most five cards may be bound
        if (list.size() >= 5) {
            // With 5 or more cards the add button is hidden, and with 4 it is shown again; the
            // check re-runs on each reload.
            mAddTv.setVisibility(View.GONE);
        } else {
            mAddTv.setVisibility(View.VISIBLE);
        }
    }
}
