/*
 * Shows one user's profile page: it works out whom the page is for, loads that profile, and draws
 * a header, a cover picture or video, and up to four tabbed content frames. onAttach takes the app
 * and activity. onCreate then normalises cardInfo.allInOne (type and uin), sets profileType (1
 * uin, 2 compared with selfVip, 3 phone number), registers the observers and fixes the tab layout.
 * onViewCreated builds the views, the frames and the video player, then starts the profile
 * requests through QIMProfileHandler. refreshUI redraws the header and pushes the profile to the
 * frames once profileInfo is present. The static selfVip and selfPhoneNum are shared by every
 * instance, and onDestroy undoes the registrations made in onCreate and startLoading.
 */
package com.qq.im.profile.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.im.ContactActivity;
import com.qq.im.follow.FollowObserver;
import com.qq.im.profile.QIMProfile;
import com.qq.im.profile.QIMProfileActivity;
import com.qq.im.profile.QIMProfileHandler;
import com.qq.im.profile.QIMProfileObserver;
import com.qq.im.profile.QIMProfileVideoHandler;
import com.qq.im.profile.QIMVideoCoverAcitivity;
import com.qq.im.profile.content.FansFrame;
import com.qq.im.profile.content.FocusFrame;
import com.qq.im.profile.content.QIMProfileBaseFrame;
import com.qq.im.profile.content.QIMProfileBaseFrame$FrameCallBack;
import com.qq.im.profile.content.QIMProfileBaseFrame$FrameScrollChangeListener;
import com.qq.im.profile.content.StoryMemoryFrame;
import com.qq.im.profile.content.StoryShareGroupFrame;
import com.qq.im.profile.cover.QIMCoverManager;
import com.qq.im.profile.cover.QIMCoverObserver;
import com.qq.im.setting.QIMAccountAssistantActivity;
import com.qq.im.setting.QIMProfileSettingActivity;
import com.qq.im.setting.QIMProfileSettingActivity$CoverImage;
import com.tencent.av.app.PstnSessionInfo;
import com.tencent.av.utils.PstnUtils;
import com.tencent.biz.qqstory.base.QQStoryHandler;
import com.tencent.biz.qqstory.base.QQStoryManager;
import com.tencent.biz.qqstory.base.QQStoryObserver;
import com.tencent.biz.qqstory.channel.CmdTaskManger$CommandCallback;
import com.tencent.biz.qqstory.settings.QQStoryUserInfo;
import com.tencent.biz.qqstory.shareGroup.ShareGroupUtil;
import com.tencent.biz.qrcode.activity.QRDisplayActivity;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawable$URLDrawableOptions;
import com.tencent.mobileqq.activity.ChatActivity;
import com.tencent.mobileqq.activity.FriendProfileMoreInfoActivity;
import com.tencent.mobileqq.activity.ProfileActivity;
import com.tencent.mobileqq.activity.ProfileActivity$AllInOne;
import com.tencent.mobileqq.activity.ProfileActivity$CardContactInfo;
import com.tencent.mobileqq.activity.ProfileCardMoreActivity;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.activity.photo.PhotoUtils;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.CardObserver;
import com.tencent.mobileqq.app.FriendListHandler;
import com.tencent.mobileqq.app.FriendListObserver;
import com.tencent.mobileqq.app.FriendsManager;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.SecSvcHandler;
import com.tencent.mobileqq.app.SecSvcObserver;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.app.TroopManager;
import com.tencent.mobileqq.businessCard.BusinessCardObserver;
import com.tencent.mobileqq.businessCard.activity.CardPicGalleryActivity;
import com.tencent.mobileqq.businessCard.data.BusinessCard;
import com.tencent.mobileqq.businessCard.utilities.BusinessCardUtils;
import com.tencent.mobileqq.data.Card;
import com.tencent.mobileqq.data.ContactCard;
import com.tencent.mobileqq.data.Friends;
import com.tencent.mobileqq.data.PhoneContact;
import com.tencent.mobileqq.model.PhoneContactManager;
import com.tencent.mobileqq.profile.DataTag;
import com.tencent.mobileqq.profile.ProfileCardInfo;
import com.tencent.mobileqq.profile.ProfileShareManager;
import com.tencent.mobileqq.qcall.PstnCardInfo;
import com.tencent.mobileqq.qcall.PstnManager;
import com.tencent.mobileqq.relation.DovIdObserver;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.ReportController;
import com.tencent.mobileqq.statistics.reportitem.QIMReadWriteReportItem;
import com.tencent.mobileqq.unifiedname.MQQName;
import com.tencent.mobileqq.unifiedname.MQQProfileName;
import com.tencent.mobileqq.unifiedname.MQQProfileNameTranslator;
import com.tencent.mobileqq.urldrawable.URLDrawableDecodeHandler;
import com.tencent.mobileqq.util.DisplayUtil;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.mobileqq.util.FaceDecoder$DecodeTaskCompletionListener;
import com.tencent.mobileqq.util.ProfileCardUtil;
import com.tencent.mobileqq.util.ThreadPriorityManager;
import com.tencent.mobileqq.util.Utils;
import com.tencent.mobileqq.utils.ContactUtils;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.utils.ShareActionSheetBuilder;
import com.tencent.mobileqq.utils.ShareActionSheetBuilder$ActionSheetItem;
import com.tencent.mobileqq.utils.kapalaiadapter.KapalaiAdapterUtil;
import com.tencent.mobileqq.utils.kapalaiadapter.MobileIssueSettings;
import com.tencent.mobileqq.widget.QQProgressDialog;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.mobileqq.widget.RemarkModifyDialog;
import com.tencent.mobileqq.widget.RemarkModifyTextView;
import com.tencent.mobileqq.widget.RoundRectImageView;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.ActionSheet;
import com.tencent.widget.ActionSheetHelper;
import com.tencent.widget.BubblePopupWindow;
import com.tencent.widget.immersive.ImmersiveTitleBar2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import mqq.os.MqqHandler;

import unnamed.GuideBubbleClickListener;
import unnamed.CoverStoryLayoutListener;
import unnamed.ShareItemClickListener;
import unnamed.ActionSheetClickListener;
import unnamed.CoverImageLoadTask;
import unnamed.ProfileFrameCallBack;
import unnamed.CoverSheetClickListener;
import unnamed.FrameScrollListener;
import unnamed.FadeUpdateListener;
import unnamed.FadeAnimatorListener;
import unnamed.GuideBubbleDismissListener;
import unnamed.DelayedPlayRunnable;
import unnamed.CoverReplaceRunnable;
import unnamed.AvatarRefreshRunnable;
import unnamed.CoverDownloadListener;
import unnamed.StoryCommandCallback;
import unnamed.ProfileFragmentObserver;
import unnamed.CoverObserver;
import unnamed.FollowStateObserver;
import unnamed.FansFocusObserver;
import unnamed.ProfileFriendListObserver;
import unnamed.ShowGuideBubbleRunnable;
import unnamed.ProfileCardObserver;
import unnamed.ProfileDovIdObserver;
import unnamed.RemarkFlashListener;
import unnamed.ProfileRemarkConfirmListener;
import unnamed.RemarkDialogDismissListener;
import unnamed.ProfileBusinessCardObserver;
import unnamed.ProfileInitRunnable;
import unnamed.ProfileDraggableListener;
import unnamed.SelfPhoneObserver;
import unnamed.SecurityProfileRunnable;
import unnamed.ButtonTouchListener;
import unnamed.TabTitleClickListener;

