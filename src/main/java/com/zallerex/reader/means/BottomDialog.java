/*
 * Runs a step-by-step choice in a bottom sheet. setData supplies a root list and a page count;
 * each tap records the chosen item for the current page, and the next page lists that item's
 * children. After the last page the sheet closes and the callback receives every choice keyed by
 * page index. back steps to the previous page, or closes the sheet on the first.
 */
package com.zallerex.reader.means;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zallerex.reader.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BottomDialog extends BottomSheetDialog {

    private TextView mTitleTv;
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter<BottomItem, BaseViewHolder> mAdapter;
    /**
     * Number of taps that completes a choice; page k lists the children of the item chosen on page
     * k - 1.
     */
    private int mTotalPage;//总页数
    private int mCurPage = 0;//当前页数
    private List<BottomItem> mDataList = new ArrayList<>(0);
    /**
     * Maps a page index to the item chosen on that page. setData clears it, so no entry remains
     * from an earlier run.
     */
    private HashMap<Integer, BottomItem> mMap = new HashMap<>(0);
    /**
     * May be null, in which case a completed choice just closes the sheet.
     */
    private ResultCall mCallback;

    public BottomDialog(@NonNull @NotNull Context context) {
        super(context, R.style.MyDialog);
        initView();
    }

    public BottomDialog(@NonNull @NotNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected BottomDialog(@NonNull @NotNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    /**
     * Shared by all three constructors; the one adapter made here is reused for every page by
     * swapping its data.
     */
    private void initView() {
        setContentView(R.layout.dialog_bottom);
        setCanceledOnTouchOutside(true);
        mTitleTv = findViewById(R.id.title_tv);
        mRecyclerView = findViewById(R.id.recycler_view);
        findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mAdapter = new BaseQuickAdapter<BottomItem, BaseViewHolder>(R.layout.item_bottom, new ArrayList<BottomItem>(0)) {
            @Override
            protected void convert(@NotNull BaseViewHolder holder, BottomItem item) {
                holder.setText(R.id.name_tv, item.showName);
            }
        };
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                // Example with total 2: tapping A on page 0 stores {0: A} and moves to page 1,
                // which lists A's children. Tapping B stores {0: A, 1: B}, the page reaches 2, and
                // the sheet closes before the callback gets the map. With a total of 0 or 1, the
                // first tap finishes.
                mMap.put(mCurPage, (BottomItem) adapter.getItem(position));
                mCurPage++;
                if (mCurPage < mTotalPage) {
                    reCreateAdapter();
                } else {
                    dismiss();
                    if (mCallback != null) {
                        mCallback.result(mMap);
                    }
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Call before the user taps, since the page count starts at zero; resetting the page and the
     * stored choices lets one dialog be reused.
     */
    public void setData(String title, List<BottomItem> list, int total, ResultCall call) {
        mTitleTv.setText(title);
        mDataList = list;
        mTotalPage = total;
        mCurPage = 0;
        mMap.clear();
        mCallback = call;
        reCreateAdapter();
    }

    /**
     * Stepping back keeps the later entry in mMap, but finishing means passing every later page
     * again, which overwrites it before the callback.
     */
    public void back(){
        if(mCurPage>0){
            mCurPage--;
            reCreateAdapter();
        }else{
            dismiss();
        }
    }

    private void reCreateAdapter() {
        if (mCurPage == 0) {
            mAdapter.setNewInstance(mDataList);
        } else {
            // Entry mCurPage - 1 is always present here, because a page above zero is reached only
            // after a tap stored its predecessor.
            BottomItem item = mMap.get(mCurPage - 1);
            mAdapter.setNewInstance(item.childList);
        }
    }

    public static class BottomItem {
        public String id;
        public String showName;
        public List<BottomItem> childList = new ArrayList<>(0);

        public BottomItem(String i, String name, List<BottomItem> list) {
            id = i;
            showName = name;
            // The passed list replaces the default empty childList, so a null argument leaves it
            // null.
            childList = list;
        }
    }

    public interface ResultCall {
        void result(HashMap<Integer, BottomItem> map);
    }
}
