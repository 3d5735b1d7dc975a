/*
 * Shows up to twelve of the user's intimate friends in a grid of three rows of four, each with an
 * avatar, a checkbox and a name, and sends invitations to the checked ones. doOnCreate binds the
 * views, builds twelve view holders from the row layouts, loads the friend list from the invite
 * manager and draws it with updateFriendViews, which also decides how many rows and how much
 * spacing to show. Avatars come from the FaceDecoder cache; on a miss a default bitmap is shown
 * and a decode is requested, and each finished decode redraws every avatar. Any checkbox change
 * recomputes the selection, so the send button is enabled only while something is checked. Static
 * helpers let other classes read the list, redraw the grid and switch the sending state.
 */
package com.tencent.mobileqq.activity.contact.addcontact;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.im.Friend.QimFriendInviteItem;
import com.qq.im.invite.QIMInviteManager;
import com.qq.im.invite.QIMInviteManager$IntimateFriend;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.qim.R;
import com.tencent.mobileqq.activity.recent.RecentFaceDecoder;
import com.tencent.mobileqq.app.IphoneTitleBarActivity;
import com.tencent.mobileqq.app.QIMFriendListHandler;
import com.tencent.mobileqq.app.QIMFriendListObserver;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.ReportController;
import com.tencent.mobileqq.statistics.reportitem.QIMReadWriteReportItem;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.mobileqq.util.FaceDecoder$DecodeTaskCompletionListener;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.mobileqq.widget.AnimatedImageView;
import com.tencent.mobileqq.widget.QQToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.IntimateFriendListObserver;
import unnamed.InviteFriendViewHolder;

/**
 * 邀请QQ好友界面。
 */
public class InviteQQIntimateFriendActivity extends IphoneTitleBarActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        FaceDecoder$DecodeTaskCompletionListener {

    /**
     * Slot count: three rows of four. friendItems must hold exactly this many holders, because
     * updateFriendViews, refreshFaceImages and getSelectedFriends all call get(i) for every i
     * below it.
     */
    private static final int MAX_ALLOWED_SHOW = 12;

    /**
     * “邀请QQ好友”按钮
     */
    private View inviteQQFriendButton;

    /**
     * “邀请”按钮
     */
    private TextView sendInviteButton;

    /**
     * 各行间的空白
     */
    private View topSpacer, bottomSpacer;

    /**
     * 每行
     */
    private LinearLayout firstRowLayout, secondRowLayout, thirdRowLayout;

    /**
     * 行间分隔线
     */
    private View firstDivider, secondDivider;

    /**
     * "发送中"进度条
     */
    private AnimatedImageView progressImage;

    /**
     * 头像解码器
     */
    private FaceDecoder faceDecoder;

    /**
     * 默认头像图片
     */
    private Bitmap defaultFace;

    /**
     * 亲密好友列表
     */
    private List<QIMInviteManager$IntimateFriend> intimateFriends;

    /**
     * Filled in row order by initFriendItems: indexes 0-3 come from the first row, 4-7 from the
     * second and 8-11 from the third.
     */
    private List<InviteFriendViewHolder> friendItems = new ArrayList<>(MAX_ALLOWED_SHOW);

    /**
     * Created with this activity at construction time, but it only receives callbacks between
     * doOnResume and doOnPause.
     */
    private QIMFriendListObserver friendListObserver = new IntimateFriendListObserver(this);

    /**
     * Static accessor that gives code outside this class the private friend list, which may be
     * null before doOnCreate has run.
     */
    public static List<QIMInviteManager$IntimateFriend> getIntimateFriends(InviteQQIntimateFriendActivity activity) {
        return activity.intimateFriends;
    }

    /**
     * Static entry point to the private updateFriendViews, passing the selectable flag through
     * unchanged.
     */
    public static void refreshFriendViews(InviteQQIntimateFriendActivity activity, boolean makeSelectable) {
        activity.updateFriendViews(makeSelectable);
    }

    /**
     * Static entry point to the private setInvitedState; true shows the progress image, false
     * restores the button text.
     */
    public static void showInvitingState(InviteQQIntimateFriendActivity activity, boolean inviting) {
        activity.setInvitedState(inviting);
    }

