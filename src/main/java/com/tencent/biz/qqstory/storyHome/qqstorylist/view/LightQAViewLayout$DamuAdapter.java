/*
 * Feeds answer entries into a Danmuku stream as single-type rows that show an avatar and a
 * "name：answer" line. setData replaces the backing list and calls notifyChanged; getCount and
 * bindHolder then read that list by holder position. createHolder inflates a row and stores its
 * icon and text views on the holder, so bindHolder only needs to fill them in.
 */
package com.tencent.biz.qqstory.storyHome.qqstorylist.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.story.interaction.data.DovDailyAnswerInfo;
import com.tencent.biz.qqstory.utils.UIUtils;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.utils.ViewUtils;
import com.tencent.mobileqq.widget.BaseDanmuAdapter;
import com.tencent.mobileqq.widget.BaseDanmuAdapter$Holder;

import java.util.ArrayList;

public class LightQAViewLayout$DamuAdapter
  extends BaseDanmuAdapter
{
  public Context context;
  /**
   * Holds DovDailyAnswerInfo entries, indexed by holder position in bindHolder.
   */
  public ArrayList answerList;
  
  public LightQAViewLayout$DamuAdapter(Context context)
  {
    this.answerList = new ArrayList();
    this.context = context;
  }
  
  @Override
  public int getRowSpan()
  {
    // Returns 21 dp in pixels as the row span.
    return ViewUtils.dpToPx(21.0F);
  }
  
  @Override
  public int getItemType(int position)
  {
    // There is only one row type, so createHolder ignores viewType.
    return 0;
  }
  
  @Override
  public BaseDanmuAdapter$Holder createHolder(int viewType)
  {
    View view = LayoutInflater.from(this.context).inflate(2130903331, null, false);
    LightQAViewLayout$DammuHolder localDammuHolder = new LightQAViewLayout$DammuHolder(view);
    localDammuHolder.iconView = ((ImageView)view.findViewById(2131298074));
    localDammuHolder.textView = ((TextView)view.findViewById(2131298075));
    return localDammuHolder;
  }
  
  @Override
  public void bindHolder(BaseDanmuAdapter$Holder holder)
  {
    // A null holder, or one from another adapter type, is skipped and left unchanged.
    if (holder != null)
    {
      if (!(holder instanceof LightQAViewLayout$DammuHolder)) {
        return;
      }
      LightQAViewLayout$DammuHolder danmuHolder = (LightQAViewLayout$DammuHolder)holder;
      int position = danmuHolder.getPosition();
      DovDailyAnswerInfo localDovDailyAnswerInfo = (DovDailyAnswerInfo)this.answerList.get(position);
      // The avatar is requested at 10 dp square, and the shared placeholder drawable is passed in
      // for use until the URL image is ready.
      int iconSize = AIOUtils.dp2px(10.0F, this.context.getResources());
      Drawable defaultDrawable = BaseApplicationImpl.getApplication().getResources().getDrawable(2130842245);
      // A null entry in the list leaves the reused holder showing whatever it was last bound to.
      if (localDovDailyAnswerInfo != null)
      {
        Drawable iconDrawable = UIUtils.getUrlDrawable(BaseApplicationImpl.getContext(), localDovDailyAnswerInfo.headUrl, iconSize, iconSize, defaultDrawable, "danmu_icon");
        danmuHolder.iconView.setImageDrawable(iconDrawable);
        StringBuilder builder = new StringBuilder(128);
        // prefer remark, then nickname, then uid
        if (!TextUtils.isEmpty(localDovDailyAnswerInfo.remark)) {
          builder.append(localDovDailyAnswerInfo.remark);
        } else if (!TextUtils.isEmpty(localDovDailyAnswerInfo.nickName)) {
          builder.append(localDovDailyAnswerInfo.nickName);
        } else {
          builder.append(localDovDailyAnswerInfo.uid);
        }
        // Uses a full-width colon, so remark "Tom" with answer "Yes" gives "Tom：Yes"; when both
        // remark and nickName are empty, the uid is shown instead.
        builder.append("：").append(localDovDailyAnswerInfo.answer);
        danmuHolder.textView.setText(builder.toString());
      }
    }
  }
  
  @Override
  public int getCount()
  {
    return this.answerList.size();
  }
  
  public void setData(ArrayList list)
  {
    // Copies the caller's elements into the adapter's own list, so later changes to the caller's
    // list are not seen until the next setData.
    this.answerList.clear();
    this.answerList.addAll(list);
    notifyChanged();
  }
}
