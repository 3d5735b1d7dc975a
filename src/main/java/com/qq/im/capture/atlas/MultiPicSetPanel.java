/*
 * Keeps an ordered, horizontally scrolling selection of local images and turns it into one video
 * for the story editor. As each image is selected it is handed to an Image2Video converter, and
 * onImage2VideoResult files the result by source path into convertedResults, or into
 * failedConversions on failure. A create click sets creating, reconverts any failed paths, then
 * calls combineIfAllReady. Once every selected path has a clip, that method snapshots the
 * selection into mergeItems and posts this Runnable to the converter's handler. run merges the
 * clips in that order, registers the output with the media scanner and starts EditVideoActivity.
 * release sets destroyed so that later conversion results are dropped.
 */
package com.qq.im.capture.atlas;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qq.im.setting.CaptureEntranceParams;
import com.qq.im.setting.CaptureVideoParams;
import com.qq.im.setting.CaptureVideoParams$CaptureVideoParamsBuilder;
import com.tencent.biz.qqstory.takevideo.EditMultiPicSetSource;
import com.tencent.biz.qqstory.takevideo.EditVideoActivity;
import com.tencent.biz.qqstory.takevideo.EditVideoParams;
import com.tencent.biz.qqstory.utils.Image2Video;
import com.tencent.biz.qqstory.utils.Image2Video$Image2VideoListener;
import com.tencent.biz.qqstory.utils.Image2Video$ResultInfo;
import com.tencent.biz.qqstory.utils.StoryIntentUtils;
import com.tencent.biz.qqstory.utils.ffmpeg.QimSegmentMergeUtil;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.activity.photo.LocalMediaInfo;
import com.tencent.mobileqq.activity.photo.MediaScanner;
import com.tencent.mobileqq.activity.photo.PhotoPreviewActivity;
import com.tencent.mobileqq.app.AppConstants;
import com.tencent.mobileqq.richmedia.capture.data.SegmentKeeper;
import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView$VideoCaptureResult;
import com.tencent.mobileqq.statistics.FunnelModel;
import com.tencent.mobileqq.statistics.FunnelModel$Event;
import com.tencent.mobileqq.utils.FileUtils;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.MultiPicSetAdapter;
import unnamed.MultiPicSetDiffCallback;
import unnamed.MultiPicSetItemDecoration;
import unnamed.MultiPicSetItemTouchCallback;
import unnamed.MultiPicSetViewHolder;

