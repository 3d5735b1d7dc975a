/*
 * Builds a question sticker: an input text, an optional answer text, two animated decoration
 * images and a bottomView of participant avatars with a count. Setting text or highlight calls
 * fitTextSizes, which uses findMaxTextSize to choose pixel sizes that fit fixed bounds. On attach
 * the decoration ImageViews are created if needed and added to the parent when it has a specific
 * id, then updateDecoView starts or stops their CustomAnimationDrawables from the decoShown flag
 * that showDecoView stores; detaching stops them and clears the flag. layoutDecoViews and
 * layoutBottomView place the extra views using the superclass's position, rotation and scale
 * fields.
 */
package com.tencent.biz.qqstory.view.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.utils.PollWidgetUtils;
import com.tencent.biz.qqstory.utils.UIUtils;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.util.FaceDrawable;
import com.tencent.qphone.base.util.QLog;

import java.util.List;
import java.util.Locale;

public class QAWidget extends InteractPasterWidget
        implements View.OnClickListener
{
    private Context context;
    private View inputButton;
    private TextView inputText;
    private TextView answerText;
    private ImageView leftDecoView;
    private ImageView rightDecoView;
    private CustomAnimationDrawable leftDecoAnimation;
    private CustomAnimationDrawable rightDecoAnimation;
    /**
     * Requested decoration state, reapplied on each attach and reset to false on detach.
     */
    private boolean decoShown;
    private QAWidget$QAWidgetClickListener clickListener;

    public QAWidget(Context paramContext)
    {
        // The layout id goes to the superclass, which must already have set rootView, since the
        // lookups below read it.
        super(paramContext, 2130904011);
        this.context = paramContext;
        this.inputButton = this.rootView.findViewById(2131300613);
        this.inputText = ((TextView)this.rootView.findViewById(2131300614));
        this.answerText = ((TextView)this.rootView.findViewById(2131300615));
    }

    public void setAnswerText(String paramString)
    {
        if (this.answerText != null)
        {
            this.answerText.setText(paramString);
            // Empty or null text hides the answer view (GONE); setClickListener relies on that
            // visibility.
            this.answerText.setVisibility(TextUtils.isEmpty(paramString) ? 8 : 0);
            fitTextSizes();
        }
    }

    public void setClickListener(QAWidget$QAWidgetClickListener paramQAWidgetClickListener)
    {
        this.clickListener = paramQAWidgetClickListener;
        // The input button forwards taps only while the answer view exists and is GONE. The check
        // uses the visibility at this moment, so a later setAnswerText does not change it.
        if ((this.answerText == null) || (this.answerText.getVisibility() != View.GONE)) {
            this.inputButton.setOnClickListener(null);
        } else {
            this.inputButton.setOnClickListener(this);
        }
    }

    public void showDecoView(boolean paramBoolean)
    {
        QLog.d("QAWidget", 2, String.format("showDecoView show=%s answer=%s", new Object[] { Boolean.valueOf(paramBoolean), this.answerText.getText() }));
        this.decoShown = paramBoolean;
        updateDecoView(this.decoShown);
    }

    /**
     * Creates and starts, or stops and discards, both decoration animations; it does not touch
     * decoShown, so a call from elsewhere changes only what is currently shown.
     */
    public void updateDecoView(boolean paramBoolean)
    {
        QLog.d("QAWidget", 2, String.format("updateDecoView show=%s answer=%s", new Object[] { Boolean.valueOf(paramBoolean), this.answerText.getText() }));
        int[] arrayOfInt;
        if (this.leftDecoView != null) {
            if (paramBoolean) {
                // Built once per show: the left one runs 15 frames over 2000 ms (133 ms each),
                // loading frame 0 in setFrames, then loops frames 9 to 14 after the first pass.
                if (this.leftDecoAnimation == null) {
                    this.leftDecoAnimation = new CustomAnimationDrawable(this.context);
                    arrayOfInt = new int[] { 2130838673, 2130838674, 2130838675, 2130838676, 2130838677, 2130838678, 2130838679, 2130838680, 2130838681, 2130838682, 2130838683, 2130838684, 2130838685, 2130838686, 2130838687 };
                    this.leftDecoAnimation.setFrames(arrayOfInt, 9);
                    this.leftDecoAnimation.setRepeatFromStart(true);
                    this.leftDecoAnimation.setDuration(2000L);
                }
                // start() does nothing if already running, so repeated shows keep the current
                // cycle.
                this.leftDecoAnimation.start();
                this.leftDecoView.setImageDrawable(this.leftDecoAnimation);
            } else {
                // Discarding the animation means the next show builds a fresh one from frame 0.
                if (this.leftDecoAnimation != null) {
                    this.leftDecoAnimation.stop();
                    this.leftDecoAnimation = null;
                }
                this.leftDecoView.setImageDrawable(null);
            }
        }

        if (this.rightDecoView != null) {
            if (paramBoolean) {
                if (this.rightDecoAnimation == null) {
                    this.rightDecoAnimation = new CustomAnimationDrawable(this.context);
                    arrayOfInt = new int[] { 2130838688, 2130838689, 2130838690, 2130838691, 2130838692, 2130838693, 2130838694, 2130838695, 2130838696, 2130838697, 2130838698 };
                    // Right: 11 frames over 1500 ms (136 ms each), looping frames 5 to 10.
                    this.rightDecoAnimation.setFrames(arrayOfInt, 5);
                    this.rightDecoAnimation.setRepeatFromStart(true);
                    this.rightDecoAnimation.setDuration(1500L);
                }
                this.rightDecoAnimation.start();
                this.rightDecoView.setImageDrawable(this.rightDecoAnimation);
            } else {
                if (this.rightDecoAnimation != null) {
                    this.rightDecoAnimation.stop();
                    this.rightDecoAnimation = null;
                }
                this.rightDecoView.setImageDrawable(null);
            }
        }
    }

    public Context getWidgetContext()
    {
        return this.context;
    }

    @Override
    public Rect[] getHitRects()
    {
        // getHitRect reports the input text's bounds in its parent's coordinates; it is the only
        // touch region returned.
        Rect localRect = new Rect();
        this.inputText.getHitRect(localRect);
        return new Rect[] { localRect };
    }

    public void setInputHighlight(boolean paramBoolean)
    {
        // 0 removes the background; highlighting also refits the text, while removing it does not.
        this.inputText.setBackgroundResource(paramBoolean ? 2130841325 : 0);
        if (paramBoolean) {
            fitTextSizes();
        }
    }

    public String getInputHint()
    {
        return this.inputText.getHint().toString();
    }

    @Override
    public void setTexts(String[] paramArrayOfString)
    {
        // Only the first element is used, so the array needs at least one entry.
        this.inputText.setText(paramArrayOfString[0]);
        fitTextSizes();
    }

    public String[] getInputText()
    {
        return new String[] { this.inputText.getText().toString() };
    }

  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
      // The id that showParticipants looks up in bottomView raises onDecoClick, the input button's
      // id raises onInputClick, and other ids are ignored.
      case 2131300603:
    if (this.clickListener != null)
      this.clickListener.onDecoClick(this);
      break;
      case 2131300613:

        if (this.clickListener != null)
          this.clickListener.onInputClick(this);
        break;
    }

  }

  @Override
  public void onViewAttachedToWindow(View paramView)
  {
    QLog.d("QAWidget", 2, String.format("onViewAttachedToWindow view=%s answer=%s", new Object[] { paramView, this.answerText.getText() }));
    super.onViewAttachedToWindow(paramView);
    // Decoration views are created once and reused across attaches: left 100x85 dp, right 50x85
    // dp.
    if (this.leftDecoView == null)
    {
      ViewGroup.LayoutParams localLayoutParams = new ViewGroup.LayoutParams(AIOUtils.dp2px(100.0F, this.context.getResources()), AIOUtils.dp2px(85.0F, this.context.getResources()));
      this.leftDecoView = new ImageView(this.context);
      this.leftDecoView.setLayoutParams(localLayoutParams);
    }
    ViewParent localViewParent = paramView.getParent();
    if ((localViewParent != null) && ((localViewParent instanceof ViewGroup)))
    {
      ViewGroup localViewGroup = (ViewGroup)localViewParent;
      // They are added only when the widget's parent has this id; any earlier parent is removed
      // first, because a View can have only one parent and addView would throw otherwise.
      if (localViewGroup.getId() == 2131302260)
      {
        if (this.leftDecoView.getParent() != null) {
          ((ViewGroup)this.leftDecoView.getParent()).removeView(this.leftDecoView);
        }
        localViewGroup.addView(this.leftDecoView);
      }
    }
    if (this.rightDecoView == null)
    {
      ViewGroup.LayoutParams localLayoutParams = new ViewGroup.LayoutParams(AIOUtils.dp2px(50.0F, this.context.getResources()), AIOUtils.dp2px(85.0F, this.context.getResources()));
      this.rightDecoView = new ImageView(this.context);
      this.rightDecoView.setLayoutParams(localLayoutParams);
    }
    localViewParent = paramView.getParent();
    if ((localViewParent != null) && ((localViewParent instanceof ViewGroup)))
    {
      ViewGroup localViewGroup = (ViewGroup)localViewParent;
      if (localViewGroup.getId() == 2131302260)
      {
        if (this.rightDecoView.getParent() != null) {
          ((ViewGroup)this.rightDecoView.getParent()).removeView(this.rightDecoView);
        }
        localViewGroup.addView(this.rightDecoView);
      }
    }
    // Reapplies the stored state, which is false after a detach until showDecoView(true) is called
    // again.
    updateDecoView(this.decoShown);
  }

  @Override
  public void onViewDetachedFromWindow(View paramView)
  {
    QLog.d("QAWidget", 2, String.format("onViewDetachedFromWindow view=%s answer=%s", new Object[] { paramView, this.answerText.getText() }));
    super.onViewDetachedFromWindow(paramView);
    // Clearing drawables and stopping the animations ends their handler ticks; dropping them lets
    // the next show build new ones.
    if (this.leftDecoView != null) {
      this.leftDecoView.setImageDrawable(null);
    }

    if (this.rightDecoView != null) {
      this.rightDecoView.setImageDrawable(null);
    }

    if (this.leftDecoAnimation != null) {
      this.leftDecoAnimation.stop();
      this.leftDecoAnimation = null;
    }

    if (this.rightDecoAnimation != null) {
      this.rightDecoAnimation.stop();
      this.rightDecoAnimation = null;
    }
    this.decoShown = false;
  }

  @Override
  protected void layoutDecoViews()
  {
    super.layoutDecoViews();
    // Widget center: ratio position times layoutScale plus offset.
    float centerX = this.xRatio * this.layoutScale + this.offsetX;
    float centerY = this.yRatio * this.layoutScale + this.offsetY;
    int rootWidth = this.rootView.getWidth();
    int rootHeight = this.rootView.getHeight();
    if (this.leftDecoView != null)
    {
      int decoWidth = this.leftDecoView.getWidth();
      int decoHeight = this.leftDecoView.getHeight();
      // Before rotation, the left decoration's top-left corner sits 25 dp left of and 35 dp above
      // the root's top-left corner. Its center offset from the root center is passed to
      // rotatePoint, scaled, added to the widget center, and half its size is subtracted because
      // setX and setY set the left and top edges.
      float[] arrayOfFloat = PollWidgetUtils.rotatePoint(-rootWidth / 2.0F - AIOUtils.dp2px(25.0F, this.context.getResources()) + decoWidth / 2.0F, -rootHeight / 2.0F - AIOUtils.dp2px(35.0F, this.context.getResources()) + decoHeight / 2.0F, this.rotation);
      float rotatedX = arrayOfFloat[0];
      float rotatedY = arrayOfFloat[1];
      this.leftDecoView.setX(rotatedX * this.scaleX + centerX - decoWidth / 2.0F);
      this.leftDecoView.setY(rotatedY * this.scaleY + centerY - decoHeight / 2.0F);
      // Matching rotation and scale keep the decoration aligned with the transformed widget.
      this.leftDecoView.setRotation(this.rotation);
      this.leftDecoView.setScaleX(this.scaleX);
      this.leftDecoView.setScaleY(this.scaleY);
    }
    if (this.rightDecoView != null)
    {
      int decoWidth = this.rightDecoView.getWidth();
      int decoHeight = this.rightDecoView.getHeight();
      // Right decoration: left edge 20 dp inside the root's right edge, top 40 dp above the root's
      // top, before rotation.
      float[] arrayOfFloat = PollWidgetUtils.rotatePoint(rootWidth / 2.0F - AIOUtils.dp2px(20.0F, this.context.getResources()) + decoWidth / 2.0F, -rootHeight / 2.0F - AIOUtils.dp2px(40.0F, this.context.getResources()) + decoHeight / 2.0F, this.rotation);
      float rotatedX = arrayOfFloat[0];
      float rotatedY = arrayOfFloat[1];
      this.rightDecoView.setX(rotatedX * this.scaleX + centerX - decoWidth / 2.0F);
      this.rightDecoView.setY(rotatedY * this.scaleY + centerY - decoHeight / 2.0F);
      this.rightDecoView.setRotation(this.rotation);
      this.rightDecoView.setScaleX(this.scaleX);
      this.rightDecoView.setScaleY(this.scaleY);
    }
  }

  @Override
  protected View createView(Context paramContext)
  {
    View localView = LayoutInflater.from(paramContext).inflate(2130904010, null);
    // Fixed 204x51 dp size; the view's own clicks also go to onClick, which acts only on its two
    // known ids.
    ViewGroup.LayoutParams localLayoutParams = new ViewGroup.LayoutParams(AIOUtils.dp2px(204.0F, paramContext.getResources()), AIOUtils.dp2px(51.0F, paramContext.getResources()));
    localView.setLayoutParams(localLayoutParams);
    localView.setOnClickListener(this);
    return localView;
  }

  @Override
  protected void layoutBottomView() {
    if (this.bottomView != null) {
      float centerX = this.xRatio * this.layoutScale + this.offsetX;
      float centerY = this.yRatio * this.layoutScale + this.offsetY;
      int bottomHeight = this.bottomView.getHeight();
      int bottomWidth = this.bottomView.getWidth();
      int rootWidth = this.rootView.getWidth();
      int rootHeight = this.rootView.getHeight();
      // Centered horizontally; its center lies half a root height plus half its own height below
      // the widget center, minus 4 dp, so it overlaps the root's bottom edge by 4 dp before
      // rotation.
      float[] arrayOfFloat = PollWidgetUtils.rotatePoint(0.0F, rootHeight / 2.0F + bottomHeight / 2.0F + AIOUtils.dp2px(-4.0F, this.context.getResources()), this.rotation);
      float rotatedX = arrayOfFloat[0];
      float rotatedY = arrayOfFloat[1];
      this.bottomView.setX(rotatedX * this.scaleX + centerX - bottomWidth / 2.0F);
      this.bottomView.setY(rotatedY * this.scaleY + centerY - bottomHeight / 2.0F);
      this.bottomView.setRotation(this.rotation);
      this.bottomView.setScaleX(this.scaleX);
      this.bottomView.setScaleY(this.scaleY);
    }
  }

  public void showParticipants(List paramList)
  {
    // Nothing changes without a bottomView, or for a null or empty list; slots keep their previous
    // state.
    if (this.bottomView == null) {
        return;
    }
        if (paramList != null) {
        if (paramList.size() <= 0) {
          return;
        }
        ViewGroup localViewGroup = (ViewGroup)this.bottomView.findViewById(2131300603);
        if (localViewGroup != null) {
          View localView = localViewGroup.getChildAt(0);
          if ((localView != null) && ((localView instanceof LinearLayout))) {
            LinearLayout localLinearLayout = (LinearLayout)localView;
            // The last child is not an avatar slot
            int slotCount = localLinearLayout.getChildCount() - 1;
            int participantCount = paramList.size();
            // Example: 6 children give 5 slots; with 3 participants slots 0 to 2 are filled and 3
            // and 4 hidden, with 8 participants all 5 are filled.
            int shownCount = Math.min(slotCount, participantCount);
            for (int m = 0; m < shownCount; m++) {
              View slot = localLinearLayout.getChildAt(m);
              if ((slot instanceof ImageView)) {
                // List items must be QQUserUIItem; any other type throws ClassCastException.
                QQUserUIItem localItem = (QQUserUIItem)paramList.get(m);
                // A non-empty qq other than "0" gets a FaceDrawable with the same drawable passed
                // for both drawable arguments; otherwise the avatar is loaded from headUrl at
                // 80x80.
                if ((!TextUtils.isEmpty(localItem.qq)) && (!TextUtils.equals(localItem.qq, "0"))) {
                  Drawable localDrawable = BaseApplicationImpl.getApplication().getResources().getDrawable(2130842245);
                  FaceDrawable localFaceDrawable = FaceDrawable.getFaceDrawable(QQStoryContext.getAppInterface(), 1, String.valueOf(localItem.qq), 3, localDrawable, localDrawable);
                  ((ImageView)slot).setImageDrawable(localFaceDrawable);
                } else {
                  UIUtils.loadImage((ImageView)slot, localItem.headUrl, 80, 80, 1);
                }
              }
              // Made visible even if the slot is not an ImageView.
              slot.setVisibility(View.VISIBLE);
            }
            int m = shownCount;
            while (m < slotCount) {
                View spareSlot = localLinearLayout.getChildAt(m);
                if ((spareSlot instanceof ImageView)) {
                  // INVISIBLE, not GONE, so leftover slots keep their space.
                  spareSlot.setVisibility(View.INVISIBLE);
                }
                m++;
            }
            String countLabel;
            // The label always shows the total count; the second format is used when participants
            // exceed slots, e.g. 8 participants and 5 slots.
            if (participantCount <= slotCount)
              countLabel = String.format(Locale.getDefault(), "%d人参与 >", new Object[] { Integer.valueOf(participantCount) });
            else {
              countLabel = String.format(Locale.getDefault(), "等%d人参与 >", new Object[] { Integer.valueOf(participantCount) });
            }
            TextView localTextView = (TextView)this.bottomView.findViewById(2131299172);
            localTextView.setText(countLabel);

      }
    }
  }
}

  /**
   * Sizes are computed in pixels and applied with COMPLEX_UNIT_PX; the hint stands in for empty
   * input so the placeholder also fits.
   */
  private void fitTextSizes()
  {
    if ((this.inputText == null) || (this.answerText == null)) {
        return;
    }

    String inputTextString = this.inputText.getText().toString();
    String answerTextString = this.answerText.getText().toString();
    if (TextUtils.isEmpty(inputTextString)) {
        inputTextString = this.inputText.getHint().toString();
    }

    Resources resources = this.context.getResources();
    int maxWidth = AIOUtils.dp2px(150.0F, resources);
    int maxHeight = AIOUtils.dp2px(58.5F, resources);
    int maxTextSize = AIOUtils.dp2px(24.0F, resources);
    int minTextSize = AIOUtils.dp2px(12.0F, resources);

    // Without an answer the input alone gets the 150x58.5 dp box, sized between 24 and 12 dp on at
    // most 2 lines.
    if (TextUtils.isEmpty(answerTextString))
    {
        maxTextSize = findMaxTextSize(inputTextString, maxWidth, maxHeight, maxTextSize, minTextSize, 2);
        this.inputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
    } else {
      // With an answer the input is fixed at 12 dp, and the answer gets the height left after the
      // input's layout and a 5 dp gap: a 117 px box, a 40 px input layout and a 10 px gap leave 67
      // px.
      int maxTextSizeForInput = AIOUtils.dp2px(12.0F, resources);
      int padding = AIOUtils.dp2px(5.0F, resources);

      TextPaint paint = new TextPaint();
      paint.setTextSize(maxTextSizeForInput);
      StaticLayout layout = new StaticLayout(inputTextString, paint, maxWidth, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
      maxHeight = maxHeight - layout.getHeight() - padding;

      int maxAnswerTextSize = findMaxTextSize(answerTextString, maxWidth, maxHeight, maxTextSize, minTextSize, 2);

      this.inputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSizeForInput);
      this.answerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxAnswerTextSize);
    }
  }

  // Largest size, stepping down by 2 from maxTextSize, that fits the bounds; minTextSize if none fits or measuring fails.
  private int findMaxTextSize(String text, int maxWidth, int maxHeight, int maxTextSize, int minTextSize, int maxLines)
  {
    // Sizes are tried from the largest down, e.g. 48, 46, ..., 24, and the first that fits wins.
    int textSize = minTextSize;
    for (int i = maxTextSize; i >= minTextSize; i -= 2) {
        try {
            TextPaint paint = new TextPaint();
            paint.setTextSize(i);
            // Measured as fake-bold, so the fit allows for bolded glyphs.
            paint.setFakeBoldText(true);
            // StaticLayout wraps at maxWidth, so the test checks the resulting line count and
            // total height.
            StaticLayout layout = new StaticLayout(text, paint, maxWidth, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
            int lineCount = layout.getLineCount();
            int height = layout.getHeight();
            if ((lineCount <= maxLines) && (height <= maxHeight)) {
                textSize = i;
                break;
            }

        } catch (Exception exception) {
            QLog.e("QAWidget", 1, "getMaxValidTextSize fail.", exception);
            break;
        }
    }

    QLog.d("QAWidget", 2, String.format("getMaxValidTextSize text=%s maxWidth=%s maxHeight=%s maxTextSize=%s minTextSize=%s maxLines=%s textSize=%s", new Object[] { text, Integer.valueOf(maxWidth), Integer.valueOf(maxHeight), Integer.valueOf(maxTextSize), Integer.valueOf(minTextSize), Integer.valueOf(maxLines), Integer.valueOf(textSize) }));

    return textSize;
  }
}
