/*
 * Presenter for the welcome screen that only stores the view passed to its constructor; init and
 * destroy are empty.
 */
package com.zallerex.reader.welcome;

import android.os.Handler;
import android.os.Looper;

public class WelcomePresenter implements WelcomeContact.Presenter{
    private WelcomeContact.View mView;
    private Handler mTestHandler = new Handler(Looper.getMainLooper());



    public WelcomePresenter(WelcomeContact.View view) {
        this.mView = view;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void init() {
    }

}
