/*
 * Checks that EffectMatSettingActivity keeps its switches in settings storage and shows the
 * sub-switches only while the still effect is on. A helper reads the stored booleans through
 * SettingCloneUtil from a store named by the still_effect_setting string. A second activity built
 * afterwards proves the values are read back when the screen is created.
 */
package com.tencent.mobileqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.msf.sdk.SettingCloneUtil;
import com.tencent.mobileqq.widget.FormSwitchItem;
import com.tencent.qim.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EffectMatSettingActivityTest {

    /**
     * def is returned when the key was never written, so passing false makes an unwritten key fail
     * the checks.
     */
    private static boolean stored(String key, boolean def) {
        return SettingCloneUtil.readValue(BaseApplicationImpl.getContext(), null,
                BaseApplicationImpl.getContext().getString(R.string.still_effect_setting), key, def);
    }

    /** Turning the still effect on shows the comic and fantasy switches; switching fantasy on is kept for the detector. */
    @Test
    public void switchesAreKeptAndTheSubSwitchesFollowTheStillEffect() {
        EffectMatSettingActivity activity = Robolectric.buildActivity(EffectMatSettingActivity.class).setup().get();
        FormSwitchItem fantasy = activity.findViewById(R.id.fantasy_effect_switch);
        // The still effect starts off, so the fantasy switch is hidden.
        assertEquals(View.GONE, fantasy.getVisibility());

        ((FormSwitchItem) activity.findViewById(R.id.still_effect_switch)).setChecked(true);
        assertEquals(View.VISIBLE, fantasy.getVisibility());
        fantasy.setChecked(true);

        // The switches are stored at once when toggled; nothing else is done to save them.
        assertTrue(stored("qqsetting_still_effect_key", false));
        assertTrue(stored("qqsetting_still_effect_fantasy_key", false));
        // A new activity reads the stored values back: fantasy is checked and the comic tip is
        // visible because the still effect is on.
        EffectMatSettingActivity again = Robolectric.buildActivity(EffectMatSettingActivity.class).setup().get();
        assertTrue(((FormSwitchItem) again.findViewById(R.id.fantasy_effect_switch)).isChecked());
        assertEquals(View.VISIBLE, again.findViewById(R.id.comic_effect_tip).getVisibility());
    }
}
