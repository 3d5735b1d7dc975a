/*
 * Renders a donate message in the chat list as two stacked cards: an upper card with a title, a
 * subtitle and an icon, and a footer card below with one line of text. The layout is built in code
 * once per view holder and reused, and getBubbleView finds its children by the ids
 * createBubbleLayout assigns, then fills them from the parsed message. Card backgrounds and
 * padding depend on whether the message was sent or received. The long-press menu combines
 * message, session and common items, and two menu ids are handled here before falling back to the
 * base class.
 */
package com.tencent.mobileqq.activity.aio.item;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mobileqq.activity.ChatActivityFacade;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.activity.aio.BaseBubbleBuilder;
import com.tencent.mobileqq.activity.aio.BaseBubbleBuilder$ViewHolder;
import com.tencent.mobileqq.activity.aio.BaseChatItemLayout;
import com.tencent.mobileqq.activity.aio.OnLongClickAndTouchListener;
import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.activity.aio.anim.AIOAnimationConatiner;
import com.tencent.mobileqq.activity.qwallet.QQWalletTransferBubbleView;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.ChatMessage;
import com.tencent.mobileqq.data.MessageForVIPDonate;
import com.tencent.mobileqq.data.VIPDonateMsg;
import com.tencent.mobileqq.utils.dialogutils.QQCustomMenu;
import com.tencent.mobileqq.utils.dialogutils.QQCustomMenuItem;
import com.tencent.qphone.base.util.QLog;

import unnamed.BubbleClickListener;
import unnamed.BubbleViewHolder;

