/*
 * Lays out a DoodleView at 720×1280, adds a DynamicTextLayer and loads twelve normal text items
 * into it. The test checks that the layer keeps only maxItems of them and draws white pixels
 * around the view's vertical centre. In dynamic mode, the layer must serialise its items into a
 * JSON sticker array that DynamicTextBuilder can parse back. Native graphics mode is used so that
 * drawing produces real pixels.
 */
package com.tencent.biz.qqstory.takevideo.doodle.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.qq.im.capture.text.DynamicTextBuilder;
import com.qq.im.capture.text.TextParcelData;
import com.tencent.biz.qqstory.takevideo.doodle.ui.doodle.DoodleView;
import com.tencent.common.app.BaseApplicationImpl;

import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DynamicTextLayerTest {

    @Test
    public void keptTextsAreDrawnAsStickersUpToMaxItems() throws Exception {
        DoodleView view = new DoodleView(BaseApplicationImpl.getContext());
        // The view is given exact specs and laid out before the layer is added, so it has its full
        // size when it draws.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
        DynamicTextLayer layer = new DynamicTextLayer(view);
        view.addLayer(layer);

        ArrayList<TextParcelData> kept = new ArrayList<TextParcelData>();
        for (int i = 0; i < 12; i++) {
            TextParcelData data = new TextParcelData();
            data.type = 11;
            data.stickerType = DynamicTextBuilder.TYPE_NORMAL;
            data.texts.add("Hello " + i);
            kept.add(data);
        }
        // Twelve items go in, but the layer's list must be capped at maxItems.
        layer.loadItems(kept, false, null);
        assertEquals(layer.maxItems, layer.textItems.size());

        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int white = 0;
        // Rows 600 to 679 straddle y = 640, the centre of the 1280-pixel height; all 720 columns
        // are scanned.
        for (int y = 600; y < 680; y++) {
            for (int x = 0; x < 720; x++) {
                if (bitmap.getPixel(x, y) == Color.WHITE) {
                    white++;
                }
            }
        }
        assertTrue("the text shows at the view's centre", white > 0);

        // in dynamic mode the texts go to the video as stickers the builder can read back
        view.config.dynamicMode = true;
        // Stickers are generated for a 1080×1920 output. Ten entries are expected, the first of
        // them built from the first item loaded.
        JSONArray stickers = new JSONArray(layer.generateDynamicStickers(1080, 1920));
        assertEquals(10, stickers.length());
        // The entry's data string goes back through createItemFromString, and getText(0) must
        // recover "Hello 0", so the items keep their order.
        assertEquals("Hello 0", new DynamicTextBuilder().createItemFromString(stickers.getJSONObject(0).getString("data")).getText(0));
    }
}
