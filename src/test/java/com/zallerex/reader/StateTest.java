/*
 * Opens the status page once for each type, passing the type and an optional params map as extras,
 * and checks the step title each type shows. The credit-failure type also puts the retry date from
 * params into its tip. Pressing the button on the paying page finishes the page and leads to the
 * home screen.
 */
package com.zallerex.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zallerex.reader.main.MainActivity;
import com.zallerex.reader.state.StateActivity;

import java.util.HashMap;

import org.junit.Test;

public class StateTest extends AppHarness {

    private StateActivity open(int type, HashMap<String, Object> params) {
        // params is null for every type except credit failure, so the page must cope with a
        // missing map.
        return launch(StateActivity.class, new Intent(app, StateActivity.class).putExtra("type", type).putExtra("params", params));
    }

    @Test
    public void eachTypeShowsItsTextsAndTheButtonGoesHome() {
        startApp();
        HashMap<String, Object> params = new HashMap<>();
        params.put("credit_fail_retime", "2027-01-16");
        StateActivity failed = open(StateActivity.TYPE_CREDIT_FAIL, params);
        assertEquals("授信未通过", text(failed, R.id.state_step_tv));
        assertTrue(text(failed, R.id.state_tip_tv).contains("您可以于2027-01-16发起重试"));

        assertEquals("授信审核中", text(open(StateActivity.TYPE_CREDIT_ING, null), R.id.state_step_tv));
        assertEquals("授信通过", text(open(StateActivity.TYPE_CREDIT_SUC, null), R.id.state_step_tv));
        assertEquals("借款审核中", text(open(StateActivity.TYPE_BORROW_ING, null), R.id.state_step_tv));
        StateActivity paying = open(StateActivity.TYPE_PAY_ING, null);
        assertEquals("还款中", text(paying, R.id.state_step_tv));
        assertEquals("返回首页", text(paying, R.id.state_btn_tv));

        click(paying, R.id.state_btn_tv);
        assertTrue(paying.isFinishing());
        next(MainActivity.class);
    }
}
