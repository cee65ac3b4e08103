/*
 * Collects a personal-details form and submits it through a MeansContact.Presenter. The form holds
 * education, marital status, wages, job, company, a three-level region, an address, and two
 * relatives with a name and phone each. Choice fields are filled by BottomDialog pickers and the
 * rest by typing. One shared TextWatcher reruns checkFormData on every change, so the submit
 * button is enabled only while all thirteen fields are filled. Submitting runs preUpload, which
 * repeats that check and hands the values, plus the region ids kept in mCityMap, to the presenter.
 * Once the upload succeeds, updateSuc opens CreditActivity and finishes this screen.
 */
package com.zallerex.reader.means;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zallerex.base.base.BaseActivity;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.reader.R;
import com.zallerex.reader.credit.CreditActivity;
import com.zallerex.reader.http.CityInfoBean;
import com.zallerex.reader.http.CityListLoader;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements MeansContact.View so the presenter can drive the loading overlay, bind its requests
 * to this activity's lifecycle and report the upload result through updateSuc.
 */
public class MeansActivity extends BaseActivity implements MeansContact.View {

    /**
     * view
     **/
    @BindView(R.id.education_tv)
    TextView mEducationTv;
    @BindView(R.id.marry_tv)
    TextView mMarryTv;
    @BindView(R.id.wages_et)
    EditText mWagesEt;
    @BindView(R.id.job_et)
    EditText mJobEt;
    @BindView(R.id.company_et)
    EditText mCompanyEt;
    @BindView(R.id.city_tv)
    TextView mCityTv;
    @BindView(R.id.address_et)
    EditText mAddressEt;
    @BindView(R.id.family1_tv)
    TextView mFamilyTv1;
    @BindView(R.id.name1_ev)
    EditText mNameEt1;
    @BindView(R.id.phone1_ev)
    EditText mPhoneEt1;
    @BindView(R.id.family2_tv)
    TextView mFamilyTv2;
    @BindView(R.id.name2_ev)
    EditText mNameEt2;
    @BindView(R.id.phone2_ev)
    EditText mPhoneEt2;
    @BindView(R.id.ok_tv)
    TextView mOkTv;
    /**
     * var
     **/
    private BottomDialog mBottomDialog;
    private TextWatcher mTextWatcher;
    /**
     * Holds the last region pick keyed by level 0, 1 and 2. It starts empty and is replaced as a
     * whole by the region picker's result map. preUpload reads all three keys, so a full pick must
     * have been stored before a submit gets that far.
     */
    private HashMap<Integer, BottomDialog.BottomItem> mCityMap = new HashMap<>(0);
    private MeansContact.Presenter mPresenter;

