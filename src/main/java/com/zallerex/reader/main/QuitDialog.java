/*
 * Two-button confirmation dialog bound to the main screen.
 */
package com.zallerex.reader.main;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks before logging out; yes hands the logout to the main screen's presenter.
 */
public class QuitDialog extends AlertDialog {

    public QuitDialog(final MainActivity activity) {
        super(activity);
        setMessage("确定退出登录吗？");
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
        // Tapping the positive button casts MainActivity's getMvpPresenter result to
        // MainContact.Presenter, so that method must return one. The negative button has no
        // listener and only closes the dialog.
        setButton(BUTTON_POSITIVE, "退出", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((MainContact.Presenter) activity.getMvpPresenter()).logout();
            }
        });
    }
}
