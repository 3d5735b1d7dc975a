/*
 * Backs a list of linked friends, one row per FriendInfo, and turns taps on a row's controls into
 * invite, add-friend, open-chat or edit-remark actions. Rows show a cached avatar, or the default
 * bitmap while FaceDecoder decodes it, and every finished decode refreshes the list so rows
 * rebind. Row state lives on the FriendInfo objects themselves: special and checked choose between
 * the normal layout and the remark layout. The observer and listener classes in this package
 * change those fields and call notifyDataSetChanged here to redraw. getCount reports zero until
 * setFriends supplies a list.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.activity.contact.addcontact.InviteQQFriendAdapter2$ChildHolder;
import com.tencent.mobileqq.activity.contact.addcontact.LinkedQQFriendManager$FriendInfo;
import com.tencent.mobileqq.activity.contact.addcontact.SearchQQFriendFragment;
import com.tencent.mobileqq.activity.recent.RecentFaceDecoder;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.relation.RelationRecommendHandler;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.mobileqq.util.FaceDecoder$DecodeTaskCompletionListener;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.mobileqq.utils.ViewUtils;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.mobileqq.widget.RemarkModifyDialog;
import com.tencent.mobileqq.widget.RemarkModifyTextView;
import com.tencent.mobileqq.widget.StatableSpanTextView;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

import tencent.im.oidb.cmd0xa7d$OneAddFriendInfo;

public class FriendListAdapter extends BaseAdapter implements View.OnClickListener, FaceDecoder$DecodeTaskCompletionListener {
    /**
     * Package-visible so BatchAddFriendsObserver and RemarkConfirmListener can look up business
     * handlers and unregister observers through it.
     */
    QQAppInterface app;
    /**
     * Shown for any uin whose face is not yet in the decoder's cache, both in rows and in the
     * remark dialog.
     */
    private Bitmap defaultAvatar;
    /**
     * Held by reference, so field changes the listeners make on these FriendInfo entries show up
     * on the next notifyDataSetChanged.
     */
    private ArrayList<LinkedQQFriendManager$FriendInfo> friends;
    private FaceDecoder faceDecoder;
    /**
     * Supplies the activity for inflation, resources, dialogs and intents, and is the target
     * passed to showFragmentToast by the listener classes.
     */
    final SearchQQFriendFragment fragment;
    /**
     * Sends the invite and add-friend requests; it is looked up once in the constructor.
     */
    private RelationRecommendHandler recommendHandler;

    public static FaceDecoder getFaceDecoder(FriendListAdapter adapter) {
        return adapter.faceDecoder;
    }


    public FriendListAdapter(SearchQQFriendFragment fragment, QQAppInterface app) {
        this.fragment = fragment;
        this.app = app;
        // Registering this adapter as completion listener is what triggers onDecodeTaskCompleted,
        // and so a list refresh, when a requested avatar is ready.
        this.faceDecoder = new FaceDecoder(fragment.getActivity(), app);
        this.faceDecoder.setDecodeTaskCompletionListener(this);
        this.defaultAvatar = ImageUtil.getDefaultFaceBitmap();
        this.recommendHandler = (RelationRecommendHandler)app.getBusinessHandler(61);
    }

    /**
     * Stores the list without notifying; callers must call notifyDataSetChanged themselves for the
     * change to show.
     */
    public void setFriends(ArrayList friends) {
        this.friends = friends;
    }

    public int getCount() {
        return this.friends != null ? this.friends.size() : 0;
    }

    public Object getItem(int position) {
        return this.friends != null ? this.friends.get(position) : null;
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the friend.
        return position;
    }

    /**
     * Inflates a row and caches its child views in a ChildHolder on first use, then rebinds
     * everything from the FriendInfo at that position. Recycled rows keep the previous friend's
     * state, so each branch sets the visibility of every control it uses. Each of the three
     * handled sort ranks sets all three action controls.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        InviteQQFriendAdapter2$ChildHolder holder;
        // The label lets each switch case jump straight to the return once its controls are set.
        bindRow: {
            if (convertView == null) {
                convertView = LayoutInflater.from(fragment.getActivity()).inflate(2130903902, fragment.listContainer, false);
                holder = new InviteQQFriendAdapter2$ChildHolder();
                holder.avatar = (ImageView)convertView.findViewById(2131298254);
                holder.bothIcon = (ImageView)convertView.findViewById(2131297595);
                holder.nameText = (TextView)convertView.findViewById(2131297044);
                holder.dovNickText = (StatableSpanTextView)convertView.findViewById(2131300182);
                holder.remarkView = (RemarkModifyTextView)convertView.findViewById(2131300183);
                holder.extraText = (TextView)convertView.findViewById(2131300185);
                holder.addIcon = (ImageView)convertView.findViewById(2131297013);
                holder.editIcon = (ImageView)convertView.findViewById(2131297014);
                holder.messageIcon = (ImageView)convertView.findViewById(2131297015);
                holder.statusText = (TextView)convertView.findViewById(2131300184);
                // The four clickable controls share this adapter as listener. onClick tells them
                // apart by view id and finds the row through the FriendInfo stored as each view's
                // tag.
                holder.remarkView.setOnClickListener(this);
                holder.addIcon.setOnClickListener(this);
                holder.messageIcon.setOnClickListener(this);
                holder.statusText.setOnClickListener(this);
                ViewUtils.adjustTextView(holder.statusText);
                convertView.setTag(holder);
            } else {
                holder = (InviteQQFriendAdapter2$ChildHolder)convertView.getTag();
            }

            LinkedQQFriendManager$FriendInfo info = this.friends.get(position);

            // A null entry hides the recycled row rather than shrinking the count.
            if (info != null) {
                convertView.setVisibility(View.VISIBLE);
                String uin = String.valueOf(info.uin);
                // The first value of the face info is the face type, which both the cache lookup
                // and the decode request use.
                Pair faceInfo = RecentFaceDecoder.getFaceInfo(this.app, 0, uin);
                Bitmap face = this.faceDecoder.getBitmapFromCache(((Integer)faceInfo.first).intValue(), uin);
                if (face == null) {
                    // Not cached yet: request decoding and show the default avatar meanwhile
                    this.faceDecoder.requestDecodeFace(uin, ((Integer)faceInfo.first).intValue(), true);
                    face = this.defaultAvatar;
                }

                holder.avatar.setBackgroundDrawable(new BitmapDrawable(this.fragment.getActivity().getResources(), face));
                // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or
                // not the flag is 1.
                if (info.bothFlag == 1) {
                    holder.bothIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.bothIcon.setVisibility(View.INVISIBLE);
                }

                // A special row shows only the remark view and the edit icon, with the nickname as
                // text. The remark view's tag lets onClick open the remark dialog for this entry.
                if (info.special) {
                    holder.nameText.setVisibility(View.GONE);
                    holder.dovNickText.setVisibility(View.GONE);
                    holder.addIcon.setVisibility(View.GONE);
                    holder.messageIcon.setVisibility(View.GONE);
                    holder.statusText.setVisibility(View.GONE);
                    holder.remarkView.setVisibility(View.VISIBLE);
                    holder.editIcon.setVisibility(View.VISIBLE);
                    holder.remarkView.setText(info.nickName);
                    holder.remarkView.setTag(info);
                    // The flash repeats on each bind until checked is set, either by a tap in
                    // onClick or reset by RemarkAnimationListener, which clears special and
                    // checked when the flash ends and so returns the row to the normal layout.
                    if (!info.checked) {
                        holder.remarkView.startFlash(new RemarkAnimationListener(this, info));
                    }
                } else {
                    holder.nameText.setVisibility(View.VISIBLE);
                    holder.dovNickText.setVisibility(View.VISIBLE);
                    holder.remarkView.setVisibility(View.GONE);
                    holder.editIcon.setVisibility(View.GONE);
                    holder.nameText.setText(info.nickName);
                    // An empty dovNick clears the text so a recycled row does not keep another
                    // friend's value.
                    if (!TextUtils.isEmpty(info.dovNick)) {
                        holder.dovNickText.setText("\u6635\u79f0\uff1a" + info.dovNick);
                    } else {
                        holder.dovNickText.setText((CharSequence)null);
                    }

                    // The tags carry the FriendInfo to onClick; they are set on each bind because
                    // recycled views still hold the previous row's entry.
                    holder.addIcon.setTag(info);
                    holder.messageIcon.setTag(info);
                    holder.statusText.setTag(info);
                    // Rank 101 shows only the add icon, 102 only the message icon, 103 only the
                    // status text. onClick uses the same ranks to choose add, open chat or invite.
                    switch(info.getSortRank()) {
                        case 101:
                            holder.addIcon.setVisibility(View.VISIBLE);
                            holder.messageIcon.setVisibility(View.INVISIBLE);
                            holder.statusText.setVisibility(View.INVISIBLE);
                            break bindRow;
                        case 102:
                            holder.addIcon.setVisibility(View.INVISIBLE);
                            holder.messageIcon.setVisibility(View.VISIBLE);
                            holder.statusText.setVisibility(View.INVISIBLE);
                            break bindRow;
                        case 103:
                            holder.addIcon.setVisibility(View.INVISIBLE);
                            holder.messageIcon.setVisibility(View.INVISIBLE);
                            holder.statusText.setVisibility(View.VISIBLE);
                            break bindRow;
                    }
                }
            } else {
                convertView.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Any finished decode refreshes the whole list, whatever its uin, so every visible row rebinds
     * and queries the cache again.
     */
    public void onDecodeTaskCompleted(int remaining, int type, String uin, Bitmap bitmap) {
        super.notifyDataSetChanged();
    }

    public void onClick(View v) {
        // The add icon, message icon and status text share one path that needs the network. A tap
        // on the remark view opens the remark dialog, and any other id is ignored.
        if (v.getId() != 2131297013 && v.getId() != 2131297015 && v.getId() != 2131300184) {
            if (v.getId() == 2131300183) {
                LinkedQQFriendManager$FriendInfo info = (LinkedQQFriendManager$FriendInfo)v.getTag();
                if (info != null) {
                    // Setting checked stops getView from restarting the flash on this row while
                    // the dialog is open.
                    info.checked = true;
                    this.modifyRemark(info);
                    if (v instanceof RemarkModifyTextView) {
                        ((RemarkModifyTextView)v).stopFlash();
                    }
                }
            }
        } else {
            // The network check comes before reading the tag, so offline taps only show the toast
            // and change no row state.
            if (!NetworkUtil.isNetworkAvailable(this.fragment.getActivity())) {
                QQToast.makeText(this.fragment.getActivity(), QQToast.ICON_DEFAULT, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e\u3002", 0).show();
                return;
            }

            LinkedQQFriendManager$FriendInfo info = (LinkedQQFriendManager$FriendInfo)v.getTag();
            if (info != null) {
                // The current account uin is parsed to a long. A parse failure is logged and
                // leaves selfUin at 0, which the next check treats as no account, so the tap does
                // nothing.
                String uinString = this.app.getCurrentAccountUin();
                long selfUin = 0L;

                try {
                    selfUin = Long.valueOf(uinString);
                } catch (Exception e) {
                    if (QLog.isColorLevel()) {
                        QLog.d("SearchBaseFragment", 2, "convert string uin to long error", e);
                    }
                }

                // Proceeds only with a known account and at least one nonzero id on the friend.
                // The target is qimFlag when it is positive, otherwise uin; for example qimFlag 0
                // and uin 12345 give a list holding only 12345.
                if (selfUin != 0L && (info.uin != 0L || info.qimFlag != 0L)) {
                    ArrayList uins = new ArrayList();
                    if (info.qimFlag > 0L) {
                        uins.add(Long.valueOf(info.qimFlag));
                    } else {
                        uins.add(Long.valueOf(info.uin));
                    }

                    int sortRank = info.getSortRank();
                    // For an invite, statusFlag is set to 2 locally right after sending, without
                    // waiting for any response.
                    if (sortRank == 103) {
                        this.recommendHandler.inviteFriends(selfUin, uins);
                        QQToast.makeText(this.fragment.getActivity(), QQToast.ICON_SUCCESS, 2131366351, 0).show();
                        info.statusFlag = 2L;
                        this.notifyDataSetChanged();
                    } else if (sortRank == 101) {
                        // Adding needs a nonzero qimFlag; a row that has only uin does nothing on
                        // this branch.
                        if (info.qimFlag != 0L) {
                            this.addFriend(info);
                        }
                    } else if (sortRank == 102) {
                        // Opens the chat screen for qimFlag through SplashActivity with the AIO
                        // intent extras and the row's nickname as the display name.
                        Intent intent = new Intent(this.fragment.getActivity(), SplashActivity.class);
                        intent = AIOUtils.setOpenAIOIntent(intent, null);
                        intent.putExtra("uin", String.valueOf(info.qimFlag));
                        intent.putExtra("uintype", 0);
                        intent.putExtra("uinname", info.nickName);
                        intent.putExtra("entrance", 0);
                        this.fragment.startActivity(intent);
                    }
                }
            }
        }

    }

    /**
     * Uses the current time in milliseconds as the request id and registers a
     * BatchAddFriendsObserver for it before sending, so a listener is already in place to match
     * the response. onClick has already parsed the account uin successfully before calling here.
     */
    private void addFriend(LinkedQQFriendManager$FriendInfo friend) {
        String reqId = String.valueOf(System.currentTimeMillis());
        if (QLog.isColorLevel()) {
            QLog.d("SearchBaseFragment", 2, String.format("addFriend  mQimUin=%s reqID=%s", friend.qimFlag, reqId));
        }

        BatchAddFriendsObserver observer = new BatchAddFriendsObserver(this, reqId, friend);
        app.addObserver(observer);
        ArrayList<cmd0xa7d$OneAddFriendInfo> addFriendInfos = new ArrayList<>();
        cmd0xa7d$OneAddFriendInfo addFriendInfo = new cmd0xa7d$OneAddFriendInfo();
        addFriendInfo.uint64_uin.set(friend.qimFlag);
        addFriendInfos.add(addFriendInfo);
        recommendHandler.requestAddFriends(Long.valueOf(this.app.getCurrentAccountUin()).longValue(), addFriendInfos, reqId, 3910, 1);
        // Clearing special and checked returns the row to the normal layout at once; the observer
        // sets special again only on a matching success.
        friend.special = false;
        friend.checked = false;

        notifyDataSetChanged();
    }

    /**
     * Builds the remark dialog with the friend's avatar (the default bitmap until decoded) and
     * current nickname. Confirm goes to RemarkConfirmListener; every dismissal, confirmed or not,
     * goes to RemarkDismissListener, which clears special and checked.
     */
    private void modifyRemark(LinkedQQFriendManager$FriendInfo friend) {
        String uin = String.valueOf(friend.uin);
        Pair faceInfo = RecentFaceDecoder.getFaceInfo(this.app, 0, uin);
        Bitmap face = this.faceDecoder.getBitmapFromCache(((Integer)faceInfo.first).intValue(), uin);
        if (face == null) {
            this.faceDecoder.requestDecodeFace(uin, ((Integer)faceInfo.first).intValue(), true);
            face = this.defaultAvatar;
        }

        BitmapDrawable avatar = new BitmapDrawable(this.fragment.getActivity().getResources(), face);
        RemarkModifyDialog dialog = new RemarkModifyDialog(this.fragment.getActivity());
        dialog.setAvatar(avatar);
        dialog.setInputText(friend.nickName);
        dialog.setConfirmListener(new RemarkConfirmListener(this, friend));
        dialog.setOnDismissListener(new RemarkDismissListener(this, friend));

        // If showing fails it is only logged. The row then keeps checked set and special
        // unchanged, so it stays in the remark layout without flashing.
        try {
            dialog.show();
        } catch (Exception e) {
            QLog.d("SearchBaseFragment", 1, "modifyRemark fail.", e);
        }
    }
}