    public static void startInstance(Context context) {
        context.startActivity(new Intent(context, MeansActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_means);
        // Binding must follow setContentView, because the views only exist after inflation. It
        // must also precede checkFormData and the listener setup below, which read the bound
        // fields.
        ButterKnife.bind(this);
        initPresenter();
        setStatusBar(getResources().getColor(R.color.bg_ffffff));
        // Runs once before any input so the submit button starts in the state matching the current
        // texts, normally disabled.
        checkFormData();
        // One watcher is shared by all EditTexts and the TextViews filled by dialogs, so any
        // keystroke or pick re-checks the whole form.
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkFormData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // The TextViews are watched as well as the EditTexts, so a setText from a picker callback
        // also re-runs the check.
        mWagesEt.addTextChangedListener(mTextWatcher);
        mJobEt.addTextChangedListener(mTextWatcher);
        mAddressEt.addTextChangedListener(mTextWatcher);
        mNameEt1.addTextChangedListener(mTextWatcher);
        mPhoneEt1.addTextChangedListener(mTextWatcher);
        mNameEt2.addTextChangedListener(mTextWatcher);
        mPhoneEt2.addTextChangedListener(mTextWatcher);
        mCompanyEt.addTextChangedListener(mTextWatcher);
        mEducationTv.addTextChangedListener(mTextWatcher);
        mMarryTv.addTextChangedListener(mTextWatcher);
        mCityTv.addTextChangedListener(mTextWatcher);
        mFamilyTv1.addTextChangedListener(mTextWatcher);
        mFamilyTv2.addTextChangedListener(mTextWatcher);
    }

    /**
     * The presenter's loading calls are mapped onto the BaseActivity overlay helpers.
     */
    @Override
    public void showCurLoading() {
        addLoading();
    }

    @Override
    public void disCurLoading() {
        removeLoading();
    }

    /**
     * The argument is not read and only fixes the type T. The returned transformer ends the bound
     * stream when the activity reaches DESTROY, so no result is delivered to a destroyed screen.
     */
    @Override
    public <T> LifecycleTransformer<BaseResponse<T>> getLifecycle(T t) {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    private void initPresenter() {
        mPresenter = new MeansPresenter(this);
    }

    /**
     * Single handler for every clickable row and the submit button, dispatched by view id.
     */
    @OnClick({R.id.education_layout, R.id.marry_layout, R.id.wages_layout, R.id.job_layout, R.id.city_layout
            , R.id.family1_layout, R.id.family2_layout, R.id.ok_tv})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ok_tv:
                preUpload();
                break;
            case R.id.education_layout:
                showEducationDialog();
                break;
            case R.id.marry_layout:
                showMarryDialog();
                break;
            case R.id.wages_layout:
            // Wages and job rows do nothing on click; their EditTexts take input directly.
            case R.id.job_layout:
                return;
            case R.id.city_layout:
                showCityDialog();
                break;
            case R.id.family1_layout:
                showFamilyDialog(1);
                break;
            case R.id.family2_layout:
                showFamilyDialog(2);
                break;
            default:
                break;
        }
    }

    /**
     * Re-checks every field instead of relying on the button's enabled state. A field fails when
     * it is empty or its text equals "请选择". For example, education "本科" passes, while "" or "请选择"
     * blocks the upload and shows a toast instead.
     */
    @Override
    public void preUpload() {
        String educationString = mEducationTv.getText().toString();
        String marryString = mMarryTv.getText().toString();
        String wages = mWagesEt.getText().toString();
        String job = mJobEt.getText().toString();
        String company = mCompanyEt.getText().toString();
        String city = mCityTv.getText().toString();
        String address = mAddressEt.getText().toString();
        String family1 = mFamilyTv1.getText().toString();
        String name1 = mNameEt1.getText().toString();
        String phone1 = mPhoneEt1.getText().toString();
        String family2 = mFamilyTv2.getText().toString();
        String name2 = mNameEt2.getText().toString();
        String phone2 = mPhoneEt2.getText().toString();
        if (!TextUtils.isEmpty(educationString) && !"请选择".equals(educationString)
                && !TextUtils.isEmpty(marryString) && !"请选择".equals(marryString)
                && !TextUtils.isEmpty(wages) && !"请选择".equals(wages)
                && !TextUtils.isEmpty(company) && !"请选择".equals(company)
                && !TextUtils.isEmpty(job) && !"请选择".equals(job)
                && !TextUtils.isEmpty(city) && !"请选择".equals(city)
                && !TextUtils.isEmpty(address) && !"请选择".equals(address)
                && !TextUtils.isEmpty(family1) && !"请选择".equals(family1)
                && !TextUtils.isEmpty(name1) && !"请选择".equals(name1)
                && !TextUtils.isEmpty(phone1) && !"请选择".equals(phone1)
                && !TextUtils.isEmpty(family2) && !"请选择".equals(family2)
                && !TextUtils.isEmpty(name2) && !"请选择".equals(name2)
                && !TextUtils.isEmpty(phone2) && !"请选择".equals(phone2)
        ) {
            // Region values go in the order uploadMeans expects: level 2 name and id, then level
            // 1, then other fields, with level 0 name and id near the end.
            mPresenter.uploadMeans(address
                    , mCityMap.get(2).showName, mCityMap.get(2).id
                    , mCityMap.get(1).showName, mCityMap.get(1).id
                    , phone1, phone2, name1, name2, company, educationString, marryString
                    , mCityMap.get(0).showName, mCityMap.get(0).id, family1, family2, wages, job);
        } else {
            ToastUtils.showShort("请检查填写数据");
        }
    }