public class MultiPicSetPanel
        implements View.OnClickListener, Image2Video$Image2VideoListener, Runnable {
    public static boolean enabled = false;

    /**
     * Item edge length in pixels, converted from 62 dp in the constructor.
     */
    public int itemSize;

    private RecyclerView recyclerView;

    MultiPicSetAdapter adapter;
    public Bitmap thumbnail;

    private Button createButton;

    public MultiPicSetPanel$MultiPicSetEventListener eventListener;

    /**
     * The constructor sets top 54 dp, right 2 dp and bottom 12 dp; left stays 0.
     */
    public Rect padding = new Rect();
    /**
     * ARGB color: black with alpha 0x22, about 13% opacity.
     */
    public ColorDrawable background = new ColorDrawable(0x22000000);
    public Drawable overlay;
    /**
     * LocalMediaInfo entries in selection order; this order is the clip order of the merged video.
     */
    public LinkedList selectedItems = new LinkedList();

    /**
     * -1 means no item is selected; setSelectedPosition maps out-of-range values to -1.
     */
    public int selectedPosition = -1;

    /**
     * Volatile because release may set it while conversion results are being delivered.
     */
    private volatile boolean destroyed;
    private Activity activity;
    TextView titleText;

    // convert result
    Image2Video videoConverter = new Image2Video();
    /**
     * Maps a source image path to the LocalMediaInfo of its converted clip. Entries are only
     * added, so a path converted once stays counted as ready, even after it is deselected and
     * picked again.
     */
    ConcurrentHashMap convertedResults = new ConcurrentHashMap(10);
    /**
     * Source paths whose last conversion failed; a create click converts the selected ones again.
     */
    ConcurrentHashMap failedConversions = new ConcurrentHashMap(10);

    /**
     * Format of the most recent successful conversion; run passes it to the merge as the output
     * format.
     */
    MediaFormat videoFormat;
    /**
     * Copy of the selection taken when the merge is posted; run() reads only this list.
     */
    private volatile ArrayList mergeItems = new ArrayList();
    /**
     * True from a create click until the merge finishes, fails or cancelCreate runs; it blocks a
     * second start and lets each arriving result trigger combineIfAllReady.
     */
    volatile boolean creating = false;

    public MultiPicSetPanel(Activity context, View layoutParent, Drawable overlay) {
        this.activity = context;
        this.recyclerView = ((RecyclerView) layoutParent.findViewById(2131298686));
        createButton = ((Button) layoutParent.findViewById(2131298688));
        createButton.setOnClickListener(this);
        titleText = ((TextView) layoutParent.findViewById(2131298687));

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // 0 is LinearLayoutManager.HORIZONTAL.
        layoutManager.setOrientation(0);
        recyclerView.setLayoutManager(layoutManager);
        // 2 is View.OVER_SCROLL_NEVER.
        recyclerView.setOverScrollMode(2);

        recyclerView.addItemDecoration(new MultiPicSetItemDecoration(this));
        adapter = new MultiPicSetAdapter(this);

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MultiPicSetItemTouchCallback(this));
        itemTouchHelper.attachToRecyclerView(recyclerView);

        recyclerView.setAdapter(adapter);

        this.overlay = overlay;

        Resources sourceResources = context.getResources();
        padding.top = AIOUtils.dpToPx(54.0F, sourceResources);
        padding.right = AIOUtils.dpToPx(2.0F, sourceResources);
        padding.bottom = AIOUtils.dpToPx(12.0F, sourceResources);

        this.itemSize = AIOUtils.dpToPx(62.0F, sourceResources);
        // The converter must be initialised before setSelectedItems or updateSelection call
        // convert.
        videoConverter.init();
        updateCountText();
    }

    private void updateCountText() {
        // Shows the current selection count, e.g. 3 selected items puts 3 into the message.
        titleText.setText(String.format("选择2到8张图片(已选%s张)", new Object[]{
                Integer.valueOf(selectedItems.size())
        }));
    }

    @Override
    public void onImage2VideoResult(Image2Video$ResultInfo resultInfo) {
        // Results that arrive after release are ignored entirely.
        if (!this.destroyed) {
            if (resultInfo.resultCode == 0) {
                String k = resultInfo.sourcePath;
                // Overwritten on every success, so the last clip to finish decides the merge
                // format.
                this.videoFormat = resultInfo.mediaFormat;
                LocalMediaInfo localMediaInfo = new LocalMediaInfo();
                localMediaInfo.path = resultInfo.outputPath;
                localMediaInfo.mMimeType = "video";
                //try add to MediaStore
                MediaScanner scanner = MediaScanner.getInstance(BaseApplicationImpl.getContext());
                // A scan failure is only logged; the clip is still recorded as converted.
                try {
                    scanner.scanMediaInfo(localMediaInfo);
                } catch (Throwable e) {
                    e.printStackTrace();
                    QLog.e("MultiPicSet", 1, "pic2video err", e);
                }
                convertedResults.put(k, localMediaInfo);
                // Outside create mode the result is only stored. During create, each success
                // rechecks readiness, so the last outstanding clip starts the merge.
                if (creating) combineIfAllReady();
            } else {
                // Marks the path so the next create click converts it again. Create mode is ended
                // and finish is reported even if no create was in progress.
                failedConversions.put(resultInfo.sourcePath, Boolean.TRUE);
                if (eventListener != null) eventListener.onCreateFinished();
                creating = false;
                // release may run between the outer check and here, so the toast is skipped in
                // that case.
                if (destroyed) return;
                QQToast.makeText(activity, "处理失败，请稍后再试", 0).show();
            }

            if (QLog.isColorLevel()) {
                QLog.e("MultiPicSet", 2, "onImage2VideoResult " + resultInfo);
            }
        }
    }

    /**
     * Example: with selection [a, b, c] and clips only for a and c, b's lookup is null and nothing
     * is posted. When b's result arrives with creating still true, this runs again and posts the
     * merge.
     */
    private void combineIfAllReady() {
        boolean canStart = true;
        // Copies the selection so later selection changes cannot alter the list being merged.
        ArrayList items = new ArrayList(selectedItems);
        for (LocalMediaInfo item : (ArrayList<LocalMediaInfo>) items) {
            LocalMediaInfo converted = (LocalMediaInfo) convertedResults.get(item.path);
            if (converted == null) {
                canStart = false;
                break;
            }
        }
        if (canStart) {
            // Published before posting, through a volatile field, so run reads this exact
            // snapshot.
            mergeItems = items;
            videoConverter.getHandler().post(this);
        }
    }

    @Override
    public void run() {
        if (QLog.isColorLevel())
            QLog.i("MultiPicSet", 2, "start combine");

        QimSegmentMergeUtil qimSegmentMergeUtil = new QimSegmentMergeUtil();
        // Clips are merged in the selection order captured when the merge was posted.
        ArrayList items = mergeItems;
        // Maps each selected source, in order, to its converted clip path. This relies on
        // combineIfAllReady having found a clip for every entry.
        ArrayList list = new ArrayList(items.size());
        LocalMediaInfo item;
        for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
            item = ((LocalMediaInfo) iterator.next());
            item = ((LocalMediaInfo) convertedResults.get(item.path));
            list.add(item.path);
        }

        // The file name is uptime in milliseconds, giving a new name per merge under the
        // multipicset folder.
        String outPutFile = AppConstants.SDCARD_PATH + "multipicset/" + SystemClock.uptimeMillis() + ".mp4";
        File dir = new File(outPutFile).getParentFile();
        // Creates the output folder and any missing parents before the merge writes the file.
        dir.mkdirs();
        // Merges at 720x1280 using the format of the last converted clip.
        boolean result = qimSegmentMergeUtil.mergeVideos(list, outPutFile, 720, 1280, videoFormat);

        QLog.i("MultiPicSet", 1, "merge video result " + result);

        //add to MediaStore

        LocalMediaInfo localMediaInfo = new LocalMediaInfo();
        localMediaInfo.path = outPutFile;
        localMediaInfo.mMimeType = "video";
        // Transfer positions are derived from the same ordered clip list that was merged.
        localMediaInfo.mTransferPosList = qimSegmentMergeUtil.getTransferPositions(list);

        MediaScanner scanner = MediaScanner.getInstance(BaseApplicationImpl.getContext());
        try {
            scanner.scanMediaInfo(localMediaInfo);
        } catch (Throwable e) {
            e.printStackTrace();
            QLog.e("MultiPicSet", 1, "pic2video err", e);
        }

        // A failed merge reports finished in its own branch below.
        if (result && eventListener != null) eventListener.onCreateFinished();
        if (result) creating = false;

        if (result) {
            CameraCaptureView$VideoCaptureResult videoCaptureResult = new CameraCaptureView$VideoCaptureResult();
            // Set to the clip count, e.g. 3 selected images give 3.
            videoCaptureResult.videoFrameCount = list.size();
            videoCaptureResult.audioDataFilePath = Image2Video.getAudioFilePath();
            FileUtils.createFileIfNotExists(videoCaptureResult.audioDataFilePath);
            videoCaptureResult.videoMp4FilePath = outPutFile;
            CaptureVideoParams captureVideoParams = new CaptureVideoParams$CaptureVideoParamsBuilder().setRecordAudio(true).setUseFrontCamera(false).setCaptureMode(1).build();

            // Defaults of 99 and 10002 are used when the launching intent lacks these extras.
            int entrance = activity.getIntent().getIntExtra("entrance_type", 99);
            int editType = activity.getIntent().getIntExtra("edit_video_type", 10002);

            CaptureEntranceParams captureEntranceParams = new CaptureEntranceParams(editType, entrance, 2);
            captureEntranceParams.setVideoParams(captureVideoParams);

            Intent intent = activity.getIntent();
            Bundle extras = new Bundle();
            // Edit source is 2 only for edit type 10000; every other type uses 1.
            int editSource = 1;
            if (editType == 10000) {
                editSource = 2;
            }
            extras.putInt("entrance_type", entrance);
            extras.putString("story_default_label", intent.getStringExtra("story_default_label"));
            long troopUin = intent.getLongExtra("troop_uin", 0L);

            EditMultiPicSetSource editSourceObj = new EditMultiPicSetSource(outPutFile, Image2Video.getAudioFilePath(), localMediaInfo);

            // & binds tighter than |, so bit 0x40000 is cleared before 0x10000000 is set:
            // 0x12045213f | 0x1000000 = 0x12145213f, clearing gives 0x12141213f, and setting gives
            // 0x13141213f.
            long flag = (0x12045213fL | 0x1000000L) & ~0x40000L | 0x10000000L;
            if (editType != 10002) {
                // Types other than 10002 lose five bits; 0x40000 is already clear from the line
                // above.
                flag = flag & ~0x2000L & ~0x40000L & ~0x20000L & ~0x100000L & ~0x800L;
            } else if (troopUin != 0L) {
                // For type 10002 inside a troop (non-zero troop_uin), only these two bits are
                // cleared.
                flag = flag & ~0x20000L & ~0x100000L;
            }

            int shareGroupType = intent.getIntExtra("shareGroupType", 0);

            if (shareGroupType == 1)
                flag &= ~0x100000L;

            if ((editType == 10004) || (editType == 10002) || (editType == 10012)) {
                // The L suffix keeps 0xc0000000 a positive long, so only bits 30 and 31 are set,
                // with no sign extension into the upper bits.
                flag |= 0xc0000000L;
            }
            EditVideoParams editVideoParams = new EditVideoParams(editSource, flag, editSourceObj, extras);
            if (troopUin != 0L) {
                editVideoParams.extraBundle.putLong("troop_uin", troopUin);
            }

            String shareGroupId = intent.getStringExtra("shareGroupId");
            String shareGroupName = intent.getStringExtra("shareGroupName");

            boolean ignorePersonalPublish = intent.getBooleanExtra("ignorePersonalPublish", false);
            editVideoParams.extraBundle.putBoolean("ignorePersonalPublish", ignorePersonalPublish);
            editVideoParams.extraBundle.putInt("shareGroupType", shareGroupType);
            editVideoParams.extraBundle.putString("shareGroupId", shareGroupId);
            editVideoParams.extraBundle.putString("shareGroupName", shareGroupName);
            editVideoParams.extraBundle.putBoolean("enable_hw_encode", true);
            if (QLog.isColorLevel()) {
                QLog.i("MultiPicSet", 2, "jump to EditVideoParams params:" + editVideoParams.toString());
            }
            // Starts from a copy of the launching intent so its extras carry over; only the target
            // class is then replaced.
            Intent intent1 = new Intent(intent);


            intent1.setClass(activity, EditVideoActivity.class);

            StoryIntentUtils.copyExtras(intent1, intent.getExtras());
            intent1.putExtra(EditVideoParams.class.getName(), editVideoParams);
            intent1.putExtra("op_department", "grp_qq");
            intent1.putExtra("op_type", "video_edit");
            intent1.putExtra("op_kind", 2);

            if (editType == 10012) {
                // Only type 10012 forwards the caller's state bundle.
                intent1.putExtra("state", activity.getIntent().getBundleExtra("state"));
            }
            intent1.putExtra("edit_video_way", intent.getIntExtra("edit_video_way", 0));


            SegmentKeeper.adjustTime(0L);

            String uin = intent.getStringExtra("PHOTO_KEY_FRIEND_UIN");
            if (uin != null) {
                intent1.putExtra("uin", uin);
            }
            if (QLog.isColorLevel()) {
                QLog.d("DraftManager", 2, "enter edit video: " + localMediaInfo);
            }

            if (activity instanceof PhotoPreviewActivity) {
                intent1.putExtra("multipic_p_f", true);
            }

            // Request code 2 delivers the editor's result back to the hosting activity.
            activity.startActivityForResult(intent1, 2);
        } else {
            // The merge failed: creating is cleared, finish is reported and a toast is shown.
            if (eventListener != null) eventListener.onCreateFinished();
            creating = false;
            QQToast.makeText(activity, "处理失败，请稍后再试", 0).show();
        }

        if (QLog.isColorLevel())
            QLog.i("MultiPicSet", 2, "combine video result" + result);
    }

    /**
     * Replaces the whole selection and reconverts every given item, clearing its failure mark
     * first. An empty list clears the panel and hides the list, but only when something was
     * selected.
     */
    public void setSelectedItems(List items) {
        if (items.isEmpty()) {
            if (!selectedItems.isEmpty()) {
                selectedItems.clear();
                adapter.notifyDataSetChanged();
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            // The previous selection is kept so DiffUtil can dispatch per-item updates instead of
            // a full refresh.
            List oldItems = new ArrayList(selectedItems);
            selectedItems.clear();

            selectedItems.addAll(items);
            for (Iterator it = items.iterator(); it.hasNext(); ) {
                LocalMediaInfo localMediaInfo = (LocalMediaInfo) it.next();
                failedConversions.remove(localMediaInfo.path);
                videoConverter.convert(localMediaInfo.path, this);
            }

            recyclerView.setVisibility(View.VISIBLE);
            if (selectedItems.size() > 1) {
                createButton.setEnabled(true);
            }
            if (selectedItems.isEmpty()) {
                adapter.notifyDataSetChanged();
            } else {
                DiffUtil.calculateDiff(new MultiPicSetDiffCallback(items, oldItems))
                        .dispatchUpdatesTo(this.adapter);
            }
        }
        // Whatever the branch, create is enabled only with two or more items.
        createButton.setEnabled(selectedItems.size() > 1);
        updateCountText();
    }

    /**
     * Selecting appends at the end without a duplicate check, so notifyItemInserted(oldLen)
     * matches the new last index. Deselecting removes the first entry with an equal path, e.g.
     * deselecting b from [a, b, c] removes index 1. A path that is not found changes nothing.
     */
    public void updateSelection(boolean selected, LocalMediaInfo localMediaInfo) {
        int oldLen = selectedItems.size();

        // (1) change the list
        if (selected) {
            selectedItems.add(localMediaInfo);
            recyclerView.setVisibility(View.VISIBLE);
            // (2) notify adapter
            adapter.notifyItemInserted(oldLen);
            //(3) start convert
            failedConversions.remove(localMediaInfo.path);
            // Conversion starts at selection time so clips are usually ready before create is
            // clicked.
            videoConverter.convert(localMediaInfo.path, this);
        } else {
            int index = -1;
            for (int i = 0; i < oldLen; i++) {
                if (((LocalMediaInfo) selectedItems.get(i)).path.equals(
                        localMediaInfo.path)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                selectedItems.remove(index);
                adapter.notifyItemRemoved(index);
                // When the last item is removed the whole list is refreshed and hidden.
                if (selectedItems.isEmpty()) {
                    adapter.notifyDataSetChanged();
                    recyclerView.setVisibility(View.GONE);
                }
            }
        }

        // Create needs at least two items, e.g. one item disables the button.
        if (selectedItems.size() > 1) {
            createButton.setEnabled(true);
        } else {
            createButton.setEnabled(false);
        }
        updateCountText();
        FunnelModel.reportEvent(BaseApplicationImpl.getContext(), FunnelModel$Event.albumsEvent("ALBUMS_SELECT"));
    }

    /**
     * Clears creating so arriving results no longer trigger a merge; a merge already posted to the
     * handler still runs.
     */
    public void cancelCreate() {
        creating = false;
        if (eventListener != null) {
            eventListener.onCreateFinished();
        }
    }

    /**
     * After this, onImage2VideoResult drops all results.
     */
    public void release() {
        this.destroyed = true;
        videoConverter.release();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == 2131298688) {
            // Clicks during create start nothing, though the funnel event is still reported for
            // each click.
            if (!creating) {
                if (eventListener != null) eventListener.onCreateStarted();
                creating = true;
                for (Iterator it = selectedItems.iterator(); it.hasNext(); ) {
                    LocalMediaInfo item = (LocalMediaInfo) it.next();
                    // remove returns non-null only for paths marked failed, so only those are
                    // retried, and their mark is cleared before convert.
                    if (failedConversions.remove(item.path) != null) videoConverter.convert(item.path, this);
                }
                // If every clip already exists the merge is posted at once; otherwise arriving
                // results finish the job.
                combineIfAllReady();
            }
            FunnelModel.reportEvent(BaseApplicationImpl.getContext(), FunnelModel$Event.albumsEvent("ALBUMS_CLICK_CREATE"));
        } else if (viewId == 2131296311) {
            // The clicked view's tag holds its view holder, which supplies the item position.
            int position = ((MultiPicSetViewHolder) view.getTag()).position;
            // The listener receives a shallow copy of the selection, so changing that list does
            // not change the panel's own list.
            if (eventListener != null) eventListener.onPreview(position, (List) selectedItems.clone());
        }
    }

    public void setSelectedPosition(int position) {
        // An out-of-range position, e.g. 5 with three items, becomes -1. The adapter is refreshed
        // even when the position is unchanged.
        if (position != selectedPosition) {
            if ((position >= 0) && (position < selectedItems.size())) {
                selectedPosition = position;
            } else {
                selectedPosition = -1;
            }
        }
        adapter.notifyDataSetChanged();
    }

    public static Activity getActivity(MultiPicSetPanel mutilPicSetPanel) {
        return mutilPicSetPanel.activity;
    }
}
