/*
 * Dialog that shows pending friend requests and lets the user accept a selection of them. One
 * request gets a centred card with avatar, name, wording, cover text and video thumbnails; several
 * get a list driven by UndecidedFriendsAdapter. Every request starts selected, checkbox changes
 * update selectedReqs and the OK button, and OK sends a batch add through QIMFriendManager and
 * starts the button's spinner. The friends observer is registered in the constructor and
 * unregistered in dismiss, and jumpMiniProfileCard opens profile cards for the uins it is given.
 */
package com.qq.im.capture.friend;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.im.capture.QIMManager;
import com.qq.im.capture.friend.data.AddFriendInfo;
import com.qq.im.capture.friend.data.PendingReq;
import com.qq.im.capture.friend.data.PendingReq$RecentVideo;
import com.qq.im.capture.friend.observer.AddFriendsObserver;
import com.qq.im.profile.QIMMiniCardActivity;
import com.tencent.biz.qqstory.playvideo.StoryPlayVideoActivity;
import com.tencent.biz.qqstory.view.PressDarkImageView;
import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawable$URLDrawableOptions;
import com.tencent.image.URLImageView;
import com.tencent.mobileqq.activity.ProfileActivity$AllInOne;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.urldrawable.URLDrawableDecodeHandler;
import com.tencent.mobileqq.util.FaceDrawable;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.XListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import unnamed.DialogFriendsObserver;
import unnamed.UndecidedFriendsAdapter;

