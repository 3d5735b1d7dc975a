package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.qq.im.profile.QIMProfile;
import com.qq.im.profile.QIMProfileHandler;
import com.qq.im.profile.QIMProfileObserver;
import com.qq.im.profile.QIMProfileResult;
import com.qq.im.profile.QIMStoryCollectionItem;
import com.qq.im.profile.QIMVideoItem;
import com.qq.im.profile.content.FansFrame;
import com.qq.im.profile.content.FocusFrame;
import com.qq.im.profile.content.StoryMemoryFrame;
import com.qq.im.profile.cover.QIMDynamicCover;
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

/**
 * Receives profile, cover, fans, focus and story-collection callbacks for one QIMProfileFragment
 * and applies them to that fragment's fields and views.
 */
public class ProfileFragmentObserver
  extends QIMProfileObserver
{
  final QIMProfileFragment fragment;
  
  public ProfileFragmentObserver(QIMProfileFragment paramQIMProfileFragment)
  {
    this.fragment = paramQIMProfileFragment;
  }
  
  /**
   * A failed result always clears fragment.signature, so a later success does not reapply a stale
   * cover-story text.
   */
  @Override
  public void onCompleted(QIMProfileResult paramQIMProfileResult)
  {
    // The result of this call is discarded; removing it changes nothing but the evaluation of
    // data.
    String.valueOf(paramQIMProfileResult.data);
    if (!paramQIMProfileResult.success)
    {
      this.fragment.dismissProgressDialog();
      this.fragment.signature = null;
      // Error code 1217 gets its own toast and returns before the generic failure toast.
      if (paramQIMProfileResult.errorCode == 1217)
      {
        this.fragment.showToast("\u60a8\u8f93\u5165\u7684\u5185\u5bb9\u5305\u542b\u8fdd\u89c4\u4fe1\u606f\uff0c\u8bf7\u7f16\u8f91\u540e\u91cd\u8bd5\u3002", 1);
        return;
      }
      this.fragment.showToast("\u4fee\u6539\u5c01\u9762\u6545\u4e8b\u5931\u8d25");
      return;
    }
    // A success with no pending signature changes nothing; only a pending edit is committed and
    // reported.
    if (this.fragment.signature != null)
    {
      // The editor fragment is dismissed and released before the reference is dropped, so it is
      // not left showing after the field is nulled.
      if (this.fragment.signatureFragment != null)
      {
        this.fragment.signatureFragment.dismiss();
        this.fragment.signatureFragment.release();
        this.fragment.signatureFragment = null;
      }
      // profileInfo must be non-null here, or this assignment throws.
      this.fragment.profileInfo.coverStory = this.fragment.signature;
      QIMProfileFragment.updateCoverStoryText(this.fragment, this.fragment.signature);
      this.fragment.dismissProgressDialog();
      // Cleared only after the text has been copied into profileInfo and the UI.
      this.fragment.signature = null;
      this.fragment.showToast("\u4fee\u6539\u5c01\u9762\u6545\u4e8b\u6210\u529f", 2);
      QIMReadWriteReportItem localQIMReadWriteReportItem = new QIMReadWriteReportItem();
      localQIMReadWriteReportItem.opName = "0X800850E";
      QIMReportController.reportReadWrite(null, localQIMReadWriteReportItem);
    }
  }
  
  /**
   * Results whose data is not this fragment's tag are ignored, so several profile fragments can
   * share the handler without taking each other's covers.
   */
  @Override
  public void onCoverLoaded(QIMProfileResult paramQIMProfileResult, String paramString, QIMDynamicCover.CoverType paramCoverType)
  {
    if ((this.fragment.getActivity() == null) || (!QIMProfileFragment.getFragmentTag(this.fragment).equals(paramQIMProfileResult.data))) {
      return;
    }
    if (paramCoverType == QIMDynamicCover.CoverType.IMAGE) {
      QIMProfileFragment.setHasVideoCover(this.fragment, false);
    } else {
      QIMProfileFragment.setHasVideoCover(this.fragment, true);
    }
    // A cached cover is shown at once, and then a network request is always sent, so the cache
    // only bridges the wait.
    if (paramQIMProfileResult.fromCache)
    {
      Log.d("app2", "onGetCoverImageUrl fromCache time is=" + (SystemClock.uptimeMillis() - this.fragment.loadStartTime));
      if (!TextUtils.isEmpty(paramString))
      {
        QIMProfileFragment.setCoverPicUrl(this.fragment, paramString);
        QIMProfileFragment.setCoverImagePath(this.fragment, null);
        QIMProfileFragment.loadCoverImage(this.fragment, paramString, true);
      }
      QIMProfileHandler localQIMProfileHandler = (QIMProfileHandler)this.fragment.app.getBusinessHandler(112);
      // Own profile with a positive self VIP value asks for the cover under account type 2 and
      // that value; otherwise the viewed account is used.
      if ((this.fragment.useVipAccount) && (this.fragment.isSelf) && (QIMProfileFragment.getSelfVip() > 0L)) {
        localQIMProfileHandler.requestDynamicCoverByAccount(2L, String.valueOf(QIMProfileFragment.getSelfVip()), QIMProfileFragment.getFragmentTag(this.fragment));
      } else {
        localQIMProfileHandler.requestDynamicCoverByAccount(this.fragment.profileType, this.fragment.cardInfo.target.account, QIMProfileFragment.getFragmentTag(this.fragment));
      }
      return;
    }
    // Network result: video path handling depends on whether the URL differs from the one already
    // shown.
    if (!TextUtils.isEmpty(paramString))
    {
      // Compared before setCoverPicUrl overwrites the stored URL.
      boolean bool = paramString.equals(QIMProfileFragment.getCoverPicUrl(this.fragment));
      QIMProfileFragment.setCoverPicUrl(this.fragment, paramString);
      QIMProfileFragment.setCoverImagePath(this.fragment, null);
      // For a video cover the video path survives when the URL is unchanged or a cover change is
      // in progress; an image cover always drops it.
      if (QIMProfileFragment.getHasVideoCover(this.fragment))
      {
        if ((!bool) && (!QIMProfileFragment.getCoverChanged(this.fragment))) {
          QIMProfileFragment.setVideoPath(this.fragment, null);
        }
      }
      else {
        QIMProfileFragment.setVideoPath(this.fragment, null);
      }
      // While a cover change is in progress the visible cover is left alone and the image is only
      // fetched off the main thread.
      if (!QIMProfileFragment.getCoverChanged(this.fragment))
      {
        if (!QIMProfileFragment.getHasVideoCover(this.fragment)) {
          QIMProfileFragment.hideVideo(this.fragment);
        }
        QIMProfileFragment.loadCoverImage(this.fragment, paramString, false);
      }
      else
      {
        // a new cover is being set, so only download the image in the background
        URLDrawable localURLDrawable = URLDrawable.getDrawable(paramString, null);
        // downloadImediatly runs on the sub-thread looper, keeping the download off the calling
        // thread.
        new Handler(ThreadManager.getSubThreadLooper()).post(new CoverDrawableTask(this, localURLDrawable));
      }
    }
    else
    {
      // An empty URL clears every cached cover source before falling back to the default image or
      // the video handler.
      QIMProfileFragment.setCoverPicUrl(this.fragment, (String)null);
      QIMProfileFragment.setCoverImagePath(this.fragment, null);
      QIMProfileFragment.setVideoPath(this.fragment, null);
      // In view mode 33 the default drawable is shown, and the video plays only when the tab is
      // selected and an update is pending.
      if (this.fragment.viewMode == 33)
      {
        QIMProfileFragment.stopLoadingAnim(this.fragment);
        this.fragment.coverIsVideo = true;
        this.fragment.coverUrl = null;
        this.fragment.coverImage.setVisibility(0);
        Drawable localDrawable = this.fragment.activity.getResources().getDrawable(2130840838);
        this.fragment.coverImage.setImageDrawable(localDrawable);
        if ((this.fragment.tabSelected) && (this.fragment.hasPendingUpdate) && (QIMProfileFragment.getVideoHandler(this.fragment) != null))
        {
          this.fragment.coverLoading = true;
          QIMProfileFragment.playVideo(this.fragment, QIMProfileFragment.getVideoHandler(this.fragment).getVideoUri());
        }
        // The returned value is discarded.
        this.fragment.getArguments().getString("index", "");
      }
      else
      {
        QIMProfileFragment.stopLoadingAnim(this.fragment);
        // Outside mode 33 the image view is hidden only when a video handler exists to play.
        if (QIMProfileFragment.getVideoHandler(this.fragment) != null)
        {
          this.fragment.coverIsVideo = true;
          this.fragment.coverImage.setVisibility(8);
          QIMProfileFragment.playVideo(this.fragment, QIMProfileFragment.getVideoHandler(this.fragment).getVideoUri());
        }
      }
    }
    // The cover-changed flag is reset here only for image covers; for video covers it stays set
    // until onCoverStoryLoaded clears it.
    if (!QIMProfileFragment.getHasVideoCover(this.fragment)) {
      QIMProfileFragment.setCoverChanged(this.fragment, false);
    }
  }
  
  @Override
  public void onCoverStoryLoaded(QIMProfileResult paramQIMProfileResult, String paramString)
  {
    // Unlike onCoverLoaded this does not check the fragment tag, so any successful cover-story
    // result is applied.
    if (this.fragment.activity == null) {
      return;
    }
    if ((paramQIMProfileResult.success) && (!TextUtils.isEmpty(paramString)) && (!TextUtils.isEmpty(paramString)))
    {
      QIMProfileFragment.resetVideoView(this.fragment);
      QIMProfileFragment.setVideoPath(this.fragment, paramString);
      if (this.fragment.viewMode == 33)
      {
        this.fragment.coverUrl = paramString;
        this.fragment.coverIsVideo = false;
        if ((this.fragment.tabSelected) && (this.fragment.hasPendingUpdate))
        {
          this.fragment.coverLoading = true;
          QIMProfileFragment.playVideo(this.fragment, Uri.parse(paramString));
        }
      }
      else
      {
        // Returns before the final reset, so the cover-changed flag stays set while a change is in
        // progress.
        if (QIMProfileFragment.getCoverChanged(this.fragment)) {
          return;
        }
        QIMProfileFragment.playVideo(this.fragment, Uri.parse(paramString));
      }
    }
    // Reached on failure or empty path too, so the flag never stays set after a failed load,
    // except by the early return above.
    QIMProfileFragment.setCoverChanged(this.fragment, false);
  }
  
  /**
   * Handles the result of removing a fan; data must be a Bundle carrying act_str, uin and
   * nickName.
   */
  @Override
  public void onProfileListLoaded(QIMProfileResult paramQIMProfileResult, List paramList)
  {
    if (!(paramQIMProfileResult.data instanceof Bundle)) {
      return;
    }
    String str1 = ((Bundle)paramQIMProfileResult.data).getString("act_str");
    String str2 = ((Bundle)paramQIMProfileResult.data).getString("uin");
    String str3 = ((Bundle)paramQIMProfileResult.data).getString("nickName");
    boolean bool = paramQIMProfileResult.success;
    // Own profile refreshes the fans tab; another profile refreshes its focus tab only when the
    // uin in the bundle is that account.
    if (this.fragment.isSelf)
    {
      if (bool) {
        ((QIMProfileHandler)this.fragment.app.getBusinessHandler(112)).requestProfileUpdate(this.fragment.profileInfo, QIMProfileFragment.getFragmentTag(this.fragment));
      }
      if (bool)
      {
        FansFrame localFansFrame = (FansFrame)QIMProfileFragment.getFrameMap(this.fragment).get(this.fragment.fansTabIndex);
        if (localFansFrame != null)
        {
          localFansFrame.onDataComplete();
          localFansFrame.requestFans(false);
        }
      }
    }
    else if (this.fragment.cardInfo.target.account.equals(str2))
    {
      if (bool) {
        ((QIMProfileHandler)this.fragment.app.getBusinessHandler(112)).requestProfileUpdate(this.fragment.profileInfo, QIMProfileFragment.getFragmentTag(this.fragment));
      }
      if (bool)
      {
        FocusFrame localFocusFrame = (FocusFrame)QIMProfileFragment.getFrameMap(this.fragment).get(this.fragment.focusTabIndex);
        if (localFocusFrame != null)
        {
          localFocusFrame.onDataComplete();
          localFocusFrame.requestFocus(false);
        }
      }
    }
    // Only the fragment whose tag started the action shows the toast; other fragments just refresh
    // their data.
    if (QIMProfileFragment.getFragmentTag(this.fragment).equals(str1))
    {
      if (bool) {
        this.fragment.showToast("\u5220\u9664\u7c89\u4e1d " + str3 + " \u6210\u529f", 2);
      } else {
        this.fragment.showToast("\u5220\u9664\u7c89\u4e1d " + str3 + " \u5931\u8d25", 1);
      }
    }
  }
  
  /**
   * Dispatches on result.data: tag+"SELF_PROFILE" resolves the self VIP value, tag+"DAV_PROFILE"
   * caches the VIP profile, and the plain tag carries the shown profile.
   */
  @Override
  public void onProfileLoaded(QIMProfileResult paramQIMProfileResult, QIMProfile paramQIMProfile)
  {
    if (paramQIMProfileResult == null) {
      return;
    }
    QIMProfileHandler localQIMProfileHandler = (QIMProfileHandler)this.fragment.app.getBusinessHandler(112);
    if ((QIMProfileFragment.getFragmentTag(this.fragment) + "SELF_PROFILE").equals(paramQIMProfileResult.data))
    {
      boolean needsRequest = true;
      // The VIP value is resolved once: a negative stored value means unresolved. With a positive
      // value the VIP profile is fetched first and the normal request waits for it.
      if ((paramQIMProfileResult.success) && (paramQIMProfile != null) && (QIMProfileFragment.getSelfVip() < 0L))
      {
        QIMProfileFragment.setSelfVip(paramQIMProfile.vip);
        if (QIMProfileFragment.getSelfVip() > 0L)
        {
          localQIMProfileHandler.requestProfileInfo(2L, String.valueOf(QIMProfileFragment.getSelfVip()), QIMProfileFragment.getFragmentTag(this.fragment) + "DAV_PROFILE");
          needsRequest = false;
        }
      }
      if (needsRequest) {
        localQIMProfileHandler.requestProfileInfo(this.fragment.profileType, this.fragment.cardInfo.target.account, QIMProfileFragment.getFragmentTag(this.fragment));
      }
    }
    else if ((QIMProfileFragment.getFragmentTag(this.fragment) + "DAV_PROFILE").equals(paramQIMProfileResult.data))
    {
      // Even a null VIP profile still queues the normal request, so loading always continues.
      if (paramQIMProfile != null) {
        this.fragment.cachedProfile = paramQIMProfile;
      }
      localQIMProfileHandler.queueProfileRequest(this.fragment.profileType, this.fragment.cardInfo.target.account, QIMProfileFragment.getFragmentTag(this.fragment));
    }
    else if (QIMProfileFragment.getFragmentTag(this.fragment).equals(paramQIMProfileResult.data))
    {
      // A cached profile is shown at once and refreshed from the network; without a cached one a
      // full fetch is sent instead.
      if (paramQIMProfileResult.fromCache)
      {
        Log.d("app2", "onGetProfile fromCache time is=" + (SystemClock.uptimeMillis() - this.fragment.loadStartTime));
        if (paramQIMProfile != null)
        {
          localQIMProfileHandler.requestProfileUpdate(paramQIMProfile, QIMProfileFragment.getFragmentTag(this.fragment));
          // The account is replaced by the numeric uin only when the uin is positive.
          if ((this.fragment.cardInfo != null) && (this.fragment.cardInfo.target != null) && (paramQIMProfile.uin > 0L)) {
            this.fragment.cardInfo.target.account = String.valueOf(paramQIMProfile.uin);
          }
        }
        else
        {
          localQIMProfileHandler.requestProfileInfo(this.fragment.profileType, this.fragment.cardInfo.target.account, QIMProfileFragment.getFragmentTag(this.fragment));
        }
      }
      else if ((!paramQIMProfileResult.success) && (paramQIMProfileResult.errorCode == 1219))
      {
        this.fragment.isRecommended = true;
        paramQIMProfile = new QIMProfile();
        paramQIMProfile.accountType = this.fragment.profileType;
        paramQIMProfile.phone = this.fragment.cardInfo.target.account;
      }
      else
      {
        // The reload UI shows only when there is no profile yet; a failed refresh over existing
        // data stays silent.
        if ((this.fragment.profileInfo == null) && (!paramQIMProfileResult.success))
        {
          if (QLog.isColorLevel()) {
            QLog.e("QIMProfileFragment", 2, "get DOV profile error 0");
          }
          QIMProfileFragment.stopLoadingAnim(this.fragment);
          this.fragment.reloadText.setVisibility(0);
          this.fragment.businessCardButton.setVisibility(0);
          this.fragment.businessCardButton.setEnabled(true);
          this.fragment.showToast("\u62c9\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\uff01", 1);
        }
        if ((this.fragment.showUpdateToast) && (paramQIMProfileResult.success))
        {
          this.fragment.showToast("\u66f4\u65b0\u6210\u529f\uff01", 2);
          this.fragment.showUpdateToast = false;
        }
      }
      // Every path that yields a profile continues here; paramQIMProfile may be the cached,
      // fetched or stub one.
      if (paramQIMProfile != null)
      {
        // The loading animation starts only on the first profile for this fragment.
        if (this.fragment.profileInfo == null) {
          QIMProfileFragment.showLoadingAnim(this.fragment);
        }
        this.fragment.profileInfo = paramQIMProfile;
        FriendsManager localFriendsManager = (FriendsManager)this.fragment.app.getManager(50);
        if ((localFriendsManager != null) && (this.fragment.profileInfo.uin > 0L))
        {
          String str = this.fragment.profileInfo.nickName;
          // Falls back to smartName when nickName is empty; an empty fallback leaves the friend
          // nick unchanged.
          if (TextUtils.isEmpty(str)) {
            str = this.fragment.profileInfo.smartName;
          }
          if (!TextUtils.isEmpty(str))
          {
            String uin = String.valueOf(this.fragment.profileInfo.uin);
            // Nick is written only for the user's own uin or an existing friend.
            if ((this.fragment.isSelf) || (localFriendsManager.isFriend(uin))) {
              localFriendsManager.updateFriendNick(uin, str);
            }
          }
        }
        QIMProfileFragment.checkIsSelf(this.fragment, this.fragment.cardInfo, this.fragment.profileInfo);
        QIMProfileFragment.updateFriendState(this.fragment, this.fragment.isSelf, this.fragment.profileInfo);
        // With a positive VIP value, personal fields come from the VIP profile and override the
        // ones just loaded.
        if ((QIMProfileFragment.getSelfVip() > 0L) && (this.fragment.cachedProfile != null))
        {
          this.fragment.profileInfo.nickName = this.fragment.cachedProfile.nickName;
          this.fragment.profileInfo.vipFansStr = this.fragment.cachedProfile.vipFansStr;
          this.fragment.profileInfo.age = this.fragment.cachedProfile.age;
          this.fragment.profileInfo.gender = this.fragment.cachedProfile.gender;
          this.fragment.profileInfo.birthdayDay = this.fragment.cachedProfile.birthdayDay;
          this.fragment.profileInfo.birthdayMonth = this.fragment.cachedProfile.birthdayMonth;
          this.fragment.profileInfo.birthdayYear = this.fragment.cachedProfile.birthdayYear;
          this.fragment.profileInfo.birthdayInfo = this.fragment.cachedProfile.birthdayInfo;
          this.fragment.profileInfo.address = this.fragment.cachedProfile.address;
          this.fragment.profileInfo.ageType = this.fragment.cachedProfile.ageType;
          this.fragment.profileInfo.careEndFlag = this.fragment.cachedProfile.careEndFlag;
          this.fragment.profileInfo.career = this.fragment.cachedProfile.career;
          this.fragment.profileInfo.careerIndex = this.fragment.cachedProfile.careerIndex;
          this.fragment.profileInfo.hometownCity = this.fragment.cachedProfile.hometownCity;
          this.fragment.profileInfo.hometownCountry = this.fragment.cachedProfile.hometownCountry;
          this.fragment.profileInfo.hometownInfo = this.fragment.cachedProfile.hometownInfo;
          this.fragment.profileInfo.hometownProvince = this.fragment.cachedProfile.hometownProvince;
        }
        // pendingRefresh makes this queue at most one uin-keyed task per fragment, whichever
        // account source is chosen first.
        if (!this.fragment.pendingRefresh)
        {
          if ((this.fragment.useVipAccount) && (this.fragment.isSelf) && (QIMProfileFragment.getSelfVip() > 0L))
          {
            this.fragment.pendingRefresh = true;
            localQIMProfileHandler.queueUinKeyedTask(2L, String.valueOf(QIMProfileFragment.getSelfVip()), QIMProfileFragment.getFragmentTag(this.fragment));
          }
          else if (paramQIMProfile.uin > 0L)
          {
            this.fragment.pendingRefresh = true;
            localQIMProfileHandler.queueUinKeyedTask(this.fragment.profileType, String.valueOf(paramQIMProfile.uin), QIMProfileFragment.getFragmentTag(this.fragment));
          }
          else if ((this.fragment.cardInfo != null) && (this.fragment.cardInfo.target != null))
          {
            this.fragment.pendingRefresh = true;
            localQIMProfileHandler.queueUinKeyedTask(this.fragment.profileType, String.valueOf(this.fragment.cardInfo.target.account), QIMProfileFragment.getFragmentTag(this.fragment));
          }
        }
        QIMProfileFragment.refreshUI(this.fragment);
        if (paramQIMProfileResult.success) {
          QIMProfileFragment.updateStoryFrame(this.fragment, paramQIMProfile);
        }
        // The signature dialog opens only on network data, so it never shows text that may be
        // stale from cache.
        if ((!paramQIMProfileResult.fromCache) && (this.fragment.needsRefresh))
        {
          this.fragment.needsRefresh = false;
          QIMProfileFragment.showSignatureDialog(this.fragment, this.fragment.profileInfo.coverStory);
        }
        if (this.fragment.isFirstShow)
        {
          this.fragment.isFirstShow = false;
          QIMProfileFragment.showFirstEnterGuide(this.fragment);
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
    // Fans tab data; the frame from the map is used without a null check.
    if ((this.fragment.activity == null) || (!QIMProfileFragment.getFragmentTag(this.fragment).equals(paramQIMProfileResult.data))) {
      return;
    }
    FansFrame localFansFrame = (FansFrame)QIMProfileFragment.getFrameMap(this.fragment).get(this.fragment.fansTabIndex);
    // Cached lists are appended after a network request starts; an empty or null cache adds
    // nothing.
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
    if ((this.fragment.activity == null) || (!QIMProfileFragment.getFragmentTag(this.fragment).equals(paramQIMProfileResult.data))) {
      return;
    }
    if (QLog.isColorLevel()) {
      QLog.d("QIMProfileFragment", 2, paramQIMProfileResult.toString() + " items:" + (paramList == null ? 0 : paramList.size()));
    }
    StoryMemoryFrame localStoryMemoryFrame = (StoryMemoryFrame)QIMProfileFragment.getFrameMap(this.fragment).get(this.fragment.memoryTabIndex);
    if (paramQIMProfileResult.fromCache)
    {
      localStoryMemoryFrame.requestCollectionList(false);
      if ((paramList != null) && (paramList.size() > 0))
      {
        localStoryMemoryFrame.refreshData(paramList);
        QIMProfileFragment.updateStoryFrame(this.fragment, this.fragment.profileInfo);
        localStoryMemoryFrame.toggleLoadingView(false);
      }
    }
    else if (paramQIMProfileResult.success)
    {
      // Non-empty list with a positive total, or empty list with a zero total, is accepted; any
      // mismatch is treated as an error. paramList must be non-null here.
      if (((this.fragment.profileInfo.totalVideo > 0L) && (paramList.size() > 0)) || ((this.fragment.profileInfo.totalVideo == 0L) && (paramList.size() == 0)))
      {
        localStoryMemoryFrame.initData(paramList);
        QIMProfileFragment.updateStoryFrame(this.fragment, this.fragment.profileInfo);
        GetVideoFullInfoListRequest localGetVideoFullInfoListRequest = new GetVideoFullInfoListRequest();
        StringBuilder localStringBuilder = new StringBuilder();
        // request full info for the first video of every collection
        for (Object localObject : paramList)
        {
          QIMStoryCollectionItem localQIMStoryCollectionItem = (QIMStoryCollectionItem)localObject;
          // Collections without videos add nothing to the full-info request.
          if ((localQIMStoryCollectionItem.videos != null) && (localQIMStoryCollectionItem.videos.size() > 0))
          {
            localGetVideoFullInfoListRequest.vidList.add(((QIMVideoItem)localQIMStoryCollectionItem.videos.get(0)).vid);
            localStringBuilder.append(((QIMVideoItem)localQIMStoryCollectionItem.videos.get(0)).vid);
          }
        }
        if (QLog.isColorLevel()) {
          QLog.d("QIMProfileFragment", 2, localStringBuilder.toString());
        }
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
    // Applied on every path, cached, success or error, when the server info string is non-empty.
    String str = ((VideoServerInfoManager)SuperManager.getInstance().getManager(4)).getVideoServerInfo();
    if (!TextUtils.isEmpty(str)) {
      localStoryMemoryFrame.setCollectionId(str);
    }
  }
  
  @Override
  public void onStoryCollectionsSaved(QIMProfileResult paramQIMProfileResult, List paramList)
  {
    if (!(paramQIMProfileResult.data instanceof Bundle)) {
      return;
    }
    Bundle localBundle = (Bundle)paramQIMProfileResult.data;
    String str = localBundle.getString("act_str");
    if ((this.fragment.activity == null) || (!QIMProfileFragment.getFragmentTag(this.fragment).equals(str))) {
      return;
    }
    StoryMemoryFrame localStoryMemoryFrame = (StoryMemoryFrame)QIMProfileFragment.getFrameMap(this.fragment).get(this.fragment.memoryTabIndex);
    String collectionId = localBundle.getString("collection_did");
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
    if ((this.fragment.activity == null) || (!QIMProfileFragment.getFragmentTag(this.fragment).equals(paramQIMProfileResult.data))) {
      return;
    }
    FocusFrame localFocusFrame = (FocusFrame)QIMProfileFragment.getFrameMap(this.fragment).get(this.fragment.focusTabIndex);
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