    /**
     * Order matters here: the holders must exist and faceDecoder and intimateFriends must be set
     * before updateFriendViews runs, because it indexes friendItems and requests decodes.
     */
    @Override
    protected boolean doOnCreate(Bundle savedInstanceState) {
        super.doOnCreate(savedInstanceState);
        setContentViewNoTitle(R.layout.activity_invite_qq_intimate_friend);

        // 初始化title bar
        initTitleBar();

        // “邀请QQ好友”按钮
        inviteQQFriendButton = findViewById(R.id.invite_qq_friend_button);
        inviteQQFriendButton.setOnClickListener(this);

        // “邀请”按钮
        sendInviteButton = (TextView)findViewById(R.id.send_button);
        sendInviteButton.setOnClickListener(this);
        // This is only a starting value: updateFriendViews at the end of doOnCreate disables the
        // button again when nothing is checked.
        sendInviteButton.setEnabled(true);

        // 行间的空白
        topSpacer = findViewById(R.id.top_spacer_layout);
        bottomSpacer = findViewById(R.id.bottom_spacer_layout);

        // 每一行
        firstRowLayout = (LinearLayout)findViewById(R.id.first_row_layout);
        secondRowLayout = (LinearLayout)findViewById(R.id.second_row_layout);
        thirdRowLayout = (LinearLayout)findViewById(R.id.third_row_layout);

        // 行间分隔线
        firstDivider = findViewById(R.id.divider_layout_1);
        secondDivider = findViewById(R.id.divider_layout_2);

        // “发送中”进度条
        progressImage = (AnimatedImageView)findViewById(R.id.send_progress_bar);
        // Stays hidden until setInvitedState(true) runs after a send.
        progressImage.setVisibility(View.GONE);

        initFriendItems(firstRowLayout);
        initFriendItems(secondRowLayout);
        initFriendItems(thirdRowLayout);

        // 不能邀请QQ好友时，隐藏“邀请QQ好友”按钮
        QIMInviteManager inviteManager = (QIMInviteManager)app.getManager(227);
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the rest of the
        // screen does not shift.
        if (!inviteManager.canInviteQQFriends()) {
            inviteQQFriendButton.setVisibility(View.INVISIBLE);
        }


        // 初始化头像解码器
        faceDecoder = new FaceDecoder(this, app);
        // The listener has to be set before updateFriendViews issues decode requests, so that
        // every finished decode leads to refreshFaceImages.
        faceDecoder.setDecodeTaskCompletionListener(this);
        defaultFace = ImageUtil.getDefaultFaceBitmap();

        // 初始化亲密好友列表数据
        intimateFriends = inviteManager.getIntimateFriends(2000);

        // 刷新亲密好友列表
        updateFriendViews(true);

        return true;
    }

    /**
     * The observer is added here and removed in doOnPause, so friend-list callbacks reach this
     * screen only while it is in the foreground.
     */
    @Override
    protected void doOnResume() {
        super.doOnResume();

        // 设置监听器
        app.addObserver(friendListObserver);
    }

    @Override
    protected void doOnPause() {
        super.doOnPause();

        // 取消监听器
        app.removeObserver(friendListObserver);
    }

    @Override
    protected void doOnDestroy() {
        super.doOnDestroy();

        // 销毁头像解码器
        if (faceDecoder != null) {
            // The decoder is created in doOnCreate, so this null check only matters if the
            // activity is destroyed before creation finished.
            faceDecoder.destroy();
        }
    }

    /**
     * 初始化title bar
     */
    private void initTitleBar() {

        // 设置title
        setTitle(app.getCurrentNickname());

        // “取消”按钮
        ((TextView)findViewById(R.id.ivTitleBtnLeft)).setOnClickListener(this);
    }

