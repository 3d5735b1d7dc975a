/*
 * Checks that FrameBannerHeader shows the title it is built with and shows or hides its detail
 * line by content. The view is read by ids once, then setDetail is called with text and with an
 * empty string.
 */
package com.tencent.mobileqq.activity.recent;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.tencent.qim.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameBannerHeaderTest {

    @Test
    public void inflatesItsLayoutByNumberAndHidesAnEmptyDetail() {
        FrameBannerHeader header = new FrameBannerHeader(RuntimeEnvironment.getApplication(), "Close friends");
        View root = header.getView();
        TextView title = root.findViewById(R.id.frame_banner_title);
        TextView detail = root.findViewById(R.id.frame_banner_detail);
        assertEquals("Close friends", title.getText().toString());

        header.setDetail("3 new");
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertEquals("3 new", detail.getText().toString());

        // An empty string hides the detail as GONE, not INVISIBLE, so it takes no space.
        header.setDetail("");
        assertEquals(View.GONE, detail.getVisibility());
    }
}
