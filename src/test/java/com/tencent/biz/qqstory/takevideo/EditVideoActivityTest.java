/*
 * Launches EditVideoActivity with the intent the capture screen builds, namely the EditVideoParams
 * under its class name plus an op_type extra. One test checks that a real video source brings up
 * the draft part and carries the filter id from the extras through. The other checks that params
 * with a null source make the activity finish with an error toast.
 */
package com.tencent.biz.qqstory.takevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qim.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The editor as the capture screen opens it: the capture's params in, the editor's parts on screen. */
@RunWith(RobolectricTestRunner.class)
public class EditVideoActivityTest {

    /**
     * The params are stored under the fully qualified name of EditVideoParams, the key the editor
     * reads them back with.
     */
    private static Intent editIntent(EditVideoParams params) {
        Intent intent = new Intent(BaseApplicationImpl.getContext(), EditVideoActivity.class);
        intent.putExtra(EditVideoParams.class.getName(), params);
        intent.putExtra("op_type", "video_edit");
        return intent;
    }

    @Test
    public void theCapturedVideoOpensInTheEditorWithItsParts() throws Exception {
        File video = File.createTempFile("capture", ".mp4");
        // The file only has to exist and hold some bytes; nothing here needs it to be a playable
        // video.
        Files.write(video.toPath(), new byte[] {1, 2, 3});
        Bundle extras = new Bundle();
        // The 7 in the extras must come back from the part manager's getFilterId.
        extras.putInt("filter_id", 7);
        EditVideoActivity editor = Robolectric.buildActivity(EditVideoActivity.class,
                editIntent(new EditVideoParams(1, 0L, new EditTakeVideoSource(video.getAbsolutePath(), null, null), extras))).setup().get();

        assertEquals(View.VISIBLE, editor.findViewById(R.id.edit_video_draft_button).getVisibility());
        assertNotNull(editor.getPartManager().getPart(EditVideoDraft.class));
        assertEquals(7, editor.getPartManager().getFilterId());
    }

    @Test
    public void paramsWithoutASourceEndTheEditor() {
        // A null source is the case under test, and it must end the editor.
        EditVideoActivity editor = Robolectric.buildActivity(EditVideoActivity.class,
                editIntent(new EditVideoParams(1, 0L, null, new Bundle()))).setup().get();

        assertTrue(editor.isFinishing());
        // The toast uses a custom view, so its text is read from the img_toast_text child and not
        // from the toast itself.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.img_toast_text);
        assertEquals("无法编辑这个视频", toast.getText().toString());
    }
}