public class QIMProfileFragment extends Fragment
        implements Handler.Callback, View.OnClickListener, QIMIndividualitySignatureFragment$OnQIMSignatureListener, FaceDecoder$DecodeTaskCompletionListener
{
    /**
     * Pixel size read from a dimension resource in onCreate. It is static, so the last fragment
     * created sets it for all of them; switchTab passes it to scrollToOffset.
     */
    public static int avatarSize;
    /**
     * Static like avatarSize and loaded from a second dimension resource in the same onCreate
     * step.
     */
    public static int avatarSizeLarge;
    /** 当前自己的号码. */
    private static volatile String selfPhoneNum = "SELF_PHONE_NUM_NOT_DETERMINE";
    /** 自己的VIP号码. */
    private static volatile long selfVip = -1L;
    /**
     * 1 for a uin profile (and for the user's own profile once checkIsSelf matches), 2 for the
     * profile compared with selfVip, 3 for a phone-number profile. Types 94 to 96 copy
     * allInOne.profileSource here instead.
     */
    public long profileType;
    public Context context;
    /**
     * Read by onActivityResult request 5 to find the photo just taken before it is sent to the
     * photo editor.
     */
    public Uri photoUri;
    public BaseActivity activity;
    /**
     * A DraggableView wrapping the inflated layout in view mode 33, otherwise the inflated
     * RoundFrameLayout itself.
     */
    public ViewGroup rootView;
    private View headerBackground;
    /** 返回按钮. */
    public ImageView backButton;
    /**
     * Its click opens the settings or more-info screens, and checkFirstEnterGuide posts the guide
     * bubble on its queue.
     */
    public ImageView businessCardButton;
    /** 分享名片 */
    public ImageView shareButton;
    /** shareActionSheet. */
    public ShareActionSheetBuilder shareSheetBuilder;
    /**分享的Item监听*/
    private AdapterView.OnItemClickListener shareItemClickListener = new ShareItemClickListener(this);
    private ProfileShareManager profileShareManager;
    /** 名称 TextView. */
    TextView nameText;

    /** 联系人入口*/
    public ImageView contactsButton;

    /**
     * Created once by initVideo and set back to null by releaseVideo. Every video call in this
     * class checks both it and videoView first, so after release those calls do nothing.
     */
    private QIMProfileVideoHandler videoHandler;
    /** 视频的View. */
    private QIMProfileVideoView videoView;
    /** 视频内容的容器. */
    public FrameLayout videoContainer;
    /** 封面图片 View. */
    public TopCropImageView coverImage;
    /** 各个Tab内容的容器. */
    FrameLayout frameContainer;
    /**
     * Its bottom edge is stretched by the scroll methods so the blur follows a pulled-down cover.
     */
    ImageView coverBlurView;
    /** 封面故事 TextView. */
    public TextView coverStoryText;
    /** 头像 View. */
    public ImageView avatarView;
    /**
     * Visible exactly when isFriend is true, per refreshUI.
     */
    ImageView friendBadge;
    /** 圆角头像. */
    public RoundRectImageView avatarImage;
    ImageView qqLevelIcon;
    /** 相互关注. */
    ImageView mutualIcon;
    /** 昵称. */
    TextView nicknameText;
    /** 性别标识. */
    ImageView genderIcon;
    /**
     * Shows the first contact as "name number" with a DataTag of type 68 that onClick reads, or
     * the DOV id when there is no contact.
     */
    public TextView phoneText;
    /**
     * Gets a rounded pink background in initViews; updateAgeAndConstellation fills in the text.
     */
    TextView ageText;
    /** 星座. */
    TextView constellationText;
    /** 日迹主容器. */
    public View storyContainer;
    /** 日迹的文字描述. */
    TextView storyText;
    /** 日迹的底部行为按钮. */
    Button storyActionButton;
    /** 日迹的底部引导. */
    TextView storyHintText;
    /** 加好友的按钮. */
    ImageView addFriendButton;
    /** 订阅按钮. */
    Button followButton;
    /** 二维码按钮. */
    ImageView qrCodeButton;

    /**
     * When true, refreshUI hides the add-friend button for a profile that is neither self nor a
     * friend.
     */
    public boolean isRecommended;
    /**
     * Set to true by updateFriendState; no code in this class sets it back to false.
     */
    public boolean isFriend = false;
    /** 当前用户是否自己. */
    public boolean isSelf;
    /** 最大可滚动的 Video 底坐标. */
    private int videoMaxBottom = -1;
    /** 最大可滚动的 Cover Image 底坐标. */
    private int coverMaxBottom = -1;
    /**
     * Bottom of coverBlurView captured on the first scroll by either scroll method; both methods
     * extend the blur from this value.
     */
    private int blurBottom = -1;
    /** 动画Map. */
    private final Map animatorMap = new HashMap<>();
    /** 视频重试次数. */
    private int retryCount;
    /** 标签栏. */
    View tabBarView;
    /** 主Handler. */
    public MqqHandler handler = new MqqHandler(this);
    /** 卡片信息. */
    public ProfileCardInfo cardInfo = new ProfileCardInfo();
    /**
     * Null until a profile arrives. refreshUI, reload and several click branches test it, and
     * frames receive it through setProfile.
     */
    public QIMProfile profileInfo;
    public QIMProfile extraProfileInfo;
    /**
     * -1 means no starting value was recorded. onCreate stores QQStoryUserInfo.isInterested for
     * friend uin profiles, and checkStoryInterestChanged compares later values against it.
     */
    int interestedStateValue = -1;
    public boolean isFirstShowFlag = true;
    public boolean pendingRefreshFlag = false;
    /**
     * True while startLoading waits on a security verify request; in that case startLoading does
     * not call loadProfileData itself.
     */
    public boolean waitingFlag = false;
    /**
     * Created by startLoading when the own phone number is unknown or the profile is a phone
     * profile, and removed in onDestroy when set.
     */
    SecSvcObserver secObserver;
    /**
     * Its negative translationY is the scroll offset that switchTab applies to a newly shown
     * frame; expandHeader and collapseHeader switch its touch handling.
     */
    public TouchTransLayout touchLayout;
    /**
     * A click on it restarts startLoading, but only while profileInfo is still null.
     */
    public TextView reloadText;
    /** 加载中效果 View. */
    ImageView loadingIcon;
    /**
     * White while the header is expanded and transparent while it is collapsed.
     */
    private RelativeLayout headerLayout;
    /** 主体内容布局. */
    public View contentLayout;
    /**
     * Set from the content layout's height by initContentHeight.
     */
    private int contentHeight;
    /** 标签容器. */
    LinearLayout titleContainer;
    /** titleBar. */
    ImmersiveTitleBar2 titleBar;
    /** 标签的View. */
    public List tabTitleViews = new ArrayList<>(4);
    /**
     * initTabConfig always sets this to 0, so the memory frame is the first title.
     */
    public int memoryTabIndex;

    /**
     * 100 when the share-group title is removed; that value is past the title list, so no frame is
     * made for it and frameMap lookups for it return null.
     */
    public int shareGroupTabIndex = 1;

    /**
     * Position of the focus frame: 2 when the share-group title is kept, 1 when it is removed.
     */
    public int focusTabIndex = 2;

    /**
     * 100 or 101 when the fans title is removed, so frameMap.get(fansTabIndex) then finds no
     * frame.
     */
    public int fansTabIndex = 3;

    /**
     * onCreate also clears this for phone profiles (profileType 3) before initTabConfig runs.
     */
    boolean fansEnabled = !ShareGroupUtil.hideFans;
    /**
     * Comes from ShareGroupUtil.hideShareGroup. In initTabConfig it decides whether the
     * share-group title ("圈子") stays; the focus title is kept in every layout.
     */
    boolean focusEnabled = !ShareGroupUtil.hideShareGroup;
    /**
     * Titles in the order memory, share group, focus, fans. The position of each title that
     * remains must equal the index initTabConfig gives its frame, because onViewCreated passes
     * positions to createFrame.
     */
    private List tabTitles = new ArrayList<>(Arrays.asList(new String[]{
            "日迹", "圈子", "关注", "粉丝"
    }));
    /** 视窗模式. */
    public int viewMode = 32;
    /** Set by the mini card pager once it settles on this card: the cover video may start. */
    public boolean hasPendingUpdate;
    /**
     * Set by showActionSheet for action id 19: 1 when call time remains, 2 when the switch is on
     * and no trial has been used, otherwise 5.
     */
    public int pstnCallType = 0;
    /**
     * Set by onTabChange in view mode 33 when this card is selected or deselected.
     */
    public boolean tabSelected;
    /** 是否因切Tab暂停. */
    private boolean pausedByTab;
    /** Frame Map. */
    private final Map frameMap = new HashMap<>(4);
    /** 当前的Tab. */
    private int currentTab;
    /** 当前的Frame. */
    private QIMProfileBaseFrame currentFrame;
    /**
     * Rebuilt on every click of the phone row from the viewed uin and its uin type.
     */
    public PstnSessionInfo pstnSession;
    /** Pstn信息. */
    public PstnCardInfo pstnCardInfo;
    /** Pstn管理器. */
    public PstnManager pstnManager;
    /** App指针. */
    public QQAppInterface app;
    /** 商务名片观察者. */
    BusinessCardObserver businessCardObserver = new ProfileBusinessCardObserver(this);

    /** ActionsheetList. */
    public int[] actionIds;

    /** Actionsheet显示名字. */
    public String[] actionNames;

    /** 选择联系方式. */
    public ProfileActivity$CardContactInfo selectedContact;

    /**
     * Created in onCreate with this fragment as the listener, so finished decodes reach
     * onDecodeTaskCompleted; destroyed in onDestroy.
     */
    protected FaceDecoder faceDecoder;
    private RemarkModifyTextView remarkTextView;
    /** 正常备注面板. */
    private ViewGroup normalPanel;
    /** 编辑备注面板. */
    private ViewGroup remarkPanel;
    /**
     * expandHeader calls its onMiniCardHide and collapseHeader calls its onRefresh, when it is
     * set.
     */
    public QIMProfileFragment$MiniCardCallBack miniCardCallBack;
    public QIMIndividualitySignatureFragment signatureFragment;
    /**
     * Cover story text last sent by onSave: a single space for whitespace-only input.
     */
    public String signature;
    QQProgressDialog progressDialog;
    /**
     * This instance's toString(), taken in onCreate and used as the tag of its profile requests.
     * loadProfileData appends SELF_PROFILE or DAV_PROFILE for the two requests about the user's
     * own account.
     */
    private String fragmentTag;
    /**
     * Set by updateStoryFrame. switchTab fades the story container only while it is true.
     */
    boolean hasStory;
    /**
     * Set to true when animateView starts a fade-out.
     */
    public boolean animatingOut;
    public boolean isCoverLoaded;
    /** 封面是否视频. */
    public boolean coverIsVideo;
    /**
     * Keeps toggleCoverVideo from starting playback twice in a row; cleared when the cover is
     * hidden.
     */
    public boolean coverLoading1;
    /**
     * Played as a video uri by toggleCoverVideo when the cover is not the default video.
     */
    public String coverUrl;
    /**
     * True when a custom video is the cover. handleMessage acts on messages 103 and 106 only while
     * it is set.
     */
    private boolean hasVideoCover;
    /**
     * Uptime in milliseconds when startLoading last ran.
     */
    public long loadStartTime;
    /**
     * Set once by showFirstEnterGuideIfNeeded.
     */
    public boolean guideShown;
    /** 全局Bubble. */
    private BubblePopupWindow guideBubble;
    public boolean needsRefresh;
    public boolean showUpdateToast;
    public boolean pendingUpdate;
    public boolean loadFinished;
    /**
     * Set to true after a cover is picked (request 547) and exposed through getCoverChanged.
     */
    private boolean coverChanged;
    /**
     * URL of the cover picture, used for preview and for redrawing the cover when video is hidden.
     * handleMessage 107 clears it.
     */
    private String coverPicUrl;
    /**
     * Local path of a custom video cover; cleared when a picture cover is chosen or when message
     * 107 arrives.
     */
    private String videoPath;
    /**
     * Local path of a picture cover; message 107 replaces it with the path it carries.
     */
    private String coverImagePath;
    /**
     * Stops message 103 from scheduling more than one delayed play; no code in this class clears
     * it.
     */
    public boolean retryScheduled;

    /**
     * Kept as a field so the instance lives as long as the fragment.
     */
    public CmdTaskManger$CommandCallback commandCallback = new StoryCommandCallback(this);
    /**
     * The observers below are registered in onCreate (the cover one with QIMCoverManager) and
     * removed in onDestroy. Both lists must change together, or an observer will outlive the
     * fragment.
     */
    QIMProfileObserver profileObserver = new ProfileFragmentObserver(this);
    private QIMCoverObserver coverObserver = new CoverObserver(this);
    private FollowObserver followObserver = new FollowStateObserver(this);
    private QQStoryObserver storyObserver = new FansFocusObserver(this);
    FriendListObserver friendListObserver = new ProfileFriendListObserver(this);
    CardObserver cardObserver = new ProfileCardObserver(this);
    DovIdObserver dovIdObserver = new ProfileDovIdObserver(this);

    /**
     * Gives each frame its title position. Examples: with both flags set the titles are memory,
     * share group, focus, fans at 0 to 3. With only fansEnabled, share group is dropped, so focus
     * is 1, fans is 2 and share group is 100. With neither flag, only memory and focus remain at 0
     * and 1. Must run before onViewCreated loops over tabTitles.
     */
    public void initTabConfig() {
        this.memoryTabIndex = 0;
        if ((this.fansEnabled) && (this.focusEnabled)) {
            this.shareGroupTabIndex = 1;
            this.focusTabIndex = 2;
            this.fansTabIndex = 3;
        } else if (this.focusEnabled) {
            // List.remove(Object) removes the title by value, so a second call finds nothing to
            // remove.
            this.tabTitles.remove("粉丝");
            this.shareGroupTabIndex = 1;
            this.focusTabIndex = 2;
            this.fansTabIndex = 100;
        } else if (this.fansEnabled) {
            this.tabTitles.remove("圈子");
            this.shareGroupTabIndex = 100;
            this.focusTabIndex = 1;
            this.fansTabIndex = 2;
        } else {
            this.tabTitles.remove("圈子");
            this.tabTitles.remove("粉丝");
            this.shareGroupTabIndex = 100;
            this.focusTabIndex = 1;
            this.fansTabIndex = 101;
        }
    }

    /**
     * Does nothing while a bubble is already showing. Otherwise it builds a tapped-to-dismiss
     * layout holding one centred white line of text and shows it at the bottom centre of anchor.
     */
    public void showGuideBubble(View anchor) {
        if ((guideBubble == null) || (!guideBubble.isShowing())) {
            if (QLog.isColorLevel()) {
            }
            Context ctx = anchor.getContext();
            RelativeLayout layout = new RelativeLayout(ctx);
            TextView tips = new TextView(ctx);
            // The id lets listeners find the text view inside the bubble.
            tips.setId(2131296536);
            tips.setTextColor(Color.WHITE);
            tips.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
            tips.setGravity(Gravity.CENTER);
            int padding = DisplayUtil.dip2px(ctx, 10.0F);
            tips.setPadding(padding, 0, padding, 0);
            tips.setText("填写资料，让更多人认识你");

            ImageUtil.preloadDefaultFace();

            layout.addView(tips, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setOnClickListener(new GuideBubbleClickListener(this));

            // createBubble returns null when the anchor is missing or showing fails, hence the
            // null checks below.
            guideBubble = createBubble(anchor, layout);
            if (guideBubble != null) {
                guideBubble.setOutsideTouchable(true);
                guideBubble.setTouchable(true);
                // update() applies the touch flags set just above to the window that is already
                // showing.
                guideBubble.update();
            }
            if (guideBubble != null) {
                guideBubble.setOnDismissListener(new GuideBubbleDismissListener(this));
            }
        }
    }

    /**
     * Sets isSelf when a phone profile's number matches the user's own number. Both numbers are
     * cut to their last 10 characters and compared with contains in both directions. For example,
     * a 14-character number keeps its last 10, an 8-character number is used whole, and it matches
     * whenever it appears inside the other tail.
     */
    public void matchSelfPhone(String phone) {
        // Runs only for profileType 3 and only once selfPhoneNum holds a real value instead of its
        // undetermined text.
        if ((this.profileType == 3L) && (!"SELF_PHONE_NUM_NOT_DETERMINE".equals(selfPhoneNum)) && (!TextUtils.isEmpty(selfPhoneNum)) && (!TextUtils.isEmpty(phone))) {
            // 只比较号码末尾10位
            int phoneLen = phone.length();
            // A number shorter than 10 characters gives a negative start, which the ternary turns
            // into 0 so the whole number is used.
            int start = phoneLen - 10;
            String tailPhone = phone.substring(start < 0 ? 0 : start, phoneLen);
            int selfLen = selfPhoneNum.length();
            int selfStart = selfLen - 10;
            String tempPhone = selfPhoneNum.substring(selfStart >= 0 ? selfStart : 0, selfLen);
            if ((!TextUtils.isEmpty(tempPhone)) && (!TextUtils.isEmpty(tailPhone))) {
                if ((tempPhone.contains(tailPhone)) || (tailPhone.contains(tempPhone))) {
                    this.isSelf = true;
                }
            }
        }
    }

    /**
     * For profileType 2 the uin is compared with the decimal text of the cached selfVip. On a
     * match isSelf is set and the vip is copied into the profile.
     */
    private void matchSelfUin(QIMProfile profileInfo, String uin) {
        if ((this.profileType == 2L) && (selfVip > 0L) && (uin.equals(String.valueOf(selfVip)))) {
            this.isSelf = true;
            if (profileInfo != null) {
                try {
                    profileInfo.vip = selfVip;
                } catch (Exception e) {
                    if (QLog.isColorLevel()) {
                        QLog.e("QIMProfileFragment", 2, "Long.parseLong error when check self 0", e);
                    }
                }
            }
        }
    }

    /**
     * Decides whether the page shows the user's own account and returns isSelf. Type 0 in allInOne
     * counts as self straight away; otherwise a phone number, then a uin, are matched against the
     * cached self values. The code here only sets isSelf to true, never back to false.
     */
    public boolean checkIsSelf(ProfileCardInfo cardInfo, QIMProfile profileInfo) {
        String phone = "";
        String uin = "";
        if ((cardInfo != null) && (cardInfo.allInOne != null)) {
            uin = cardInfo.allInOne.uin;
            // For phone profiles the uin field holds the phone number.
            if (cardInfo.allInOne.type == 0) {
                this.isSelf = true;
            } else if (profileType == 3L) {
                phone = cardInfo.allInOne.uin;
            }
        } else if (profileInfo != null) {
            phone = profileInfo.phone;
            // Without cardInfo, the profile's uin is used only when it has no phone number, so
            // phone accounts are matched by phone alone.
            if ((profileInfo.uin > 0L) && (TextUtils.isEmpty(phone))) {
                uin = String.valueOf(profileInfo.uin);
            }
        }
        if ((!this.isSelf) && (!TextUtils.isEmpty(phone))) {
            matchSelfPhone(phone);
        }
        if (!this.isSelf) {
            matchSelfUin(profileInfo, uin);
        }
        // On a match the page is rebound to the current account: both uin fields are overwritten
        // and profileType becomes 1. Because of that, later calls skip the phone and vip matches,
        // which need types 3 and 2.
        if (this.isSelf) {
            if ((cardInfo != null) && (cardInfo.allInOne != null)) {
                cardInfo.allInOne.uin = app.getCurrentAccountUin();
            }
            if (profileInfo != null) {
                try {
                    // Long.parseLong throws on a non-numeric account uin; the catch logs it and
                    // leaves the profile's uin unchanged.
                    profileInfo.uin = Long.parseLong(app.getCurrentAccountUin());
                    profileInfo.accountType = 1L;
                } catch (Exception e) {
                    if (QLog.isColorLevel()) {
                        QLog.e("QIMProfileFragment", 2, "Long.parseLong error when check self", e);
                    }
                }
            }
            profileType = 1L;
        }
        return this.isSelf;
    }

    /**
     * Sets isFriend to true for profileType 2, for accountType 2, or when the first argument is
     * true and a vip is known. Callers in this class pass isSelf as that argument. When selfVip is
     * unknown and the profile carries a vip above 0, that vip is cached in the static selfVip for
     * every later fragment.
     */
    public void updateFriendState(boolean isFriend, QIMProfile profileInfo) {
        if (this.profileType == 2L) {
            this.isFriend = true;
        } else if ((profileInfo != null) && (profileInfo.accountType == 2L)) {
            this.isFriend = true;
        } else if (isFriend) {
            // The cached selfVip wins over the profile's own value and is copied into it.
            if (selfVip > 0L) {
                if (profileInfo != null) {
                    profileInfo.vip = selfVip;
                }
                this.isFriend = true;
            } else if (profileInfo != null) {
                if (profileInfo.vip > 0L) {
                    this.isFriend = true;
                    // selfVip of exactly 0 is neither negative nor positive, so it is left as it
                    // is and nothing is cached.
                    if (selfVip < 0L) {
                        selfVip = profileInfo.vip;
                    }
                }
            }
        }
    }

    /**
     * Called from onPause. The reference is cleared only after dismiss succeeds; a failing dismiss
     * is ignored and the reference kept.
     */
    private void dismissGuideBubble() {
        if (QLog.isColorLevel()) {
        }
        if ((guideBubble != null) && (guideBubble.isShowing())) {
            try {
                guideBubble.dismiss();
                guideBubble = null;
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
    }

    /**
     * Places the bubble at the anchor's bottom centre in screen coordinates. For an anchor at
     * (100, 40) measuring 48 by 48, x = 100 + 24 = 124 and y = 40 + 48 = 88. It uses the measured
     * size, so the anchor must already be measured.
     */
    public BubblePopupWindow createBubble(View anchor, View sourceContentView) {
        BubblePopupWindow popup;
        if ((anchor != null) && (sourceContentView != null)) {
            int[] loc = new int[2];
            anchor.getLocationOnScreen(loc);
            popup = showBubbleAt(anchor, sourceContentView, loc[0] + anchor.getMeasuredWidth() / 2, loc[1] + anchor.getMeasuredHeight());
        } else {
            popup = null;
        }
        return popup;
    }

    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup sizes itself to the content. Any
     * exception while building or showing it is logged and turned into a null result.
     */
    private BubblePopupWindow showBubbleAt(View anchor, View sourceContentView, int x, int y) {
        BubblePopupWindow popup;
        try {
            popup = new BubblePopupWindow(-2, -2);
            popup.setContentView(sourceContentView);

            popup.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(2131427509)));
            popup.setOutsideTouchable(false);
            popup.setFocusable(false);
            popup.setSoftInputMode(1);
            popup.setInputMethodMode(2);
            popup.showAtLocation(anchor, x, y);
        } catch (Exception e) {
            QLog.d("QIMProfileFragment", 1, "showAtLocation", e);
            popup = null;
        }
        return popup;
    }

    /**
     * The flag is read from a preferences file named per account, so each account sees the guide
     * separately. Nothing here writes the flag. The bubble is posted on the card button's queue
     * instead of being shown inside the current call.
     */
    private void checkFirstEnterGuide() {
        boolean guideShownBefore = this.app.getApp().getSharedPreferences("qqsettingme_signature" + this.app.getAccount(), 0)
                .getBoolean("qim_profile_first_enter_guide_bubble", false);
        if (this.isSelf && !guideShownBefore) {
            this.businessCardButton.post(new ShowGuideBubbleRunnable(this));
        }
    }

    /**
     * Stores allInOne under "AllInOne", the key onCreate reads. onCreateView also reads an "index"
     * argument, which is not set here and defaults to an empty string.
     */
    public static QIMProfileFragment newInstance(ProfileActivity$AllInOne allInOne) {
        QIMProfileFragment fragment = new QIMProfileFragment();

        Bundle b = new Bundle();
        b.putParcelable("AllInOne", allInOne);
        fragment.setArguments(b);

        return fragment;
    }

    /**
     * The host must be a BaseActivity; the cast throws otherwise. app is taken from it, and
     * onCreate needs it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.activity = ((BaseActivity) activity);
        this.app = this.activity.app;
        this.context = activity;
    }

    /**
     * Normalises the target of the page, registers the observers and prepares per-fragment state.
     * It needs the arguments set by newInstance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.fragmentTag = toString();

        if (this.cardInfo == null) {
            return;
        }

        Bundle args = getArguments();
        this.cardInfo.allInOne = ((ProfileActivity$AllInOne) args.getParcelable("AllInOne"));
        long profileType;
        if (this.cardInfo.allInOne == null) {
            return;
        }
        // Types 90 and 97 are resolved first: 1 for a friend, 0 for the user's own uin, otherwise
        // 19. The profileType choice below then sees the resolved type.
        if ((this.cardInfo.allInOne.type == 90) || (this.cardInfo.allInOne.type == 97)) {
            FriendsManager friendsManager = (FriendsManager) this.app.getManager(50);
            if ((friendsManager != null) && (friendsManager.isFriend(this.cardInfo.allInOne.uin))) {
                this.cardInfo.allInOne.type = 1;
            } else {
                if (this.app.getCurrentAccountUin().equals(this.cardInfo.allInOne.uin)) {
                    this.cardInfo.allInOne.type = 0;
                } else {
                    this.cardInfo.allInOne.type = 19;
                }
            }
        }
        // Types 94 to 96 take profileType from profileSource; a uin that starts with "+" makes a
        // phone profile.
        if ((this.cardInfo.allInOne.type == 94) || (this.cardInfo.allInOne.type == 95) || (this.cardInfo.allInOne.type == 96)) {
            profileType = this.cardInfo.allInOne.profileSource;
        } else if ((this.cardInfo.allInOne.uin != null) && (this.cardInfo.allInOne.uin.startsWith("+"))) {
            profileType = 3L;
        } else if (ProfileActivity$AllInOne.isPhoneNumberProfile(this.cardInfo.allInOne)) {
            // A phone-number profile without a country prefix gets "+86"; an 11-digit number
            // becomes "+86" followed by those 11 digits.
            profileType = 3L;
            if ((this.cardInfo.allInOne.uin != null) && (!this.cardInfo.allInOne.uin.startsWith("+"))) {
                this.cardInfo.allInOne.uin = ("+86" + this.cardInfo.allInOne.uin);
            }
        } else {
            profileType = 1L;
        }

        this.profileType = profileType;
        // With source 100, type 34 becomes 29 when the phone contacts are not bound.
        if (this.cardInfo.allInOne.sourceId == 100) {
            if (this.cardInfo.allInOne.type == 34) {
                PhoneContactManager phoneMgr = (PhoneContactManager) this.app.getManager(10);
                if (!phoneMgr.isContactBound()) {
                    this.cardInfo.allInOne.type = 29;
                }
            }
        }
        // Each observer added here must be removed in onDestroy.
        this.app.addObserver(this.profileObserver);
        this.app.addObserver(this.followObserver);
        this.app.addObserver(this.cardObserver);
        this.app.addObserver(this.friendListObserver);
        this.app.addObserver(this.storyObserver);
        this.app.registObserver(this.businessCardObserver);
        this.app.registObserver(this.dovIdObserver);
        QIMCoverManager manager = (QIMCoverManager) this.app.getManager(228);
        manager.addObserver(this.coverObserver);

        // Must run before the check below, because it can create cardInfo.contactCard from a phone
        // contact.
        initCardContactInfoList();

        // A contact card with a real uin (not empty and not "0") turns the page into a uin profile
        // for that account.
        if ((this.cardInfo.contactCard != null) && (!TextUtils.isEmpty(this.cardInfo.contactCard.uin)) && (!"0".equals(this.cardInfo.contactCard.uin))) {
            this.cardInfo.allInOne.type = 1;
            this.cardInfo.allInOne.uin = this.cardInfo.contactCard.uin;
            this.profileType = 1L;
        }

        // Seven name slots, indices 0 to 6, which setNameAt, initNameList2 and getDisplayName
        // index into. They are allocated before the background task is posted.
        this.cardInfo.names = new String[7];
        ThreadManager.postTask(new ProfileInitRunnable(this), 8, null, true);
        // profileInfo is normally still null at this point, so only cardInfo can decide self and
        // friend state here; loadProfileData repeats both calls later.
        checkIsSelf(this.cardInfo, this.profileInfo);
        updateFriendState(this.isSelf, this.profileInfo);

        avatarSize = this.activity.getResources().getDimensionPixelSize(2131558867);
        avatarSizeLarge = this.activity.getResources().getDimensionPixelSize(2131558868);

        // pstnCardInfo belongs to the current account and drives the call option (action id 19) in
        // showActionSheet.
        this.pstnManager = ((PstnManager) this.app.getManager(142));
        this.pstnCardInfo = this.pstnManager.getPstnCardInfo(this.app.getCurrentAccountUin());
        this.faceDecoder = new FaceDecoder(this.context, this.app);
        this.faceDecoder.setDecodeTaskCompletionListener(this);

        // isQimFriend can also switch allInOne.type to 1 as a side effect. Non-friends get a story
        // user info request; friend uin profiles record their starting interest state instead.
        if (!isQimFriend()) {
            ((QQStoryHandler) this.app.getBusinessHandler(98)).requestUserInfo(1, this.cardInfo.allInOne.uin);
        }
        if ((this.profileType == 1L) && (isQimFriend()))
        {
            QQStoryUserInfo userInfo = ((QQStoryManager) this.app.getManager(180)).getUserInfo(this.cardInfo.allInOne.uin);
            if (userInfo != null) {
                this.interestedStateValue = userInfo.isInterested;
            }
        }
        // Phone profiles never get a fans tab, whatever ShareGroupUtil says.
        if (this.profileType == 3L) {
            this.fansEnabled = false;
        }
        initTabConfig();
    }

    /**
     * In view mode 33 the layout is wrapped in a DraggableView; otherwise the inflated root is
     * used directly and must be a RoundFrameLayout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = View.inflate(this.activity, 2130903933, null);
        ViewGroup rootView;
        if (this.viewMode == 33) {
            rootView = new DraggableView(this.activity);
            rootView.addView(root);

            // The smallest drag scale leaves an avatar-sized margin on each side. With a 1080 px
            // screen and a 90 px avatar, minScale = (1080 - 180) / 1080, about 0.83.
            int avatarSize = this.activity.getResources().getDimensionPixelSize(2131558880);
            int windowWidth = this.activity.getResources().getDisplayMetrics().widthPixels;

            ((DraggableView) rootView).minScale = (float) (windowWidth - avatarSize * 2) / windowWidth;

            String tag = getArguments().getString("index", "");
            rootView.setTag(tag);
            DraggableView draggableView = (DraggableView) rootView;
            // frameMap is still empty at this point, so no frame is found; onViewCreated calls
            // this again once frames exist.
            setFrameActive(true);
            draggableView.setDraggableListener(new ProfileDraggableListener(this, root, draggableView));
        } else {
            rootView = (ViewGroup) root;
            RoundFrameLayout frameLayout = (RoundFrameLayout) rootView;
            frameLayout.setNeedRound(false);
        }

        this.rootView = rootView;
        return rootView;
    }

    public String getFragmentTag() {
        return this.fragmentTag;
    }

    /**
     * selfVip is below 0 while unknown. loadProfileData requests the own profile until a value is
     * known, and resetStaticState puts it back to -1.
     */
    public static long getSelfVip() { return selfVip; }
    public static void setSelfVip(long vip) { selfVip = vip; }
    public static void setSelfPhoneNum(String phone) { selfPhoneNum = phone; }
    public Map getFrameMap() { return this.frameMap; }
    public QIMProfileVideoHandler getVideoHandler() { return this.videoHandler; }
    public boolean getCoverChanged() { return this.coverChanged; }
    public void setCoverChanged(boolean changed) { this.coverChanged = changed; }
    public String getCoverPicUrl() { return this.coverPicUrl; }
    public void setCoverPicUrl(String url) { this.coverPicUrl = url; }
    public boolean getHasVideoCover() { return this.hasVideoCover; }
    public void setHasVideoCover(boolean has) { this.hasVideoCover = has; }
    public void setVideoPath(String path) { this.videoPath = path; }
    public void setCoverImagePath(String path) { this.coverImagePath = path; }

    /**
     * Builds the views, one frame and one title per tab position, and the video player, then
     * starts loading. It returns early when there is no allInOne to show.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.cardInfo == null) {
            return;
        }
        if (this.cardInfo.allInOne == null) {
            return;
        }
        initViews();
        // The avatar stays hidden until refreshUI has a profile to draw.
        this.avatarView.setVisibility(View.GONE);

        for (int i = 0; i < this.tabTitles.size(); i++) {
            // createFrame maps position i to a frame class through the tab indices, so the order
            // of tabTitles must match initTabConfig.
            View frameView = createFrame(i);
            this.frameContainer.addView(frameView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Every frame starts invisible; switchTab fades in the selected one.
            frameView.setVisibility(View.INVISIBLE);
            // The tab's title, in the title bar; a tap switches to its frame.
            ProfileTabTitleView titleView = new ProfileTabTitleView(this.activity);
            titleView.setTitleText((String) this.tabTitles.get(i));
            titleView.setOnClickListener(new TabTitleClickListener(this, i));
            this.titleContainer.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F));
            this.tabTitleViews.add(titleView);
        }
        if (this.viewMode == 33) {
            setFrameActive(true);
        }

        // Tab 0 is the memory frame (memoryTabIndex is always 0). With no current frame yet,
        // nothing fades out.
        switchTab(0, false);

        // initVideo needs videoContainer and coverBlurView, which initViews found above.
        initVideo();

        startLoading();
    }

    /**
     * Starts a load attempt; the reload text calls it again. When the own phone number is not yet
     * known, or the page is a phone profile, a security verify request is sent first, and the
     * profile request is not made here while it is pending.
     */
    private void startLoading() {
        this.loadStartTime = SystemClock.uptimeMillis();
        this.waitingFlag = false;
        if (("SELF_PHONE_NUM_NOT_DETERMINE".equals(selfPhoneNum)) || (this.profileType == 3L)) {
            this.secObserver = new SelfPhoneObserver(this);
            this.app.addObserver(this.secObserver);
            SecSvcHandler secHandler = (SecSvcHandler) this.app.getBusinessHandler(34);
            if (secHandler != null) {
                // waitingFlag is set only when a handler exists; without one, loading goes on at
                // once.
                this.waitingFlag = true;
                secHandler.requestSecurityVerify();
            }
        }
        if ((this.cardInfo != null) && (this.cardInfo.allInOne != null)) {
            // Profile types 21 to 24 also post SecurityProfileRunnable on a background thread.
            if (isSecurityProfile(this.cardInfo.allInOne)) {
                ThreadManager.postTask(new SecurityProfileRunnable(this), 5, null, true);
            }
        }

        if (!this.waitingFlag) {
            loadProfileData();
        }
    }

    /**
     * Shows the spinner and requests data according to the cached selfVip. Below 0, only the
     * user's own profile is asked for, with the SELF_PROFILE tag. Above 0, self and friend state
     * is recomputed: the own friend profile is asked for by vip (DAV_PROFILE), and any other page
     * is queued by profileType and uin. At exactly 0 the page is queued directly.
     */
    public void loadProfileData() {
        showLoadingAnim();
        QIMProfileHandler profileHandler = (QIMProfileHandler) this.app.getBusinessHandler(112);
        if (selfVip < 0L) {
            profileHandler.requestProfileInfo(1L, this.app.getCurrentAccountUin(), getFragmentTag() + "SELF_PROFILE");
        }
        else if (selfVip > 0L) {
            checkIsSelf(this.cardInfo, this.profileInfo);
            updateFriendState(this.isSelf, this.profileInfo);
            if ((this.isFriend) && (this.isSelf)) {
                profileHandler.requestProfileInfo(2L, String.valueOf(selfVip), getFragmentTag() + "DAV_PROFILE");
            } else if ((this.cardInfo != null) && (this.cardInfo.allInOne != null) && (!TextUtils.isEmpty(this.cardInfo.allInOne.uin))) {
                profileHandler.queueProfileInfoRequest(this.profileType, this.cardInfo.allInOne.uin, getFragmentTag());
            }
        }
        else if ((this.cardInfo != null) && (this.cardInfo.allInOne != null) && (!TextUtils.isEmpty(this.cardInfo.allInOne.uin))) {
            profileHandler.queueProfileInfoRequest(this.profileType, this.cardInfo.allInOne.uin, getFragmentTag());
        }
        // Draws whatever profile is already held; it returns at once while profileInfo is null.
        refreshUI();
    }

    /**
     * getView() is null before onCreateView returns and after the view is destroyed, so callers
     * must run while the view exists.
     */
    private View findView(int viewResId) {
        return getView().findViewById(viewResId);
    }

    /**
     * Finds every header view, wires the click and touch listeners and sets the starting
     * visibility. The profile-specific states are redrawn later by refreshUI.
     */
    void initViews() {
        this.titleContainer = ((LinearLayout) findView(2131297223));

        this.titleBar = ((ImmersiveTitleBar2) findView(2131297543));
        this.titleBar.setVisibility(View.INVISIBLE);
        // -16777216 is opaque black (0xFF000000).
        this.titleBar.setBackgroundColor(-16777216);

        this.headerLayout = ((RelativeLayout) findView(2131300327));
        this.nameText = ((TextView) findView(2131297256));

        this.headerBackground = findView(2131300290);
        this.backButton = ((ImageView) findView(2131300305));
        this.businessCardButton = ((ImageView) findView(2131297263));
        this.shareButton = ((ImageView) findView(2131300328));
        this.contactsButton = ((ImageView) findView(2131300329));
        this.backButton.setOnClickListener(this);
        this.businessCardButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.contactsButton.setOnClickListener(this);

        bindTouchListener(this.backButton);
        bindTouchListener(this.businessCardButton);
        bindTouchListener(this.shareButton);
        bindTouchListener(this.contactsButton);

        // In view mode 33 the back and card buttons are hidden; refreshUI leaves the card button
        // alone in that mode as well.
        if (this.viewMode == 33) {
            this.backButton.setVisibility(View.INVISIBLE);
            this.businessCardButton.setVisibility(View.INVISIBLE);
        }

        this.touchLayout = ((TouchTransLayout) findView(2131300310));
        this.reloadText = ((TextView) findView(2131297320));
        this.reloadText.setOnClickListener(this);

        this.coverImage = ((TopCropImageView) findView(2131300273));
        this.videoContainer = ((FrameLayout) findView(2131300272));
        this.coverBlurView = ((ImageView) findView(2131300275));

        this.avatarImage = ((RoundRectImageView) findView(2131300306));
        this.avatarImage.setRadius(6.0F);
        this.loadingIcon = ((ImageView) findView(2131300311));
        this.coverStoryText = ((TextView) findView(2131300312));
        this.qqLevelIcon = ((ImageView) findView(2131300313));
        this.avatarView = ((ImageView) findView(2131300314));
        // setOnClickListener makes a view clickable, so setClickable(false) has to come after it
        // to keep the avatar from reacting until enabled elsewhere.
        this.avatarView.setOnClickListener(this);
        this.avatarView.setClickable(false);
        this.friendBadge = ((ImageView) findView(2131297791));
        this.mutualIcon = ((ImageView) findView(2131297595));
        this.nicknameText = ((TextView) findView(2131300316));
        this.genderIcon = ((ImageView) findView(2131300317));
        this.phoneText = ((TextView) findView(2131300320));
        this.addFriendButton = ((ImageView) findView(2131300321));
        this.followButton = ((Button) findView(2131300322));
        this.qrCodeButton = ((ImageView) findView(2131300323));
        // Overwritten for non-self pages a few lines below and set again by refreshUI.
        this.qrCodeButton.setVisibility((this.isSelf) && (!this.isFriend) ? View.VISIBLE : View.GONE);
        this.qrCodeButton.setOnClickListener(this);
        updateShareIcon();
        bindTouchListener(this.qrCodeButton);
        this.frameContainer = ((FrameLayout) findView(2131300276));

        this.nameText.setVisibility(View.INVISIBLE);
        this.addFriendButton.setVisibility(View.GONE);
        this.followButton.setVisibility(View.GONE);
        this.businessCardButton.setVisibility(View.VISIBLE);
        if (!isSelf) {
            this.qrCodeButton.setVisibility(View.GONE);
            this.contactsButton.setVisibility(View.GONE);
        }
        this.tabBarView = findView(2131297021);

        this.ageText = ((TextView) findView(2131300318));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#FF4076"));
        gradientDrawable.setShape(0);
        gradientDrawable.setCornerRadius(AIOUtils.dp2px(2.0F, getResources()));
        // The views are not laid out yet, so their widths and heights read 0 here.
        gradientDrawable.setSize(this.ageText.getWidth(), this.ageText.getHeight());
        this.ageText.setBackgroundDrawable(gradientDrawable);

        this.constellationText = ((TextView) findView(2131300319));
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(Color.parseColor("#CB7BDB"));
        gradientDrawable2.setShape(0);
        gradientDrawable2.setCornerRadius(AIOUtils.dp2px(2.0F, getResources()));
        gradientDrawable2.setSize(this.constellationText.getWidth(), this.constellationText.getHeight());
        this.constellationText.setBackgroundDrawable(gradientDrawable2);

        initStoryViews();

        this.normalPanel = ((ViewGroup) findView(2131300315));
        this.remarkPanel = ((ViewGroup) findView(2131300324));
        this.remarkTextView = ((RemarkModifyTextView) findView(2131300183));
        ImageView returnIcon = (ImageView) findView(2131300325);
        if (returnIcon != null) {
            // -1 is opaque white, used as the tint.
            returnIcon.setColorFilter(-1);
        }
        if (this.remarkTextView != null) {
            this.remarkTextView.setOnClickListener(this);
        }
    }

    /**
     * The share button appears only on the user's own profile, and only when ProfileShareManager
     * reports sharing enabled.
     */
    private void updateShareIcon() {
        boolean supportShare = ProfileShareManager.getInstance(this.app).isShareEnabled();
        if ((this.isSelf) && (supportShare)) {
            this.shareButton.setVisibility(View.VISIBLE);
        } else {
            this.shareButton.setVisibility(View.GONE);
        }
    }

    /**
     * Each call attaches a new ButtonTouchListener bound to this fragment.
     */
    private void bindTouchListener(View view) {
        view.setOnTouchListener(new ButtonTouchListener(this));
    }

    /**
     * Redraws the header from profileInfo and hands the profile to the frames. It does nothing
     * while the fragment is detached or no profile is loaded, so callers may call it freely.
     */
    public void refreshUI() {
        if ((!isAdded()) || (this.profileInfo == null)) {
            return;
        }
        if (this.viewMode != 33) {
            this.businessCardButton.setVisibility(View.VISIBLE);
        }
        // A stranger's phone profile hides the card button but keeps its space (INVISIBLE).
        if ((this.profileType == 3L) && (!this.isSelf) && (!isQimFriend())) {
            this.businessCardButton.setVisibility(View.INVISIBLE);
        }
        String name = null;
        // The name falls back through recommendName, nickName, smartName, contactName and finally
        // the uin. The chosen value is written back to allInOne.nickname, so later fallbacks see
        // it.
        if ((this.viewMode == 33) && (this.cardInfo != null) && (this.cardInfo.allInOne != null)) {
            name = this.cardInfo.allInOne.recommendName;
            if (TextUtils.isEmpty(name)) {
                name = this.cardInfo.allInOne.nickname;
            }
        }
        if (TextUtils.isEmpty(name)) {
            if (this.isSelf) {
                name = this.profileInfo.nickName;
            } else if (TextUtils.isEmpty(this.profileInfo.smartName)) {
                name = this.profileInfo.nickName;
            } else {
                name = this.profileInfo.smartName;
            }
        }
        if ((this.cardInfo != null) && (this.cardInfo.allInOne != null)) {
            if (TextUtils.isEmpty(name)) {
                name = this.cardInfo.allInOne.nickname;
            }
            if (TextUtils.isEmpty(name)) {
                name = this.cardInfo.allInOne.contactName;
            }
            if (TextUtils.isEmpty(name)) {
                name = this.cardInfo.allInOne.uin;
            }
            this.cardInfo.allInOne.nickname = name;
        }
        nameText.setText(name);
        // For the user's own page the nickname comes from the app, and it also replaces the
        // allInOne.nickname written just above.
        if (this.isSelf) {
            String nickName = this.app.getCurrentNickname();
            if ((this.cardInfo != null) && (this.cardInfo.allInOne != null)) {
                this.cardInfo.allInOne.nickname = nickName;
            }
            this.nicknameText.setText(nickName);
            this.nicknameText.requestLayout();
        } else {
            this.nicknameText.setText(name);
        }
        this.genderIcon.setVisibility(View.VISIBLE);
        // Gender 2 and 1 each have an icon; any other value hides it.
        if (this.profileInfo.gender == 2) {
            this.genderIcon.setImageResource(2130840843);
        } else if (this.profileInfo.gender == 1) {
            this.genderIcon.setImageResource(2130840831);
        } else {
            this.genderIcon.setVisibility(View.GONE);
        }
        boolean isOwner = (this.cardInfo != null) && (ProfileActivity.isSelfUin(this.cardInfo.allInOne.uin));
        StringBuilder loginfo = new StringBuilder(64);
        loginfo.append("initUIByProfileInfo").append(",").append(this.isSelf).append(",").append(this.isFriend);
        loginfo.append(",").append(this.isRecommended).append(",").append(isOwner);
        QLog.d("QIMProfileFragment", 1, loginfo.toString());
        // Three button states: strangers who are not recommended get the add button, friends may
        // get the subscribe button, and everyone else gets neither.
        if ((!this.isSelf) && (!this.isFriend) && (!this.isRecommended)) {
            this.addFriendButton.setVisibility(View.VISIBLE);
            this.addFriendButton.setOnClickListener(this);
            this.followButton.setVisibility(View.GONE);
            // The same isQimFriend/isOwner test in onClick decides whether this button adds a
            // friend or opens a chat, so its icon follows that choice.
            if ((!isQimFriend()) && (!isOwner)) {
                this.addFriendButton.setImageResource(2130838471);
            } else {
                this.addFriendButton.setImageResource(2130838472);
            }
        } else if ((!this.isSelf) && (this.isFriend)) {
            this.addFriendButton.setVisibility(View.GONE);
            // Subscribe is offered only to friends the user does not already care about and who
            // are not app friends.
            if ((!this.isSelf) && (!this.profileInfo.isMyCare()) && (!isQimFriend())) {
                this.followButton.setVisibility(View.VISIBLE);
                this.followButton.setText("订阅");
                this.followButton.setOnClickListener(this);
            } else {
                this.followButton.setVisibility(View.GONE);
                this.followButton.setOnClickListener(null);
            }
        } else {
            this.addFriendButton.setVisibility(View.GONE);
            this.followButton.setVisibility(View.GONE);
        }
        updateCoverStoryText(this.profileInfo.coverStory);
        if (this.isSelf) {
            this.qrCodeButton.setVisibility(View.VISIBLE);
        } else {
            this.qrCodeButton.setVisibility(View.GONE);
        }
        updateAgeAndConstellation(this.profileInfo);
        ProfileActivity$CardContactInfo contactInfo = getFirstContact(this.cardInfo.allInOne);
        if ((contactInfo != null) && (contactInfo.phoneNumber != null)) {
            // Example: a contact named A with number 123 shows "A 123". The DataTag of type 68 is
            // what makes onClick open the call and SMS sheet.
            String text = String.format("%s %s", contactInfo.name, contactInfo.phoneNumber);

            this.phoneText.setTag(new DataTag(68, contactInfo));
            this.phoneText.setOnClickListener(this);
            this.phoneText.setText(text);

            bindTouchListener(this.phoneText);
        } else {
            if (!TextUtils.isEmpty(this.profileInfo.dovId)) {
                this.phoneText.setVisibility(View.VISIBLE);
                String dovText = "DOV号：" + this.profileInfo.dovId;
                this.phoneText.setText(dovText);
            } else {
                this.phoneText.setVisibility(View.GONE);
            }
            // Without a contact the touch feedback is removed, but the click still reaches
            // onClick, which opens the account assistant for the own page.
            this.phoneText.setOnTouchListener(null);
            this.phoneText.setOnClickListener(this);
        }
        this.avatarView.setVisibility(View.VISIBLE);
        updateAvatar();
        if (this.isFriend) {
            this.friendBadge.setVisibility(View.VISIBLE);
        } else {
            this.friendBadge.setVisibility(View.GONE);
        }
        // The mutual icon is hidden again below for friends, so in effect it shows only on a
        // non-friend, non-self page where bothwayFriend is 1.
        if ((!this.isSelf) && (this.profileInfo.bothwayFriend == 1)) {
            this.mutualIcon.setVisibility(View.VISIBLE);
        } else {
            this.mutualIcon.setVisibility(View.INVISIBLE);
        }
        if (this.isFriend) {
            if (this.profileInfo.bothwayFriend == 1) {
                this.mutualIcon.setVisibility(View.INVISIBLE);
            }
        }
        // every frame made so far, shown or not, gets the profile its answers are read against
        for (Object frame : this.frameMap.values()) {
            ((QIMProfileBaseFrame) frame).setProfile(this.profileInfo);
        }
    }

    /** Shows a cover chosen on the device: the picture is decoded off the main thread, the video played. */
    private void showChosenCover(String imgPath, String videoPath) {
        // An image path wins over a video path; with both empty nothing changes.
        if (!TextUtils.isEmpty(imgPath)) {
            hideVideo();
            stopLoadingAnim();
            this.hasVideoCover = false;
            this.coverImage.setVisibility(View.VISIBLE);
            Runnable runnable = new CoverImageLoadTask(this, imgPath);
            ThreadManager.postTask(runnable, 5, null, true);
        } else if (!TextUtils.isEmpty(videoPath)) {
            showLoadingAnim();
            this.hasVideoCover = true;
            this.coverImage.setVisibility(View.GONE);
            this.videoPath = videoPath;
            // Clearing the image path keeps the settings screen from seeing a stale picture next
            // to the new video.
            this.coverImagePath = null;
            playVideo(Uri.parse(videoPath));
        }
    }

    /**
     * Shows age and constellation next to the nickname. It does nothing when the nickname is empty
     * or measures wider than 130 dp, so long names keep whatever the layout already shows.
     */
    public void updateAgeAndConstellation(QIMProfile profileInfo) {
        if (profileInfo == null) {
            return;
        }
        if ((TextUtils.isEmpty(this.nicknameText.getText())))
        {
            return;
        }

        TextPaint paint = this.nicknameText.getPaint();
        if (paint == null) {
            return;
        }
        float nicknameWidth = paint.measureText(this.nicknameText.getText().toString());
        if (nicknameWidth > AIOUtils.dp2px(130.0F, getResources())) {
            return;
        }

        // Only shows the views; a missing age or constellation leaves the view's visibility
        // unchanged. An age of 25.7 displays as 25 followed by the suffix.
        if (profileInfo.age > 0) {
            this.ageText.setVisibility(View.VISIBLE);
            String ageStr = (int) profileInfo.age + "岁";
            this.ageText.setText(ageStr);
        }
        String constellation = profileInfo.constellation;
        if (!TextUtils.isEmpty(constellation)) {
            this.constellationText.setVisibility(View.VISIBLE);
            this.constellationText.setText(constellation);
        }
    }

    /**
     * An empty URL leaves the current image. Otherwise the default face bitmap serves as both the
     * loading and the failed image, sized from a dimension resource.
     */
    public void loadAvatar(ImageView imageView, String url) {
        if (!TextUtils.isEmpty(url)) {
            URLDrawable$URLDrawableOptions options = URLDrawable$URLDrawableOptions.obtain();

            options.mRequestHeight = (options.mRequestWidth = getResources().getDimensionPixelSize(2131559361));
            options.mFailedDrawable = (options.mLoadingDrawable = new BitmapDrawable(getResources(), ImageUtil.getDefaultFaceBitmap()));

            URLDrawable drawable = URLDrawable.getDrawable(url, options);
            drawable.setDecodeHandler(URLDrawableDecodeHandler.avatarDecodeHandler);

            imageView.setImageDrawable(drawable);
        }
    }

    /**
     * Returns what smoothScrollToTop reports for the current frame, or false when no frame exists.
     */
    public boolean isCurrentFrameReady() {
        QIMProfileBaseFrame frame = getCurrentFrame();
        return frame != null ? frame.smoothScrollToTop() : false;
    }

    public void setFrameActive(boolean active) {
        QIMProfileBaseFrame frame = getCurrentFrame();
        if (frame != null)
            frame.setOverScrollEnabled(active);
    }

    /**
     * A cache hit is returned at once. On a miss a decode is started only if none is running, and
     * the default face is returned; the decoded bitmap arrives later through
     * onDecodeTaskCompleted. A miss while the decoder is busy starts nothing, and the next call
     * tries again.
     */
    public Bitmap getFaceBitmap(int type, String uin) {
        Bitmap bitmap = this.faceDecoder.getBitmapFromCache(type, uin);
        if (bitmap == null) {
            if (!this.faceDecoder.isDecodeRunning()) {
                this.faceDecoder.requestDecodeFace(uin, type, true, (byte) 0);
            }
            bitmap = ImageUtil.getDefaultFaceBitmap();
        }
        return bitmap;
    }

    /**
     * Types 21 to 24; startLoading runs SecurityProfileRunnable for them.
     */
    private static boolean isSecurityProfile(ProfileActivity$AllInOne profile) {
        return (profile.type == 21) || (profile.type == 22) || (profile.type == 23) || (profile.type == 24);
    }

    private static boolean isSpecialSource(ProfileActivity$AllInOne profile) {
        return (profile.type == 46) || (profile.type == 47);
    }

    private static boolean isExcludedType(ProfileActivity$AllInOne profile) {
        return false;
    }

    /**
     * Example: a contact-source profile with isFriend true gives false; a type 46 profile gives
     * false whatever the flag.
     */
    public static boolean canShowCard(ProfileActivity$AllInOne profile, boolean isFriend) {
        return (!isSecurityProfile(profile)) && (!isSpecialSource(profile)) && (!isExcludedType(profile)) && ((!ProfileActivity$AllInOne.isContactSource(profile)) || (!isFriend));
    }

    /**
     * Sets the cover story text, with a hint on the user's own page. A whitespace-only story is
     * trimmed to empty there, so the " " that onSave stores for blank input shows as the hint
     * rather than a blank.
     */
    public void updateCoverStoryText(String str) {
        if (this.isSelf) {
            if ((!TextUtils.isEmpty(str)) && (TextUtils.isEmpty(str.trim()))) {
                str = str.trim();
            }
            this.coverStoryText.setHint("封面故事\n写下你的与众不同");
        }
        // The text is rewritten when the new value is empty, the view is empty, or the two differ,
        // and each rewrite adds another global layout listener.
        if ((TextUtils.isEmpty(str)) || (TextUtils.isEmpty(this.coverStoryText.getText())) || (!str.equals(this.coverStoryText.getText().toString()))) {
            this.coverStoryText.setText(str);
            this.coverStoryText.getViewTreeObserver().addOnGlobalLayoutListener(new CoverStoryLayoutListener(this));
            if (this.isSelf) {
                this.coverStoryText.setOnClickListener(this);
                // Must follow setOnClickListener, which turns clicking back on.
                this.coverStoryText.setClickable(false);
            }
        }
    }

    /**
     * Only view mode 33 reacts. Deselecting stops the cover video and sets pausedByTab before
     * calling onPause, so onPause skips its own video pause; onPause then clears the flag.
     */
    public void onTabChange(boolean show) {
        if (this.viewMode == 33) {
            Log.d("app2", "onTabChange index=" + getArguments().getString("index", "") + " isSelected=" + show);
            if (show) {
                this.tabSelected = true;
                onResume();
            } else {
                this.tabSelected = false;
                this.pausedByTab = true;
                toggleCoverVideo(false);
                onPause();
            }
        }
    }

    /**
     * Showing starts either the default video from the handler's uri or coverUrl, once per show
     * (guarded by coverLoading1). Hiding stops and hides the video, then puts the default drawable
     * or the cover picture back into coverImage.
     */
    public void toggleCoverVideo(boolean coverShow) {
        if (this.coverImage != null) {
            if (coverShow) {
                if (!this.coverLoading1) {
                    if (this.coverIsVideo) {
                        if (this.videoHandler != null) {
                            this.coverLoading1 = true;
                            playVideo(this.videoHandler.getVideoUri());
                        }
                    } else if (this.coverUrl != null) {
                        this.coverLoading1 = true;
                        playVideo(Uri.parse(this.coverUrl));
                    }
                }
            } else {
                this.coverLoading1 = false;
                if ((this.videoView != null) && (this.videoHandler != null)) {
                    this.videoHandler.stopPlayback();
                    this.videoView.pause();
                    this.videoView.setVisibility(View.GONE);
                }
                if (this.coverIsVideo) {
                    Drawable defaultDrawable = this.activity.getResources().getDrawable(2130840838);
                    this.coverImage.setImageDrawable(defaultDrawable);
                } else if (!TextUtils.isEmpty(this.coverPicUrl)) {
                    // loadCoverImage returns early when this URL is already the drawable, so
                    // repeated hides do not reload it.
                    loadCoverImage(this.coverPicUrl, false);
                }
                this.coverImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends each click by view id. Several branches start other screens whose results come back
     * through onActivityResult with the request codes 1012 and 1022.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == 2131300321) {
            // addFriendButton
            boolean isOwner = (this.cardInfo != null) && (ProfileActivity.isSelfUin(this.cardInfo.allInOne.uin));
            // Mirrors the icon choice in refreshUI: a stranger gets a friend request, and an app
            // friend or the own uin opens the chat.
            if ((!isQimFriend()) && (!isOwner)) {
                checkAndAddFriend();
            } else {
                QIMReadWriteReportItem reportItem = new QIMReadWriteReportItem();
                reportItem.opName = "0X8008516";
                QIMReportController.reportReadWrite(null, reportItem);
                openChatPage();
            }
        } else if (id == 2131300322) {
            // followButton
            this.frameCallBack.followProfile(this.profileInfo);
            showFirstEnterGuideIfNeeded();
        } else if (view.getId() == 2131300305) {
            this.activity.finish();
        } else if (view.getId() == 2131300329) {//联系人列表
            Intent intent = new Intent(getActivity(), ContactActivity.class);
            // CLEAR_TOP with SINGLE_TOP brings back an existing contact list instead of stacking a
            // new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(2130968596, 2130968593);

        } else if (view.getId() == 2131300328) {
            showShareSheet();
        } else if (view.getId() == 2131297263) {
            // Without a profile only the own page reacts, opening settings. With a profile, the
            // own uin and friends get the more-info screen (request 1022), other self pages get
            // settings, and strangers get the card-more screen (request 1012).
            BusinessCard bc = BusinessCardUtils.getBusinessCard(this.app, this.cardInfo);
            if (this.profileInfo == null) {
                if (this.isSelf) {
                    openProfileSettings(bc);
                }
            } else if (this.isSelf) {
                QIMReadWriteReportItem reportItem = new QIMReadWriteReportItem();
                reportItem.opName = "0X800850F";
                QIMReportController.reportReadWrite(null, reportItem);

                if (ProfileActivity.isSelfUin(this.cardInfo.allInOne.uin)) {
                    Intent intent = ProfileCardUtil.buildMoreInfoIntent(new Intent(this.activity, FriendProfileMoreInfoActivity.class), this.cardInfo.allInOne.uin, this.app, this.cardInfo.allInOne, bc);
                    intent.putExtra("key_qim_profileinfo", this.profileInfo);
                    startActivityForResult(intent, 1022);
                } else {
                    openProfileSettings(bc);
                }
            } else if (this.isFriend) {
                QIMReadWriteReportItem reportItem = new QIMReadWriteReportItem();
                reportItem.opName = "0X800851A";
                QIMReportController.reportReadWrite(null, reportItem);
                Intent intent = ProfileCardUtil.buildMoreInfoIntent(new Intent(this.activity, FriendProfileMoreInfoActivity.class), this.cardInfo.allInOne.uin, this.app, this.cardInfo.allInOne, bc);
                intent.putExtra("key_qim_profileinfo", this.profileInfo);
                startActivityForResult(intent, 1022);
            } else {
                QIMReadWriteReportItem reportItem = new QIMReadWriteReportItem();
                reportItem.opName = "0X800851A";
                QIMReportController.reportReadWrite(null, reportItem);
                if (ProfileActivity.isSelfUin(this.cardInfo.allInOne.uin)) {
                    ProfileCardUtil.openProfileMore(this.cardInfo.allInOne.uin, this.app, this.activity);
                } else {
                    Intent intent = ProfileCardUtil.buildMoreInfoIntent(new Intent(this.activity, ProfileCardMoreActivity.class), this.cardInfo.allInOne.uin, this.app, this.cardInfo.allInOne, bc);
                    if ((this.cardInfo != null) && (this.cardInfo.nameRef != null) && (this.cardInfo.nameRef.nameList != null) && (this.cardInfo.nameRef.nameList.size() > 0)) {
                        intent.putExtra("SHARE_NICK_NAME", ((MQQName) this.cardInfo.nameRef.nameList.get(0)).nickName);
                    }
                    if ((this.cardInfo != null) && (this.cardInfo.friendCard != null) && (!TextUtils.isEmpty(this.cardInfo.friendCard.addSrcName))) {
                        intent.putExtra("cur_add_source", this.cardInfo.friendCard.addSrcName);
                    }
                    if ((this.cardInfo != null) && (this.cardInfo.friendCard != null)) {
                        intent.putExtra("key_nick_name", this.cardInfo.friendCard.strNick);
                    }
                    intent.putExtra("key_qim_profileinfo", this.profileInfo);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivityForResult(intent, 1012);
                }
            }
        } else if (view.getId() == 2131300320) {
            //电话号码.
            DataTag data = (DataTag) view.getTag();
            // Without a type 68 tag the row shows the DOV id or is hidden, and only the own page
            // reacts, opening the account assistant.
            if ((data == null) || (data.type != 68)) {
                if (this.isSelf) {
                    startActivity(new Intent(this.activity, QIMAccountAssistantActivity.class));
                }
            } else {
                this.selectedContact = ((ProfileActivity$CardContactInfo) data.data);
                if (this.actionIds == null) {
                    this.actionIds = new int[5];
                }
                this.pstnSession = new PstnSessionInfo();
                this.pstnSession = PstnUtils.fillSessionInfo(this.app, this.pstnSession, this.cardInfo.allInOne.uin, ProfileCardUtil.getUinType(this.cardInfo.allInOne));

                // Builds the five action ids. A friend with a named contact gives [7, 8, 9, 16,
                // -1], otherwise [7, 8, 16, -1, -1]. showActionSheet skips -1 and turns 16 into
                // the cancel button.
                this.actionIds[0] = 7;
                this.actionIds[1] = 8;

                if ((ProfileActivity$AllInOne.isFriend(this.cardInfo.allInOne)) && (!TextUtils.isEmpty(this.selectedContact.name))) {
                    this.actionIds[2] = 9;
                    this.actionIds[3] = 16;
                } else {
                    this.actionIds[2] = 16;
                    this.actionIds[3] = -1;
                }
                int i = 4;
                while (i < 5) {
                    this.actionIds[i] = -1;

                    i++;
                }
                showActionSheet(this.actionIds);
            }
        } else if (view.getId() == 2131300312) {
            // Friends get a toast instead of the cover story editor.
            if (this.isFriend) {
                QQToast.makeText(this.activity, 2131367131, 1).show();
            } else {
                if (this.profileInfo == null) {
                    return;
                }
                showSignatureDialog(this.profileInfo.coverStory);
            }
        } else if (view.getId() == 2131300314) {
            // The own avatar opens a sheet of ids [14, 13, 12, 16, -1]; 14 also sets the sheet's
            // title.
            if (this.isSelf) {
                if (this.actionIds == null) {
                    this.actionIds = new int[5];
                }
                this.actionIds[0] = 14;
                this.actionIds[1] = 13;
                this.actionIds[2] = 12;
                this.actionIds[3] = 16;
                int i = 4;
                while (i < 5) {
                    this.actionIds[i] = -1;
                    i++;
                }
                showActionSheet(this.actionIds);
            } else if (this.cardInfo.allInOne.type != 80) {
                boolean isUinProfile = ProfileActivity$AllInOne.isUinProfile(this.cardInfo.allInOne);
                if (!isUinProfile) {
                    String contactNumber = getContactNumber(this.cardInfo.allInOne);
                    if ((this.cardInfo.allInOne.type != 53) || (this.cardInfo.allInOne.needShowPhone)) {
                        if (contactNumber != null) {
                            ProfileCardUtil.showContactAvatar(this.activity, this.avatarView, contactNumber);
                        }
                    }
                } else {
                    if (this.isFriend) {
                        ProfileCardUtil.showAvatarByUrl(this.activity, this.avatarView, this.cardInfo.allInOne.uin, this.profileInfo.iconUrl);
                    } else {
                        ProfileActivity$AllInOne tempAllInOne = new ProfileActivity$AllInOne(this.app.getAccount(), 1);
                        ProfileCardUtil.showFriendAvatar(this.activity, this.avatarView, this.cardInfo.allInOne.uin, 0L, 0, tempAllInOne);
                    }
                }
            }
        } else if (view.getId() == 2131297320) {
            // Reload only matters while no profile has arrived; once one exists the click is
            // ignored.
            if (this.profileInfo == null) {
                this.reloadText.setVisibility(View.GONE);
                startLoading();
            }
        } else if (view.getId() == 2131300323) {
            // The QR code always belongs to the current account, not to the viewed profile.
            Intent i = new Intent(this.context, QRDisplayActivity.class);
            String uin = this.app.getCurrentAccountUin();
            i.putExtra("title", context.getResources().getString(2131363349));
            i.putExtra("nick", ContactUtils.getAccountNickName(this.app, uin));
            i.putExtra("uin", uin);
            i.putExtra("type", 1);
            i.putExtra("reportFlag", 1);
            this.context.startActivity(i);
        } else if (view.getId() == 2131300309) {
            this.frameCallBack.followProfile(this.profileInfo);
            showFirstEnterGuideIfNeeded();
        } else if (view.getId() == 2131300183) {
            // The remark text view stops flashing once the edit dialog opens.
            showRemarkDialog();
            if (this.remarkTextView != null) {
                this.remarkTextView.stopFlash();
            }
        }
    }

    /**
     * Built on the first call and reused afterwards, so the item list is fixed after that first
     * call.
     */
    public void showShareSheet() {
        if (null == shareSheetBuilder) {
            shareSheetBuilder = new ShareActionSheetBuilder(this.getActivity());
            shareSheetBuilder.setActionSheetTitle(BaseApplicationImpl.getApplication().getString(2131365117));
            shareSheetBuilder.setActionSheetItems(createShareItems());
            shareSheetBuilder.setItemClickListener(shareItemClickListener);
        }

        shareSheetBuilder.show();
    }

    /**
     * 分享 ActionSheet 列表数据
     */
    private java.util.List[] createShareItems() {
        // Five items with ids 9, 10, 33, 3 and 12, all in one row; the single-element array makes
        // one row of the sheet.
        List oneActionSheetItems = new ArrayList();
        ShareActionSheetBuilder$ActionSheetItem share_contact = new ShareActionSheetBuilder$ActionSheetItem();
        share_contact.label = BaseApplicationImpl.getApplication().getString(2131366210);
        share_contact.iconRes = 2130838074;
        share_contact.id = 9;
        oneActionSheetItems.add(share_contact);
        ShareActionSheetBuilder$ActionSheetItem share_chat = new ShareActionSheetBuilder$ActionSheetItem();
        share_chat.label = BaseApplicationImpl.getApplication().getString(2131366209);
        share_chat.iconRes = 2130838070;
        share_chat.id = 10;

        oneActionSheetItems.add(share_chat);
        ShareActionSheetBuilder$ActionSheetItem share_url = new ShareActionSheetBuilder$ActionSheetItem();
        share_url.label = BaseApplicationImpl.getApplication().getString(2131366212);
        share_url.iconRes = 2130838071;
        share_url.id = 33;

        oneActionSheetItems.add(share_url);
        ShareActionSheetBuilder$ActionSheetItem share_zoom = new ShareActionSheetBuilder$ActionSheetItem();
        share_zoom.label = BaseApplicationImpl.getApplication().getString(2131366217);
        share_zoom.iconRes = 2130838072;
        share_zoom.id = 3;
        oneActionSheetItems.add(share_zoom);
        ShareActionSheetBuilder$ActionSheetItem sheet6 = new ShareActionSheetBuilder$ActionSheetItem();
        sheet6.label = BaseApplicationImpl.getApplication().getString(2131368241);
        sheet6.iconRes = 2130838073;
        sheet6.id = 12;
        oneActionSheetItems.add(sheet6);
        return new ArrayList[]{(ArrayList) oneActionSheetItems};
    }

    /**
     * Opens the cover story editor with the current story, or an empty one when there is none. The
     * result comes back through onSave or onCancel, and any failure while showing it is ignored.
     */
    public void showSignatureDialog(String paramString) {
        try {
            if (paramString == null) {
                paramString = "";
            }

            if (!this.activity.isDestroyed()) {
                QIMIndividualitySignatureFragment dialog = QIMIndividualitySignatureFragment.newInstance(paramString);
                dialog.setSignatureListener(this);

                dialog.show(this.activity.getFragmentManager(), "profileSig");
                this.signatureFragment = dialog;
            }
        } catch (Exception excetpion) {
        }
    }

    @Override
    public void onCancel() {
    }

    /**
     * Sends the edited cover story. Non-empty whitespace-only input is stored as a single space;
     * empty input stays empty and is sent as is. The same text is passed as both arguments.
     */
    @Override
    public void onSave(String result) {
        showProgressDialog();
        String originalSignature = new String(result);

        if ((originalSignature.length() > 0) && (TextUtils.isEmpty(originalSignature.trim()))) {
            this.signature = " ";
        } else {
            this.signature = result;
        }
        ((QIMProfileHandler) this.app.getBusinessHandler(112)).requestSetCoverStory(this.signature, this.signature);
    }

    /**
     * Leaves the dialog showing when it returns. An existing dialog is cancelled first and then
     * shown again through the isShowing check below; a new one is created with its message.
     */
    void showProgressDialog() {
        if (this.progressDialog != null) {
            dismissProgressDialog();
        } else {
            this.progressDialog = new QQProgressDialog(this.activity, this.activity.getResources().getDimensionPixelSize(2131558428));
            this.progressDialog.setMessage("正在修改封面故事");
            this.progressDialog.show();
        }

        if (!this.progressDialog.isShowing())
            this.progressDialog.show();
    }

    /**
     * Cancels without dropping the instance, so showProgressDialog reuses it.
     */
    public void dismissProgressDialog() {
        try {
            if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
                this.progressDialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns action ids into sheet buttons whose labels come from the string array loaded on first
     * use, each id being an index into it. 16 becomes the cancel button, 19 a call button whose
     * icon and pstnCallType follow the call state, and other ids inside the array become normal
     * buttons. A -1 falls outside the array and is skipped. For [7, 8, 9, 16, -1]: 7 sets the
     * title, 7, 8 and 9 add buttons, and 16 adds cancel.
     */
    void showActionSheet(int[] index) {
        if (this.actionNames == null) {
            this.actionNames = this.activity.getResources().getStringArray(2131230724);
        }

        ActionSheet as = (ActionSheet) ActionSheetHelper.createDialog(this.context, null);

        for (int i = 0; i < index.length; i++) {
            if (index[i] == 16) {
                as.addCancelButton(this.actionNames[index[i]]);
            } else if (index[i] == 19) {
                as.setMainTitle(2131367823);
                // Remaining call time gives type 1. Otherwise the switch set to 1 with no trial
                // used gives type 2, and anything else, including missing card info, gives type 5.
                if ((this.pstnCardInfo != null) && (this.pstnCardInfo.pstn_c2c_call_time > 0)) {
                    this.pstnCallType = 1;
                    as.addIconButton(this.activity.getResources().getString(2131367821), this.activity.getResources().getDrawable(2130839360), 0);

                    ReportController.reportClickEvent(this.app, "CliOper", "", "", "0X80063FD", "0X80063FD", 1, 0, "", "", "", "");
                } else if ((this.pstnCardInfo != null) && (this.pstnManager.getPstnSwitch() == 1) && (this.pstnCardInfo.pstn_c2c_try_status == 0)) {
                    this.pstnCallType = 2;
                    as.addIconButton(this.activity.getResources().getString(2131367821), this.activity.getResources().getDrawable(2130839359), 0);

                    ReportController.reportClickEvent(this.app, "CliOper", "", "", "0X80063FD", "0X80063FD", 3, 0, "", "", "", "");
                } else {
                    this.pstnCallType = 5;
                    as.addIconButton(this.activity.getResources().getString(2131367821), this.activity.getResources().getDrawable(2130839358), 0);

                    ReportController.reportClickEvent(this.app, "CliOper", "", "", "0X80063FD", "0X80063FD", 2, 0, "", "", "", "");
                }
            } else if ((index[i] >= 0) && (index[i] < this.actionNames.length)) {
                if (index[i] == 14) {
                    as.setMainTitle("更换头像");
                } else if (index[i] == 7) {
                    as.setMainTitle(2131367823);
                }
                as.addButton(this.actionNames[index[i]], 1);
            }

            // Id 20 also sets a title, after any button it added in the branch above.
            if (index[i] == 20) {
                as.setMainTitle(2131367356);
            }
        }

        as.setOnButtonClickListener(new ActionSheetClickListener(this, as));
        try {
            // Skipped when the activity is finishing; show failures are printed.
            if (!this.activity.isFinishing())
                as.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dials the contact's number straight away. A missing or empty number shows a toast instead.
     * Devices flagged by the adapter get their call intent adjusted first.
     */
    public void callContact(ProfileActivity$CardContactInfo cci) {
        String phone = null;
        if (cci != null) {
            phone = cci.phoneNumber;
        }

        if ((phone != null) && (phone.length() > 0)) {
            Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone));
            if ((!MobileIssueSettings.callIntentFixed) && (KapalaiAdapterUtil.getInstance().isCallAdaptNeeded())) {
                KapalaiAdapterUtil.getInstance().adaptCallIntent(intent);
            }

            startActivity(intent);
            this.app.getContactsHelper().onPhoneCalled(phone);
        } else {
            showToast(2131366480, 1);
        }
    }

    /**
     * Opens an SMS composer for the number, or shows the same toast when there is none.
     */
    public void sendSms(ProfileActivity$CardContactInfo cci) {
        String phone = null;
        if (cci != null) {
            phone = cci.phoneNumber;
        }

        if ((phone != null) && (phone.length() > 0)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SENDTO");
            intent.setData(Uri.parse("smsto:" + phone));
            startActivity(intent);

        } else {
            showToast(2131366480, 1);
        }
    }

    /**
     * Uses a contact's name as the friend remark. An empty name is ignored, no network shows a
     * toast, and a name equal to the current remark shows another toast. Otherwise the remark is
     * sent and the page updated at once, without waiting for the server.
     */
    public void setRemarkFromContact(ProfileActivity$CardContactInfo cci) {
        String remark = null;
        if (cci == null) {
            remark = null;
        } else {
            remark = cci.name;
        }
        if ((remark == null) || (remark.length() <= 0)) {
            return;
        }
        boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(BaseApplication.getContext());

        if (isNetworkAvailable) {
            if (("".equals(remark)) || (remark.equals(this.cardInfo.allInOne.remark))) {
                showToast(2131366482, 1);
            } else {
                FriendListHandler fch = (FriendListHandler) this.app.getBusinessHandler(1);
                if (fch != null) {
                    fch.modifyFriendRemark(this.cardInfo.allInOne.uin, remark, false);
                    updateRemark(remark);
                } else {
                    showToast(2131366483, 1);
                }
            }
        } else {
            showToast(2131365933, 1);
        }
    }

    /**
     * Applies a remark locally: it goes into allInOne, smartName (which refreshUI shows for
     * others) and name slot 4. The profile name is then recomputed, and the page is redrawn only
     * when the comparison with the earlier copy returns 2 or 3.
     */
    public void updateRemark(String remark) {
        if ((this.profileInfo == null) || (this.cardInfo == null) || (this.cardInfo.allInOne == null)) {
            return;
        }
        this.cardInfo.allInOne.remark = remark;
        this.profileInfo.smartName = remark;

        setNameAt(this.cardInfo, 4, remark);
        if (cardInfo.nameRef == null) {
            cardInfo.nameRef = new MQQProfileName();
        }
        // The copy is taken before updateProfileName rewrites nameRef, so the comparison sees the
        // old name against the new one.
        MQQProfileName copy = (MQQProfileName) this.cardInfo.nameRef.clone();
        updateProfileName(this.cardInfo);

        int nameChangeType = copy.compareWith(this.cardInfo.nameRef);
        switch (nameChangeType) {
            case 2:
                refreshUI();
                break;
            case 3:
                refreshUI();
                break;
            default:
                break;
        }
    }

    /**
     * Accepts indices 0 to 6, matching the seven slots onCreate allocates; anything else returns
     * false and writes nothing.
     */
    public static boolean setNameAt(ProfileCardInfo profileCardInfo, int index, String name) {
        if ((index < 0) || (index > 6)) {
            return false;
        }
        profileCardInfo.names[index] = name;

        return true;
    }

    /**
     * Picks a source type and field flags from allInOne.type and lets MQQProfileNameTranslator
     * rebuild nameRef from the names slots. The defaults, 3 and 12, survive only in some branches.
     * Examples: type 0 from a circle source gives 2 and 12, otherwise 2 and 1; type 53 gives 6
     * with source 3 when the contact card has a uin, else 1; unlisted types give 1 and 0.
     */
    public static void updateProfileName(ProfileCardInfo cardInfo) {
        int sourceType = 3;
        int fieldCompareFlags = 12;

        if (cardInfo.nameRef == null) {
            cardInfo.nameRef = new MQQProfileName();
        }
        switch (cardInfo.allInOne.type) {
            case 0:
                sourceType = 2;
                if (!ProfileActivity$AllInOne.isCircleSource(cardInfo.allInOne)) {
                    fieldCompareFlags = 1;
                }
                break;
            case 1:
            case 60:
                sourceType = 2;
                fieldCompareFlags = 2;
                break;
            case 4:
            case 77:
            case 81:
            case 82:
            case 83:
            case 84:
                sourceType = 1;
                fieldCompareFlags = 11;
                break;
            case 20:
                sourceType = 2;
                fieldCompareFlags = 3;
                break;
            case 21:
            case 22:
            case 58:
                sourceType = 1;
                fieldCompareFlags = 3;
                break;
            case 25:
            case 26:
            case 27:
            case 28:
                sourceType = 1;
                if (!ProfileActivity$AllInOne.isCircleSource(cardInfo.allInOne)) {
                    fieldCompareFlags = 1;
                }
                break;
            case 29:
            case 31:
            case 32:
            case 33:
            case 34:
            case 36:
                sourceType = 1;
                fieldCompareFlags = 6;
                break;
            case 30:
                sourceType = 2;
                fieldCompareFlags = 6;
                break;
            case 40:
                sourceType = 2;
                fieldCompareFlags = 7;
                break;
            case 41:
            case 42:
            case 86:
                sourceType = 1;
                fieldCompareFlags = 7;
                break;
            case 46:
            case 47:
                sourceType = 1;
                fieldCompareFlags = 4;
                break;
            case 50:
            case 51:
                sourceType = 1;
                fieldCompareFlags = 8;
                break;
            case 52:
                sourceType = 1;
                fieldCompareFlags = 9;
                break;
            case 53:
                fieldCompareFlags = 6;
                if ((cardInfo.contactCard == null) || (TextUtils.isEmpty(cardInfo.contactCard.uin))) {
                    sourceType = 1;
                }
                break;
            case 71:
            case 72:
                sourceType = 1;
                fieldCompareFlags = 5;
                break;
            case 91:
                sourceType = 2;
                break;
            case 92:
            case 93:
                sourceType = 1;
                break;
            default:
                sourceType = 1;
                fieldCompareFlags = 0;
                break;
        }

        MQQProfileNameTranslator.translate(fieldCompareFlags, sourceType, cardInfo.names, cardInfo.nameRef);
        if (QLog.isColorLevel()) {
            QLog.d("Q.profilecard.FrdProfileCard", 2, String.format(Locale.getDefault(), "updateProfileName profileName: %s", cardInfo.nameRef.toString()));
        }
    }

    /**
     * Looks the value up first as a contact, then by code, and reports true only for a match that
     * has a non-empty mobile code.
     */
    public static boolean isPhoneContact(QQAppInterface app, String contact) {
        PhoneContactManager phoneContactManager = (PhoneContactManager) app.getManager(10);
        if (phoneContactManager == null) {
            return false;
        }

        PhoneContact phoneContact = phoneContactManager.findContact(contact);
        if (phoneContact == null) {
            phoneContact = phoneContactManager.findContactByCode(contact);
        }

        return (phoneContact != null) && (!TextUtils.isEmpty(phoneContact.mobileCode));
    }

    private void checkAndAddFriend() {
        sendFriendRequest(this.app, this.cardInfo, this.profileType, this.profileInfo);
    }

    /**
     * Sends a friend request whose source type and sub id follow allInOne.type; unlisted types
     * send 3999 with sub id 0. Types 94 to 96 depend on whether this is a phone profile and
     * whether the number is in the phone contacts. For example, type 95 on a phone profile in the
     * contacts gives 3902 with sub id 1, and type 95 on a uin profile gives 3905 with sub id 1.
     */
    private void sendFriendRequest(QQAppInterface app, ProfileCardInfo cardInfo, long profileType, QIMProfile profileInfo) {
        int sourceType = 3999;
        int sourceSubId = 0;
        boolean isExpoToPhoneContact = false;
        boolean isPhoneFlag = profileType == 3L;
        if (isPhoneFlag) {
            isExpoToPhoneContact = isPhoneContact(app, cardInfo.allInOne.uin);
        }
        switch (cardInfo.allInOne.type) {
            case 2:
                sourceType = 3008;
                break;
            case 3:
                sourceType = 3002;
                break;
            case 4:
            case 77:
                sourceType = 3003;
                break;
            case 21:
            case 22:
                sourceType = 3004;
                break;
            case 23:
                sourceType = 3037;
                sourceSubId = 1;
                break;
            case 24:
                // Type 24 sends 3037 when subSourceId is 10000 and 3042 otherwise.
                sourceType = (cardInfo.allInOne.subSourceId == 10000) ? 3037 : 3042;
                sourceSubId = 1;
                break;
            case 25:
            case 27:
                sourceType = 3041;
                break;
            case 29:
                sourceType = 3075;
                sourceSubId = 2;
                break;
            case 31:
            case 33:
            case 34:
                sourceType = 3006;
                break;
            case 32:
                sourceType = 3009;
                break;
            case 35:
                sourceType = 3001;
                sourceSubId = 1;
                break;
            case 36:
                sourceType = 3014;
                sourceSubId = 1;
                break;
            case 37:
                sourceType = 3020;
                sourceSubId = cardInfo.allInOne.subSourceId;
                break;
            case 41:
            case 42:
                sourceType = 3007;
                sourceSubId = 2;
                break;
            case 46:
            case 47:
                sourceType = 3005;
                sourceSubId = 1;
                break;
            case 50:
                sourceType = 3006;
                sourceSubId = 1;
                break;
            case 51:
                sourceType = 3009;
                sourceSubId = 1;
                break;
            case 52:
                sourceType = 3003;
                sourceSubId = 1;
                break;
            case 53:
                sourceType = 3068;
                sourceSubId = 1;
                break;
            case 56:
            case 57:
                sourceType = 3013;
                break;
            case 58:
                sourceType = 3007;
                sourceSubId = 1;
                break;
            case 61:
                sourceType = 3011;
                break;
            case 70:
                sourceType = 3071;
                sourceSubId = 1;
                break;
            case 71:
            case 72:
                sourceType = 3003;
                sourceSubId = 2;
                break;
            case 74:
                sourceType = 3008;
                break;
            case 75:
                sourceType = 3017;
                sourceSubId = 1;
                break;
            case 78:
                sourceType = 3022;
                break;
            case 81:
                sourceType = 3045;
                sourceSubId = 2;
                break;
            case 82:
                sourceType = 3045;
                sourceSubId = 1;
                break;
            case 83:
                sourceType = 3045;
                sourceSubId = 3;
                break;
            case 84:
                sourceType = 3045;
                sourceSubId = 4;
                break;
            case 92:
            case 93:
                sourceType = 3082;
                sourceSubId = 1;
                break;
            case 94:
                if (isPhoneFlag) {
                    sourceType = 3903;
                    sourceSubId = isExpoToPhoneContact ? 1 : 2;
                    break;
                }
                sourceType = 3906;
                sourceSubId = 1;
                break;
            case 95:
                if (isPhoneFlag) {
                    sourceType = 3902;
                    sourceSubId = isExpoToPhoneContact ? 1 : 2;
                    break;
                }
                sourceType = 3905;
                sourceSubId = 1;
                break;
            case 96:
                if (isPhoneFlag) {
                    sourceType = 3901;
                    sourceSubId = isExpoToPhoneContact ? 1 : 2;
                    break;
                }
                sourceType = 3904;
                sourceSubId = 1;
                break;
            case 98:
                sourceType = 3908;
                sourceSubId = 1;
                break;
            case 99:
                sourceType = 3909;
                sourceSubId = 1;
                break;
            case 100:
                sourceType = 3909;
                sourceSubId = 2;
                break;
            case 101:
                sourceType = 3911;
                sourceSubId = 1;
                break;
            default:
                break;
        }

        String friendUin = null;
        String sourceName = null;
        String defaultName = null;
        // Contact-based types add the first contact's nation code plus number; every other type
        // adds the uin. If the contact has no number, friendUin stays null.
        if ((cardInfo.allInOne.type != 32) && (cardInfo.allInOne.type != 31) && (cardInfo.allInOne.type != 51) && (cardInfo.allInOne.type != 50) && (cardInfo.allInOne.type != 34)
                && (cardInfo.allInOne.type != 36) && (cardInfo.allInOne.type != 53) && (cardInfo.allInOne.type != 29)) {
            if (isPhoneFlag) {
                friendUin = cardInfo.allInOne.uin;
                defaultName = cardInfo.allInOne.nickname;
            } else {
                TroopManager troopManager = (TroopManager) app.getManager(51);
                String troopCode = null;
                // Only source 3004 (types 21 and 22) carries a troop as the source name: the troop
                // uin if present, else a lookup from the troop code.
                if (3004 == sourceType) {
                    if ((cardInfo.allInOne.troopCode != null) && (cardInfo.allInOne.troopCode.length() != 0)) {
                        troopCode = cardInfo.allInOne.troopCode;
                    }
                    if ((cardInfo.allInOne.troopUin != null) && (cardInfo.allInOne.troopUin.length() != 0)) {
                        sourceName = cardInfo.allInOne.troopUin;
                    }
                    if (TextUtils.isEmpty(sourceName)) {
                        sourceName = troopManager.getTroopUinByCode(String.valueOf(troopCode));
                    }
                }

                String nameCandidate = null;
                // Types 71, 72 and circle types use the circle name slot (2), types 77 and 81 to
                // 84 use slot 5; any empty result falls back to the nickname slot (0) and then to
                // the profile's nickname.
                if ((cardInfo.allInOne.type != 71) && (cardInfo.allInOne.type != 72)) {
                    if (ProfileActivity$AllInOne.isCircleType(cardInfo.allInOne.type)) {
                        nameCandidate = cardInfo.names[2];
                    } else if ((cardInfo.allInOne.type == 77) || (cardInfo.allInOne.type == 82) || (cardInfo.allInOne.type == 81) || (cardInfo.allInOne.type == 83) || (cardInfo.allInOne.type == 84)) {
                        nameCandidate = cardInfo.names[5];
                    }
                } else {
                    nameCandidate = cardInfo.names[2];
                }
                if (TextUtils.isEmpty(nameCandidate)) {
                    nameCandidate = cardInfo.names[0];
                }
                defaultName = TextUtils.isEmpty(nameCandidate) && profileInfo != null ? profileInfo.nickName : nameCandidate;
                friendUin = cardInfo.allInOne.uin;
            }
        } else {
            ProfileActivity$CardContactInfo contactInfo = getFirstContact(cardInfo.allInOne);
            if ((contactInfo != null) && (contactInfo.phoneNumber != null) && (contactInfo.phoneNumber.length() > 0)) {
                friendUin = contactInfo.nationCode + contactInfo.phoneNumber;
                defaultName = contactInfo.name;
                // An unnamed contact falls back to the contact name slot, then the nickname slot,
                // then the nickname in nameRef.
                if (TextUtils.isEmpty(contactInfo.name)) {
                    if (!TextUtils.isEmpty(cardInfo.names[3]))
                        defaultName = cardInfo.names[3];
                    else if (!TextUtils.isEmpty(cardInfo.names[0]))
                        defaultName = cardInfo.names[0];
                    else if (!TextUtils.isEmpty(cardInfo.nameRef.baseName.nickName))
                        defaultName = cardInfo.nameRef.baseName.nickName;
                }
            }
        }
        FriendListHandler fh = (FriendListHandler) app.getBusinessHandler(1);
        // With no handler, no request is sent and nothing is reported.
        if (fh != null)
            fh.addFriend(friendUin, sourceName, 1, (byte) 0, null, sourceType, sourceSubId, true, null, false, defaultName, null);
    }

    /**
     * Handles results only when resultCode is -1 (Activity.RESULT_OK).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != -1) {
            return;
        }

        switch (requestCode) {
            // Sends the photo just taken to the photo editor with a square crop and 640 by 640
            // output; the edited result goes to QIMProfileActivity.
            case 5: { //照相
                Uri uri = this.photoUri;
                String imagePath = ImageUtil.getRealPathFromUri(this.context, uri);

                int minEdgeSize = ProfileCardUtil.getCropSize(this.activity);

                Intent localIntent = new Intent();
                localIntent.putExtra("Business_Origin", 100);
                localIntent.putExtra("BUSINESS_ORIGIN_NEW", 100);
                localIntent.putExtra("fromWhereClick", 10);
                localIntent.putExtra("PhotoConst.SOURCE_FROM", "FROM_TAKE_PHOTO");
                PhotoUtils.startPhotoEdit(localIntent, this.activity, QIMProfileActivity.class.getName(), minEdgeSize, minEdgeSize, 640, 640, imagePath, ProfileCardUtil.getAvatarTempPath());
                break;
            }
            // A picked cover: the paths are recorded first so openProfileSettings and previewCover
            // see them, the profile is requested again (the user's own by vip when known), and the
            // cover is shown at once. With both extras empty, coverChanged is still set and the
            // request still sent.
            case 547:
                if (data != null) {
                    this.coverIsVideo = false;
                    String imgPath = data.getStringExtra("img_path");
                    String videoPath = data.getStringExtra("video_path");
                    if (!TextUtils.isEmpty(imgPath)) {
                        this.hasVideoCover = false;
                        this.coverImagePath = imgPath;
                        this.videoPath = null;
                    } else if (!TextUtils.isEmpty(videoPath)) {
                        this.hasVideoCover = true;
                        this.videoPath = videoPath;
                        this.coverImagePath = null;
                    }
                    this.coverChanged = true;
                    QIMProfileHandler handler = (QIMProfileHandler) this.app.getBusinessHandler(112);
                    if ((this.isFriend) && (this.isSelf) && (selfVip > 0L)) {
                        handler.requestProfileInfo(2L, String.valueOf(selfVip), getFragmentTag());
                    } else {
                        handler.requestProfileInfo(this.profileType, this.cardInfo.allInOne.uin, getFragmentTag());
                    }
                    showChosenCover(imgPath, videoPath);
                }
                break;
            case 1012:
                if (null != data) {
                    boolean finishChat = data.getBooleanExtra("finchat", false);
                    data.getBooleanExtra("cancelFollow", false);
                    data.getBooleanExtra("removeFans", false);
                    data.getBooleanExtra("follow", false);
                    // "finchat" closes the page; otherwise a remark that differs from the current
                    // one (null-aware) is applied, once a profile exists.
                    if (finishChat) {
                        this.activity.finish();
                    } else {
                        String rem = data.getStringExtra("remark");
                        if ((!Utils.equalsNullable((Object) this.cardInfo.allInOne.remark, (Object) rem)) && this.profileInfo != null) {
                            this.updateRemark(rem);
                        }
                    }
                }
                break;
            case 1022: { //更多设置
                QIMProfileHandler handler = (QIMProfileHandler) this.app.getBusinessHandler(112);
                // Acts only when the settings screen reports a change. A received profile is
                // adopted whole when none is held; otherwise only its vip and cover story are
                // merged in.
                if ((data != null) && (data.getBooleanExtra("QIMProfileSettingActivityisChanged", false))) {
                    QIMProfile profile = (QIMProfile) data.getParcelableExtra("key_qim_profileinfo");
                    if (profile != null) {
                        if (this.profileInfo == null) {
                            this.profileInfo = profile;
                        } else {
                            this.profileInfo.vip = profile.vip;
                            this.profileInfo.coverStory = profile.coverStory;
                        }
                    }
                    showLoadingAnim();
                    if ((this.isSelf) && (this.isFriend) && (selfVip > 0L)) {
                        handler.requestProfileInfo(2L, String.valueOf(selfVip), getFragmentTag());
                    } else {
                        handler.requestProfileInfo(this.profileType, this.cardInfo.allInOne.uin, getFragmentTag());
                    }
                    QIMProfileSettingActivity$CoverImage cover = (QIMProfileSettingActivity$CoverImage) data.getParcelableExtra("QIMProfileSettingActivityCoverImageInfo");
                    if (cover != null) {
                        this.hasVideoCover = cover.hasVideoCover;
                        this.coverIsVideo  = cover.isDefaultVideo;
                        this.videoPath = cover.videoPath;
                        this.coverImagePath = cover.imagePath;
                        this.coverPicUrl = cover.picUrl;
                        // a cover chosen in the settings shows as one chosen here does (547)
                        showChosenCover(cover.imagePath, cover.hasVideoCover ? cover.videoPath : null);
                    }
                }
                break;
            }
            case 1029: {
                Intent intent = new Intent(getActivity(), SplashActivity.class);
                intent.putExtra("fragment_id", 1);
                intent.putExtra("main_tab_id", 6);
                intent.putExtra("open_now_tab_fragment",true);
                intent.putExtra("extra_from_share", true);
                // NEW_TASK with CLEAR_TOP restarts the splash screen on top of a cleared task with
                // the share extras.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getActivity().startActivity(intent);
                break;
            }
            case 1030:
                frameCallBack.onRetry();
                break;
            case 9010:
                Log.d("app2", "拍摄OnActivityResult");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDecodeTaskCompleted(int remainingTasks, int type, String uin, Bitmap bitmap) {
        if (this.avatarView != null) {
            if (!this.isFriend) {
                this.avatarView.setImageBitmap(bitmap);
            } else if (this.profileInfo != null) {
                loadAvatar(this.avatarView, this.profileInfo.iconUrl);
            }
        }
    }

    /**
     * One callback and one scroll listener instance are shared by every frame createFrame builds.
     */
    QIMProfileBaseFrame$FrameCallBack frameCallBack = new ProfileFrameCallBack(this);

    QIMProfileBaseFrame$FrameScrollChangeListener frameScrollListener = new FrameScrollListener(this);

    /**
     * Builds the frame for a tab position by matching it against the tab indices in the order
     * memory, focus, fans, share group. It gives the frame its activity, target, callback, current
     * profile (which may still be null) and scroll listener, and stores it in frameMap. The caller
     * adds the returned view to the container.
     */
    public View createFrame(int tab) {
        QIMProfileBaseFrame frame = null;

        if (tab == this.memoryTabIndex) {
            frame = new StoryMemoryFrame();
        } else if (tab == this.focusTabIndex) {
            frame = new FocusFrame();
        } else if (tab == this.fansTabIndex) {
            frame = new FansFrame();
        } else if (tab == this.shareGroupTabIndex) {
            frame = new StoryShareGroupFrame();
        }

        frame.setActivity(this.activity);
        frame.setAllInOne(this.cardInfo.allInOne);
        frame.initViews();
        frame.setCallBack(this.frameCallBack);
        frame.setProfile(this.profileInfo);
        frame.setScrollChangeListener(this.frameScrollListener);
        // Keys are boxed Integers, so lookups with an int and with Integer.valueOf find the same
        // entry.
        this.frameMap.put(tab, frame);

        return frame.getContentView();
    }

    protected QIMProfileBaseFrame getCurrentFrame() {
        return (QIMProfileBaseFrame) this.frameMap.get(this.currentTab);
    }

    /**
     * Fades a view in (true) or out (false) over 250 ms. A running fade on the same view is
     * cancelled and the new one starts from its current value. For example, a fade-out stopped at
     * 0.4 fades back in from 0.4 to 1. A view is made visible before fading in; this method does
     * not change visibility on fade-out.
     */
    public void animateView(View view, boolean inOut) {
        float startValue = inOut ? 0.0F : 1.0F;

        ValueAnimator lastAnimator = (ValueAnimator) this.animatorMap.get(view);

        if (lastAnimator != null) {
            startValue = ((Float) lastAnimator.getAnimatedValue()).floatValue();
            lastAnimator.cancel();

            this.animatorMap.remove(view);
        }

        ValueAnimator animator = new ValueAnimator();
        // One animator per view: the map entry is what lets the next call find and cancel this
        // animation.
        this.animatorMap.put(view, animator);

        if (inOut) {
            view.setVisibility(View.VISIBLE);
            animator.setFloatValues(new float[]{startValue, 1.0F});
        } else {
            this.animatingOut = true;
            animator.setFloatValues(new float[]{startValue, 0.0F});
        }

        animator.addUpdateListener(new FadeUpdateListener(this, view));

        animator.addListener(new FadeAnimatorListener(this, view, inOut));

        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(250L);
        animator.start();
    }

    /**
     * Runs once: it sizes the content layout to the measured height of the title bar's parent and
     * records that height, so it needs a measured layout.
     */
    private void initContentHeight() {
        if (this.contentLayout == null) {
            this.contentLayout = findView(2131300326);
            this.contentLayout.getLayoutParams().height = ((View) this.titleBar.getParent()).getMeasuredHeight();
            this.contentHeight = this.contentLayout.getLayoutParams().height;
            this.contentLayout.requestLayout();
        }
    }

    /**
     * The story area starts hidden; updateStoryFrame shows it when the memory frame has stories.
     * Its button shares the subscribe click branch in onClick.
     */
    private void initStoryViews() {
        this.storyContainer = findView(2131300307);
        this.storyContainer.setVisibility(View.GONE);
        this.storyText = ((TextView) this.storyContainer.findViewById(2131300308));
        this.storyActionButton = ((Button) this.storyContainer.findViewById(2131300309));
        this.storyHintText = ((TextView) this.storyContainer.findViewById(2131300297));
        this.storyActionButton.setOnClickListener(this);
    }

    /**
     * Decides whether the story strip shows under the header. The own page never shows it. For
     * others it shows when the memory frame's header text is not empty, and only while the memory
     * tab is current. The action button and hint stay hidden in both cases.
     */
    public void updateStoryFrame(QIMProfile profile) {
        if (profile == null) {
            return;
        }
        if (this.isSelf) {
            this.hasStory = false;
            this.storyContainer.setVisibility(View.GONE);
            return;
        }
        StoryMemoryFrame memoryFrame = (StoryMemoryFrame) this.frameMap.get(Integer.valueOf(this.memoryTabIndex));
        String collectionsCountStr = "";
        if (memoryFrame != null) {
            memoryFrame.setProfile(profile);

            collectionsCountStr = memoryFrame.getHeaderDateText();
        }
        boolean hasStoryCover = !TextUtils.isEmpty(collectionsCountStr);

        boolean showFollowButton = (!profile.isMyCare()) && (!isQimFriend()) && (this.isFriend);
        if (hasStoryCover) {
            this.hasStory = true;
            if (this.currentTab == this.memoryTabIndex) {
                this.storyContainer.setVisibility(View.VISIBLE);
            }
            if (showFollowButton) {
                this.storyActionButton.setVisibility(View.GONE);
                this.storyHintText.setVisibility(View.GONE);
            } else {
                this.storyActionButton.setVisibility(View.GONE);
                this.storyHintText.setVisibility(View.GONE);
            }
        } else {
            this.hasStory = false;
            this.storyContainer.setVisibility(View.GONE);
        }
        if (this.hasStory) {
            // Gender 1 picks one pronoun; any other value, unknown included, picks the other.
            String pronoun = profile.gender == 1 ? "他" : "她";
            String storyText;
            if (showFollowButton) {
                storyText = collectionsCountStr + "个小视频，订阅" + pronoun + "吧。";
                this.storyText.setText(storyText);
            } else {
                storyText = collectionsCountStr + "个小视频。";
                this.storyText.setText(storyText);
            }
        }
    }

    /**
     * Makes tabId current: the frame is created if needed, the previous frame fades out and stops
     * loading, and an initialised new frame is scrolled to the header's offset, faded in and given
     * the profile. For a switch from tab 0 to 2, frame 0 fades out and frame 2 opens at
     * -translationY.
     */
    public void switchTab(int tabId, boolean animate) {
        // currentTab must change first, because getCurrentFrame reads it to find the incoming
        // frame.
        this.currentTab = tabId;
        QIMProfileBaseFrame oldFrame = getCurrentFrame();
        if (oldFrame == null) {
            View frame = createFrame(tabId);
            this.frameContainer.addView(frame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            oldFrame = getCurrentFrame();
        }
        if (this.currentFrame != null) {
            animateView(this.currentFrame.getContentView(), false);
            this.currentFrame.stopLoading();
        }
        this.currentFrame = oldFrame;
        if ((this.currentFrame != null) && (this.currentFrame.isInitialized())) {

            int scroll = -(int) this.touchLayout.getTranslationY();

            this.currentFrame.scrollToOffset(scroll, avatarSize);
            animateView(this.currentFrame.getContentView(), true);
            this.currentFrame.startLoading(true);

            this.currentFrame.setProfile(this.profileInfo);
        }
        // The story strip follows the memory tab only when there is a story to show.
        if (!this.hasStory) {
        } else if (this.currentTab == this.memoryTabIndex) {
            animateView(this.storyContainer, true);
        } else {
            animateView(this.storyContainer, false);
        }
    }

    /**
     * Offers change, view and a resource-labelled third button; presses go to
     * CoverSheetClickListener. Show failures are printed.
     */
    public void showCoverSheet() {
        ActionSheet as = (ActionSheet) ActionSheetHelper.createDialog((Context) this.activity, (View) null);
        as.addButton("更换封面");
        as.addButton("查看封面");
        as.addButton(2131365059);
        as.setOnButtonClickListener(new CoverSheetClickListener(this, as));
        try {
            if (!this.activity.isFinishing())
                as.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a full-screen preview of the current cover: a picture cover in the gallery, a video
     * cover in the video screen. A picture cover with no URL shows a toast instead.
     */
    public void previewCover() {
        QIMReadWriteReportItem reportItem = new QIMReadWriteReportItem();
        reportItem.opName = "0X8008517";
        QIMReportController.reportReadWrite(null, reportItem);
        if ((!this.hasVideoCover) && (!this.coverIsVideo)) {
            if (TextUtils.isEmpty(this.coverPicUrl)) {
                showTextToast("未找到图片URL，请退出重试", 0);
                return;
            }
            Intent showPhotoIntent = new Intent(this.activity, CardPicGalleryActivity.class);
            ArrayList<String> selectedPaths = new ArrayList<>();
            selectedPaths.add(this.coverPicUrl);
            showPhotoIntent.putExtra("extra_mode", 2);
            showPhotoIntent.putStringArrayListExtra("business_card_pics", selectedPaths);

            this.activity.startActivity(showPhotoIntent);
            this.activity.overridePendingTransition(2130968754, 0);
        } else {
            // A default video cover is previewed from the handler's uri, and a custom one from the
            // local path. A path that is empty (no default video in this build) opens nothing.
            String path = this.coverIsVideo ? (this.videoHandler.getVideoUri() == null ? null : this.videoHandler.getVideoUri().toString()) : this.videoPath;
            if (TextUtils.isEmpty(path)) {
                return;
            }
            Intent intent = new Intent(this.activity, QIMVideoCoverAcitivity.class);
            intent.putExtra("QIM_PREVIEW_VIDEO_PATH", path);
            this.activity.startActivity(intent);
            this.activity.overridePendingTransition(2130968754, 0);
        }
    }

    /**
     * Switches to the expanded header: touches are handled, the content fades in, the name slides
     * down from one height above over 250 ms, and every tab title becomes selected, clickable and
     * hides its count. The tab bar and title bar fade in and the mini card is told to hide.
     */
    private void expandHeader() {
        this.touchLayout.setHandleTouch(true);

        this.headerLayout.setBackgroundColor(-1);
        if (!this.contentLayout.isShown()) {
            animateView(this.contentLayout, true);

            // Fires only on the hidden-to-shown change, so collapseHeader and this method report
            // each change once.
            onCoverVisibilityChanged(true);
        }
        this.nameText.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.nameText, "translationY", new float[]{-this.nameText.getHeight() * 1.0F, 0.0F});
        animator.setDuration(250L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();

        Iterator localIterator = this.tabTitleViews.iterator();
        while (localIterator.hasNext()) {
            ProfileTabTitleView titleView = (ProfileTabTitleView) localIterator.next();
            if (!titleView.isTabSelected()) {
                titleView.setSelectedAnimated(true, true);
            }
            if (titleView.getNumText().isShown()) {
                titleView.getNumText().setVisibility(View.INVISIBLE);
            }
            titleView.setClickable(true);
        }
        if (this.viewMode != 33) {
            this.backButton.setImageResource(2130840827);
            animateView(this.backButton, true);
            animateView(this.businessCardButton, true);

        }
        animateView(this.tabBarView, true);
        if (this.miniCardCallBack != null) {
            this.miniCardCallBack.onMiniCardHide();
        }
        animateView(this.titleBar, true);
    }

    /**
     * Reverses expandHeader: touches pass through, the content is hidden straight away without
     * fading, titles are deselected and unclickable with their counts faded in, and the bars fade
     * out.
     */
    private void collapseHeader() {
        this.touchLayout.setHandleTouch(false);

        this.headerLayout.setBackgroundColor(Color.TRANSPARENT);
        if (this.contentLayout.isShown()) {
            this.contentLayout.setVisibility(View.INVISIBLE);

            onCoverVisibilityChanged(false);
        }
        this.nameText.setVisibility(View.GONE);

        Iterator localIterator = this.tabTitleViews.iterator();
        while (localIterator.hasNext()) {
            ProfileTabTitleView titleView = (ProfileTabTitleView) localIterator.next();

            if (titleView.isTabSelected()) {
                titleView.setSelectedAnimated(false, true);
            }
            if (!titleView.getNumText().isShown()) {
                animateView(titleView.getNumText(), true);
            }
            titleView.setClickable(false);
        }
        if (this.viewMode != 33) {
            this.backButton.setImageResource(2130840851);
            animateView(this.backButton, true);
            animateView(this.businessCardButton, true);

        }
        animateView(this.tabBarView, false);
        if (this.miniCardCallBack != null) {
            this.miniCardCallBack.onRefresh();
        }
        animateView(this.titleBar, false);
    }

    public void onCoverVisibilityChanged(boolean visible) {
    }

    /**
     * Enlarges the video when the page is pulled down. A positive scroll is clamped to 0 and a
     * negative one becomes the pull distance. The scale is 1 + pull / (videoMaxBottom - top); with
     * top 0, bottom 600 and a pull of 150 it is 1.25. With the pivot at the top centre, the video
     * grows downward and evenly to both sides.
     */
    public void scrollVideoView(int scroll) {
        if ((this.videoView == null) || (!this.videoView.isShown())) {
            return;
        }

        int left = this.videoContainer.getLeft();
        int top = this.videoView.getTop();
        int right = this.videoContainer.getRight();
        int bottom = this.videoView.getBottom();

        // The first call records the resting bottom (the -1 value means not yet recorded), and
        // later calls scale against it.
        if (this.videoMaxBottom < 0) {
            this.videoMaxBottom = bottom;
            this.blurBottom = this.coverBlurView.getBottom();
        }
        scroll = scroll >= 0 ? 0 : -scroll;
        float scale = (float) scroll / (this.videoMaxBottom - top) + 1.0F;
        int widthDiff = (int) (this.videoContainer.getWidth() * (scale - 1.0F));
        this.videoView.setPivotX(this.videoView.getWidth() / 2);
        this.videoView.setPivotY(0.0F);
        this.videoView.setScaleX(scale);
        this.videoView.setScaleY(scale);
        // The blur view's bottom moves down by the pull so it stays behind the enlarged video.
        this.coverBlurView.layout(left, top, right, scroll + this.blurBottom);
    }

    /**
     * The picture counterpart of scrollVideoView: the image view is stretched by the pull, and its
     * matrix is scaled and shifted left by half the added width to stay centred. With width 1080,
     * scaledHeight 600 and a pull of 120, scale is 1.2, widthDiff is 216 and the shift is -108.
     */
    public void scrollCoverImage(int scroll) {
        if ((this.coverImage == null) || (!this.coverImage.isShown())) {
            return;
        }

        int left = this.videoContainer.getLeft();
        int top = this.coverImage.getTop();
        int right = this.videoContainer.getRight();
        int bottom = this.coverImage.getBottom();

        if (this.coverMaxBottom < 0) {
            this.coverMaxBottom = bottom;

            this.blurBottom = this.coverBlurView.getBottom();
        }
        scroll = scroll >= 0 ? 0 : -scroll;
        this.coverImage.layout(left, top, right, this.coverMaxBottom + scroll);

        Matrix matrix = this.coverImage.getImageMatrix();
        float scale = (float) scroll / this.coverImage.scaledHeight + 1.0F;
        int widthDiff = (int) (this.coverImage.getWidth() * (scale - 1.0F));
        matrix.setScale(this.coverImage.getScale() * scale, scale * this.coverImage.getScale());
        matrix.postTranslate(-widthDiff / 2, 0.0F);
        this.coverImage.setImageMatrix(matrix);

        this.coverBlurView.layout(left, top, right, scroll + this.blurBottom);
    }

    /**
     * Creates the video view and its handler once. The view goes in at index 0 of videoContainer
     * so it is drawn beneath the container's other children, and stays hidden until playVideo.
     */
    private void initVideo() {
        if ((this.videoView == null)) {
            try {
                this.videoView = new QIMProfileVideoView(this.context);
            } catch (ClassCastException e) {
                this.videoView = new QIMProfileVideoView(this.context);
            }

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            this.videoView.setLayoutParams(layoutParams);
            this.videoView.setBackgroundColor(Color.TRANSPARENT);

            this.videoContainer.addView(this.videoView, 0);
            this.videoView.setVisibility(View.GONE);

            this.coverBlurView.setVisibility(View.VISIBLE);
        }
        if ((this.videoView != null) && (this.videoHandler == null)) {
            // The handler is built with this fragment's MqqHandler, whose callback is this
            // fragment, so playback messages arrive in handleMessage.
            this.videoHandler = new QIMProfileVideoHandler(this.videoView, this.activity, this.handler);
            this.videoHandler.init();
        }
    }

    /**
     * Receives playback messages and consumes every message by returning true. 102 retries
     * playback at most 10 times, 104 stops, 103 and 106 schedule delayed work for a video cover,
     * and 101 and 107 put a bitmap into the cover image.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 102:
                // Retries run up to a count of 10; the next 102 message resets the count and stops
                // the video. onPause also resets it.
                if ((this.videoView != null) && (this.videoHandler != null) && (this.retryCount < 10)) {
                    this.retryCount += 1;
                    this.videoHandler.play();
                } else if (this.retryCount >= 10) {
                    this.retryCount = 0;
                    stopVideo();
                }
                break;
            case 104:
                stopVideo();
                break;
            case 103:
                if ((this.hasVideoCover) && (!this.retryScheduled)) {
                    this.retryScheduled = true;
                    // The delay is 300 ms in view mode 33 and 250 ms otherwise.
                    this.handler.postDelayed(new DelayedPlayRunnable(this), this.viewMode == 33 ? 300L : 250L);
                }
                break;
            case 101:
                Bitmap bitmap = msg.obj != null ? (Bitmap) msg.obj : null;
                // A poster frame is shown only while the video is not playing, so it does not
                // cover running playback.
                if ((bitmap != null) && (this.videoView != null) && (!this.videoView.isPlaying())) {
                    this.coverImage.setImageBitmap(bitmap);
                    this.coverImage.setVisibility(View.VISIBLE);
                }
                break;
            case 107:
                // Expects an array of two items, a Bitmap and a path; either part is used only
                // when it has the right type.
                if ((msg.obj instanceof Object[])) {
                    Object[] result = (Object[]) msg.obj;
                    if (result.length == 2) {
                        if ((result[0] instanceof Bitmap)) {
                            Bitmap bitmap2 = (Bitmap) result[0];
                            this.coverImage.setImageBitmap(bitmap2);
                        }
                        if ((result[1] instanceof String)) {
                            this.coverImagePath = ((String) result[1]);
                        }
                    }
                }
                // Cleared even when the payload did not match, so the picture from this message
                // becomes the only cover source.
                this.coverPicUrl = null;
                this.videoPath = null;
                break;
            case 106:
                if (this.hasVideoCover) {
                    stopLoadingAnim();
                    // The delay is 250 ms in view mode 33 and 150 ms otherwise.
                    this.handler.postDelayed(new CoverReplaceRunnable(this), this.viewMode == 33 ? 250L : 150L);
                }
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Resumes the cover video, then uploads the edited avatar from the photo editor's path.
     * Success refreshes the avatar on a work thread; failure shows an error toast.
     */
    public void handlePhotoResult(Intent data) {
        if ((this.videoView != null) && (this.videoHandler != null)) {
            this.videoHandler.play();
        }
        String localPath = data.getStringExtra("PhotoConst.SINGLE_PHOTO_PATH");
        if (localPath != null) {
            boolean handled = ProfileCardUtil.uploadAvatar(this.app, localPath, data);
            if (handled) {
                refreshPhotoAvatar();
            } else {
                QQToast.makeText(this.activity, QQToast.ICON_ERROR, 2131366578, 0).show(this.activity.getTitleBarHeight());
            }
        }
    }

    private void refreshPhotoAvatar() {
        ThreadManager.getWorkHandler().post(new AvatarRefreshRunnable(this));
    }

    /**
     * Reports whether the viewed uin is a friend. An app-only friend (isQimFriend in the friends
     * list) that is not the user's own uin is treated as one, and allInOne.type is permanently set
     * to 1, so later checks of isFriend see it directly.
     */
    private boolean isQimFriend() {
        boolean isBoxFriend = false;
        if (this.cardInfo != null) {
            isBoxFriend = ProfileActivity$AllInOne.isFriend(this.cardInfo.allInOne);
            if (!isBoxFriend) {
                FriendsManager friendsManager = (FriendsManager) this.app.getManager(50);
                // findFriend gives null for a uin that is no friend. A friend on the app only is promoted
                // to type 1, except for the user's own uin.
                if ((friendsManager != null) && (this.cardInfo.allInOne.uin != null) && (friendsManager.findFriend(this.cardInfo.allInOne.uin) != null) && (friendsManager.findFriend(this.cardInfo.allInOne.uin).isQimFriend) && (!this.app.getCurrentAccountUin().equals(this.cardInfo.allInOne.uin))) {
                    this.cardInfo.allInOne.type = 1;
                    isBoxFriend = true;
                }
            }
        }
        return isBoxFriend;
    }

    /**
     * Switches playback to videoUri. Asking for the uri that is already current does nothing, so
     * repeated calls do not restart the video. The old player is released before the new uri is
     * set.
     */
    public void playVideo(Uri videoUri) {
        if ((videoUri != null) && (this.videoView != null) && (this.videoHandler != null)) {
            if ((this.videoHandler.getCurrentUri() == null) || (!this.videoHandler.getCurrentUri().toString().equals(videoUri.toString()))) {
                this.videoView.setVisibility(View.VISIBLE);
                this.videoHandler.release();
                this.videoHandler.setVideoUri(videoUri);
                Log.d("app2", "mUri=" + videoUri.toString());
                this.videoHandler.play();
            }
        }
    }

    /**
     * Releases playback and hides the view but keeps both objects, so playVideo can start again.
     */
    public void hideVideo() {
        if ((this.videoView != null) && (this.videoHandler != null)) {
            this.videoHandler.release();

            this.videoView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads a cover picture URL into coverImage. When the current drawable already has this URL
     * nothing is reloaded, and the spinner is stopped only for a non-animated call without a video
     * cover. Otherwise a new drawable is set with a placeholder, and the download listener
     * receives animate and url.
     */
    public void loadCoverImage(String url, boolean animate) {
        Drawable cd = this.coverImage.getDrawable();

        if ((cd instanceof URLDrawable)) {
            URLDrawable ud = (URLDrawable) cd;

            if ((ud.getURL() != null) && (url != null) && (url.equals(ud.getURL().toString()))) {
                if ((!animate) && (!this.hasVideoCover)) {
                    stopLoadingAnim();
                }
                return;
            }
        }

        URLDrawable$URLDrawableOptions options = URLDrawable$URLDrawableOptions.obtain();

        options.mLoadingDrawable = this.activity.getResources().getDrawable(2130844278);

        this.coverImage.setVisibility(View.VISIBLE);
        this.coverImage.setURLDrawableDownListener(new CoverDownloadListener(this, animate, url));

        URLDrawable drawable = URLDrawable.getDrawable(url, options);

        // A status of 1 stops the spinner at once; any other status starts it until the listener
        // reports.
        if (drawable.getStatus() == 1)
            stopLoadingAnim();
        else {
            showLoadingAnim();
        }
        this.coverImage.setImageDrawable(drawable);
    }

    /**
     * The loading icon's drawable must be Animatable; a cast or null failure is printed and the
     * icon is left visible without animation.
     */
    public void showLoadingAnim() {
        ImageView loadingView = this.loadingIcon;

        if (loadingView == null)
            return;
        loadingView.setVisibility(View.VISIBLE);
        try {
            Animatable animatable = (Animatable) loadingView.getDrawable();
            if (!animatable.isRunning())
                animatable.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The icon is hidden even when stopping fails.
     */
    public void stopLoadingAnim() {
        ImageView loadingView = this.loadingIcon;

        if (loadingView == null)
            return;
        try {
            Animatable animatable = (Animatable) loadingView.getDrawable();
            if ((animatable != null) && (animatable.isRunning()))
                animatable.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingView.setVisibility(View.GONE);
    }

    /**
     * On the user's own profile, the profile is refreshed and the focus and fans frames are
     * updated. On the profile whose uin matches pubUin, the fans list is reloaded. Any other
     * profile only updates the care flag inside both lists.
     */
    public void updateFollowFrames(String pubUin, boolean isFriend, boolean isCare) {
        if (this.isSelf) {
            // A friend change on the own page refreshes the profile and reloads the focus list;
            // the fans list only updates the care flag of pubUin.
            if (isFriend) {
                ((QIMProfileHandler) this.app.getBusinessHandler(112)).requestProfileUpdate(this.profileInfo, getFragmentTag());
            }
            FocusFrame focusFrame;
            if (isFriend) {
                focusFrame = (FocusFrame) this.frameMap.get(this.focusTabIndex);
                if (focusFrame != null) {
                    focusFrame.onDataComplete();
                    focusFrame.requestFocus(false);
                }
            }
            FansFrame fansFrame = (FansFrame) this.frameMap.get(this.fansTabIndex);
            if (fansFrame != null) {
                fansFrame.updateCareFlag(isFriend, pubUin, isCare);
            }
        } else if (this.cardInfo.allInOne.uin.equals(pubUin)) {
            if (isFriend) {
                ((QIMProfileHandler) this.app.getBusinessHandler(112)).requestProfileUpdate(this.profileInfo, getFragmentTag());
            }
            if (isFriend) {
                FansFrame fansFrame = (FansFrame) this.frameMap.get(this.fansTabIndex);
                if (fansFrame != null) {
                    fansFrame.onDataComplete();
                    fansFrame.requestFans(false);
                }
            }
        } else {
            FansFrame fansFrame = (FansFrame) this.frameMap.get(this.fansTabIndex);
            if (fansFrame != null) {
                fansFrame.updateCareFlag(isFriend, pubUin, isCare);
            }
            FocusFrame focusFrame = (FocusFrame) this.frameMap.get(this.focusTabIndex);
            if (focusFrame != null) {
                focusFrame.updateCareFlag(isFriend, pubUin, isCare);
            }
        }
    }

    /**
     * Rebinds the page to an account uin as a type 1 profile. The contact list is refilled only
     * when empty, the profile is requested or updated, and the focus and fans lists reload.
     * profileType is not changed here.
     */
    public void updateAccount(Card card, String uin) {
        this.cardInfo.allInOne.type = 1;
        this.cardInfo.allInOne.uin = uin;
        initCardContactInfoList();
        if (this.profileInfo == null) {
            ((QIMProfileHandler) this.app.getBusinessHandler(112)).requestProfileInfo(this.profileType, this.cardInfo.allInOne.uin, getFragmentTag());
        } else {
            ((QIMProfileHandler) this.app.getBusinessHandler(112)).requestProfileUpdate(this.profileInfo, getFragmentTag());
            FocusFrame focusFrame = (FocusFrame) this.frameMap.get(this.focusTabIndex);
            if (focusFrame != null) {
                focusFrame.onDataComplete();
                focusFrame.requestFocus(false);
            }
            FansFrame fansFrame = (FansFrame) this.frameMap.get(this.fansTabIndex);
            if (fansFrame != null) {
                fansFrame.onDataComplete();
                fansFrame.requestFans(false);
            }
        }
    }

    public void checkStoryInterestChanged() {
        // Runs only after onCreate has recorded a starting interest state (0 or more), and only
        // for friend uin profiles. A change refreshes the profile, the memory frame and the
        // share-group frame.
        if ((this.interestedStateValue >= 0) && (this.profileType == 1L) && (isQimFriend())) {
            QQStoryUserInfo userInfo = ((QQStoryManager) this.app.getManager(180)).getUserInfo(this.cardInfo.allInOne.uin);
            if ((userInfo != null) && (this.interestedStateValue != userInfo.isInterested)) {
                this.interestedStateValue = userInfo.isInterested;
                if (this.profileInfo != null) {
                    ((QIMProfileHandler) this.app.getBusinessHandler(112)).requestProfileUpdate(this.profileInfo, getFragmentTag());
                    // The cache is marked before the list request is made.
                    StoryMemoryFrame frame = (StoryMemoryFrame) this.frameMap.get(Integer.valueOf(this.memoryTabIndex));

                    if (frame != null) {
                        frame.markHasCache();
                        frame.requestCollectionList(false);
                    }

                    StoryShareGroupFrame sharedFrame = (StoryShareGroupFrame) this.frameMap.get(Integer.valueOf(this.shareGroupTabIndex));
                    if (sharedFrame != null)
                        sharedFrame.onRefresh();
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The current frame resumes loading without the initial load flag that switchTab passes, the
     * video resumes, and the avatar and nickname are redrawn.
     */
    @Override
    public void onResume() {
        super.onResume();

        QIMProfileBaseFrame currentFrame = getCurrentFrame();

        if ((currentFrame != null) && (currentFrame.isInitialized())) {
            currentFrame.startLoading(false);
        }
        if ((this.videoView != null) && (this.videoHandler != null)) {
            this.videoHandler.resume();
        }
        updateAvatar();

        if (this.nicknameText != null) {
            this.nicknameText.requestLayout();
        }
    }

    /**
     * Chooses the avatar source. A friend uses the profile's icon URL; the own page and non-phone
     * accounts use the uin face (type 1), falling back to the phone face (type 11); phone accounts
     * (accountType 3) use the phone face. Nothing happens without a profile.
     */
    private void updateAvatar() {
        if (this.profileInfo == null) {
        } else if (this.isFriend) {
            loadAvatar(this.avatarView, this.profileInfo.iconUrl);
        } else if ((this.isSelf) || (this.profileInfo.accountType != 3L)) {
            if ((this.cardInfo != null) && (this.cardInfo.allInOne != null) && (TextUtils.isEmpty(this.cardInfo.allInOne.uin))) {
                this.avatarView.setImageBitmap(getFaceBitmap(1, this.cardInfo.allInOne.uin));
            } else if ((this.profileInfo != null) && (this.profileInfo.uin > 0L)) {
                this.avatarView.setImageBitmap(getFaceBitmap(1, String.valueOf(this.profileInfo.uin)));
            } else if (this.profileInfo != null) {
                this.avatarView.setImageBitmap(getFaceBitmap(11, this.profileInfo.phone));
            }
        } else {
            this.avatarView.setImageBitmap(getFaceBitmap(11, this.profileInfo.phone));
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The guide bubble does not survive a pause.
        dismissGuideBubble();

        QIMProfileBaseFrame currentFrame = getCurrentFrame();
        if (currentFrame != null) {
            currentFrame.stopLoading();
        }
        // After a tab switch the video was already stopped by toggleCoverVideo, so it is not
        // paused again. The retry count is reset so the next playback gets all 10 retries.
        if ((!this.pausedByTab) && (this.videoView != null) && (this.videoHandler != null)) {
            this.retryCount = 0;
            this.videoHandler.pause();
        }

        // Cleared so a later real pause pauses the video again.
        this.pausedByTab = false;
    }

    @Override
    public void onStop() {
        super.onStop();

        QIMProfileBaseFrame currentFrame = getCurrentFrame();
        if (currentFrame != null) {
            currentFrame.stopLoading();
        }
        if ((this.videoView != null) && (this.videoHandler != null)) {
            this.videoHandler.stop();
        }
    }

    /**
     * Clears the handler's autoPlayPaused flag when the player exists.
     */
    public void resetVideoPlayFlag() {
        if ((this.videoView != null) && (this.videoHandler != null)) {
            this.videoHandler.autoPlayPaused = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Removes every observer added in onCreate and startLoading, destroys the face decoder and
     * every frame, and releases the video. app must still be set, as onAttach left it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.app.removeObserver(this.profileObserver);
        this.app.removeObserver(this.followObserver);
        this.app.removeObserver(this.friendListObserver);
        this.app.removeObserver(this.cardObserver);
        this.app.unRegistObserver(this.businessCardObserver);
        this.app.removeObserver(this.storyObserver);
        this.app.unRegistObserver(this.dovIdObserver);
        if (this.secObserver != null) {
            this.app.removeObserver(this.secObserver);
        }
        QIMCoverManager manager = (QIMCoverManager) this.app.getManager(228);
        manager.removeObserver(this.coverObserver);

        if (this.faceDecoder != null) {
            this.faceDecoder.destroy();
        }
        this.tabTitleViews.clear();
        Iterator localIterator = this.frameMap.values().iterator();
        while (localIterator.hasNext()) {
            QIMProfileBaseFrame frame = (QIMProfileBaseFrame) localIterator.next();
            frame.onDestroy();
        }
        releaseVideo();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * forceUpdate redraws from the data held; otherwise it asks for an update of the loaded
     * profile, or a full request by uin when none is loaded and the uin is not empty.
     */
    public void refreshProfile(boolean forceUpdate) {
        if (forceUpdate) {
            refreshUI();
        } else {
            QIMProfileHandler handler = (QIMProfileHandler) this.app.getBusinessHandler(112);
            if (this.profileInfo != null) {
                handler.requestProfileUpdate(this.profileInfo, getFragmentTag());
            } else {
                String uin = "";
                if ((this.cardInfo != null) && (this.cardInfo.allInOne != null)) {
                    uin = this.cardInfo.allInOne.uin;
                }
                if (!TextUtils.isEmpty(uin))
                    handler.requestProfileInfo(this.profileType, uin, getFragmentTag());
            }
        }
    }

    /**
     * Hides the video and shows the cover image behind it, then releases playback.
     */
    public void stopVideo() {
        if ((this.videoView != null) && (this.videoHandler != null)) {
            this.videoView.setVisibility(View.GONE);
            this.coverImage.setVisibility(View.VISIBLE);

            this.videoHandler.release();
        }
    }

    /**
     * Removes and destroys the player. Setting videoHandler to null makes later video calls do
     * nothing, since they all check it.
     */
    private void releaseVideo() {
        if ((this.videoView != null) && (this.videoHandler != null)) {
            this.videoContainer.removeView(this.videoView);

            this.videoHandler.destroyPlayer();
            this.videoHandler.releaseResources();
            this.videoHandler = null;
        }
    }

    /**
     * Fills allInOne.contactInfos with one phone contact for friends, contact-based types and
     * phone profiles. It runs only while the list is empty, so calling it again (as updateAccount
     * does) adds no duplicate.
     */
    void initCardContactInfoList()
    {
        if (QLog.isColorLevel()) {
            QLog.d("Q.profilecard.FrdProfileCard", 2, "initCardContactInfoList");
        }
        if ((ProfileActivity$AllInOne.isFriend(this.cardInfo.allInOne)) || (this.cardInfo.allInOne.type == 33) || (this.cardInfo.allInOne.type == 32) || (this.cardInfo.allInOne.type == 31) || (this.cardInfo.allInOne.type == 34) || (this.cardInfo.allInOne.type == 51) || (this.cardInfo.allInOne.type == 50) || (this.cardInfo.allInOne.type == 36) || (this.cardInfo.allInOne.type == 29) || (this.cardInfo.allInOne.type == 53) || (this.profileType == 3L))
        {
            if (this.cardInfo.allInOne.contactInfos == null) {
                this.cardInfo.allInOne.contactInfos = new ArrayList<>();
            }
            if (this.cardInfo.allInOne.contactInfos.size() == 0)
            {
                PhoneContactManager phoneContactManager = (PhoneContactManager)this.app.getManager(10);
                if (phoneContactManager != null)
                {
                    PhoneContact contact = null;
                    if (ProfileActivity$AllInOne.isFriend(this.cardInfo.allInOne))
                    {
                        contact = phoneContactManager.queryContactByUin(this.cardInfo.allInOne.uin);
                    }
                    else
                    {
                        // A non-friend is looked up by number, then by code; a match by code
                        // replaces the uin with the contact's mobile code.
                        contact = phoneContactManager.findContact(this.cardInfo.allInOne.uin);
                        if (contact == null)
                        {
                            contact = phoneContactManager.findContactByCode(this.cardInfo.allInOne.uin);
                            if ((contact != null) && (!TextUtils.isEmpty(contact.mobileCode))) {
                                this.cardInfo.allInOne.uin = contact.mobileCode;
                            }
                        }
                    }
                    // A contact card is created only when none exists; onCreate then uses its uin
                    // to switch to a uin profile.
                    if ((contact != null) && (this.cardInfo.contactCard == null))
                    {
                        ContactCard contactCard = new ContactCard();
                        contactCard.mobileNo = contact.mobileNo;
                        contactCard.uin = contact.uin;
                        this.cardInfo.contactCard = contactCard;
                    }
                    // Type 53 uses the name and uin from allInOne; a found contact uses its own
                    // name, number and code; contact types without a match use the uin with empty
                    // name and code.
                    if (this.cardInfo.allInOne.type == 53) {
                        this.cardInfo.allInOne.contactInfos.add(new ProfileActivity$CardContactInfo(this.cardInfo.allInOne.contactName, this.cardInfo.allInOne.uin, ""));
                    } else if (contact != null) {
                        this.cardInfo.allInOne.contactInfos.add(new ProfileActivity$CardContactInfo(contact.name, contact.mobileCode, contact.nationCode));
                    } else if ((this.cardInfo.allInOne.type == 33) || (this.cardInfo.allInOne.type == 32) || (this.cardInfo.allInOne.type == 31) || (this.cardInfo.allInOne.type == 34) || (this.cardInfo.allInOne.type == 51) || (this.cardInfo.allInOne.type == 50) || (this.cardInfo.allInOne.type == 36) || (this.cardInfo.allInOne.type == 29)) {
                        this.cardInfo.allInOne.contactInfos.add(new ProfileActivity$CardContactInfo("", this.cardInfo.allInOne.uin, ""));
                    }
                }
            }
        }
    }

    /**
     * Returns the first contact, or null when there is no AllInOne or the list is missing or
     * empty.
     */
    protected static ProfileActivity$CardContactInfo getFirstContact(ProfileActivity$AllInOne aio)
    {
        ProfileActivity$CardContactInfo cci;
        if ((aio != null) && (aio.contactInfos != null) && (aio.contactInfos.size() > 0)) {
            cci = (ProfileActivity$CardContactInfo)aio.contactInfos.get(0);
        } else {
            cci = null;
        }
        return cci;
    }

    /**
     * Collects name candidates for the seven name slots: 0 nickname, 1 troop nickname, 2 circle
     * name, 3 contact name, 4 remark, 5 recommended name, 6 auto remark. Friends' stored name and
     * remark override those in allInOne. Lookup failures, including Errors, are logged and the
     * values gathered so far are still written.
     */
    public static void initNameList2(QQAppInterface app, ProfileCardInfo profileCardInfo)
    {
        if (QLog.isColorLevel()) {
            QLog.d("Q.profilecard.FrdProfileCard", 2, "initNameList");
        }
        String strNick = profileCardInfo.allInOne.nickname;
        String strRemark = profileCardInfo.allInOne.remark;
        String strTroopNickName = profileCardInfo.allInOne.troopNickName;
        String strAutoRemark = profileCardInfo.allInOne.recommendName;
        String strContactName = profileCardInfo.allInOne.contactName;
        String strTranAutoRemark = profileCardInfo.allInOne.autoRemark;
        String strCircleName = profileCardInfo.allInOne.circleName;
        try
        {
            String newName = strNick;
            String newRemark = strRemark;
            FriendsManager fmt;
            if (ProfileActivity$AllInOne.isFriend(profileCardInfo.allInOne))
            {
                fmt = (FriendsManager)app.getManager(50);
                Friends friends = fmt == null ? null : fmt.getFriend(profileCardInfo.allInOne.uin);
                if (friends != null)
                {
                    if (!TextUtils.isEmpty(friends.name)) {
                        newName = friends.name;
                    }
                    if (!TextUtils.isEmpty(friends.remark)) {
                        newRemark = friends.remark;
                    }
                }
            }
            else if (profileCardInfo.allInOne.type == 0)
            {
                newName = ContactUtils.getAccountNickName(app, profileCardInfo.allInOne.uin);
            }
            else if ((TextUtils.isEmpty(newName)) && (ProfileActivity$AllInOne.isUinProfile(profileCardInfo.allInOne)))
            {
                newName = ContactUtils.getBuddyName(app, profileCardInfo.allInOne.uin, 0);
                // The buddy name lookup can return the uin itself; that is treated as no name.
                if (Utils.equalsNullable((Object) newName, (Object) profileCardInfo.allInOne.uin)) {
                    newName = null;
                }
            }
            strNick = newName;
            strRemark = newRemark;

            TroopManager troopManager = (TroopManager)app.getManager(51);
            String troopCode = profileCardInfo.allInOne.troopCode;
            // Without a troop code, one is looked up from the troop uin.
            if ((TextUtils.isEmpty(troopCode)) && (!TextUtils.isEmpty(profileCardInfo.allInOne.troopUin)) && (troopManager != null)) {
                troopCode = troopManager.getTroopCodeByUin(profileCardInfo.allInOne.troopUin);
            }
            if ((!TextUtils.isEmpty(troopCode)) && (troopManager != null)) {
                strTroopNickName = troopManager.getTroopNickName(troopCode, profileCardInfo.allInOne.uin);
            }
            if (TextUtils.isEmpty(strContactName))
            {
                ProfileActivity$CardContactInfo contactInfo = getFirstContact(profileCardInfo.allInOne);
                if (contactInfo != null) {
                    strContactName = contactInfo.name;
                }
            }
        }
        catch (Exception e)
        {
            if (QLog.isColorLevel()) {
                QLog.i("Q.profilecard.FrdProfileCard", 2, e.toString());
            }
        }
        catch (Error e)
        {
            if (QLog.isColorLevel()) {
                QLog.i("Q.profilecard.FrdProfileCard", 2, e.toString());
            }
        }
        // Locks the names array and fills only empty slots, so names already set win over these
        // candidates.
        synchronized (profileCardInfo.names)
        {
            if (TextUtils.isEmpty(profileCardInfo.names[0])) {
                profileCardInfo.names[0] = strNick;
            }
            if (TextUtils.isEmpty(profileCardInfo.names[4])) {
                profileCardInfo.names[4] = strRemark;
            }
            if (TextUtils.isEmpty(profileCardInfo.names[3])) {
                profileCardInfo.names[3] = strContactName;
            }
            if (TextUtils.isEmpty(profileCardInfo.names[5])) {
                profileCardInfo.names[5] = strAutoRemark;
            }
            if (TextUtils.isEmpty(profileCardInfo.names[1])) {
                profileCardInfo.names[1] = strTroopNickName;
            }
            if (TextUtils.isEmpty(profileCardInfo.names[6])) {
                profileCardInfo.names[6] = strTranAutoRemark;
            }
            if (TextUtils.isEmpty(profileCardInfo.names[2])) {
                profileCardInfo.names[2] = strCircleName;
            }
        }
        if (QLog.isColorLevel())
        {
            StringBuilder logsb = new StringBuilder();
            logsb.append("initNameList()").append(", strNick = ").append(Utils.toLogString(strNick)).append(", strRemark = ").append(Utils.toLogString(strRemark)).append(", strContactName = ").append(Utils.toLogString(strContactName)).append(", strRecommenName = ").append(Utils.toLogString(strAutoRemark)).append(", strTroopNickName = ").append(Utils.toLogString(strTroopNickName)).append(", strCircleName = ").append(Utils.toLogString(strCircleName)).append(", strAutoRemark = ").append(Utils.toLogString(strAutoRemark));
            QLog.i("Q.profilecard.FrdProfileCard", 2, logsb.toString());
        }
    }

    void openChatPage()
    {
        // A present contact card is passed as the card flag to startChat.
        startChat(this.app, this.activity, this.cardInfo, this.profileInfo, this.cardInfo.contactCard != null);
    }

    /**
     * Marks the guide as shown the first time the frame callback allows it; nothing is displayed
     * here.
     */
    public void showFirstEnterGuideIfNeeded() {
        if ((!this.guideShown) && (this.frameCallBack.canShow(this.profileInfo))) {
            this.guideShown = true;
        }
    }

    /**
     * Opens a chat with the viewed profile. The uin type is 10004 for the user's own uin, 10003
     * for a cared-for non-friend whose card can show, otherwise whatever ProfileCardUtil reports.
     * When the page was opened from a chat with this same uin (chat types 3000, 1 and 2 excluded),
     * it finishes with "finchat" instead of opening a second chat.
     */
    public static void startChat(QQAppInterface app, BaseActivity activity, ProfileCardInfo cardInfo, QIMProfile profileInfo, boolean isCardMe)
    {
        int uinType = 0;
        ThreadPriorityManager.setHighPriority(true);
        ProfileActivity$AllInOne aio = cardInfo.allInOne;

        int type;
        if (ProfileActivity.isSelfUin(aio.uin)) {
            type = 10004;
        } else if ((!ProfileActivity$AllInOne.isFriend(aio)) && (profileInfo.isMyCare()) && (canShowCard(aio, isCardMe))) {
            type = 10003;
        } else {
            type = ProfileCardUtil.getUinType(aio);
        }
        if ((aio.fromUin != null) && (aio.fromUin.length() > 0) && (aio.chatType != 3000) && (aio.chatType != 1) && (aio.chatType != 2) && (aio.fromUin.equals(aio.uin)))
        {
            Intent intent = new Intent();
            intent.putExtra("finchat", true);
            activity.setResult(0, intent);
            activity.finish();
            return;
        }
        String uin = aio.uin;
        // Phone contact sources chat by number: type 53 uses the contact card's uin when present
        // and otherwise keeps the number with uin type 1006, and other phone sources use nation
        // code plus number.
        if (ProfileActivity$AllInOne.isPhoneContactSource(aio))
        {
            if (aio.type == 53)
            {
                if ((cardInfo.contactCard != null) && (!TextUtils.isEmpty(cardInfo.contactCard.uin)))
                {
                    uin = cardInfo.contactCard.uin;
                }
                else
                {
                    uinType = 1006;
                }
            }
            else
            {
                uin = getContactNumber(aio);
                uinType = type;
            }
        }
        else
        {
            uinType = type;
        }

        startChatActivity(app, activity, cardInfo, uin, uinType, profileInfo.accountType);
    }

    /**
     * Packs the current cover state into a CoverImage for the settings screen. It is started from
     * the host activity, not the fragment, so the 1022 result goes to the activity's
     * onActivityResult.
     */
    public void openProfileSettings(BusinessCard businessCard) {
        QIMProfileSettingActivity$CoverImage cover = new QIMProfileSettingActivity$CoverImage();
        cover.hasVideoCover = this.hasVideoCover;
        cover.isDefaultVideo = this.coverIsVideo;
        // Stays empty when there is no handler or uri, so the settings screen never gets a null.
        cover.videoUri = "";
        if ((this.videoHandler != null) && (this.videoHandler.getVideoUri() != null)) {
            cover.videoUri = this.videoHandler.getVideoUri().toString();
        }
        cover.videoPath = videoPath;
        cover.picUrl = this.coverPicUrl;
        cover.imagePath = this.coverImagePath;
        Intent intent = QIMProfileSettingActivity.createIntent(this.activity, this.profileInfo, cover);

        if (isAdded()) {
            getActivity().startActivityForResult(intent, 1022);
        }
    }

    /**
     * Builds and starts the chat intent. It opens ChatActivity directly after the newcomer guide,
     * from source 110, or for back tracking, and otherwise goes through SplashActivity. Source 110
     * also closes the calling activity once the chat is started.
     */
    static void startChatActivity(QQAppInterface app, BaseActivity activity, ProfileCardInfo cardInfo, String uin, int uinType, long accountType)
    {
        boolean from_de = (activity.getIntent().getBooleanExtra("from_newer_guide", false)) || (cardInfo.allInOne.sourceId == 110) || (activity.getIntent().getBooleanExtra("key_back_track", false));

        Intent intent = AIOUtils.setOpenAIOIntent(from_de ? new Intent(activity, ChatActivity.class) : new Intent(activity, SplashActivity.class), null);
        intent.putExtra("PREVIOUS_WINDOW", QIMProfileActivity.class.getName());
        intent.putExtra("PREVIOUS_UIN", cardInfo.allInOne.uin);
        intent.putExtra("cSpecialFlag", activity.getIntent().getExtras().getInt("cSpecialFlag"));
        intent.putExtra("uin", uin);
        intent.putExtra("uintype", uinType);
        intent.putExtra("aio_msg_source", 3);
        intent.putExtra("aio_account_type", accountType);
        if (cardInfo.allInOne.entranceId != 0) {
            intent.putExtra("entrance", cardInfo.allInOne.entranceId);
        }
        String displayName = getDisplayName(cardInfo, app);

        intent.putExtra("uinname", displayName == null ? "" : displayName);

        // The troop uin is preferred, with the group uin as fallback.
        if (!TextUtils.isEmpty(cardInfo.allInOne.troopUin)) {
            intent.putExtra("troop_uin", cardInfo.allInOne.troopUin);
        } else if (!TextUtils.isEmpty(cardInfo.allInOne.groupUin)) {
            intent.putExtra("troop_uin", cardInfo.allInOne.groupUin);
        }
        if (!TextUtils.isEmpty(cardInfo.allInOne.troopCode)) {
            intent.putExtra("troop_code", cardInfo.allInOne.troopCode);
        }
        // The rich signature goes under a different key for uin types 1009, 1001 and 1029.
        if (uinType == 1009) {
            intent.putExtra("rich_status_sig", cardInfo.allInOne.richSig);
        }
        if (uinType == 1001) {
            intent.putExtra("rich_accost_sig", cardInfo.allInOne.richSig);
        }
        if (uinType == 1029) {
            intent.putExtra("rich_campus_circle_sig", cardInfo.allInOne.richSig);
        }

        FriendsManager fmt = (FriendsManager) app.getManager(50);
        if (fmt != null) {
            Friends friend = fmt.getFriend(cardInfo.allInOne.uin);
            if ((friend != null) && (friend.cSpecialFlag == 1)) {
                intent.putExtra("chat_subType", 1);
            }

        }
        // Type 70 from source 101 waits for a result (request 1010); every other case starts the
        // chat plainly.
        if ((cardInfo.allInOne.type == 70) && (cardInfo.allInOne.source == 101)) {
            intent.putExtra("is_from_manage_stranger", true);
            activity.startActivityForResult(intent, 1010);
        } else {
            activity.startActivity(intent);
        }
        if (cardInfo.allInOne.sourceId == 110)
            activity.finish();
    }

    /**
     * Picks the chat title by uin type. Example: type 0 from a circle source tries the circle name
     * slot, the circle name, the remark slot and the remark, and then the common fallbacks of the
     * nickname slot and allInOne.nickname. Troop members are looked up by troop uin for type 1004.
     */
    public static String getDisplayName(ProfileCardInfo cardInfo, QQAppInterface app) {
        String displayName = null;
        int chatType = ProfileCardUtil.getUinType(cardInfo.allInOne);
        if (chatType == 0) {
            if (ProfileActivity$AllInOne.isCircleSource(cardInfo.allInOne)) {
                displayName = cardInfo.names[2];
                if (TextUtils.isEmpty(displayName)) {
                    displayName = cardInfo.allInOne.circleName;
                }
            }
            if (TextUtils.isEmpty(displayName)) {
                displayName = cardInfo.names[4];
            }
            if (TextUtils.isEmpty(displayName)) {
                displayName = cardInfo.allInOne.remark;
            }
        } else if ((chatType == 1000) || (chatType == 1020)) {
            displayName = cardInfo.names[1];
            if (TextUtils.isEmpty(displayName)) {
                displayName = cardInfo.allInOne.troopNickName;
            }
        } else if ((chatType == 1021) || (chatType == 1029)) {
            displayName = cardInfo.names[2];
            if (TextUtils.isEmpty(displayName)) {
                displayName = cardInfo.allInOne.circleName;
            }
        } else if (chatType == 1004) {
            if (cardInfo.allInOne.troopUin != null) {
                displayName = ContactUtils.getTroopMemberName(app, cardInfo.allInOne.troopUin, cardInfo.allInOne.uin);
            }
        } else if (ProfileActivity$AllInOne.isPhoneContactSource(cardInfo.allInOne)) {
            displayName = cardInfo.names[3];
        }
        if (TextUtils.isEmpty(displayName)) {
            displayName = cardInfo.names[0];
        }
        if (TextUtils.isEmpty(displayName)) {
            displayName = cardInfo.allInOne.nickname;
        }
        return displayName;
    }

    /**
     * Nation code plus number of the first contact; with no contact the uin is returned instead.
     */
    static String getContactNumber(ProfileActivity$AllInOne aio) {
        ProfileActivity$CardContactInfo cci = getFirstContact(aio);
        String ret = cci != null ? cci.nationCode + cci.phoneNumber : "";
        return TextUtils.isEmpty(ret) ? aio.uin : ret;
    }

    /**
     * The toast is placed below the activity's title bar.
     */
    public void showToast(int strId, int duration)
    {
        QQToast.makeText(BaseApplication.getContext(), duration, strId, 0).show(this.activity.getTitleBarHeight());
    }

    public void showToastMessage(String text){
        QQToast.makeText(BaseApplication.getContext(), text, 0).show(this.activity.getTitleBarHeight());
    }

    public void showTextToast(String text, int duration)
    {
        QQToast.makeText(BaseApplication.getContext(), duration, text, 0).show(this.activity.getTitleBarHeight());
    }

    /**
     * Returns both static self values to their undetermined state, so the next fragment determines
     * self again.
     */
    public static void resetStaticState()
    {
        selfVip = -1L;
        selfPhoneNum = "SELF_PHONE_NUM_NOT_DETERMINE";
    }

    /**
     * Replaces the normal panel with the remark panel, fills the remark text with the shown
     * nickname and starts it flashing.
     */
    private void entryModifyRemark()
    {
        if (QLog.isColorLevel()) {
            QLog.d("QIMProfileFragment", 2, "entryModifyRemark");
        }
        if (this.normalPanel != null) {
            this.normalPanel.setVisibility(View.GONE);
        }
        if (this.remarkPanel != null) {
            this.remarkPanel.setVisibility(View.VISIBLE);
        }
        if (this.remarkTextView != null)
        {
            String name = "";
            if (this.nicknameText != null) {
                name = this.nicknameText.getText().toString();
            }
            this.remarkTextView.setText(name);
            this.remarkTextView.setVisibility(View.VISIBLE);

            this.remarkTextView.startFlash(new RemarkFlashListener(this));
        }
    }

    /**
     * Shows the normal panel again and hides the remark panel.
     */
    public void exitModifyRemark()
    {
        if (QLog.isColorLevel()) {
            QLog.d("QIMProfileFragment", 2, "exitModifyRemark");
        }
        if (this.normalPanel != null) {
            this.normalPanel.setVisibility(View.VISIBLE);
        }
        if (this.remarkPanel != null) {
            this.remarkPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the remark editor with the current avatar, or the default face when there is none, and
     * the shown nickname as the starting text. A failure to show it is logged.
     */
    private void showRemarkDialog()
    {
        Drawable avatarDrawable = null;
        if (this.avatarView != null) {
            avatarDrawable = this.avatarView.getDrawable();
        }
        if (avatarDrawable == null)
        {
            Bitmap nullBitmap = ImageUtil.getDefaultFaceBitmap();
            avatarDrawable = new BitmapDrawable(nullBitmap);
        }
        String name = "";
        if (this.nicknameText != null) {
            name = this.nicknameText.getText().toString();
        }
        RemarkModifyDialog remarkModifyDialog = new RemarkModifyDialog(getActivity());
        remarkModifyDialog.setAvatar(avatarDrawable);
        remarkModifyDialog.setInputText(name);
        remarkModifyDialog.setConfirmListener(new ProfileRemarkConfirmListener(this));

        remarkModifyDialog.setOnDismissListener(new RemarkDialogDismissListener(this));
        try
        {
            remarkModifyDialog.show();
        }
        catch (Exception e)
        {
            QLog.d("QIMProfileFragment", 1, "modifyRemark fail.", e);
        }
    }
}
