/*
 * Receives profile-service results and applies them to the QIMProfileFragment it holds: profile
 * data, cover image and video, the fans, focus and story-memory tabs, and cover-story edits. Most
 * callbacks first match the result data against the fragment's tag, a suffixed tag, or a requester
 * tag in a Bundle, and drop results that belong to other fragments. Cached results are shown at
 * once and also trigger a fresh request through the handler obtained from getBusinessHandler(112).
 * State is shared through fragment fields such as signature, coverChanged, pendingRefreshFlag,
 * extraProfileInfo and the static self vip value, so the order in which callbacks arrive affects
 * what is shown.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.qq.im.profile.QIMProfile;
import com.qq.im.profile.QIMProfileHandler;
import com.qq.im.profile.QIMProfileObserver;
import com.qq.im.profile.QIMProfileResult;
import com.qq.im.profile.QIMStoryCollectionItem;
import com.qq.im.profile.QIMVideoItem;
import com.qq.im.profile.content.FansFrame;
import com.qq.im.profile.content.FocusFrame;
import com.qq.im.profile.content.StoryMemoryFrame;
import com.qq.im.profile.cover.QIMDynamicCover$CoverType;
import com.qq.im.profile.views.QIMProfileFragment;
import com.tencent.biz.qqstory.base.VideoServerInfoManager;
import com.tencent.biz.qqstory.channel.CmdTaskManger;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.network.request.GetVideoFullInfoListRequest;
import com.tencent.image.URLDrawable;
import com.tencent.mobileqq.app.FriendsManager;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.QIMReadWriteReportItem;
import com.tencent.qphone.base.util.QLog;

import java.util.List;

public class ProfileFragmentObserver
  extends QIMProfileObserver
{
  final QIMProfileFragment fragment;
  
  public ProfileFragmentObserver(QIMProfileFragment paramQIMProfileFragment)
  {
    this.fragment = paramQIMProfileFragment;
  }
  
  @Override
  public void onCompleted(QIMProfileResult paramQIMProfileResult)
  {
    String.valueOf(paramQIMProfileResult.data);
    // A failed edit clears the pending signature, so it cannot be applied by a later success;
    // error code 1217 gets its own toast, and any other code gets a generic one.
    if (!paramQIMProfileResult.success)
    {
      this.fragment.dismissProgressDialog();
      this.fragment.signature = null;
      if (paramQIMProfileResult.errorCode == 1217)
      {
        this.fragment.showTextToast("\u60a8\u8f93\u5165\u7684\u5185\u5bb9\u5305\u542b\u8fdd\u89c4\u4fe1\u606f\uff0c\u8bf7\u7f16\u8f91\u540e\u91cd\u8bd5\u3002", 1);
        return;
      }
      this.fragment.showToastMessage("\u4fee\u6539\u5c01\u9762\u6545\u4e8b\u5931\u8d25");
      return;
    }
    // Success acts only while signature holds the submitted text. The text is copied into
    // profileInfo.coverStory and the view, the signature fragment is dismissed and released,
    // signature is cleared, and a report item is sent.
    if (this.fragment.signature != null)
    {
      if (this.fragment.signatureFragment != null)
      {
        this.fragment.signatureFragment.dismiss();
        this.fragment.signatureFragment.release();
        this.fragment.signatureFragment = null;
      }
      this.fragment.profileInfo.coverStory = this.fragment.signature;
      this.fragment.updateCoverStoryText(this.fragment.signature);
      this.fragment.dismissProgressDialog();
      this.fragment.signature = null;
      this.fragment.showTextToast("\u4fee\u6539\u5c01\u9762\u6545\u4e8b\u6210\u529f", 2);
      QIMReadWriteReportItem localQIMReadWriteReportItem = new QIMReadWriteReportItem();
      localQIMReadWriteReportItem.opName = "0X800850E";
      QIMReportController.reportReadWrite(null, localQIMReadWriteReportItem);
    }
  }
  
  @Override
  public void onCoverLoaded(QIMProfileResult paramQIMProfileResult, String paramString, QIMDynamicCover$CoverType paramCoverType)
  {
    // Ignores the result when the fragment has no activity or the result data is not this
    // fragment's tag.
    if ((this.fragment.getActivity() == null) || (!this.fragment.getFragmentTag().equals(paramQIMProfileResult.data))) {
      return;
    }
    // Any cover type other than IMAGE counts as a video cover.
    if (paramCoverType == QIMDynamicCover$CoverType.IMAGE) {
      this.fragment.setHasVideoCover(false);
    } else {
      this.fragment.setHasVideoCover(true);
    }
    // Cache path: shows the cached URL at once (true as the second argument to loadCoverImage),
    // then requests a fresh cover. A friend viewing their own profile with a positive self vip
    // requests with account type 2 and that vip, instead of the profile type and card uin. It
    // returns before the coverChanged reset at the end.
    if (paramQIMProfileResult.fromCache)
    {
      Log.d("app2", "onGetCoverImageUrl fromCache time is=" + (SystemClock.uptimeMillis() - this.fragment.loadStartTime));
      if (!TextUtils.isEmpty(paramString))
      {
        this.fragment.setCoverPicUrl(paramString);
        this.fragment.setCoverImagePath(null);
        this.fragment.loadCoverImage(paramString, true);
      }
      QIMProfileHandler localQIMProfileHandler = (QIMProfileHandler)this.fragment.app.getBusinessHandler(112);
      if ((this.fragment.isFriend) && (this.fragment.isSelf) && (QIMProfileFragment.getSelfVip() > 0L)) {
        localQIMProfileHandler.requestDynamicCoverByAccount(2L, String.valueOf(QIMProfileFragment.getSelfVip()), this.fragment.getFragmentTag());
      } else {
        localQIMProfileHandler.requestDynamicCoverByAccount(this.fragment.profileType, this.fragment.cardInfo.allInOne.uin, this.fragment.getFragmentTag());
      }
      return;
    }
    if (!TextUtils.isEmpty(paramString))
    {
      // sameCoverUrl must be computed before setCoverPicUrl overwrites the stored URL. For a video
      // cover the video path is kept when the URL is unchanged or a cover change is pending; for
      // example, a new URL with no change pending clears it.
      boolean sameCoverUrl = paramString.equals(this.fragment.getCoverPicUrl());
      this.fragment.setCoverPicUrl(paramString);
      this.fragment.setCoverImagePath(null);
      if (this.fragment.getHasVideoCover())
      {
        if ((!sameCoverUrl) && (!this.fragment.getCoverChanged())) {
          this.fragment.setVideoPath(null);
        }
      }
      else {
        this.fragment.setVideoPath(null);
      }
      // With no cover change pending, the image is shown now, and for an image cover the video is
      // hidden first.
      if (!this.fragment.getCoverChanged())
      {
        if (!this.fragment.getHasVideoCover()) {
          this.fragment.hideVideo();
        }
        this.fragment.loadCoverImage(paramString, false);
      }
      else
      {
        // a new cover is being set, so only download the image in the background
        URLDrawable localURLDrawable = URLDrawable.getDrawable(paramString, null);
        // downloadImediatly runs on the sub-thread looper rather than the calling thread.
        new Handler(ThreadManager.getSubThreadLooper()).post(new CoverDrawableTask(this, localURLDrawable));
      }
    }
    else
    {
      // Empty URL: every cover source is cleared, and what happens next depends on viewMode.
      this.fragment.setCoverPicUrl((String)null);
      this.fragment.setCoverImagePath(null);
      this.fragment.setVideoPath(null);
      // In viewMode 33 a fixed drawable resource is shown, and video plays only if the tab is
      // selected, an update is pending and a video handler exists; coverLoading1 is set before
      // playVideo.
      if (this.fragment.viewMode == 33)
      {
        this.fragment.stopLoadingAnim();
        this.fragment.coverIsVideo = true;
        this.fragment.coverUrl = null;
        this.fragment.coverImage.setVisibility(View.VISIBLE);
        Drawable localDrawable = this.fragment.activity.getResources().getDrawable(2130840838);
        this.fragment.coverImage.setImageDrawable(localDrawable);
        if ((this.fragment.tabSelected) && (this.fragment.pendingUpdate) && (this.fragment.getVideoHandler() != null))
        {
          this.fragment.coverLoading1 = true;
          this.fragment.playVideo(this.fragment.getVideoHandler().getVideoUri());
        }
        this.fragment.getArguments().getString("index", "");
      }
      else
      {
        this.fragment.stopLoadingAnim();
        // In other modes the handler's video plays with the image hidden; with no handler, nothing
        // more happens.
        if (this.fragment.getVideoHandler() != null)
        {
          this.fragment.coverIsVideo = true;
          this.fragment.coverImage.setVisibility(View.GONE);
          this.fragment.playVideo(this.fragment.getVideoHandler().getVideoUri());
        }
      }
    }
    // coverChanged is cleared here only for image covers; for a video cover it is left for
    // onCoverStoryLoaded to clear.
    if (!this.fragment.getHasVideoCover()) {
      this.fragment.setCoverChanged(false);
    }
  }
  
  @Override
  public void onCoverStoryLoaded(QIMProfileResult paramQIMProfileResult, String paramString)
  {
    // Skipped when the fragment has no activity; unlike onCoverLoaded, the result is not matched
    // against the fragment tag.
    if (this.fragment.activity == null) {
      return;
    }
    // A successful, non-empty string is taken as the cover video path: play flags are reset and
    // the path is stored before either branch plays it.
    if ((paramQIMProfileResult.success) && (!TextUtils.isEmpty(paramString)) && (!TextUtils.isEmpty(paramString)))
    {
      this.fragment.resetVideoPlayFlag();
      this.fragment.setVideoPath(paramString);
      // viewMode 33 stores the URL and plays only when the tab is selected and an update is
      // pending. Other modes play at once unless a cover change is pending; in that case the
      // method returns with coverChanged still set.
      if (this.fragment.viewMode == 33)
      {
        this.fragment.coverUrl = paramString;
        this.fragment.coverIsVideo = false;
        if ((this.fragment.tabSelected) && (this.fragment.pendingUpdate))
        {
          this.fragment.coverLoading1 = true;
          this.fragment.playVideo(Uri.parse(paramString));
        }
      }
      else
      {
        if (this.fragment.getCoverChanged()) {
          return;
        }
        this.fragment.playVideo(Uri.parse(paramString));
      }
    }
    // Also reached on failure, so a failed load still ends the cover change.
    this.fragment.setCoverChanged(false);
  }
  
  @Override
  public void onProfileListLoaded(QIMProfileResult paramQIMProfileResult, List paramList)
  {
    // Only results whose data is a Bundle are handled; the Bundle carries the requester tag, uin
    // and nick name.
    if (!(paramQIMProfileResult.data instanceof Bundle)) {
      return;
    }
    String requesterTag = ((Bundle)paramQIMProfileResult.data).getString("act_str");
    String uin = ((Bundle)paramQIMProfileResult.data).getString("uin");
    String nickName = ((Bundle)paramQIMProfileResult.data).getString("nickName");
    boolean success = paramQIMProfileResult.success;
    // On the user's own profile, a success refreshes the profile and reloads the fans tab. When
    // the uin matches the viewed card's uin, a success refreshes the profile and reloads the focus
    // tab instead.
    if (this.fragment.isSelf)
    {
      if (success) {
        ((QIMProfileHandler)this.fragment.app.getBusinessHandler(112)).requestProfileUpdate(this.fragment.profileInfo, this.fragment.getFragmentTag());
      }
      if (success)
      {
        FansFrame localFansFrame = (FansFrame)this.fragment.getFrameMap().get(this.fragment.fansTabIndex);
        if (localFansFrame != null)
        {
          localFansFrame.onDataComplete();
          localFansFrame.requestFans(false);
        }
      }
    }
    else if (this.fragment.cardInfo.allInOne.uin.equals(uin))
    {
      if (success) {
        ((QIMProfileHandler)this.fragment.app.getBusinessHandler(112)).requestProfileUpdate(this.fragment.profileInfo, this.fragment.getFragmentTag());
      }
      if (success)
      {
        FocusFrame localFocusFrame = (FocusFrame)this.fragment.getFrameMap().get(this.fragment.focusTabIndex);
        if (localFocusFrame != null)
        {
          localFocusFrame.onDataComplete();
          localFocusFrame.requestFocus(false);
        }
      }
    }
    // Only the fragment whose tag made the request shows the toast naming the nick, on success and
    // on failure.
    if (this.fragment.getFragmentTag().equals(requesterTag))
    {
      if (success) {
        this.fragment.showTextToast("\u5220\u9664\u7c89\u4e1d " + nickName + " \u6210\u529f", 2);
      } else {
        this.fragment.showTextToast("\u5220\u9664\u7c89\u4e1d " + nickName + " \u5931\u8d25", 1);
      }
    }
  }
  
  @Override
  public void onProfileLoaded(QIMProfileResult paramQIMProfileResult, QIMProfile paramQIMProfile)
  {
    // A null result is ignored. The result data then selects one of three flows: tag plus
    // SELF_PROFILE, tag plus DAV_PROFILE, or the bare tag.
    if (paramQIMProfileResult == null) {
      return;
    }
    QIMProfileHandler localQIMProfileHandler = (QIMProfileHandler)this.fragment.app.getBusinessHandler(112);
    // Self step: the static self vip is set only while it is below zero. If the loaded vip is
    // positive, a DAV_PROFILE request with type 2 and that vip goes out; otherwise the ordinary
    // profile is requested. Example: stored -1 and loaded vip 5 gives vip 5 and a DAV request; a
    // later self result sees 5, not below zero, and requests the ordinary profile.
    if ((this.fragment.getFragmentTag() + "SELF_PROFILE").equals(paramQIMProfileResult.data))
    {
      boolean needsRequest = true;
      if ((paramQIMProfileResult.success) && (paramQIMProfile != null) && (QIMProfileFragment.getSelfVip() < 0L))
      {
        QIMProfileFragment.setSelfVip(paramQIMProfile.vip);
        if (QIMProfileFragment.getSelfVip() > 0L)
        {
          localQIMProfileHandler.requestProfileInfo(2L, String.valueOf(QIMProfileFragment.getSelfVip()), this.fragment.getFragmentTag() + "DAV_PROFILE");
          needsRequest = false;
        }
      }
      if (needsRequest) {
        localQIMProfileHandler.requestProfileInfo(this.fragment.profileType, this.fragment.cardInfo.allInOne.uin, this.fragment.getFragmentTag());
      }
    }
    else if ((this.fragment.getFragmentTag() + "DAV_PROFILE").equals(paramQIMProfileResult.data))
    {
      // DAV step: a null profile does not overwrite extraProfileInfo. The viewed profile's request
      // is then queued under the bare tag, whose handling below merges these extra fields in.
      if (paramQIMProfile != null) {
        this.fragment.extraProfileInfo = paramQIMProfile;
      }
      localQIMProfileHandler.queueProfileInfoRequest(this.fragment.profileType, this.fragment.cardInfo.allInOne.uin, this.fragment.getFragmentTag());
    }
    else if (this.fragment.getFragmentTag().equals(paramQIMProfileResult.data))
    {
      // Cache hit: a cached profile is refreshed with requestProfileUpdate, and its positive uin
      // is copied into the card's uin; without a cached profile, the full profile is requested.
      if (paramQIMProfileResult.fromCache)
      {
        Log.d("app2", "onGetProfile fromCache time is=" + (SystemClock.uptimeMillis() - this.fragment.loadStartTime));
        if (paramQIMProfile != null)
        {
          localQIMProfileHandler.requestProfileUpdate(paramQIMProfile, this.fragment.getFragmentTag());
          if ((this.fragment.cardInfo != null) && (this.fragment.cardInfo.allInOne != null) && (paramQIMProfile.uin > 0L)) {
            this.fragment.cardInfo.allInOne.uin = String.valueOf(paramQIMProfile.uin);
          }
        }
        else
        {
          localQIMProfileHandler.requestProfileInfo(this.fragment.profileType, this.fragment.cardInfo.allInOne.uin, this.fragment.getFragmentTag());
        }
      }
      else if ((!paramQIMProfileResult.success) && (paramQIMProfileResult.errorCode == 1219))
      {
        // Error 1219 is not handled as a failure. The fragment is flagged as recommended and a
        // minimal QIMProfile is built with the profile type, and with the card uin as its phone,
        // so the display code below still runs.
        this.fragment.isRecommended = true;
        paramQIMProfile = new QIMProfile();
        paramQIMProfile.accountType = this.fragment.profileType;
        paramQIMProfile.phone = this.fragment.cardInfo.allInOne.uin;
      }
      else
      {
        // A failed network load with nothing shown yet stops the loading animation and shows the
        // reload text and an enabled business-card button; once a profile exists, it stays on
        // screen after failures.
        if ((this.fragment.profileInfo == null) && (!paramQIMProfileResult.success))
        {
          if (QLog.isColorLevel()) {
            QLog.e("QIMProfileFragment", 2, "get DOV profile error 0");
          }
          this.fragment.stopLoadingAnim();
          this.fragment.reloadText.setVisibility(View.VISIBLE);
          this.fragment.businessCardButton.setVisibility(View.VISIBLE);
          this.fragment.businessCardButton.setEnabled(true);
          this.fragment.showTextToast("\u62c9\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\uff01", 1);
        }
        // The update toast shows once: showUpdateToast is cleared after the first success.
        if ((this.fragment.showUpdateToast) && (paramQIMProfileResult.success))
        {
          this.fragment.showTextToast("\u66f4\u65b0\u6210\u529f\uff01", 2);
          this.fragment.showUpdateToast = false;
        }
      }
      // Shared display path for cache, network and the 1219 case; a null profile only logs.
      if (paramQIMProfile != null)
      {
        // The loading animation starts only when no profile was shown before this one.
        if (this.fragment.profileInfo == null) {
          this.fragment.showLoadingAnim();
        }
        this.fragment.profileInfo = paramQIMProfile;
        // Pushes the nick name, or smartName when the nick is empty, into FriendsManager for a
        // positive uin that is the user's own or a friend's. isSelf still holds its value from
        // before checkIsSelf runs below.
        FriendsManager localFriendsManager = (FriendsManager)this.fragment.app.getManager(50);
        if ((localFriendsManager != null) && (this.fragment.profileInfo.uin > 0L))
        {
          String nick = this.fragment.profileInfo.nickName;
          if (TextUtils.isEmpty(nick)) {
            nick = this.fragment.profileInfo.smartName;
          }
          if (!TextUtils.isEmpty(nick))
          {
            String uin = String.valueOf(this.fragment.profileInfo.uin);
            if ((this.fragment.isSelf) || (localFriendsManager.isFriend(uin))) {
              localFriendsManager.updateFriendNick(uin, nick);
            }
          }
        }
        this.fragment.checkIsSelf(this.fragment.cardInfo, this.fragment.profileInfo);
        this.fragment.updateFriendState(this.fragment.isSelf, this.fragment.profileInfo);
        // With a positive self vip and an extra profile from the DAV step, the extra profile's
        // personal fields (nick, birthday, hometown, career and others) overwrite those just
        // loaded.
        if ((QIMProfileFragment.getSelfVip() > 0L) && (this.fragment.extraProfileInfo != null))
        {
          this.fragment.profileInfo.nickName = this.fragment.extraProfileInfo.nickName;
          this.fragment.profileInfo.vipFansStr = this.fragment.extraProfileInfo.vipFansStr;
          this.fragment.profileInfo.age = this.fragment.extraProfileInfo.age;
          this.fragment.profileInfo.gender = this.fragment.extraProfileInfo.gender;
          this.fragment.profileInfo.birthdayDay = this.fragment.extraProfileInfo.birthdayDay;
          this.fragment.profileInfo.birthdayMonth = this.fragment.extraProfileInfo.birthdayMonth;
          this.fragment.profileInfo.birthdayYear = this.fragment.extraProfileInfo.birthdayYear;
          this.fragment.profileInfo.birthdayInfo = this.fragment.extraProfileInfo.birthdayInfo;
          this.fragment.profileInfo.address = this.fragment.extraProfileInfo.address;
          this.fragment.profileInfo.ageType = this.fragment.extraProfileInfo.ageType;
          this.fragment.profileInfo.careEndFlag = this.fragment.extraProfileInfo.careEndFlag;
          this.fragment.profileInfo.career = this.fragment.extraProfileInfo.career;
          this.fragment.profileInfo.careerIndex = this.fragment.extraProfileInfo.careerIndex;
          this.fragment.profileInfo.hometownCity = this.fragment.extraProfileInfo.hometownCity;
          this.fragment.profileInfo.hometownCountry = this.fragment.extraProfileInfo.hometownCountry;
          this.fragment.profileInfo.hometownInfo = this.fragment.extraProfileInfo.hometownInfo;
          this.fragment.profileInfo.hometownProvince = this.fragment.extraProfileInfo.hometownProvince;
        }
        // The uin-keyed task is queued once while pendingRefreshFlag stays set. The key is the
        // self vip with type 2 for a friend viewing their own profile, else the profile uin when
        // positive, else the card uin.
        if (!this.fragment.pendingRefreshFlag)
        {
          if ((this.fragment.isFriend) && (this.fragment.isSelf) && (QIMProfileFragment.getSelfVip() > 0L))
          {
            this.fragment.pendingRefreshFlag = true;
            localQIMProfileHandler.queueUinKeyedTask(2L, String.valueOf(QIMProfileFragment.getSelfVip()), this.fragment.getFragmentTag());
          }
          else if (paramQIMProfile.uin > 0L)
          {
            this.fragment.pendingRefreshFlag = true;
            localQIMProfileHandler.queueUinKeyedTask(this.fragment.profileType, String.valueOf(paramQIMProfile.uin), this.fragment.getFragmentTag());
          }
          else if ((this.fragment.cardInfo != null) && (this.fragment.cardInfo.allInOne != null))
          {
            this.fragment.pendingRefreshFlag = true;
            localQIMProfileHandler.queueUinKeyedTask(this.fragment.profileType, String.valueOf(this.fragment.cardInfo.allInOne.uin), this.fragment.getFragmentTag());
          }
        }
        // refreshUI runs for every non-null profile. The story frame updates only on success, and
        // the signature dialog opens only for a network result while needsRefresh is set, which it
        // clears.
        this.fragment.refreshUI();
        if (paramQIMProfileResult.success) {
          this.fragment.updateStoryFrame(paramQIMProfile);
        }
        if ((!paramQIMProfileResult.fromCache) && (this.fragment.needsRefresh))
        {
          this.fragment.needsRefresh = false;
          this.fragment.showSignatureDialog(this.fragment.profileInfo.coverStory);
        }
        // The first-enter guide check runs at most once, guarded by isFirstShowFlag.
        if (this.fragment.isFirstShowFlag)
        {
          this.fragment.isFirstShowFlag = false;
          this.fragment.showFirstEnterGuideIfNeeded();
        }
      }
      else if (QLog.isColorLevel())
      {
        QLog.e("QIMProfileFragment", 2, "get DOV profile error 1");
      }
    }
  }
  
  @Override
  public void onRelatedProfilesLoaded(QIMProfileResult paramQIMProfileResult, List paramList)
  {
    // Drops results for a fragment without an activity or for another tag. The fans frame is used
    // without a null check, so fansTabIndex has to map to a FansFrame here.
    if ((this.fragment.activity == null) || (!this.fragment.getFragmentTag().equals(paramQIMProfileResult.data))) {
      return;
    }
    FansFrame localFansFrame = (FansFrame)this.fragment.getFrameMap().get(this.fragment.fansTabIndex);
    // Cache: requests fresh fans and appends any cached ones. A network success hands the list to
    // onFansLoaded; a failure passes the whole result to the frame.
    if (paramQIMProfileResult.fromCache)
    {
      localFansFrame.requestFans(false);
      if ((paramList != null) && (paramList.size() > 0)) {
        localFansFrame.appendFans(paramList);
      }
    }
    else if (paramQIMProfileResult.success)
    {
      localFansFrame.onFansLoaded(paramList);
    }
    else
    {
      localFansFrame.onRequestResult(paramQIMProfileResult);
    }
  }
  
  @Override
  public void onStoryCollectionsLoaded(QIMProfileResult paramQIMProfileResult, List paramList)
  {
    if ((this.fragment.activity == null) || (!this.fragment.getFragmentTag().equals(paramQIMProfileResult.data))) {
      return;
    }
    if (QLog.isColorLevel()) {
      QLog.d("QIMProfileFragment", 2, paramQIMProfileResult.toString() + " items:" + (paramList == null ? 0 : paramList.size()));
    }
    StoryMemoryFrame localStoryMemoryFrame = (StoryMemoryFrame)this.fragment.getFrameMap().get(this.fragment.memoryTabIndex);
    // Cache: requests a fresh list and shows any cached collections, hiding the loading view only
    // when some were cached.
    if (paramQIMProfileResult.fromCache)
    {
      localStoryMemoryFrame.requestCollectionList(false);
      if ((paramList != null) && (paramList.size() > 0))
      {
        localStoryMemoryFrame.refreshData(paramList);
        this.fragment.updateStoryFrame(this.fragment.profileInfo);
        localStoryMemoryFrame.toggleLoadingView(false);
      }
    }
    else if (paramQIMProfileResult.success)
    {
      // A network list is accepted only when it agrees with profileInfo.totalVideo: videos
      // expected and some collections returned, or none expected and none returned. For example,
      // totalVideo 3 with an empty list goes to onRequestError.
      if (((this.fragment.profileInfo.totalVideo > 0L) && (paramList.size() > 0)) || ((this.fragment.profileInfo.totalVideo == 0L) && (paramList.size() == 0)))
      {
        localStoryMemoryFrame.initData(paramList);
        this.fragment.updateStoryFrame(this.fragment.profileInfo);
        GetVideoFullInfoListRequest localGetVideoFullInfoListRequest = new GetVideoFullInfoListRequest();
        StringBuilder localStringBuilder = new StringBuilder();
        // request full info for the first video of every collection
        for (Object item : paramList)
        {
          QIMStoryCollectionItem localQIMStoryCollectionItem = (QIMStoryCollectionItem)item;
          // Collections without videos add no id, so the request can hold fewer ids than there are
          // collections; the builder only feeds the log.
          if ((localQIMStoryCollectionItem.videos != null) && (localQIMStoryCollectionItem.videos.size() > 0))
          {
            localGetVideoFullInfoListRequest.vidList.add(((QIMVideoItem)localQIMStoryCollectionItem.videos.get(0)).vid);
            localStringBuilder.append(((QIMVideoItem)localQIMStoryCollectionItem.videos.get(0)).vid);
          }
        }
        if (QLog.isColorLevel()) {
          QLog.d("QIMProfileFragment", 2, localStringBuilder.toString());
        }
        // Full video info is requested with the fragment's commandCallback receiving the reply.
        CmdTaskManger.getInstance().sendRequest(localGetVideoFullInfoListRequest, this.fragment.commandCallback);
      }
      else
      {
        localStoryMemoryFrame.onRequestError(paramQIMProfileResult);
      }
    }
    else
    {
      localStoryMemoryFrame.onRequestError(paramQIMProfileResult);
    }
    // Runs for every matched result, errors included: a non-empty video server info string is
    // passed to the frame's setUin.
    String videoServerInfo = ((VideoServerInfoManager)SuperManager.getInstance().getManager(4)).getVideoServerInfo();
    if (!TextUtils.isEmpty(videoServerInfo)) {
      localStoryMemoryFrame.setUin(videoServerInfo);
    }
  }
  
  @Override
  public void onStoryCollectionsSaved(QIMProfileResult paramQIMProfileResult, List paramList)
  {
    // The requester tag and collection id come from the Bundle in the result data. Any other data,
    // a fragment without an activity, or another requester's tag ends the call.
    if (!(paramQIMProfileResult.data instanceof Bundle)) {
      return;
    }
    Bundle localBundle = (Bundle)paramQIMProfileResult.data;
    String requesterTag = localBundle.getString("act_str");
    if ((this.fragment.activity == null) || (!this.fragment.getFragmentTag().equals(requesterTag))) {
      return;
    }
    StoryMemoryFrame localStoryMemoryFrame = (StoryMemoryFrame)this.fragment.getFrameMap().get(this.fragment.memoryTabIndex);
    String collectionId = localBundle.getString("collection_did");
    // Success appends the videos to that collection; failure shows a network error for that
    // collection only.
    if (paramQIMProfileResult.success)
    {
      localStoryMemoryFrame.appendVideos(collectionId, paramList);
      return;
    }
    localStoryMemoryFrame.showNetworkError(collectionId);
  }
  
  @Override
  public void onVideosLoaded(QIMProfileResult paramQIMProfileResult, List paramList)
  {
    // Same pattern as onRelatedProfilesLoaded, for the focus tab. A cache result triggers a fresh
    // request and appends cached entries, a network success goes to onFocusLoaded, and a failure
    // passes the result to the frame.
    if ((this.fragment.activity == null) || (!this.fragment.getFragmentTag().equals(paramQIMProfileResult.data))) {
      return;
    }
    FocusFrame localFocusFrame = (FocusFrame)this.fragment.getFrameMap().get(this.fragment.focusTabIndex);
    if (paramQIMProfileResult.fromCache)
    {
      localFocusFrame.requestFocus(false);
      if ((paramList != null) && (paramList.size() > 0)) {
        localFocusFrame.appendFocus(paramList);
      }
    }
    else if (paramQIMProfileResult.success)
    {
      localFocusFrame.onFocusLoaded(paramList);
    }
    else
    {
      localFocusFrame.onRequestResult(paramQIMProfileResult);
    }
  }
}
