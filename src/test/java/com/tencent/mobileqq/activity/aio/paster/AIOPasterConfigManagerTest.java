/*
 * Checks how AIOPasterConfigManager turns a config JSON into per-scene sticker lists. CONFIG
 * declares four stickers and marks t as the time sticker. Scene 1 gets time_paster_index 1; scene
 * 2 gets an index past the end of its list plus an unknown id. The first test builds a fresh
 * manager, waits until its start stores a version, applies CONFIG as version 3, then checks the
 * display lists and the stored version. The second builds a scene item without a display list
 * directly.
 */
package com.tencent.mobileqq.activity.aio.paster;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.qq.im.capture.QIMManager;
import com.tencent.common.app.BaseApplicationImpl;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AIOPasterConfigManagerTest {

    private static final String CONFIG = "{"
            + "\"paster_list\":[{\"paster_id\":\"a\"},{\"paster_id\":\"b\"},{\"paster_id\":\"c\"},{\"paster_id\":\"t\"}],"
            + "\"time_paster_list\":[\"t\"],"
            + "\"display_scene_list\":["
            + "{\"scene_type\":1,\"time_paster_index\":1,\"display_list\":[\"a\",\"b\"]},"
            + "{\"scene_type\":2,\"time_paster_index\":5,\"display_list\":[\"c\",\"zz\"]}]}";

    /**
     * Maps each item to its pasterId so whole lists can be compared as strings such as "[empty, a,
     * t, b]".
     */
    private static List<String> ids(List items) {
        List<String> ids = new ArrayList<>();
        for (Object item : items) {
            ids.add(((AIOPasterItem) item).pasterId);
        }
        return ids;
    }

    @Test
    public void eachDayTypeShowsItsScenesStickersWithTheTimeStickerAfterTheEmptyOne() throws Exception {
        Context app = BaseApplicationImpl.getApplication();
        // Removing the saved config file means the new manager's start finds nothing.
        new File(AIOPasterConfigManager.stickerDir, "aio_paster.cfg").delete();
        // a new process: the manager is made again; its start finds no config and stores version 0,
        // and the config comes only after that, as from the server
        Field registry = QIMManager.class.getDeclaredField("sInstance");
        // sInstance is private, so it is cleared by reflection, and the next QIMManager.get builds
        // the managers anew.
        registry.setAccessible(true);
        registry.set(null, null);
        AIOPasterConfigManager manager = (AIOPasterConfigManager) QIMManager.get(23);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Waits at most 500 times 10 ms for the start to write aio_paster_config_version, so
        // updateConfig runs only after that write.
        for (int i = 0; i < 500 && !prefs.contains("aio_paster_config_version"); i++) {
            Thread.sleep(10);
        }
        manager.updateConfig(app, CONFIG, 3);

        // Scene 1 lists [a, b]; index 1 puts t after one display sticker, giving [a, t, b], and
        // the empty entry leads.
        assertEquals("[empty, a, t, b]", ids(manager.getDisplayList(true, 1)).toString());
        // past the end the time sticker is appended; an unknown id is dropped
        assertEquals("[empty, c, t]", ids(manager.getDisplayList(true, 2)).toString());
        // The version passed to updateConfig, 3, is the one getConfigVersion reads back from
        // preferences.
        assertEquals(3, AIOPasterConfigManager.getConfigVersion(app));
    }

    /** A scene without a display list resolves to no stickers instead of throwing. */
    @Test
    public void aSceneWithoutADisplayListHasNoStickers() throws Exception {
        AIOPasterConfigManager$AIOSceneItem scene = new AIOPasterConfigManager$AIOSceneItem(new org.json.JSONObject("{\"scene_type\":1}"));
        // resolvePasters gets an empty list of known stickers; with display_list absent it must
        // return size 0 rather than throw.
        assertEquals(0, scene.resolvePasters(new ArrayList()).size());
    }
}
