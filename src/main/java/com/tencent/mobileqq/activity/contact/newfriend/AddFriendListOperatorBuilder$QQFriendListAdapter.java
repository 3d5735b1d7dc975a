/*
 * Adapter for a horizontal list of linked friends, showing an avatar, a name and an add button for
 * each one and handling taps on them itself. Avatars come from a FaceDecoder cache. A cache miss
 * shows the default face and requests a decode, and each finished decode calls
 * notifyDataSetChanged so the row rebinds from the cache. Each row's FriendInfo is stored as the
 * tag of its avatar and button, and onClick reads it back: sort rank 103 sends an invite, and rank
 * 101 opens the verify screen or a profile. The owning builder fills it through setFriends and
 * calls release when it is destroyed.
 */
package com.tencent.mobileqq.activity.contact.newfriend;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.im.profile.QIMProfileActivity;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.biz.qqstory.view.PressImageView;
import com.tencent.mobileqq.activity.DOVAddFriendVerifyActivity;
import com.tencent.mobileqq.activity.contact.addcontact.LinkedQQFriendManager;
import com.tencent.mobileqq.activity.contact.addcontact.LinkedQQFriendManager$FriendInfo;
import com.tencent.mobileqq.activity.recent.RecentFaceDecoder;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.QIMFriendListHandler;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.Friends;
import com.tencent.mobileqq.relation.RelationRecommendHandler;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.DOVReportItem;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.mobileqq.util.FaceDecoder$DecodeTaskCompletionListener;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddFriendCallback;
import unnamed.FriendListViewHolder;

public class AddFriendListOperatorBuilder$QQFriendListAdapter extends BaseAdapter implements FaceDecoder$DecodeTaskCompletionListener, View.OnClickListener {
    private Context context;
    private FaceDecoder faceDecoder;
    /**
     * Holds FriendInfo items. setFriends replaces its whole contents, and getView casts each item
     * back to FriendInfo.
     */
    private ArrayList friends = new ArrayList(10);
    private QIMFriendListHandler friendListHandler;
    private AddFriendListOperatorBuilder operatorBuilder;
    private QQAppInterface app;
    private LinkedQQFriendManager linkedManager;
    private RelationRecommendHandler relationHandler;

    // Accessors for the helper classes that work with this adapter.
    public static AddFriendListOperatorBuilder getOperatorBuilder(AddFriendListOperatorBuilder$QQFriendListAdapter adapter) {
        return adapter.operatorBuilder;
    }

    public static FaceDecoder getFaceDecoder(AddFriendListOperatorBuilder$QQFriendListAdapter adapter) {
        return adapter.faceDecoder;
    }

    public static ArrayList getFriends(AddFriendListOperatorBuilder$QQFriendListAdapter adapter) {
        return adapter.friends;
    }

    public AddFriendListOperatorBuilder$QQFriendListAdapter(Context context, QQAppInterface qQAppInterface, AddFriendListOperatorBuilder addFriendListOperatorBuilder) {
        this.context = context;
        this.app = qQAppInterface;
        this.relationHandler = (RelationRecommendHandler) this.app.getBusinessHandler(61);
        this.friendListHandler = (QIMFriendListHandler) this.app.getBusinessHandler(65);
        this.linkedManager = LinkedQQFriendManager.getInstance();
        this.operatorBuilder = addFriendListOperatorBuilder;
        this.faceDecoder = new FaceDecoder(context, this.app);
        // Registering here is what makes finished avatar decodes refresh the list through
        // onDecodeTaskCompleted.
        this.faceDecoder.setDecodeTaskCompletionListener(this);
    }

    /**
     * Called from the builder's onDestroy. It destroys the face decoder this adapter created.
     */
    public void release() {
        if (this.faceDecoder != null) {
            this.faceDecoder.destroy();
        }
    }

    /**
     * Copies the given elements into this adapter's own list, so the caller's list can change
     * later without effect. The caller must still call notifyDataSetChanged, as the builder does.
     * A null list throws from addAll after the old items are already cleared.
     */
    public void setFriends(List list) {
        this.friends.clear();
        this.friends.addAll(list);
    }

    @Override
    public int getCount() {
        return this.friends.size();
    }

