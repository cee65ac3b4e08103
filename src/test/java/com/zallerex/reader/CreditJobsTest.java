/*
 * Covers the credit application: ID-card photos through OCR, the profile form with its pickers,
 * the liveness video and the final limit shown on home. Each test logs in a fresh mobile through
 * AppHarness, and photos and videos are fed to the open screen by capture. A direct checkSeniority
 * call checks the server's answer per ID number.
 */
package com.zallerex.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;


import com.zallerex.base.http.ApiObserver;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.reader.card.CardActivity;
import com.zallerex.reader.http.MainHttp;
import com.zallerex.reader.credit.CreditActivity;
import com.zallerex.reader.main.MainActivity;
import com.zallerex.reader.means.BottomDialog;
import com.zallerex.reader.means.MeansActivity;
import com.zallerex.reader.state.StateActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

/** Jobs 6 to 8: ID card, profile form, liveness and the credit application. */
public class CreditJobsTest extends AppHarness {

    /**
     * The claim button on home appears only for a logged-in user who has not applied yet, which is
     * the state needed to open the ID-card screen.
     */
    private CardActivity openCard(MainActivity main) {
        login(main, newMobile());
        click(main, R.id.home_layout);
        waitFor("未申请", () -> main.findViewById(R.id.card_borrow_tv).getVisibility() == View.VISIBLE);
        click(main, R.id.card_borrow_tv);
        return next(CardActivity.class);
    }

    /**
     * Front and back are each a 3000×2000 JPEG; both must be present before OCR runs.
     */
    private void takeBothPhotos(CardActivity card) throws Exception {
        click(card, R.id.user_head_iv);
        capture(card, jpeg(3000, 2000));
        click(card, R.id.user_bg_iv);
        capture(card, jpeg(3000, 2000));
    }

    @Test
    public void idCardPhotosGoThroughOcrToTheProfileForm() throws Exception {
        CardActivity card = openCard(startApp());
        takeBothPhotos(card);
        waitFor("the OCR form", () -> card.findViewById(R.id.msg_layout).getVisibility() == View.VISIBLE);
        // The confirm button needs both the name and the ID number; a name alone leaves it
        // disabled.
        assertFalse(card.findViewById(R.id.ok_tv).isEnabled());
        type(card, R.id.name_et, "张三");
        assertFalse(card.findViewById(R.id.ok_tv).isEnabled());
        type(card, R.id.cardnum_et, ID_CARD);
        assertTrue(card.findViewById(R.id.ok_tv).isEnabled());
        click(card, R.id.ok_tv);
        waitFor("the profile form", card::isFinishing);
        next(MeansActivity.class);
    }

    @Test
    public void onePhotoSendsNothingAndAWrongIdNumberStays() throws Exception {
        CardActivity card = openCard(startApp());
        click(card, R.id.user_head_iv);
        capture(card, jpeg(3000, 2000));
        // The full-width bitmap proves the first photo has landed, so the missing OCR call is not
        // just a race.
        waitFor("the photo", () -> ((BitmapDrawable) ((ImageView) card.findViewById(R.id.user_head_iv))
                .getDrawable()).getBitmap().getWidth() == 3000);
        assertFalse(server.calls.contains("/v1/checkOcr"));

        click(card, R.id.user_bg_iv);
        capture(card, jpeg(3000, 2000));
        waitFor("the OCR form", () -> card.findViewById(R.id.msg_layout).getVisibility() == View.VISIBLE);
        type(card, R.id.name_et, "张三");
        // The server answers this ID number with an error, and the screen must stay open.
        type(card, R.id.cardnum_et, "110105194912310021");
        click(card, R.id.ok_tv);
        waitFor("the server's message", () -> "身份证号码有误".equals(toast()));
        assertFalse(card.isFinishing());
    }