public class VIPDonateMsgItemBuilder
  extends BaseBubbleBuilder
{
  /**
   * Static, yet assigned by every constructor from that instance's density, so the most recently
   * created builder sets them for all.
   */
  private static int paddingNearSide;
  private static int paddingFarSide;
  private static int paddingTop;
  private Context context;
  /**
   * One listener shared by every bubble this builder fills; getBubbleView attaches it on each
   * bind.
   */
  private View.OnClickListener clickListener = new BubbleClickListener(this);
  /**
   * Pixel sizes rounded from dp in the constructor.
   */
  private int dp1;
  private int dp6;
  private int dp7;
  private int dp15;
  private int dp21;
  private int iconSize;
  private int bubbleWidth;
  
  /**
   * Static accessors give outside code the builder's context and the inherited isClickAllowed
   * check.
   */
  public static Context getBuilderContext(VIPDonateMsgItemBuilder paramBuilder)
  {
    return paramBuilder.context;
  }
  
  public static boolean checkClickAllowed(VIPDonateMsgItemBuilder paramBuilder)
  {
    return paramBuilder.isClickAllowed();
  }
  
  public VIPDonateMsgItemBuilder(QQAppInterface paramQQAppInterface, BaseAdapter paramBaseAdapter, Context paramContext, SessionInfo paramSessionInfo, AIOAnimationConatiner paramAIOAnimationConatiner)
  {
    super(paramQQAppInterface, paramBaseAdapter, paramContext, paramSessionInfo, paramAIOAnimationConatiner);
    this.context = paramContext;
    // Each size rounds density times dp plus 0.5 down to an int: at density 2.75, 1 dp gives 3 px
    // and 230 dp gives 633 px.
    float density = paramContext.getResources().getDisplayMetrics().density;
    this.dp1 = ((int)(density * 1.0F + 0.5F));
    this.dp6 = ((int)(density * 6.0F + 0.5F));
    this.dp7 = ((int)(density * 7.0F + 0.5F));
    this.dp15 = ((int)(density * 15.0F + 0.5F));
    this.dp21 = ((int)(density * 21.0F + 0.5F));
    this.iconSize = ((int)(42.0F * density + 0.5F));
    this.bubbleWidth = ((int)(density * 230.0F + 0.5F));
    // Near and far side paddings are both 2 dp, so the bubble is padded evenly on both sides;
    // setBubblePadding swaps them by sender.
    paddingNearSide = this.dp1 * 2;
    paddingFarSide = this.dp1 * 2;
    paddingTop = this.dp7;
  }
  
  /**
   * Every view that getBubbleView later looks up gets its id here, so the ids in both methods must
   * match.
   */
  private RelativeLayout createBubbleLayout(Context paramContext)
  {
    RelativeLayout localRelativeLayout = new RelativeLayout(paramContext);
    localRelativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    QQWalletTransferBubbleView localQQWalletTransferBubbleView = new QQWalletTransferBubbleView(paramContext);
    // The top card is bubbleWidth wide and five times dp15 tall: at density 2.75 that is 5 × 41 =
    // 205 px, one less than rounding 75 dp directly.
    localQQWalletTransferBubbleView.setLayoutParams(new RelativeLayout.LayoutParams(this.bubbleWidth, this.dp15 * 5));
    localQQWalletTransferBubbleView.setId(2131296537);
    ImageView iconView = new ImageView(paramContext);
    // 42 dp icon, centred vertically at the card's right edge with a 21 dp gap.
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(this.iconSize, this.iconSize);
    localLayoutParams.rightMargin = this.dp21;
    localLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
    localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    iconView.setLayoutParams(localLayoutParams);
    iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    iconView.setId(2131296538);
    localQQWalletTransferBubbleView.addView(iconView);
    LinearLayout localLinearLayout = new LinearLayout(paramContext);
    localLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    // With LEFT_OF the text column stops before the icon and long text ellipsizes instead
    // of running under it.
    localLayoutParams.addRule(RelativeLayout.LEFT_OF, 2131296538);
    // Aligned left with a 21 dp left margin and a 6 dp gap before the icon.
    localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    localLayoutParams.leftMargin = this.dp21;
    localLayoutParams.rightMargin = this.dp6;
    localLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
    localLinearLayout.setLayoutParams(localLayoutParams);
    localLinearLayout.setOrientation(LinearLayout.VERTICAL);
    TextView localTextView = new TextView(paramContext);
    localTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    // Title: one line at 20 sp, cut with an ellipsis at the end.
    localTextView.setSingleLine();
    localTextView.setEllipsize(TextUtils.TruncateAt.END);
    localTextView.setTextSize(20.0F);
    localTextView.setId(2131296539);
    localLinearLayout.addView(localTextView);
    // The variable is reused for the subtitle, 14 sp and 1 dp below the title.
    localTextView = new TextView(paramContext);
    LinearLayout.LayoutParams localLinearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    localLinearParams.topMargin = this.dp1;
    localTextView.setLayoutParams(localLinearParams);
    localTextView.setSingleLine();
    localTextView.setEllipsize(TextUtils.TruncateAt.END);
    localTextView.setTextSize(14.0F);
    localTextView.setId(2131296540);
    localLinearLayout.addView(localTextView);
    localQQWalletTransferBubbleView.addView(localLinearLayout);
    localRelativeLayout.addView(localQQWalletTransferBubbleView);
    // Footer card: same width as the top card, with height set by its text.
    QQWalletTransferBubbleView localFooterView = new QQWalletTransferBubbleView(paramContext);
    localLayoutParams = new RelativeLayout.LayoutParams(this.bubbleWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
    // BELOW places the footer under the top card. The id it references must match
    // the id set on the top card.
    localLayoutParams.addRule(RelativeLayout.BELOW, 2131296537);
    localFooterView.setLayoutParams(localLayoutParams);
    localFooterView.setBackgroundResource(2130842344);
    localFooterView.setId(2131296541);
    TextView localFooterText = new TextView(paramContext);
    // 15 dp above and below the footer text set the footer height, and 21 dp on each side keep it
    // off the edges; font padding is off so only these margins add space.
    localLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    localLayoutParams.leftMargin = this.dp21;
    localLayoutParams.rightMargin = this.dp21;
    localLayoutParams.topMargin = this.dp15;
    localLayoutParams.bottomMargin = this.dp15;
    localLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
    localFooterText.setLayoutParams(localLayoutParams);
    localFooterText.setSingleLine();
    localFooterText.setEllipsize(TextUtils.TruncateAt.END);
    localFooterText.setTextColor(-7500403);
    localFooterText.setTextSize(12.0F);
    localFooterText.setIncludeFontPadding(false);
    localFooterText.setId(2131296542);
    localFooterView.addView(localFooterText);
    localRelativeLayout.addView(localFooterView);
    return localRelativeLayout;
  }
  
  /**
   * Entries are added in order: those for the pressed message, then those for the session type,
   * then the base builder's common items.
   */
  @Override
  public QQCustomMenuItem[] getMenuItems(View paramView)
  {
    QQCustomMenu localQQCustomMenu = new QQCustomMenu();
    addMenuItems(AIOUtils.getMessage(paramView), localQQCustomMenu);
    ChatActivityFacade.addSessionMenuItems(localQQCustomMenu, this.context, this.sessionInfo.sessionType);
    super.addCommonMenuItems(localQQCustomMenu, this.context);
    return localQQCustomMenu.toArray();
  }
  
  @Override
  public void onMenuItemClicked(int paramInt, Context paramContext, ChatMessage paramChatMessage)
  {
    // One id hands the message to the base class's handleMessageAction and another deletes it
    // through ChatActivityFacade; any other id goes to the base implementation.
    switch (paramInt)
    {
    case 2131296680: 
      super.handleMessageAction(paramChatMessage);
      return;
    case 2131296681: 
      ChatActivityFacade.deleteMessage(this.context, this.app, paramChatMessage);
      return;
    default: 
      super.onMenuItemClicked(paramInt, paramContext, paramChatMessage);
      return;
    }
  }
  
  @Override
  public int getBubbleType(ChatMessage paramChatMessage)
  {
    // Every message gets the same bubble type.
    return 0;
  }
  
  @Override
  protected BaseBubbleBuilder$ViewHolder createViewHolder()
  {
    return new BubbleViewHolder(this, null);
  }
  
  @Override
  protected String getContentDescription(ChatMessage paramChatMessage)
  {
    // No description here; getBubbleView sets one on the layout itself when accessibility is on.
    return null;
  }
  
  @Override
  protected View getBubbleView(ChatMessage paramChatMessage, BaseBubbleBuilder$ViewHolder paramViewHolder, View paramView, BaseChatItemLayout paramBaseChatItemLayout, OnLongClickAndTouchListener paramOnLongClickAndTouchListener)
  {
    BubbleViewHolder localViewHolder = (BubbleViewHolder)paramViewHolder;
    // Built once per holder and reused when the row is recycled.
    if (localViewHolder.bubbleLayout == null) {
      localViewHolder.bubbleLayout = createBubbleLayout(this.context);
    }
    MessageForVIPDonate localDonate;
    // Anything that is not a MessageForVIPDonate is logged and yields null, as does a message
    // whose donateMsg is still null after parse.
    if ((paramChatMessage instanceof MessageForVIPDonate)) {
      localDonate = (MessageForVIPDonate)paramChatMessage;
    } else {
      localDonate = null;
    }
    if (localDonate == null)
    {
      QLog.e("VIPDonateMsgItemBuilder", 1, "vipdonate msg empty");
      return null;
    }
    // parse fills donateMsg before it is read below.
    localDonate.parse();
    VIPDonateMsg localDonateMsg = localDonate.donateMsg;
    if (localDonateMsg == null)
    {
      QLog.e("VIPDonateMsgItemBuilder", 1, "donateMsg empty");
      return null;
    }
    TextView localTextView = (TextView)localViewHolder.bubbleLayout.findViewById(2131296539);
    localTextView.setText(localDonateMsg.title);
    localTextView.setTextColor(-1);
    localTextView = (TextView)localViewHolder.bubbleLayout.findViewById(2131296540);
    localTextView.setText(localDonateMsg.subTitle);
    localTextView.setTextColor(-1);
    localTextView = (TextView)localViewHolder.bubbleLayout.findViewById(2131296542);
    localTextView.setText(localDonateMsg.footer);
    ImageView localImageView = (ImageView)localViewHolder.bubbleLayout.findViewById(2131296538);
    localImageView.setImageResource(2130844270);
    QQWalletTransferBubbleView localTopBubble = (QQWalletTransferBubbleView)localViewHolder.bubbleLayout.findViewById(2131296537);
    QQWalletTransferBubbleView localFooterBubble = (QQWalletTransferBubbleView)localViewHolder.bubbleLayout.findViewById(2131296541);
    // Both cards pass true as the last argument for received messages and false for sent ones.
    localTopBubble.setBubbleBackground(2130842343, Color.rgb(255, 170, 57), !paramChatMessage.isSend());
    localFooterBubble.setBubbleBackground(2130842344, Color.rgb(255, 255, 255), !paramChatMessage.isSend());
    if (accessibilityEnabled) {
      // Subtitle then title, joined with no separator.
      localViewHolder.bubbleLayout.setContentDescription(localDonateMsg.subTitle + localDonateMsg.title);
    }
    // Listeners are set again on each bind because the same layout is reused across messages.
    localViewHolder.bubbleLayout.setOnClickListener(this.clickListener);
    localViewHolder.bubbleLayout.setOnLongClickListener(paramOnLongClickAndTouchListener);
    localViewHolder.bubbleLayout.setOnTouchListener(paramOnLongClickAndTouchListener);
    return localViewHolder.bubbleLayout;
  }
  
  @Override
  protected void setBubblePadding(View paramView, ChatMessage paramChatMessage)
  {
    // Sent messages put the far padding on the left and the near padding on the right, received
    // ones the reverse; top is 7 dp and bottom 0.
    if (paramChatMessage.isSend())
    {
      paramView.setPadding(paddingFarSide, paddingTop, paddingNearSide, 0);
      return;
    }
    paramView.setPadding(paddingNearSide, paddingTop, paddingFarSide, 0);
  }
}