    @Override
    public Object getItem(int i) {
        return this.friends.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so rows have no distinct ids.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LinkedQQFriendManager$FriendInfo linkedQQFriendManager$FriendInfo = (LinkedQQFriendManager$FriendInfo) getItem(i);
        FriendListViewHolder friendListViewHolder;
        // View-holder pattern: a new row is inflated, its subviews are looked up and its click
        // listeners are attached only once. Recycled rows reuse the holder stored in the tag.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(2130903084, null);
            FriendListViewHolder friendListViewHolder2 = new FriendListViewHolder();
            friendListViewHolder2.avatar = (PressImageView) view.findViewById(2131296932);
            friendListViewHolder2.name = (TextView) view.findViewById(2131296936);
            friendListViewHolder2.addButton = (ImageView) view.findViewById(2131297088);
            friendListViewHolder2.avatar.setOnClickListener(this);
            friendListViewHolder2.addButton.setOnClickListener(this);
            view.setTag(friendListViewHolder2);
            friendListViewHolder = friendListViewHolder2;
        } else {
            friendListViewHolder = (FriendListViewHolder) view.getTag();
        }
        // Tags are rebound on every call because a recycled row still carries the previous row's
        // FriendInfo, and onClick reads the friend from these tags.
        friendListViewHolder.addButton.setTag(linkedQQFriendManager$FriendInfo);
        friendListViewHolder.avatar.setTag(linkedQQFriendManager$FriendInfo);
        String valueOf = String.valueOf(linkedQQFriendManager$FriendInfo.uin);
        Pair faceInfo = RecentFaceDecoder.getFaceInfo(this.app, 0, valueOf);
        // faceInfo.first gives the face type key used both to look up the cache and to request a
        // decode.
        Bitmap bitmap = this.faceDecoder.getBitmapFromCache(((Integer) faceInfo.first).intValue(), valueOf);
        // On a cache miss the decode is requested and the default face is shown now. When the
        // decode finishes, onDecodeTaskCompleted refreshes the list, and this call then finds the
        // bitmap in the cache.
        if (bitmap == null) {
            this.faceDecoder.requestDecodeFace(valueOf, ((Integer) faceInfo.first).intValue(), true);
            bitmap = ImageUtil.getDefaultFaceBitmap();
        }
        friendListViewHolder.avatar.setImageBitmap(bitmap);
        String str = linkedQQFriendManager$FriendInfo.nickName;
        // An empty name falls back to the app uin (qimFlag), not to the linked uin.
        if (TextUtils.isEmpty(str)) {
            str = String.valueOf(linkedQQFriendManager$FriendInfo.qimFlag);
        }
        friendListViewHolder.name.setText(str);
        // addFriend disables the button it was tapped on, so each bind enables it again to keep a
        // recycled row from showing a stale disabled state.
        friendListViewHolder.addButton.setEnabled(true);
        // Avatars of rank 103 rows ignore taps. onClick's avatar branch also acts only for rank
        // 101.
        if (linkedQQFriendManager$FriendInfo.getSortRank() == 103) {
            friendListViewHolder.avatar.setClickable(false);
        } else {
            friendListViewHolder.avatar.setClickable(true);
        }
        if (QLog.isColorLevel()) {
            QLog.d("AddFriendListOperatorBuilder", 2, "getView name = " + str + ",status = " + linkedQQFriendManager$FriendInfo.statusFlag + ",uin = " + linkedQQFriendManager$FriendInfo.qimFlag);
        }
        return view;
    }

    /**
     * The tapped view is disabled before the invite is sent, so repeated taps do not send
     * duplicate invites. The callback receives this adapter, the friend and the view.
     */
    public void addFriend(LinkedQQFriendManager$FriendInfo linkedQQFriendManager$FriendInfo, View view) {
        AddFriendCallback addFriendCallback = new AddFriendCallback(this, linkedQQFriendManager$FriendInfo, view);
        if (view != null) {
            view.setEnabled(false);
        }
        LinkedQQFriendManager.inviteFriend(this.context, this.app, linkedQQFriendManager$FriendInfo, addFriendCallback);
    }

    /**
     * Does nothing unless the context is a BaseActivity. The linked uin goes in the intent as
     * "qq_uin", and qimFlag and nickName are passed as the target to verify.
     */
    public static void openVerifyActivity(QQAppInterface qQAppInterface, Context context, LinkedQQFriendManager$FriendInfo linkedQQFriendManager$FriendInfo) {
        if (context instanceof BaseActivity) {
            Intent intent = new Intent(context, DOVAddFriendVerifyActivity.class);
            intent.putExtra("qq_uin", linkedQQFriendManager$FriendInfo.uin);
            DOVAddFriendVerifyActivity.launchVerifyWithIntent(qQAppInterface, (BaseActivity) context, 231, 2, linkedQQFriendManager$FriendInfo.qimFlag, "", 3910, 1, linkedQQFriendManager$FriendInfo.nickName, 0, "", intent);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == 2131297088) {
            // The add action needs a network connection. Without one, only a toast is shown.
            if (NetworkUtil.isNetworkAvailable(this.context)) {
                LinkedQQFriendManager$FriendInfo linkedQQFriendManager$FriendInfo = (LinkedQQFriendManager$FriendInfo) view.getTag();
                if (linkedQQFriendManager$FriendInfo != null) {
                    long selfUin;
                    String uinString = this.app.getCurrentAccountUin();
                    // If the current account uin cannot be parsed, selfUin becomes 0, and the
                    // check below then blocks any action. For example, a uin of "abc" throws,
                    // gives 0, and nothing happens.
                    try {
                        selfUin = Long.valueOf(uinString).longValue();
                    } catch (Exception e) {
                        selfUin = 0;
                        if (QLog.isColorLevel()) {
                            QLog.d("AddFriendListOperatorBuilder", 2, "convert string uin to long error", e);
                        }
                    }
                    // Requires a parsed self uin and at least one of the friend's two ids to be
                    // non-zero.
                    if (selfUin != 0 && (linkedQQFriendManager$FriendInfo.uin != 0 || linkedQQFriendManager$FriendInfo.qimFlag != 0)) {
                        int state = linkedQQFriendManager$FriendInfo.getSortRank();
                        // Rank 103 invites by the linked uin and needs Friends.isValidUin to pass.
                        // Rank 101 opens verification by qimFlag and needs it to be non-zero. The
                        // two cases report slot P "2" and "1" respectively, and any other rank
                        // does nothing.
                        if (state == 103) {
                            if (Friends.isValidUin(linkedQQFriendManager$FriendInfo.uin)) {
                                addFriend(linkedQQFriendManager$FriendInfo, view);
                                QIMReportController.report(this.app, DOVReportItem.create().setSlotL("add_fri").setSlotM("qq").setSlotN("clk_plus").setSlotP("2"));
                            }
                        } else if (state == 101 && linkedQQFriendManager$FriendInfo.qimFlag != 0) {
                            openVerifyActivity(this.app, this.context, linkedQQFriendManager$FriendInfo);
                            QIMReportController.report(this.app, DOVReportItem.create().setSlotL("add_fri").setSlotM("qq").setSlotN("clk_plus").setSlotP("1").setSlotU("3910.1"));
                        }
                    }
                }
            } else {
                QQToast.makeText(this.context, QQToast.ICON_DEFAULT, "当前网络不可用，请检查网络设置。", 0).show();
            }
        } else if (view.getId() == 2131296932) {
            // The tag is type-checked here, unlike in the button branch, so an avatar without a
            // FriendInfo tag is ignored.
            Object tag = view.getTag();
            if (tag instanceof LinkedQQFriendManager$FriendInfo) {
                LinkedQQFriendManager$FriendInfo linkedQQFriendManager$FriendInfo2 = (LinkedQQFriendManager$FriendInfo) tag;
                if (linkedQQFriendManager$FriendInfo2.getSortRank() == 101) {
                    QIMProfileActivity.startProfile(this.app, this.context, String.valueOf(linkedQQFriendManager$FriendInfo2.qimFlag), 104);
                    QIMReportController.report(this.app, DOVReportItem.create().setSlotL("add_fri").setSlotM("qq").setSlotN("clk_avatar"));
                }
            }
        }
    }

    @Override
    public void onDecodeTaskCompleted(int remainingTasks, int type, String uin, Bitmap bitmap) {
        // Any finished decode refreshes the whole list. The uin, bitmap and remaining count are
        // not used.
        super.notifyDataSetChanged();
    }
}
