/*
 * Drives the template picker panel: a strip of category tabs above a view pager of grids, filled
 * from the catalogue that CaptureTemplateManager reads. config builds catalogue JSON from
 * "id:name:item" strings, and openPanel attaches the panel to an activity with a listener that
 * records each picked id. layout draws frames until the pager's smooth scroll settles. The tests
 * check tab switching, picking a template, the selected group id kept by QIMPtvTemplateManager,
 * refreshing on resume after the catalogue changes, and clearing the pick.
 */
package com.qq.im.capture.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.im.capture.QIMManager;
import com.qq.im.capture.adapter.QIMPtvTemplateAdapter;
import com.qq.im.capture.data.CaptureTemplateManager;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.shortvideo.QIMPtvTemplateManager;
import com.tencent.mobileqq.utils.FileUtils;
import com.tencent.mobileqq.widget.QQViewPager;
import com.tencent.qim.R;
import com.tencent.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PtvTemplateProviderViewTest {

    /**
     * Ids in the order the panel reported them; clearing the pick is reported as an empty string.
     */
    private final List<String> picked = new ArrayList<>();
    private final ProviderView$ProviderViewListener listener = new ProviderView$ProviderViewListener() {
        public void selectTemplate(String templateId, boolean byUser, boolean report) { picked.add(templateId); }
        public void setTemplateData(Object data) {}
        public void onMusicStateChanged(boolean playing) {}
    };

    /**
     * "7:Weather:rain" becomes
     * {"categoryId":7,"categoryName":"Weather","items":[{"id":"rain","name":"rain"}]}. Each
     * category gets exactly one item whose id is also its name, and the parts are split on ":", so
     * no part may contain a colon.
     */
    private static String config(String... categories) {
        StringBuilder sb = new StringBuilder("{\"categorys\":[");
        for (int i = 0; i < categories.length; i++) {
            String[] c = categories[i].split(":");
            sb.append(i > 0 ? "," : "").append("{\"categoryId\":").append(c[0]).append(",\"categoryName\":\"").append(c[1])
                    .append("\",\"items\":[{\"id\":\"").append(c[2]).append("\",\"name\":\"").append(c[2]).append("\"}]}");
        }
        return sb.append("]}").toString();
    }

    @Before
    public void setUp() {
        // Clearing the template directory keeps a catalogue from an earlier test from being read.
        FileUtils.deleteDirectory(CaptureTemplateManager.templateDir);
        // The selected id is a static field, so it is reset here to keep one test's pick from
        // carrying into the next.
        QIMPtvTemplateAdapter.selectedTemplateId = "";
    }

    private PtvTemplateProviderView openPanel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PtvTemplateProviderView panel = new PtvTemplateProviderView(activity);
        panel.setProviderViewListener(listener);
        activity.setContentView(panel);
        // onCreate runs after the panel is in the activity's content view, and before the first
        // layout.
        panel.onCreate(null);
        layout(panel);
        return panel;
    }

    private static void layout(View v) {
        // the pager's smooth scroll moves only when it is drawn: draw frames until it settles
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        // 60 passes of 20 ms give the pager 1.2 s of looper time to finish scrolling.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            v.draw(canvas);
        }
    }

    private static LinearLayout tabs(PtvTemplateProviderView panel) {
        // The tab strip is the first child of the panel's first child.
        return (LinearLayout) ((ViewGroup) panel.getChildAt(0)).getChildAt(0);
    }

    private static GridView shownGrid(QQViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            GridView grid = (GridView) pager.getChildAt(i);
            // The shown page is the grid whose left edge equals the pager's scroll offset.
            if (grid.getLeft() == pager.getScrollX()) return grid;
        }
        // No grid lines up with the scroll offset only while the pager is still moving.
        throw new AssertionError("no page shown");
    }

    @Test
    public void aTabSwitchedAndATemplatePicked() {
        CaptureTemplateManager templates = (CaptureTemplateManager) QIMManager.getInstance().getManager(16);
        templates.updateTemplateConfig(BaseApplicationImpl.getContext(), config("7:Weather:rain", "9:Faces:cat"), 3);
        PtvTemplateProviderView panel = openPanel();

        LinearLayout tabs = tabs(panel);
        assertEquals(2, tabs.getChildCount());
        assertEquals("Weather", ((TextView) tabs.getChildAt(0)).getText().toString());
        // With two categories, the panel opens with the second tab selected, not the first.
        assertTrue(tabs.getChildAt(1).isSelected());

        tabs.getChildAt(0).performClick();
        // The scroll to the clicked tab's page only settles through drawn frames, so the panel is
        // drawn before the pager is read.
        layout(panel);
        QQViewPager pager = (QQViewPager) panel.findViewById(R.id.ptv_capture_tab_vp);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(0).isSelected());

        GridView grid = shownGrid(pager);
        TextView cell = (TextView) grid.getChildAt(0);
        assertEquals("rain", cell.getText().toString());
        cell.performClick();

        // Tapping the cell reported its id to the listener exactly once.
        assertEquals(List.of("rain"), picked);
        // The selected group becomes 7, the categoryId of the Weather tab that holds rain.
        assertEquals(7, ((QIMPtvTemplateManager) QIMManager.getInstance().getManager(3)).getSelectedGroupId());
        layout(panel);
        // After another drawing pass, the picked cell's background shows the colour 0xFF12B7F5.
        assertEquals(0xFF12B7F5, ((android.graphics.drawable.ColorDrawable) grid.getChildAt(0).getBackground()).getColor());
    }

    @Test
    public void aCatalogueChangeShowsOnResumeAndClearingForgetsThePick() {
        CaptureTemplateManager templates = (CaptureTemplateManager) QIMManager.getInstance().getManager(16);
        templates.updateTemplateConfig(BaseApplicationImpl.getContext(), config("7:Weather:rain"), 3);
        PtvTemplateProviderView panel = openPanel();
        assertEquals(1, tabs(panel).getChildCount());

        templates.updateTemplateConfig(BaseApplicationImpl.getContext(), config("7:Weather:rain", "9:Faces:cat", "11:Night:moon"), 4);
        // onResume rebuilds the tabs from the changed catalogue and then clears needRefresh.
        panel.onResume();
        assertEquals(3, tabs(panel).getChildCount());
        assertFalse(QIMPtvTemplateManager.needRefresh.get());

        panel.onClear();
        // Clearing reports an empty id to the listener and sets the selected group to -1.
        assertEquals(List.of(""), picked);
        assertEquals(-1, ((QIMPtvTemplateManager) QIMManager.getInstance().getManager(3)).getSelectedGroupId());
    }
}