public class UndecideNotifyDialog extends Dialog implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	
	public BaseActivity activity;
	/**
	 * Copy of the requests passed to the constructor; its size chooses between the single and list
	 * layouts.
	 */
	public List pendingReqs = new ArrayList();
	/**
	 * The requests OK will send; seeded with every request by whichever create method builds the
	 * view.
	 */
	public List selectedReqs = new LinkedList();
	public int cornerRadiusPx;
	/**
	 * Remark-styled names built by buildNameText, keyed by uin, so the span is built only once per
	 * uin.
	 */
	LongSparseArray nameCache = new LongSparseArray(10);
	public UndecidedFriendsAdapter adapter;
	LoadingButton okButton;
	/**
	 * Registered at the end of the constructor and unregistered in dismiss.
	 */
	AddFriendsObserver observer = new DialogFriendsObserver(this);
	
	// Accessors used by the adapter and observer classes.
	public static void callUpdateOkButtonText(UndecideNotifyDialog dialog) {
		dialog.updateOkButtonText();
	}
	
	public static boolean callHasMultiplePending(UndecideNotifyDialog dialog) {
		return dialog.hasMultiplePending();
	}
	
	public UndecideNotifyDialog(BaseActivity ctx, List reqs) {
		super(ctx, 2131493108);
		
		// Null or empty input throws before anything is built or registered.
		if (reqs == null || reqs.size() < 1) {
			throw new RuntimeException("empty data");
		}
		
		this.activity = ctx;
		pendingReqs.addAll(reqs);
		
		this.cornerRadiusPx = AIOUtils.dp2px(2, activity.getResources());
		// pendingReqs must be filled before this line, because hasMultiplePending reads it to
		// choose the layout.
		this.setContentView(!hasMultiplePending() ? this.createSingleView() : this.createListView());
		
		this.activity.app.registObserver(this.observer);
	}
	
	private View createListView() {
		List tmp = pendingReqs;
		// Every request starts selected, so the OK count first equals the list size.
		this.selectedReqs.addAll(tmp);
	
		View rootView = LayoutInflater.from(activity).inflate(2130905014, null, false);
		rootView.findViewById(2131297025).setOnClickListener(this);
		
		XListView listview = (XListView) rootView.findViewById(2131297694);
		
		// The list is capped at 64% of screen height, for example 1920 px gives 1228 px.
		int max = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.64f);
		listview.setMaxHeight(max);
		
		// A transparent selector hides the row press highlight.
		listview.setSelector(new ColorDrawable(0));

		this.adapter = new UndecidedFriendsAdapter(this, activity, activity.app);
		adapter.setData(tmp);
		listview.setAdapter(adapter);
		
		this.okButton = (LoadingButton) rootView.findViewById(2131297725);
		this.okButton.setOnClickListener(this);
		// Runs after okButton is assigned, since updateOkButtonText writes to it.
		this.updateOkButtonText();
		
		return rootView;
	}
	
	private void updateOkButtonText() {
		String originText = "OK";
		// Three selected requests give "OK(3)".
		String okText = originText + String.format("(%s)", this.selectedReqs.size());
		this.okButton.setText(okText);
	}
	
	private View createSingleView() {
		RelativeLayout rootView = new RelativeLayout(activity);
		rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		// Fills the dialog with translucent black (alpha 0x7F) behind the centred card.
		rootView.setBackgroundColor(0x7F000000);
		
		PendingReq req = (PendingReq) pendingReqs.get(0);
		// The single request is preselected, so OK sends it.
		this.selectedReqs.add(req);
		
		View dialogRoot = LayoutInflater.from(activity).inflate(2130905015, null, false);
		rootView.addView(dialogRoot);
		RelativeLayout.LayoutParams paramsChild = (RelativeLayout.LayoutParams) dialogRoot.getLayoutParams();
		paramsChild.width = AIOUtils.dp2px(286, activity.getResources());
		paramsChild.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		paramsChild.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		PressDarkImageView closeButton = new PressDarkImageView(activity);
		// Reusing the close id lets onClick's dismiss case handle this button and the list
		// layout's close view alike.
		closeButton.setId(2131297025);
		closeButton.setImageResource(2130844244);
		RelativeLayout.LayoutParams paramsClose = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		paramsClose.addRule(RelativeLayout.BELOW, 2131297816);
		paramsClose.addRule(RelativeLayout.CENTER_HORIZONTAL);
		paramsClose.topMargin = AIOUtils.dp2px(30, activity.getResources());
		rootView.addView(closeButton, paramsClose);
		closeButton.setOnClickListener(this);

		ImageView head = (ImageView) dialogRoot.findViewById(2131297817);
		TextView name = (TextView) dialogRoot.findViewById(2131297721);
		TextView message = (TextView) dialogRoot.findViewById(2131297818);
		TextView text = (TextView) dialogRoot.findViewById(2131304307);
		this.okButton = (LoadingButton) dialogRoot.findViewById(2131297725);
		this.okButton.setOnClickListener(this);
		
		Drawable drawable = FaceDrawable.getFaceDrawable(activity.app, String.valueOf(req.uin), (byte)2);
		head.setImageDrawable(drawable);
		name.setText(this.buildNameText(req.name, req.remarkName, req.uin));
		
		String wording = req.commWording;
		// Each optional text view is hidden when its string is empty.
		if (!TextUtils.isEmpty(wording)) {
			text.setText(wording);
		}
		else {
			text.setVisibility(View.GONE);
		}
		
		String shortVideo = req.storyCover;
		if (!TextUtils.isEmpty(shortVideo)) {
			message.setText(shortVideo);
		}
		else {
			message.setVisibility(View.GONE);
		}
		
		List recentVideos = req.videos;
		int videoSize = recentVideos.size();
		// One video gets a single 140 x 220 dp thumbnail; two or more show only the first three at
		// 76 x 122 dp each.
		if (videoSize > 0) {
			LinearLayout layout = (LinearLayout) dialogRoot.findViewById(2131298034);
			layout.setVisibility(View.VISIBLE);
			
			if (videoSize == 1) {
				PendingReq$RecentVideo video = (PendingReq$RecentVideo) recentVideos.get(0);
				
				URLImageView videoImage = new URLImageView(activity);
				videoImage.setId(2131296673);
				// The keyed tag holds the thumbnail's index and the plain tag holds the request;
				// onClick reads both to start playback at that index.
				videoImage.setTag(2131296673, 0);
				videoImage.setTag(req);
				videoImage.setOnClickListener(this);
				int width = AIOUtils.dp2px(140, activity.getResources());
				int height = AIOUtils.dp2px(220, activity.getResources());
				int rightMargin = AIOUtils.dp2px(2, activity.getResources());
				LinearLayout.LayoutParams videoParams = new LinearLayout.LayoutParams(width, height);
				videoParams.rightMargin = rightMargin;
				final URLDrawable$URLDrawableOptions options = URLDrawable$URLDrawableOptions.obtain();
				options.mLoadingDrawable = options.mFailedDrawable = activity.getResources().getDrawable(2130838421);
				URLDrawable urldrawable = URLDrawable.getDrawable(video.url, options);
				// Round-corner params use the thumbnail's own size and the 2 dp radius, so the
				// decoded image is clipped to match the view.
				urldrawable.setTag(URLDrawableDecodeHandler.makeRoundCornerParams(width, height, this.cornerRadiusPx));
				urldrawable.setDecodeHandler(URLDrawableDecodeHandler.roundCornerDecoder);
				videoImage.setImageDrawable(urldrawable);
				
				layout.addView(videoImage, videoParams);
			}
			else {
				List subs = recentVideos;
				if (subs.size() > 3) {
					subs = subs.subList(0, 3);
				}
				for (int vi = 0, len = subs.size(); vi < len; vi++) {
					PendingReq$RecentVideo video = (PendingReq$RecentVideo) subs.get(vi);
					
					URLImageView videoImage = new URLImageView(activity);
					videoImage.setId(2131296673);
					videoImage.setTag(2131296673, vi);
					videoImage.setTag(req);
					videoImage.setOnClickListener(this);
					int width = AIOUtils.dp2px(76, activity.getResources());
					int height = AIOUtils.dp2px(122, activity.getResources());
					int rightMargin = AIOUtils.dp2px(4, activity.getResources());
					LinearLayout.LayoutParams videoParams = new LinearLayout.LayoutParams(width, height);
					videoParams.rightMargin = rightMargin;
					final URLDrawable$URLDrawableOptions options = URLDrawable$URLDrawableOptions.obtain();
					options.mLoadingDrawable = options.mFailedDrawable = activity.getResources().getDrawable(2130838421);
					URLDrawable urldrawable = URLDrawable.getDrawable(video.url, options);
					urldrawable.setTag(URLDrawableDecodeHandler.makeRoundCornerParams(width, height, this.cornerRadiusPx));
					urldrawable.setDecodeHandler(URLDrawableDecodeHandler.roundCornerDecoder);
					
					videoImage.setImageDrawable(urldrawable);
					
					layout.addView(videoImage, videoParams);
				}
			}
		}
		
		return rootView;
	}
	
	

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Object tag = buttonView.getTag();
		// Only a view tagged with a PendingReq changes the selection, but any call still refreshes
		// the OK button.
		if (tag instanceof PendingReq) {
			PendingReq req = (PendingReq) tag;
			if (isChecked) {
				// The contains check keeps selectedReqs free of duplicates.
				if (!selectedReqs.contains(req)) {
					selectedReqs.add(req);
				}
			}
			else {
				if (selectedReqs.contains(req)) {
					selectedReqs.remove(req);
				}
			}
		}
		
		// OK is disabled whenever nothing is selected.
		if (selectedReqs.size() > 0) {
			this.okButton.setEnabled(true);
		}
		else {
			this.okButton.setEnabled(false);
		}

		// The count is shown only in the list layout.
		if (this.hasMultiplePending()) {
			this.updateOkButtonText();
		}
	}
	
	public CharSequence buildNameText(String name, String remark, long uin) {
		CharSequence realName = "null name";
		
		// An empty name gives "null name"; a non-empty remark that differs from the name gives
		// "name(remark)"; otherwise the plain name is returned.
		if (TextUtils.isEmpty(name)) {
		}
		else if (!TextUtils.isEmpty(remark) && !remark.equals(name)) {
			SpannableStringBuilder remarkname = (SpannableStringBuilder) nameCache.get(uin);
			if (remarkname == null) {
				remarkname = new SpannableStringBuilder(name);
				remarkname.append("(").append(remark).append(")");
				// The colour span runs from the end of the name to the end, so name "Ann" and
				// remark "A" give "Ann(A)" with "(A)" coloured over indices 3 to 6.
				remarkname.setSpan(
						new ForegroundColorSpan(activity.getResources().getColor(2131427379)),
						name.length(), remarkname.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				
				nameCache.put(uin, remarkname);
			}
			
			realName = remarkname;
		}
		else {
			realName = name;
		}
		
		return realName;
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case 2131296673:
			Object tag = view.getTag();
			if (tag instanceof PendingReq) {
				PendingReq req = (PendingReq) tag;
				ArrayList vidList = new ArrayList();
				ArrayList urlList = new ArrayList();
				Integer vidIndex = (Integer) view.getTag(2131296673);
				int position = vidIndex == null ? 0 : vidIndex.intValue();
				int videoSize = 0;
				if (req.videos != null) {
					videoSize = req.videos.size();
				}
				
				// Collects the uuids of all the request's videos, not just the shown thumbnails,
				// skipping empty ones; urlList stays empty.
				for (int vi = 0; vi < videoSize; vi++) {
					PendingReq$RecentVideo video = (PendingReq$RecentVideo) req.videos.get(vi);
					if (!TextUtils.isEmpty(video.uuid)) {
						vidList.add(video.uuid);
					}
				}
				
				// Nothing is launched when no video has a uuid.
				if (vidList.size() > 0) {
					StoryPlayVideoActivity.startPlayVideo(activity, view, vidList, urlList,
							position, 0, 1);
				}
				
				if (QLog.isColorLevel()) {
					QLog.i("UndecideNotifyDialog", 2, "enter video, video size " + videoSize + " available size " + vidList.size());
				}
			}
			break;
		
		case 2131297025:
			this.dismiss();
			break;
			
		case 2131297725:
			ArrayList addList = new ArrayList(selectedReqs.size());
			for (Iterator iterator = selectedReqs.iterator(); iterator.hasNext();) {
				PendingReq type = (PendingReq) iterator.next();
				// Each selected request becomes an AddFriendInfo carrying only its uin.
				addList.add(new AddFriendInfo(type.uin));
			}
			QIMFriendManager im = (QIMFriendManager) QIMManager.getInstance().getManager(11);
			im.sendAddFriendRequest(addList);
			// The spinner starts once the request is sent and is stopped in dismiss.
			this.okButton.setLoading(true);
			break;
		default:
			break;
		}
	}

	
	public List getPendingReqs() {
		return pendingReqs;
	}
	
	@Override
	public void dismiss() {
		// Stops the spinner, tells the notify helper the dialog is gone and unregisters the
		// observer before the Dialog itself closes.
		okButton.setLoading(false);
		activity.app.getManagerHolder().getNotifyHelper().onDialogDismissed();
		this.activity.app.unRegistObserver(this.observer);
		super.dismiss();
	}

	public void jumpMiniProfileCard(long[] uinsSucc) {
		int size = pendingReqs.size();
		ArrayList profileList = new ArrayList(size);
		// Keeps the pendingReqs order: pending A, B, C with uinsSucc C, A yields cards for A then
		// C.
		for (Iterator iterator = pendingReqs.iterator(); iterator.hasNext();) {
			PendingReq req = (PendingReq) iterator.next();
			
			boolean found = false;
			for (int i = 0, len = uinsSucc.length; i < len; i++) {
				if (req.uin == uinsSucc[i]) {
					found = true;
					break;
				}
			}
			
			if (found) {
				ProfileActivity$AllInOne allInOne = new ProfileActivity$AllInOne(String.valueOf(req.uin), 28);
				if (!TextUtils.isEmpty(req.name)) {
					allInOne.nickname = req.name;
				}
				allInOne.sourceType = 114;
				profileList.add(allInOne);
			}
		}
		
		// The card activity is started even when no uin matched, with an empty list.
		Intent intent = new Intent(activity, QIMMiniCardActivity.class);
		// SINGLE_TOP reuses the card activity if it is already on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putParcelableArrayListExtra("AllInOneList", profileList);
		intent.putExtra("curIndex", 0);
		activity.startActivity(intent);
		
		if (QLog.isColorLevel()) {
			QLog.i("UndecideNotifyDialog", 2, "jumpMiniProfileCard count" + profileList.size());
		}
	}
	
	private boolean hasMultiplePending() {
		// More than one request means the list layout is in use.
		return this.pendingReqs.size() > 1;
	}
}
