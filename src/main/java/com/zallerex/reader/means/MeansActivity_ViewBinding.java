/*
 * Connects MeansActivity's bound fields and click handler to the views of its layout, and can undo
 * that connection. The constructor looks up each view by id under a root view and stores it in the
 * matching activity field. It gives the eight clickable views a DebouncingOnClickListener that
 * forwards to clickView. The clickable views are also kept in fields here, so unbind can detach
 * their listeners after clearing the activity's references.
 */
package com.zallerex.reader.means;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallerex.reader.R;

public class MeansActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private MeansActivity target;

  /**
   * Only the ok button also has an activity field. The layout rows are referenced here alone, so
   * these fields are the sole handle unbind has on them.
   */
  private View viewOkTv;
  private View viewEducationLayout;
  private View viewMarryLayout;
  private View viewWagesLayout;
  private View viewJobLayout;
  private View viewCityLayout;
  private View viewFamily1Layout;
  private View viewFamily2Layout;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's content are
   * found.
   */
  @UiThread
  public MeansActivity_ViewBinding(MeansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeansActivity_ViewBinding(final MeansActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class. The quoted description names the field in that message.
    target.mEducationTv = Utils.findRequiredViewAsType(source, R.id.education_tv, "field 'mEducationTv'", TextView.class);
    target.mMarryTv = Utils.findRequiredViewAsType(source, R.id.marry_tv, "field 'mMarryTv'", TextView.class);
    target.mWagesEt = Utils.findRequiredViewAsType(source, R.id.wages_et, "field 'mWagesEt'", EditText.class);
    target.mJobEt = Utils.findRequiredViewAsType(source, R.id.job_et, "field 'mJobEt'", EditText.class);
    target.mCompanyEt = Utils.findRequiredViewAsType(source, R.id.company_et, "field 'mCompanyEt'", EditText.class);
    target.mCityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'mCityTv'", TextView.class);
    target.mAddressEt = Utils.findRequiredViewAsType(source, R.id.address_et, "field 'mAddressEt'", EditText.class);
    target.mFamilyTv1 = Utils.findRequiredViewAsType(source, R.id.family1_tv, "field 'mFamilyTv1'", TextView.class);
    target.mNameEt1 = Utils.findRequiredViewAsType(source, R.id.name1_ev, "field 'mNameEt1'", EditText.class);
    target.mPhoneEt1 = Utils.findRequiredViewAsType(source, R.id.phone1_ev, "field 'mPhoneEt1'", EditText.class);
    target.mFamilyTv2 = Utils.findRequiredViewAsType(source, R.id.family2_tv, "field 'mFamilyTv2'", TextView.class);
    target.mNameEt2 = Utils.findRequiredViewAsType(source, R.id.name2_ev, "field 'mNameEt2'", EditText.class);
    target.mPhoneEt2 = Utils.findRequiredViewAsType(source, R.id.phone2_ev, "field 'mPhoneEt2'", EditText.class);
    // ok_tv is needed as both a field and a click target, so it is found once as a plain View,
    // cast for the field and then given the listener.
    view = Utils.findRequiredView(source, R.id.ok_tv, "field 'mOkTv' and method 'clickView'");
    target.mOkTv = Utils.castView(view, R.id.ok_tv, "field 'mOkTv'", TextView.class);
    viewOkTv = view;
    // The debouncing listener drops taps that arrive before it re-enables itself on the main
    // thread. A quick double tap on submit therefore reaches clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.education_layout, "method 'clickView'");
    viewEducationLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.marry_layout, "method 'clickView'");
    viewMarryLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The wages and job rows are wired like the others even though clickView returns at once for
    // them.
    view = Utils.findRequiredView(source, R.id.wages_layout, "method 'clickView'");
    viewWagesLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.job_layout, "method 'clickView'");
    viewJobLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_layout, "method 'clickView'");
    viewCityLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.family1_layout, "method 'clickView'");
    viewFamily1Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.family2_layout, "method 'clickView'");
    viewFamily2Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  /**
   * A second call throws, because target was nulled by the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeansActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the activity's fields are nulled, so this object reads as unbound
    // from this point.
    this.target = null;

    target.mEducationTv = null;
    target.mMarryTv = null;
    target.mWagesEt = null;
    target.mJobEt = null;
    target.mCompanyEt = null;
    target.mCityTv = null;
    target.mAddressEt = null;
    target.mFamilyTv1 = null;
    target.mNameEt1 = null;
    target.mPhoneEt1 = null;
    target.mFamilyTv2 = null;
    target.mNameEt2 = null;
    target.mPhoneEt2 = null;
    target.mOkTv = null;

    // Removing each listener drops the anonymous class's reference to the activity held by these
    // views.
    viewOkTv.setOnClickListener(null);
    viewOkTv = null;
    viewEducationLayout.setOnClickListener(null);
    viewEducationLayout = null;
    viewMarryLayout.setOnClickListener(null);
    viewMarryLayout = null;
    viewWagesLayout.setOnClickListener(null);
    viewWagesLayout = null;
    viewJobLayout.setOnClickListener(null);
    viewJobLayout = null;
    viewCityLayout.setOnClickListener(null);
    viewCityLayout = null;
    viewFamily1Layout.setOnClickListener(null);
    viewFamily1Layout = null;
    viewFamily2Layout.setOnClickListener(null);
    viewFamily2Layout = null;
  }
}