    /**
     * 初始化好友信息
     */
    private void initFriendItems(ViewGroup rowLayout) {
        // Expects each row's children to alternate between item and divider: items at indexes 0,
        // 2, 4 and 6 with dividers between them. Each item holds a face FrameLayout at child 0,
        // whose child 0 is the image and child 1 the checkbox, and the name TextView at child 2.
        LinearLayout itemLayout;
        FrameLayout faceLayout;
        InviteFriendViewHolder viewHolder;

        // MAX_ALLOWED_SHOW / 2 + 1 is 7, so i runs from 0 to 6, and only the even indexes 0, 2, 4
        // and 6 become holders. That gives four per row and twelve in total.
        for (int i = 0; i < MAX_ALLOWED_SHOW / 2 + 1; i++) {
            // A holder is built on every pass, but only those for even i are filled and added; the
            // ones for odd i are dropped.
            viewHolder = new InviteFriendViewHolder(this, null);
            if (i == 0) { // 第一个好友项，前面没有分隔线
                itemLayout = (LinearLayout)rowLayout.getChildAt(i);
                faceLayout = (FrameLayout)itemLayout.getChildAt(0);

                viewHolder.rowLayout = itemLayout;
                viewHolder.rowLayout.setTag(viewHolder);
                itemLayout.setOnClickListener(this);
                viewHolder.faceImage = (ImageView)faceLayout.getChildAt(0);
                viewHolder.checkBox = (CheckBox)faceLayout.getChildAt(1);
                viewHolder.checkBox.setOnCheckedChangeListener(this);
                viewHolder.nameText = (TextView)itemLayout.getChildAt(2);
                friendItems.add(viewHolder);
            } else if (i % 2 == 0) { // 仅选取layout
                itemLayout = (LinearLayout) rowLayout.getChildAt(i);
                faceLayout = (FrameLayout) itemLayout.getChildAt(0);

                viewHolder.rowLayout = itemLayout;
                viewHolder.rowLayout.setTag(viewHolder);
                itemLayout.setOnClickListener(this);
                viewHolder.faceImage = (ImageView) faceLayout.getChildAt(0);
                viewHolder.checkBox = (CheckBox) faceLayout.getChildAt(1);
                viewHolder.checkBox.setOnCheckedChangeListener(this);
                viewHolder.divider = rowLayout.getChildAt(i - 1);
                viewHolder.nameText = (TextView) itemLayout.getChildAt(2);
                friendItems.add(viewHolder);
            }
        }
    }

    /**
     * 刷新亲密好友列表
     */
    private void updateFriendViews(boolean makeSelectable) {
        // With no list nothing is touched, so the holders and the send button keep their current
        // state.
        if (intimateFriends == null) {
            return;
        }

        Bitmap face;
        Pair<Integer, String> faceInfo;
        InviteFriendViewHolder viewHolder;

        int friendsCount = intimateFriends.size();
        // 隐藏所有行
        for (int i = 0; i < MAX_ALLOWED_SHOW; ++i) {
            // Every slot gets the selectable flag, and a slot is shown only if its index is below
            // the friend count. For example, with 5 friends slots 0-4 are shown and 5-11 are
            // hidden.
            viewHolder = this.friendItems.get(i);
            viewHolder.setSelectable(makeSelectable);
            if (i < friendsCount) {
                viewHolder.show();
            } else {
                viewHolder.hide();
            }
        }

        // Same as min(12, size): 20 friends give 12 filled slots and 5 friends give 5.
        int faceCount = MAX_ALLOWED_SHOW <= intimateFriends.size() ? MAX_ALLOWED_SHOW : intimateFriends.size();
        QIMInviteManager$IntimateFriend intimateFriend;

        // 显示已有的好友
        for (int i = 0; i < faceCount; ++i) {
            intimateFriend = intimateFriends.get(i);
            if (intimateFriend == null) {
                // A null entry ends the fill, so the slots after it keep whatever friend and image
                // they held before, even though they were shown above.
                break;
            }

            viewHolder = this.friendItems.get(i);
            faceInfo = RecentFaceDecoder.getFaceInfo(app, 0, String.valueOf(intimateFriend.uin));
            face = faceDecoder.getBitmapFromCache(faceInfo.first, String.valueOf(intimateFriend.uin));
            // On a cache miss the default face is shown for now; the decode request later triggers
            // onDecodeTaskCompleted, which redraws from the cache.
            if (face == null) {
                faceDecoder.requestDecodeFace(String.valueOf(intimateFriend.uin), faceInfo.first, true);
                face = defaultFace;
            }
            viewHolder.faceImage.setImageDrawable(
                    new BitmapDrawable(getResources(), face));
            // A non-empty remark takes priority over the nickname as the displayed name.
            if (TextUtils.isEmpty(intimateFriend.remark)) {
                viewHolder.nameText.setText(intimateFriend.nickname);
            } else {
                viewHolder.nameText.setText(intimateFriend.remark);
            }
            // Set only for filled slots and never cleared, so after a shorter list is loaded the
            // later holders still point at earlier friends.
            viewHolder.friend = intimateFriend;
        }

        // 显示好友行列
        int rowCount = (int)Math.ceil(1F * friendsCount / 4);
        // One row per four friends, rounded up and capped at 3. For example, 5 friends give
        // ceil(1.25) = 2 and 13 friends give 4, which is capped to 3.
        if (rowCount > 3) {
            rowCount = 3;
        }

        // An empty list gives rowCount 0, which reaches the default branch, so row visibility is
        // left as it was.
        switch (rowCount) {
            case 1:
                setFirstRowVisible(false);
                setSecondRowVisible(false);
                break;
            case 2:
                setFirstRowVisible(true);
                setSecondRowVisible(false);
                break;
            case 3:
                setFirstRowVisible(true);
                setSecondRowVisible(true);
                break;
            default:

        }

        // 更新行间距
        updateSpacerWeights(rowCount);

        // 更新“邀请”按钮状态
        ArrayList<QimFriendInviteItem> selectedFriends = getSelectedFriends();
        // This keeps the button in line with the checkboxes after the redraw; setSelectable may
        // have changed which boxes can be checked.
        sendInviteButton.setEnabled(!selectedFriends.isEmpty());
    }

