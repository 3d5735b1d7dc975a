/*
 * Wraps an anchor view in a frame layout and draws badges (dots, pictures, faces, GIFs, counts and
 * spacers) in a horizontal container laid over it. build() must run before anything is shown: it
 * puts this frame in the anchor's place in its parent, re-adds the anchor to fill the frame, and
 * creates the hidden container, while later calls only reapply gravity and margins. showRedType
 * and showAppInfo clear the container, then render each red type by its red_type number and the
 * JSON held in red_desc. Gravity and margins live in fields that createFrameParams copies, so the
 * setters take effect on the next build() or updateLayout().
 */
package com.tencent.mobileqq.redtouch;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawable$URLDrawableOptions;
import com.tencent.image.URLImageView;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.util.FaceDrawable;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.pb.getbusiinfo.BusinessInfoCheckUpdate$AppInfo;
import com.tencent.pb.getbusiinfo.BusinessInfoCheckUpdate$RedTypeInfo;
import com.tencent.qphone.base.util.QLog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RedTouch extends FrameLayout
{
  /**
   * Static, so it is shared by every instance; each wrapper placed into a RelativeLayout takes the
   * next value as its view id.
   */
  protected static int idCounter = 1;
  protected View anchorView;
  protected int bottomMargin;
  /**
   * When set, an avatar with a dot uses wrapWithTopDot, otherwise wrapWithCornerDot.
   */
  protected boolean bottomDot;
  protected LinearLayout container;
  protected Context context;
  /**
   * Per-kind id counters: plain images start at 10, pictures and faces at 20, type 4 texts at 30
   * and type 5 texts at 40. clearViews resets them, so ids repeat after each clear.
   */
  protected int countIdSeed;
  protected int defaultGravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
  protected int gravity;
  protected int iconIdSeed;
  protected int initBottomMargin;
  protected int initRightMargin;
  protected int initTopMargin;
  protected boolean initialized;
  protected int leftMargin;
  /**
   * Set in px by setTextMargin and added to half the text width when overLap is on.
   */
  protected int leftMarginBase;
  protected int leftMarginOffset;
  protected Handler mainHandler;
  /**
   * Counts above this value are shown capped with a trailing "+".
   */
  protected int maxNum;
  protected boolean overLap;
  protected List<BusinessInfoCheckUpdate$RedTypeInfo> redTypeList;
  protected int rightMargin;
  /**
   * Chooses the count background that is drawn without font padding.
   */
  protected boolean topBottomGap;
  protected int topMargin;
  protected int typeFiveIdSeed;
  protected int typeFourIdSeed;
  
  /**
   * Keeps the anchor for build(); nothing is attached to the view tree until build() runs.
   */
  public RedTouch(Context context, View anchorView)
  {
    super(context);
    this.context = context;
    this.anchorView = anchorView;
    initDefaults();
  }
  
  public RedTouch(Context context)
  {
    this(context, null);
  }
  
  /**
   * Copies the base margins, which are all 0 here because none of them has an initializer, and
   * sets the cap of 99 and the start of each id counter.
   */
  private void initDefaults()
  {
    this.gravity = this.defaultGravity;
    this.leftMargin = this.leftMarginBase;
    this.rightMargin = this.initRightMargin;
    this.topMargin = this.initTopMargin;
    this.bottomMargin = this.initBottomMargin;
    this.maxNum = 99;
    this.redTypeList = new ArrayList<>();
    this.mainHandler = new Handler(Looper.getMainLooper());
    this.iconIdSeed = 10;
    this.countIdSeed = 20;
    this.typeFourIdSeed = 30;
    this.typeFiveIdSeed = 40;
  }
  
  public RedTouch build()
  {
    if (!this.initialized)
    {
      // The order matters: the anchor must leave its parent before it can be added here, since a
      // view has one parent, and the container is added last so it draws above the anchor.
      replaceInParent(this.anchorView);
      addMatchView(this.anchorView);
      createContainer();
      this.initialized = true;
    }
    else
    {
      // Reapplies any gravity or margins changed through the setters since the first build.
      updateLayout();
    }
    return this;
  }
  
  /**
   * Shows exactly one red type in place of whatever was shown; null only clears and hides the
   * container.
   */
  public void showRedType(BusinessInfoCheckUpdate$RedTypeInfo redTypeInfo)
  {
    if (redTypeInfo == null)
    {
      clearViews();
    }
    else
    {
      clearViews();
      renderRedType(redTypeInfo);
    }
  }
  
  public void showAppInfo(BusinessInfoCheckUpdate$AppInfo appInfo)
  {
    clearViews();
    if (appInfo != null)
    {
      this.redTypeList.clear();
      // Renders only when the new flag is non-zero, the display info carries a list, and
      // isSameRedTypes does not match that list.
      if ((appInfo.iNewFlag.get() != 0) && (appInfo.red_display_info.get() != null) && (appInfo.red_display_info.red_type_info.get() != null) && (!isSameRedTypes(appInfo.red_display_info.red_type_info.get())))
      {
        this.redTypeList.addAll(appInfo.red_display_info.red_type_info.get());
        // Each type appends its views in list order, so the container lays them out from left to
        // right.
        for (BusinessInfoCheckUpdate$RedTypeInfo redTypeInfo : this.redTypeList)
        {
          renderRedType(redTypeInfo);
        }
      }
    }
  }
  
  /**
   * The container is made visible first, so it stays visible even when the type adds no view or
   * parsing fails midway. An empty red_desc becomes an empty JSON object, so every optional key
   * falls back to its default. Types 0, 3, 4, 5 and 9 build views, and any other type adds
   * nothing.
   */
  private void renderRedType(BusinessInfoCheckUpdate$RedTypeInfo redTypeInfo)
  {
    int style = 0;
    this.container.setVisibility(View.VISIBLE);
    try
    {
      JSONObject desc;
      if (TextUtils.isEmpty(redTypeInfo.red_desc.get()))
      {
        desc = new JSONObject();
      }
      else
      {
        desc = new JSONObject(redTypeInfo.red_desc.get());
      }
      int bgColor;
      if (desc.has("bg"))
      {
        bgColor = parseColor(desc.getString("bg"));
      }
      else
      {
        bgColor = 0;
      }
      switch (redTypeInfo.red_type.get())
      {
      case 0:
      {
        View view = createBgImageView(bgColor);
        if (view != null)
        {
          view.setId(this.iconIdSeed++);
          this.container.addView(view);
        }
        break;
      }
      case 3:
      {
        int circle;
        if (desc.has("av"))
        {
          circle = desc.getInt("av");
        }
        else
        {
          circle = 0;
        }
        int dot;
        if (desc.has("dot"))
        {
          dot = desc.getInt("dot");
        }
        else
        {
          dot = 0;
        }
        int drawableRes;
        if (desc.has("drawable"))
        {
          drawableRes = desc.getInt("drawable");
        }
        else
        {
          drawableRes = 0;
        }
        // st comes as a string; 0 loads a picture from the URL in red_content, 1 plays it as a
        // GIF, 2 shows a face, and other values add nothing.
        if (desc.has("st"))
        {
          style = Integer.valueOf(desc.getString("st"));
        }
        // an uin always shows the user's face
        if (desc.has("uin"))
        {
          style = 2;
        }
        if (style == 0)
        {
          View view = createImageView(redTypeInfo.red_content.get(), circle, dot, bgColor, drawableRes, "");
          if (view != null)
          {
            view.setId(this.countIdSeed++);
            this.container.addView(view);
          }
        }
        else if (style == 1)
        {
          // Unlike the other branches, the GIF view gets no id.
          View view = createGifView(redTypeInfo.red_content.get());
          if (view != null)
          {
            this.container.addView(view);
          }
        }
        else if (style == 2)
        {
          View view = createImageView("", circle, dot, bgColor, drawableRes, desc.getString("uin"));
          if (view != null)
          {
            view.setId(this.countIdSeed++);
            this.container.addView(view);
          }
        }
        break;
      }
      case 4:
      case 5:
      {
        // A missing cr gives -1, which as an ARGB int is opaque white. A missing cn falls back to
        // style, still 0 in this branch, so the text gets the plain 13sp look with no count
        // background.
        int textColor = desc.has("cr") ? parseColor(desc.getString("cr")) : -1;
        int numBgColor = desc.has("cn") ? parseColor(desc.getString("cn")) : style;
        View view = createTextView(redTypeInfo.red_content.get(), textColor, numBgColor, bgColor);
        if (view != null)
        {
          int id;
          // For example, two type 4 entries in one list get ids 30 and 31, and a type 5 entry
          // after them gets 40.
          if (redTypeInfo.red_type.get() == 4)
          {
            id = this.typeFourIdSeed++;
          }
          else
          {
            id = this.typeFiveIdSeed++;
          }
          view.setId(id);
          this.container.addView(view);
        }
        break;
      }
      case 9:
      {
        // Here red_content holds the spacer width in dp rather than text or a URL.
        View view = createSpacer(redTypeInfo.red_content.get());
        if (view != null)
        {
          this.container.addView(view);
        }
        break;
      }
      default:
        break;
      }
    }
    catch (Exception e)
    {
      // a red type with an unreadable description is not shown
    }
  }
  
  /**
   * An empty string or a lone "#" means no color (0, fully transparent). Any other text goes to
   * Color.parseColor, which throws IllegalArgumentException on a format it does not know; that
   * ends renderRedType for this type.
   */
  protected int parseColor(String color)
  {
    if ((TextUtils.isEmpty(color)) || (color.equals("#"))) {
      return 0;
    }
    return Color.parseColor(color);
  }
  
  /**
   * True only when the current list is non-empty, both lists have the same length, and the entries
   * match pair by pair in order; an empty current list always counts as different.
   */
  private boolean isSameRedTypes(List<BusinessInfoCheckUpdate$RedTypeInfo> list)
  {
    boolean same = false;
    if ((this.redTypeList.size() != 0) && (this.redTypeList.size() == list.size()))
    {
      for (int i = 0; i < this.redTypeList.size(); i++)
      {
        if (!isSameRedType(this.redTypeList.get(i), list.get(i))) {
          return same;
        }
      }
      same = true;
    }
    return same;
  }
  
  /**
   * Two entries match only when type, content, description text and priority are all equal.
   */
  private boolean isSameRedType(BusinessInfoCheckUpdate$RedTypeInfo first, BusinessInfoCheckUpdate$RedTypeInfo second)
  {
    return (first.red_type.get() == second.red_type.get()) && (first.red_content.get().equals(second.red_content.get())) && (first.red_desc.get().equals(second.red_desc.get())) && (first.red_priority.get() == second.red_priority.get());
  }
  
  /**
   * Draws a fixed drawable over bgColor; a bgColor of 0 leaves the background transparent.
   */
  protected ImageView createBgImageView(int bgColor)
  {
    ImageView imageView = new ImageView(this.context);
    imageView.setImageResource(2130843886);
    imageView.setBackgroundColor(bgColor);
    imageView.setLayoutParams(createLinearParams());
    return imageView;
  }
  
  /**
   * Numeric content above maxNum is capped, so "150" with maxNum 99 shows "99+"; content that is
   * not an integer is shown trimmed. A non-zero numBgColor switches to 11sp text on a count
   * background.
   */
  protected TextView createTextView(String content, int textColor, int numBgColor, int bgColor)
  {
    TextView textView = new TextView(this.context);
    try
    {
      if (Integer.parseInt(content) > this.maxNum) {
        textView.setText(this.maxNum + "+");
      } else {
        textView.setText(content);
      }
    }
    catch (NumberFormatException e)
    {
      textView.setText(content.trim());
    }
    textView.setTextColor(textColor);
    textView.setGravity(Gravity.CENTER);
    textView.setSingleLine(true);
    if (numBgColor != 0)
    {
      textView.setTextSize(11.0F);
      if (this.topBottomGap)
      {
        textView.setIncludeFontPadding(false);
        textView.setBackgroundResource(2130843892);
      }
      else
      {
        textView.setBackgroundResource(2130843890);
      }
    }
    else
    {
      textView.setTextSize(13.0F);
    }
    textView.setLayoutParams(createLinearParams());
    if (this.overLap)
    {
      // shift the container so the text overlaps the anchor by half its width
      textView.measure(0, 0);
      // measure(0, 0) asks for the natural size with no limit. For example, a 20px-wide count with
      // a 4px offset gives a leftMargin of 14px. The value replaces leftMargin rather than adding
      // to it, so several text badges do not stack up.
      this.leftMargin = textView.getMeasuredWidth() / 2 + this.leftMarginOffset;
      updateLayout();
    }
    return textView;
  }
  
  /**
   * The picture source is chosen in this order: a drawable resource id, then a face for uin, then
   * a load from the URL. With dot == 1 the image is wrapped with a dot; otherwise a resource image
   * keeps its own size with 3dp padding, and any other image is fixed at 30x30dp.
   */
  protected View createImageView(String url, int circle, int dot, int bgColor, int drawableRes, String uin)
  {
    URLImageView imageView = new URLImageView(this.context);
    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    imageView.setBackgroundColor(bgColor);
    if (drawableRes != 0)
    {
      imageView.setImageDrawable(getResources().getDrawable(drawableRes));
    }
    else if (!TextUtils.isEmpty(uin))
    {
      QQAppInterface app = null;
      // A face can only be looked up through the app held by a BaseActivity context. For any other
      // context, or when no face drawable comes back, the default face bitmap is used.
      if ((this.context instanceof BaseActivity)) {
        app = ((BaseActivity)this.context).app;
      }
      if (app != null)
      {
        FaceDrawable faceDrawable = FaceDrawable.getFaceDrawable(app, 1, uin);
        if (faceDrawable != null) {
          imageView.setImageDrawable(faceDrawable);
        } else {
          imageView.setImageBitmap(ImageUtil.getDefaultFaceBitmap());
        }
      }
      else
      {
        imageView.setImageBitmap(ImageUtil.getDefaultFaceBitmap());
      }
    }
    else
    {
      loadPicture(url, imageView, circle);
    }
    View result;
    if (dot == 1)
    {
      result = this.bottomDot ? wrapWithTopDot(imageView) : wrapWithCornerDot(imageView);
    }
    else
    {
      if (drawableRes != 0)
      {
        imageView.setLayoutParams(createLinearParams());
        imageView.setPadding(dpToPx(3), dpToPx(3), dpToPx(3), dpToPx(3));
      }
      else
      {
        LinearLayout.LayoutParams params = createLinearParams();
        params.width = dpToPx(30);
        params.height = dpToPx(30);
        imageView.setLayoutParams(params);
      }
      result = imageView;
    }
    return result;
  }
  
  /**
   * A 30dp image sits at the bottom, pushed down 16dp, under a dot centred at the top, so the dot
   * appears above the picture rather than on it.
   */
  private FrameLayout wrapWithTopDot(ImageView imageView)
  {
    FrameLayout frameLayout = new FrameLayout(getContext());
    FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(dpToPx(30), dpToPx(30));
    imageParams.gravity = Gravity.BOTTOM;
    imageParams.topMargin = dpToPx(16);
    imageView.setLayoutParams(imageParams);
    frameLayout.addView(imageView);
    ImageView dotView = new ImageView(this.context);
    dotView.setImageResource(2130843886);
    FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    dotParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    dotView.setLayoutParams(dotParams);
    frameLayout.addView(dotView);
    frameLayout.setLayoutParams(createLinearParams());
    return frameLayout;
  }
  
  /**
   * The 38dp image with 4dp padding leaves a 30dp picture (38 - 2 x 4), with the dot pinned to the
   * frame's top-right corner over its edge.
   */
  private FrameLayout wrapWithCornerDot(ImageView imageView)
  {
    FrameLayout frameLayout = new FrameLayout(getContext());
    imageView.setLayoutParams(new FrameLayout.LayoutParams(dpToPx(38), dpToPx(38)));
    imageView.setPadding(dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4));
    frameLayout.addView(imageView);
    ImageView dotView = new ImageView(this.context);
    dotView.setImageResource(2130843886);
    FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    dotParams.gravity = Gravity.TOP | Gravity.RIGHT;
    dotView.setLayoutParams(dotParams);
    frameLayout.addView(dotView);
    frameLayout.setLayoutParams(createLinearParams());
    return frameLayout;
  }
  
  /**
   * Loads the URL through URLDrawable with GIF playback on, asking for 30dp; the same placeholder
   * drawable shows while loading and on failure.
   */
  private View createGifView(String url)
  {
    Drawable drawable = getResources().getDrawable(2130838694);
    URLDrawable$URLDrawableOptions options = URLDrawable$URLDrawableOptions.obtain();
    options.mLoadingDrawable = drawable;
    options.mFailedDrawable = drawable;
    options.mRequestWidth = dpToPx(30);
    options.mRequestHeight = dpToPx(30);
    options.mPlayGifImage = true;
    ImageView imageView = new ImageView(this.context);
    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    LinearLayout.LayoutParams params = createLinearParams();
    params.width = dpToPx(30);
    params.height = dpToPx(30);
    imageView.setLayoutParams(params);
    imageView.setImageDrawable(URLDrawable.getDrawable(url, options));
    return imageView;
  }
  
  /**
   * Does nothing for an empty URL.
   */
  protected void loadPicture(String url, URLImageView imageView, int circle)
  {
    if (!TextUtils.isEmpty(url))
    {
      Drawable drawable = getResources().getDrawable(2130838694);
      URLDrawable$URLDrawableOptions options = URLDrawable$URLDrawableOptions.obtain();
      options.mLoadingDrawable = drawable;
      options.mFailedDrawable = drawable;
      options.mRequestWidth = dpToPx(30);
      options.mRequestHeight = dpToPx(30);
      try
      {
        // served by RedTouchPicDownloader, which reads the tag and the isCircle header
        URLDrawable urlDrawable = URLDrawable.getDrawable(new URL("redtouchpicdownloadprotoc", null, -1, url, URLDrawable.PROTOCOL_HANDLER), options);
        // The raw url string travels as the tag because the downloader fetches and names its cache
        // file from it. circle goes as a string header that the decoder reads with
        // Integer.valueOf.
        urlDrawable.setTag(url);
        urlDrawable.addHeader("isCircle", String.valueOf(circle));
        imageView.setImageDrawable(urlDrawable);
      }
      catch (MalformedURLException e)
      {
        e.printStackTrace();
        if (QLog.isColorLevel()) {
          QLog.d("RedTouch", 2, "parse img exception : e = " + e);
        }
      }
    }
  }
  
  /**
   * Text that is not a number, zero or a negative value gives null, so renderRedType adds nothing;
   * "8", for example, makes a view 8dp wide and 1px high.
   */
  protected View createSpacer(String width)
  {
    int widthDp = 0;
    try
    {
      widthDp = Integer.parseInt(width);
    }
    catch (NumberFormatException e) {}
    View view;
    if (widthDp <= 0)
    {
      view = null;
    }
    else
    {
      view = new View(this.context);
      LinearLayout.LayoutParams params = createLinearParams();
      params.width = dpToPx(widthDp);
      params.height = 1;
      view.setLayoutParams(params);
    }
    return view;
  }
  
  /**
   * Every badge view starts at wrap-content size, centred vertically in the horizontal container;
   * callers overwrite width and height when they need a fixed size.
   */
  protected LinearLayout.LayoutParams createLinearParams()
  {
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    params.gravity = Gravity.CENTER_VERTICAL;
    return params;
  }
  
  /**
   * Copies the current gravity and margin fields; later changes to those fields reach the
   * container only when updateLayout or build sets a new copy.
   */
  private FrameLayout.LayoutParams createFrameParams()
  {
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    params.gravity = this.gravity;
    params.leftMargin = this.leftMargin;
    params.rightMargin = this.rightMargin;
    params.topMargin = this.topMargin;
    params.bottomMargin = this.bottomMargin;
    return params;
  }
  
  private FrameLayout.LayoutParams createMatchParams()
  {
    return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
  }
  
  /**
   * Puts this frame where the view was, at the same index and with the same layout params; a view
   * with no parent is left as it is.
   */
  private void replaceInParent(View view)
  {
    ViewGroup parent = (ViewGroup)view.getParent();
    if (parent != null)
    {
      if ((parent instanceof RelativeLayout))
      {
        setId(idCounter++);
        int anchorId = view.getId();
        RelativeLayout relativeLayout = (RelativeLayout)parent;
        // siblings placed relative to the anchor are placed relative to this wrapper instead
        for (int i = 0; i < relativeLayout.getChildCount(); i++)
        {
          View child = relativeLayout.getChildAt(i);
          RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)child.getLayoutParams();
          int[] rules = params.getRules();
          for (int j = 0; j < rules.length; j++)
          {
            // An anchor without an id (NO_ID) leaves every rule untouched. getRules returns the
            // params' own array, so writing into it changes the rule, and setLayoutParams makes
            // the child lay out again.
            if ((anchorId != View.NO_ID) && (rules[j] == anchorId)) {
              rules[j] = getId();
            }
          }
          child.setLayoutParams(params);
        }
      }
      // The index is read before removal so the wrapper takes the anchor's slot and drawing order.
      // The anchor's params are handed over before addView so the parent lays out this frame as it
      // did the anchor.
      int index = parent.indexOfChild(view);
      parent.removeView(view);
      setLayoutParams(view.getLayoutParams());
      parent.addView(this, index);
    }
  }
  
  private void addMatchView(View view)
  {
    // The anchor now fills the frame, so the frame takes the anchor's size and the container lies
    // over it.
    view.setLayoutParams(createMatchParams());
    addView(view);
  }
  
  private void createContainer()
  {
    this.container = new LinearLayout(this.context);
    this.container.setLayoutParams(createFrameParams());
    this.container.setOrientation(LinearLayout.HORIZONTAL);
    this.container.setId(100);
    // Starts as GONE so an empty badge area takes no space until renderRedType shows it.
    this.container.setVisibility(View.GONE);
    addView(this.container);
  }
  
  protected void updateLayout()
  {
    this.container.setLayoutParams(createFrameParams());
  }
  
  protected int dpToPx(int dp)
  {
    // The result is cut toward zero: 30dp at density 1.5 gives 45px, and 3dp at 0.75 gives 2px
    // (2.25).
    return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
  }
  
  public void clearViews()
  {
    // Does nothing before build() has created the container; otherwise it empties and hides the
    // container and restarts the id counters.
    if (this.container != null)
    {
      this.container.removeAllViews();
      this.container.setVisibility(View.GONE);
      this.iconIdSeed = 10;
      this.countIdSeed = 20;
      this.typeFourIdSeed = 30;
      this.typeFiveIdSeed = 40;
    }
  }
  
  public RedTouch setContainerGravity(int gravity)
  {
    // Takes effect on the next build() or updateLayout(), not at once.
    this.gravity = gravity;
    return this;
  }
  
  public RedTouch setGravity(int gravity)
  {
    return setContainerGravity(gravity);
  }
  
  public RedTouch setLeftMargin(int margin)
  {
    // Margins are given in dp and stored in px; like gravity, they reach the container on the next
    // build() or updateLayout().
    this.leftMargin = dpToPx(margin);
    return this;
  }
  
  public RedTouch setRightMargin(int margin)
  {
    this.rightMargin = dpToPx(margin);
    return this;
  }
  
  public RedTouch setTopMargin(int margin)
  {
    this.topMargin = dpToPx(margin);
    return this;
  }
  
  public RedTouch setBottomMargin(int margin)
  {
    this.bottomMargin = dpToPx(margin);
    return this;
  }
  
  /**
   * Extra dp added to the overlap margin of text badges.
   */
  public RedTouch setTextMargin(int margin)
  {
    // Stored in px and read only when overLap is on and a text badge is created.
    this.leftMarginOffset = dpToPx(margin);
    return this;
  }
  
  public RedTouch setOverLap(boolean overLap)
  {
    // Read as each text view is created, so it must be set before the counts are rendered.
    this.overLap = overLap;
    return this;
  }
  
  public void setMaxNum(int maxNum)
  {
    // Applies only to counts created after the call; counts already shown keep their text.
    this.maxNum = maxNum;
  }
}