    /**
     * Uses the same thirteen-field condition as preUpload and must be kept in step with it. When
     * it passes, the button is enabled with the colored drawable; otherwise it is disabled with
     * the grey one.
     */
    @Override
    public void checkFormData() {
        String educationString = mEducationTv.getText().toString();
        String marryString = mMarryTv.getText().toString();
        String wages = mWagesEt.getText().toString();
        String job = mJobEt.getText().toString();
        String company = mCompanyEt.getText().toString();
        String city = mCityTv.getText().toString();
        String address = mAddressEt.getText().toString();
        String family1 = mFamilyTv1.getText().toString();
        String name1 = mNameEt1.getText().toString();
        String phone1 = mPhoneEt1.getText().toString();
        String family2 = mFamilyTv2.getText().toString();
        String name2 = mNameEt2.getText().toString();
        String phone2 = mPhoneEt2.getText().toString();
        if (!TextUtils.isEmpty(educationString) && !"请选择".equals(educationString)
                && !TextUtils.isEmpty(marryString) && !"请选择".equals(marryString)
                && !TextUtils.isEmpty(wages) && !"请选择".equals(wages)
                && !TextUtils.isEmpty(company) && !"请选择".equals(company)
                && !TextUtils.isEmpty(job) && !"请选择".equals(job)
                && !TextUtils.isEmpty(city) && !"请选择".equals(city)
                && !TextUtils.isEmpty(address) && !"请选择".equals(address)
                && !TextUtils.isEmpty(family1) && !"请选择".equals(family1)
                && !TextUtils.isEmpty(name1) && !"请选择".equals(name1)
                && !TextUtils.isEmpty(phone1) && !"请选择".equals(phone1)
                && !TextUtils.isEmpty(family2) && !"请选择".equals(family2)
                && !TextUtils.isEmpty(name2) && !"请选择".equals(name2)
                && !TextUtils.isEmpty(phone2) && !"请选择".equals(phone2)
        ) {
            mOkTv.setEnabled(true);
            mOkTv.setBackgroundResource(R.drawable.shape_round24_ff3333_ff5f34);
        } else {
            mOkTv.setEnabled(false);
            mOkTv.setBackgroundResource(R.drawable.shape_round24_dddddd);
        }
    }

    /**
     * Builds a one-level picker. The callback reads key 0 of the result map, the single chosen
     * item, and writes its name into the education field.
     */
    @Override
    public void showEducationDialog() {
        if (mBottomDialog != null && mBottomDialog.isShowing()) {
            mBottomDialog.dismiss();
        }
        mBottomDialog = new BottomDialog(this);
        List<BottomDialog.BottomItem> items = new ArrayList<>(7);
        // Each id is the list size before its add, so the ids run "0" for the first option to "6"
        // for the seventh.
        items.add(new BottomDialog.BottomItem(items.size() + "", "初中及以下", null));
        items.add(new BottomDialog.BottomItem(items.size() + "", "高中、中专及技校", null));
        items.add(new BottomDialog.BottomItem(items.size() + "", "专科", null));
        items.add(new BottomDialog.BottomItem(items.size() + "", "本科", null));
        items.add(new BottomDialog.BottomItem(items.size() + "", "硕士研究生", null));
        items.add(new BottomDialog.BottomItem(items.size() + "", "博士研究生", null));
        items.add(new BottomDialog.BottomItem(items.size() + "", "其他", null));
        mBottomDialog.setData("最高学历", items, 1, new BottomDialog.ResultCall() {
            @Override
            public void result(HashMap<Integer, BottomDialog.BottomItem> results) {
                mEducationTv.setText(results.get(0).showName);
            }
        });
        mBottomDialog.show();
    }