    /**
     * 刷新头像
     */
    private void refreshFaceImages() {
        Bitmap face;
        Pair<Integer, String> faceInfo;
        InviteFriendViewHolder viewHolder;

        QIMInviteManager$IntimateFriend intimateFriend;

        // 显示已有的好友
        for (int i = 0; i < MAX_ALLOWED_SHOW; ++i) {
            viewHolder = this.friendItems.get(i);
            intimateFriend = viewHolder.friend;
            // Stops at the first holder without a friend, so only the leading run of assigned
            // slots is redrawn. Every decode completion redraws all of them, not just the one that
            // finished.
            if (intimateFriend == null) {
                break;
            }

            faceInfo = RecentFaceDecoder.getFaceInfo(app, 0, String.valueOf(intimateFriend.uin));
            face = faceDecoder.getBitmapFromCache(faceInfo.first, String.valueOf(intimateFriend.uin));
            if (face == null) {
                faceDecoder.requestDecodeFace(String.valueOf(intimateFriend.uin), faceInfo.first, true);
                face = defaultFace;
            }
            viewHolder.faceImage.setImageDrawable(
                    new BitmapDrawable(getResources(), face));
        }
    }

    /**
     * 第二行可见时，将第三行好友头像及其上方分隔线置为可见；否则隐藏它们。
     */
    private void setSecondRowVisible(boolean visible) {

        // Despite its name, this controls the third row and the divider above it. Showing them
        // also requires the second row not to be GONE, so the second row must be shown first,
        // which the switch in updateFriendViews does.
        if (visible) {
            if (secondRowLayout.getVisibility() != View.GONE) {
                secondDivider.setVisibility(View.VISIBLE);
                thirdRowLayout.setVisibility(View.VISIBLE);
            }
        } else {
            secondDivider.setVisibility(View.GONE);
            thirdRowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 第一行可见时，将第二行好友头像及其上方分隔线置为可见；否则隐藏它们。
     */
    private void setFirstRowVisible(boolean visible) {

        // This controls the second row and the first divider; showing them requires the first row
        // not to be GONE.
        if (visible) {
            if (firstRowLayout.getVisibility() != View.GONE) {
                firstDivider.setVisibility(View.VISIBLE);
                secondRowLayout.setVisibility(View.VISIBLE);
            }
        } else {
            firstDivider.setVisibility(View.GONE);
            secondRowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 根据行数调整行间距
     *
     * @param rowCount 行数
     */
    private void updateSpacerWeights(int rowCount) {
        int WEIGHT_ROW1_ROW3_BTW = 64;
        int WEIGHT_ROW1_ROW2_BTW = 12;
        int WEIGHT_DIFF_FOR_EACH_ROW = 55; // 每行占用weight

        // Each missing row adds 55 to both spacers. For 3 rows bottom is 64 and top is 12; for 2
        // rows 119 and 67; for 1 row 174 and 122; for 0 rows 229 and 177. The values are written
        // into the existing layout params.
        int diff = 3 - rowCount;

        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams)bottomSpacer.getLayoutParams();
        params.weight = WEIGHT_ROW1_ROW3_BTW + diff * WEIGHT_DIFF_FOR_EACH_ROW;
        params = (LinearLayout.LayoutParams)topSpacer.getLayoutParams();
        params.weight = WEIGHT_ROW1_ROW2_BTW + diff * WEIGHT_DIFF_FOR_EACH_ROW;
    }

    /**
     * “发出”邀请
     */
    private void setInvitedState(boolean inviting) {

        if (inviting) {
            progressImage.setVisibility(View.VISIBLE);
            sendInviteButton.setText("");
            sendInviteButton.setEnabled(false);
        } else {
            progressImage.setVisibility(View.GONE);
            sendInviteButton.setText("邀请");
            // Both branches leave the button disabled, so after sending it becomes enabled again
            // only when a checkbox changes or updateFriendViews runs.
            sendInviteButton.setEnabled(false);
        }
    }

    /**
     * 获取用户选中的亲密好友列表。
     */
    private ArrayList<QimFriendInviteItem> getSelectedFriends() {
        ArrayList<QimFriendInviteItem> selectedFriends = new ArrayList<>(MAX_ALLOWED_SHOW);
        InviteFriendViewHolder viewHolder;

        for (int i = 0; i < MAX_ALLOWED_SHOW; ++i) {
            viewHolder = friendItems.get(i);
            // A holder counts only if its item is not GONE, its box is checked and it has a
            // friend. Because holders keep old friends, the visibility and checkbox tests are what
            // decide whether such a slot is included.
            if (viewHolder.rowLayout.getVisibility() != View.GONE &&
                    viewHolder.checkBox.isChecked() &&
                    viewHolder.friend != null) {

                // Besides the friend's uin, every item is built with the same fixed arguments.
                selectedFriends.add(new QimFriendInviteItem(1L, viewHolder.friend.uin, "", ""));
            }
        }

        // Never null; returns an empty list when nothing qualifies.
        return selectedFriends;
    }

    @Override
    public void onClick(View v) {
        QIMReadWriteReportItem readWriteReportItem;

        switch (v.getId()) {

            case R.id.ivTitleBtnLeft:
                finish();
                break;
            case R.id.invite_qq_friend_button:
                // 邀请QQ好友

                // 跳转到邀请页面
                Intent inviteIntent = new Intent(this, InviteQQFriendActivity.class);
                // CLEAR_TOP makes Android reuse an InviteQQFriendActivity already in the task,
                // removing the activities above it, instead of stacking a new one.
                inviteIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // 上报
                readWriteReportItem = new QIMReadWriteReportItem();
                readWriteReportItem.opName = "0X8008542";
                QIMReportController.report(app, readWriteReportItem);

                startActivity(inviteIntent);
                break;
            case R.id.send_button:
                // 邀请按钮点击后，发送服务端请求，并显示loading状态
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    QQToast.makeText(this, QQToast.ICON_DEFAULT, "当前网络不可用，请检查网络设置。", 0).show();
                    return;
                }

                ArrayList<QimFriendInviteItem> selectedFriends = getSelectedFriends();
                // getSelectedFriends never returns null, so only the empty case applies. Returning
                // here skips the request, the progress state and both reports, and an offline
                // device returns earlier with only a toast.
                if (selectedFriends == null || selectedFriends.isEmpty()) {
                    return;
                }

                // 发送邀请
                ((QIMFriendListHandler)app.getBusinessHandler(65))
                        .inviteFriends(selectedFriends);

                // 修改界面“进度条”
                setInvitedState(true);

                // 上报
                readWriteReportItem = new QIMReadWriteReportItem();
                readWriteReportItem.opName = "0X8008543";
                QIMReportController.report(app, readWriteReportItem);
                ReportController.reportClickEvent(app, "CliOper", "", "", "0X8008543", "0X8008543", 0, 0, "", "", "", "");
                break;
            // Friend items get this listener in initFriendItems, and their tag is their holder.
            // Toggling the box fires onCheckedChanged, which updates the send button.
            case 2131296665: { // 好友项

                InviteFriendViewHolder viewHolder = (InviteFriendViewHolder) v.getTag();
                viewHolder.checkBox.setChecked(!viewHolder.checkBox.isChecked());
                break;
            }
        }
    }

    @Override
    public void onDecodeTaskCompleted(int uinType, int decodeType, String uin, Bitmap bitmap) {
        // The decoded bitmap and uin passed in are ignored; the faces are read back from the
        // decoder cache instead.
        refreshFaceImages();    // 刷新头像
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Recomputes the whole selection on every toggle rather than counting changes, so the
        // button state cannot drift from the checkboxes.
        ArrayList<QimFriendInviteItem> selectedFriends = getSelectedFriends();
        sendInviteButton.setEnabled(!selectedFriends.isEmpty());
    }

}
