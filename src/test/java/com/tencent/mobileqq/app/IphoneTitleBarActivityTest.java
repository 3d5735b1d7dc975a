package com.tencent.mobileqq.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IphoneTitleBarActivityTest {

    public static class Screen extends IphoneTitleBarActivity {
        boolean keepOpen;

        @Override
        protected boolean doOnCreate(Bundle savedInstanceState) {
            super.doOnCreate(savedInstanceState);
            setContentView(new TextView(this));
            setTitle("Settings");
            setRightButton("Done", null);
            return true;
        }

        @Override
        protected boolean onBackEvent() {
            return this.keepOpen;
        }
    }

    @Test
    public void showsTheTitleAndTheBackViewClosesUnlessTheScreenTakesIt() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals("Settings", screen.centerView.getText().toString());
        assertEquals(View.VISIBLE, screen.rightViewText.getVisibility());

        screen.keepOpen = true;
        screen.leftView.performClick();
        assertFalse(screen.isFinishing());

        screen.keepOpen = false;
        screen.leftView.performClick();
        assertTrue(screen.isFinishing());
    }
}
