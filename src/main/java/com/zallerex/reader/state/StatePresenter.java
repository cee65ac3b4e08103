/*
 * Presenter for the state screen that only keeps the view it was built with; its init and destroy
 * hooks do nothing.
 */
package com.zallerex.reader.state;

import android.os.Handler;
import android.os.Looper;

public class StatePresenter implements StateContact.Presenter {
    private StateContact.View mView;
    private Handler mTestHandler = new Handler(Looper.getMainLooper());




    public StatePresenter(StateContact.View view) {
        this.mView = view;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void init() {
    }

}