    @Test
    public void profileFormPickersAndSubmitOpenLiveness() {
        MainActivity main = startApp();
        login(main, newMobile());
        MeansActivity means = launch(MeansActivity.class, null);
        type(means, R.id.wages_et, "8000");
        type(means, R.id.job_et, "工程师");
        type(means, R.id.company_et, "石家庄某科技公司");
        type(means, R.id.address_et, "长安区1号");
        type(means, R.id.name1_ev, "李四");
        type(means, R.id.phone1_ev, "13800000001");
        type(means, R.id.name2_ev, "王五");
        type(means, R.id.phone2_ev, "13800000002");
        click(means, R.id.education_layout);
        pick("本科");
        click(means, R.id.marry_layout);
        pick("已婚");
        click(means, R.id.city_layout);
        // After Back on the first province the chain is picked again from a different province,
        // and the final text holds only that later three-level path, joined with "-".
        pick("山西省");
        means.onBackPressed();
        idle();
        pick("河北省");
        pick("石家庄市");
        pick("长安区");
        assertEquals("河北省-石家庄市-长安区", text(means, R.id.city_tv));
        click(means, R.id.family1_layout);
        pick("父亲");
        click(means, R.id.family2_layout);
        // Submit stays disabled until the last picker, the second contact's relation, has a value.
        assertFalse(means.findViewById(R.id.ok_tv).isEnabled());
        pick("朋友");
        assertTrue(means.findViewById(R.id.ok_tv).isEnabled());

        // A standalone picker over a one-branch tree, shown first with 3 levels and then, reused,
        // with 2. The second run must report exactly 2 picked levels, so nothing is left over from
        // the 3-level run.
        BottomDialog.BottomItem area = new BottomDialog.BottomItem("3", "长安区", null);
        BottomDialog.BottomItem city = new BottomDialog.BottomItem("2", "石家庄市", Collections.singletonList(area));
        List<BottomDialog.BottomItem> provinces = Collections.singletonList(new BottomDialog.BottomItem("1", "河北省", Collections.singletonList(city)));
        HashMap<Integer, BottomDialog.BottomItem> picked = new HashMap<>();
        BottomDialog dialog = new BottomDialog(means);
        dialog.setData("城市", provinces, 3, picked::putAll);
        dialog.show();
        idle();
        pick("河北省");
        pick("石家庄市");
        pick("长安区");
        picked.clear();
        dialog.setData("城市", provinces, 2, picked::putAll);
        dialog.show();
        idle();
        pick("河北省");
        pick("石家庄市");
        assertEquals("a reused picker hands back this run's levels only", 2, picked.size());
        click(means, R.id.ok_tv);
        waitFor("liveness", means::isFinishing);
        next(CreditActivity.class);
    }

    @Test
    public void videoGoesToLivenessThenTheApplicationAndHomeShowsTheLimit() throws Exception {
        MainActivity main = startApp();
        login(main, newMobile());
        saveIdentityAndProfile("6000");
        CreditActivity credit = launch(CreditActivity.class, null);
        click(credit, R.id.camera_tv);
        // A 64 KiB blank video, far below the 10 MB limit, is enough for the stub liveness check.
        capture(credit, new byte[64 * 1024]);
        waitFor("the application", credit::isFinishing);
        assertEquals("授信通过", text(next(StateActivity.class), R.id.state_step_tv));
        // Home reads the new limit only after main is resumed and the home tab is reselected.
        resume(main);
        click(main, R.id.home_layout);
        waitFor("the approved limit", () -> "30,000".equals(text(main, R.id.card_money_tv)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.control_layout).getVisibility());
    }

    @Test
    public void aVideoOver10MbSendsNothing() throws Exception {
        login(startApp(), newMobile());
        CreditActivity credit = launch(CreditActivity.class, null);
        click(credit, R.id.camera_tv);
        // 11 MiB is over the limit, so the screen refuses it with a toast and sends nothing to the
        // liveness endpoint.
        capture(credit, new byte[11 * 1024 * 1024]);
        assertEquals("文件不能超过10M", toast());
        assertFalse(server.calls.contains("/v1/liveResult"));
    }

    @Test
    public void checkSeniorityAnswersForTheVerifiedIdNumberOnly() throws Exception {
        login(startApp(), newMobile());
        saveIdentityAndProfile("8000");
        // The verified number answers "000000" whether its letters are upper or lower case, while
        // any other number answers "100001".
        assertEquals("000000", seniority(ID_CARD));
        assertEquals("000000", seniority(ID_CARD.toLowerCase()));
        assertEquals("100001", seniority("110101199003074477"));
    }

    /**
     * The result lands in a one-slot array because the anonymous observer can only write to an
     * effectively final local. Success and error both record the code, and the wait ends when
     * either one arrives.
     */
    private static String seniority(String idCard) {
        String[] code = new String[1];
        MainHttp.checkSeniority(null, idCard).subscribe(new ApiObserver<BaseResponse<Object>>() {
            @Override
            public void apiSuc(BaseResponse<Object> response) {
                code[0] = response.getCode();
            }

            @Override
            public void apiError(BaseResponse<Object> response) {
                code[0] = response.getCode();
            }
        });
        waitFor("the answer", () -> code[0] != null);
        return code[0];
    }
}
