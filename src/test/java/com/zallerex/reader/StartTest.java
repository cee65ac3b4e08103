package com.zallerex.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zallerex.reader.main.MainActivity;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

public class StartTest extends AppHarness {

    @Test
    public void launcherAsksForStorageAndOpensHomeTab() {
        MainActivity main = startApp();
        assertEquals(0, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(app.getResources().getColor(R.color.text_ff4633), ((android.widget.TextView) main.findViewById(R.id.home_tv)).getCurrentTextColor());
        assertTrue(text(main, R.id.state_tv).contains("看看我能借多少钱"));
    }
}
