/*
 * Fragment base that finds its host as a BaseActivity and asks it for its presenter, returning
 * null when there is no host or the host is of another type.
 */
package com.zallerex.base.base;

import androidx.fragment.app.Fragment;

/**
 * A page of a BaseActivity, reaching the host's presenter through it.
 */
public class BaseFragment extends Fragment {

    public Object getActPresenter() {
        BaseActivity activity = getParentAct();
        return activity == null ? null : activity.getMvpPresenter();
    }

    public BaseActivity getParentAct() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }
}