    /**
     * Same one-level pattern as the education picker, with two options whose ids are "0" and "1".
     */
    @Override
    public void showMarryDialog() {
        if (mBottomDialog != null && mBottomDialog.isShowing()) {
            mBottomDialog.dismiss();
        }
        mBottomDialog = new BottomDialog(this);
        List<BottomDialog.BottomItem> items = new ArrayList<>(2);
        items.add(new BottomDialog.BottomItem(items.size() + "", "未婚", null));
        items.add(new BottomDialog.BottomItem(items.size() + "", "已婚", null));
        mBottomDialog.setData("婚姻状况", items, 1, new BottomDialog.ResultCall() {
            @Override
            public void result(HashMap<Integer, BottomDialog.BottomItem> results) {
                mMarryTv.setText(results.get(0).showName);
            }
        });
        mBottomDialog.show();
    }

    /**
     * While a picker is showing, back goes to the dialog's back() instead of leaving the activity.
     */
    @Override
    public void onBackPressed() {
        if (mBottomDialog != null && mBottomDialog.isShowing()) {
            mBottomDialog.back();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Rebuilds the region tree from CityListLoader on every open. Each top-level entry carries its
     * sub-list as children, each of those carries its own sub-list, and third-level leaves get
     * null children.
     */
    @Override
    public void showCityDialog() {
        if (mBottomDialog != null && mBottomDialog.isShowing()) {
            mBottomDialog.dismiss();
        }
        mBottomDialog = new BottomDialog(this);
        List<BottomDialog.BottomItem> rootData = new ArrayList<>(0);
        for (CityInfoBean cityInfoBean : CityListLoader.getInstance().getProListData()) {
            List<BottomDialog.BottomItem> cityData = new ArrayList<>(0);
            for (CityInfoBean data : cityInfoBean.getCityList()) {
                List<BottomDialog.BottomItem> blockData = new ArrayList<>(0);
                for (CityInfoBean bean : data.getCityList()) {
                    blockData.add(new BottomDialog.BottomItem(bean.getId(), bean.getName(), null));
                }
                cityData.add(new BottomDialog.BottomItem(data.getId(), data.getName(), blockData));
            }
            rootData.add(new BottomDialog.BottomItem(cityInfoBean.getId(), cityInfoBean.getName(), cityData));

        }

        // Depth 3 gives a result map with keys 0, 1 and 2, one per level. The map is stored and
        // shown joined by "-". For example, picks A, B and C display as "A-B-C".
        mBottomDialog.setData("请选择地区", rootData, 3, new BottomDialog.ResultCall() {
            @Override
            public void result(HashMap<Integer, BottomDialog.BottomItem> results) {
                mCityMap = results;
                mCityTv.setText(results.get(0).showName + "-" + results.get(1).showName + "-"
                        + results.get(2).showName);
            }
        });
        mBottomDialog.show();
    }

    /**
     * Index 1 writes the chosen relation to the first relative row; any other value writes to the
     * second.
     */
    @Override
    public void showFamilyDialog(final int index) {
        if (mBottomDialog != null && mBottomDialog.isShowing()) {
            mBottomDialog.dismiss();
        }
        mBottomDialog = new BottomDialog(this);
        List<BottomDialog.BottomItem> items = new ArrayList<>(7);
        items.add(new BottomDialog.BottomItem(items.size() + "", "父亲", null));
        items.add(new BottomDialog.BottomItem(items.size() + "", "母亲", null));
        items.add(new BottomDialog.BottomItem(items.size() + "", "兄弟", null));
        items.add(new BottomDialog.BottomItem(items.size() + "", "姐妹", null));
        items.add(new BottomDialog.BottomItem(items.size() + "", "儿子", null));
        items.add(new BottomDialog.BottomItem(items.size() + "", "女儿", null));
        items.add(new BottomDialog.BottomItem(items.size() + "", "朋友", null));
        mBottomDialog.setData("亲属关系", items, 1, new BottomDialog.ResultCall() {
            @Override
            public void result(HashMap<Integer, BottomDialog.BottomItem> results) {
                if (index == 1) {
                    mFamilyTv1.setText(results.get(0).showName);
                } else {
                    mFamilyTv2.setText(results.get(0).showName);
                }
            }
        });
        mBottomDialog.show();
    }

    /**
     * A false result does nothing, so the user stays on the filled form and can submit again.
     */
    @Override
    public void updateSuc(boolean isSuc) {
        if (isSuc) {
            CreditActivity.startInstance(this);
            finish();
        }
    }
}
