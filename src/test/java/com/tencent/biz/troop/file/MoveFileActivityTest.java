/*
 * Tests MoveFileActivity, the screen that moves a troop file into another folder, against the
 * TroopFileService server. Each test builds folders and files on the server and opens the screen
 * for one file. It picks a row by folder name in the screen's folder list, then taps the confirm
 * button. The outcome is read back from the server, the activity result, the toasts and the
 * new-folder input dialog.
 */
package com.tencent.biz.troop.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.mobileqq.troop.data.TroopFileInfo;
import com.tencent.qim.R;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.TroopFileService;
import com.tencent.widget.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoveFileActivityTest {

    /**
     * Troop number used for every folder and file. It is passed to createIntent as a string.
     */
    private static final long TROOP = 5001L;

    @Before
    public void setUp() {
        Server.reset();
    }

    private static MoveFileActivity open(String folderId, String fileId, String name) {
        // The intent names the troop, the folder the file is in now, the file id and its name.
        Intent intent = MoveFileActivity.createIntent(RuntimeEnvironment.getApplication(), String.valueOf(TROOP), folderId, fileId, name);
        MoveFileActivity a = Robolectric.buildActivity(MoveFileActivity.class, intent).setup().get();
        // Idling lets the folder list load before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static int rowOf(MoveFileActivity a, String name) {
        // Looks up the row index of a folder by its name. Returns -1 when no folder has that name.
        for (int i = 0; i < MoveFileActivity.getFolderList(a).size(); i++) {
            if (name.equals(((TroopFileInfo) MoveFileActivity.getFolderList(a).get(i)).name)) {
                return i;
            }
        }
        return -1;
    }

    private static void pickAndMove(MoveFileActivity a, String folderName) {
        XListView list = MoveFileActivity.getListView(a);
        int row = rowOf(a, folderName);
        // Position and id are both the row index, as a plain list adapter gives them.
        list.performItemClick(null, row, row);
        // Confirm only moves the file after a folder has been picked, because the button stays
        // disabled until then.
        a.findViewById(R.id.add_friend_dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFileIsMovedIntoTheFolderPicked() {
        TroopFileService s = TroopFileService.get();
        s.addFolder(TROOP, "/", "Docs");
        String pics = s.addFolder(TROOP, "/", "Pics");
        String file = s.addFile(TROOP, "/", "trip.jpg");

        MoveFileActivity a = open("/", file, "trip.jpg");
        // The file sits in the root, so only the two folders are listed as targets.
        assertEquals(2, MoveFileActivity.getFolderList(a).size());
        Button move = (Button) a.findViewById(R.id.add_friend_dialog_confirm);
        // The move button is disabled until a row is picked.
        assertFalse(move.isEnabled());

        pickAndMove(a, "Pics");
        assertEquals(pics, s.parentOf(TROOP, file));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // On success the screen finishes with RESULT_OK and returns the target folder's id under
        // folder_id.
        assertEquals(pics, shadowOf(a).getResultIntent().getStringExtra("folder_id"));
    }

    @Test
    public void aRefusedMoveKeepsTheScreenAndAFolderNameTakenAsksAgain() {
        TroopFileService s = TroopFileService.get();
        String docs = s.addFolder(TROOP, "/", "Docs");
        String file = s.addFile(TROOP, docs, "plan.doc");
        // The root already holds a file of the same name, so moving plan.doc there is refused.
        s.addFile(TROOP, "/", "plan.doc");

        MoveFileActivity a = open(docs, file, "plan.doc");
        // inside a folder the root comes first, as a target
        assertEquals(0, rowOf(a, "群文件"));
        pickAndMove(a, "群文件");
        assertEquals(docs, s.parentOf(TROOP, file));
        // A refused move leaves the file in its folder and keeps the screen open, showing the
        // server's reason in a toast.
        assertFalse(a.isFinishing());
        assertEquals("目标文件夹已有同名文件", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.img_toast_text)).getText().toString());

        a.findViewById(R.id.troop_file_create_folder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.tencent.biz.widgets.InputDialog d = (com.tencent.biz.widgets.InputDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The dialog's confirm button is disabled while the name field is empty and enabled once
        // text is typed.
        assertFalse(d.getBtnight().isEnabled());
        d.getEditText().setText("Docs");
        assertTrue(d.getBtnight().isEnabled());
        d.getBtnight().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A name already used in the root does not close the dialog. It stays showing with the
        // typed name and a tip under it.
        d = (com.tencent.biz.widgets.InputDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("Docs", d.getEditText().getText().toString());
        assertEquals("已有同名文件夹", ((TextView) d.findViewById(R.id.input_dialog_tip)).getText().toString());
        // No second Docs folder was created in the root.
        assertEquals(1, s.namesIn(TROOP, "/").stream().filter("Docs"::equals).count());
    }

    @Test
    public void aTapOnTheLoadingRowPicksNoFolder() {
        TroopFileService s = TroopFileService.get();
        s.addFolder(TROOP, "/", "Docs");
        String file = s.addFile(TROOP, "/", "trip.jpg");

        MoveFileActivity a = open("/", file, "trip.jpg");
        // The row just after the last folder is the list's loading footer.
        int footer = MoveFileActivity.getFolderList(a).size();
        MoveFileActivity.getListView(a).performItemClick(null, footer, footer);

        // Tapping the footer picks nothing, so the move button stays disabled.
        assertFalse(a.findViewById(R.id.add_friend_dialog_confirm).isEnabled());
    }
}
