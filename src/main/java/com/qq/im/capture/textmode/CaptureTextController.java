/*
 * Coordinates text mode. The constructor fills an empty input with DEFAULT_TEXT. selectTemplate
 * swaps templates by hiding, resetting and detaching the old one before attaching the new one to
 * the preview, the input and the encoder. Templates are kept in insertion order for lookup by
 * name. The chosen music path and offset are static, so every controller shares them and they
 * outlive any one controller. generateVideo only ends the template's active state; the result
 * arrives later through onVideoGenerated.
 */
package com.qq.im.capture.textmode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.ImageView;

import com.tencent.qim.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Text mode of the capture screen: holds the preview, the input field and the back icon, picks the
 * template for a template data through TemplateFactory and attaches it, and takes the video the
 * template has written.
 */
public class CaptureTextController
{
  public static final String DEFAULT_TEXT = "\u8f7b\u89e6\u5373\u53ef\u8f93\u5165";
  /**
   * Shared by every controller; setCurrentMusic sets the path and offset together.
   */
  private static String currentMusicPath;
  private static long currentMusicOffset;

  private final Activity activity;
  private final CaptureTextController$ICaptureHost captureHost;
  private final CaptureTextModePreview preview;
  private final CaptureTemplaeEditText editText;
  private final ImageView backIcon;
  private final TextModeEncoder encoder;
  private final List<TextModeTemplateData> templates = new ArrayList<TextModeTemplateData>();
  private final TemplateFactory templateFactory = new TemplateFactory();
  private CaptureTextTemplate currentTemplate;
  public TextModeVideoResult videoResult;

  public CaptureTextController(Activity activity, CaptureTextController$ICaptureHost captureHost, CaptureTextModePreview preview, CaptureTemplaeEditText editText, ImageView backIcon, TextModeEncoder encoder)
  {
    this.activity = activity;
    this.captureHost = captureHost;
    this.preview = preview;
    this.editText = editText;
    this.backIcon = backIcon;
    this.encoder = encoder;
    // Only an empty field gets the default, so text already in the field survives a new
    // controller.
    if (TextUtils.isEmpty(editText.getText()))
      editText.setText(DEFAULT_TEXT);
  }

  public static String getCurrentMusicPath()
  {
    return currentMusicPath;
  }

  public static long getCurrentMusicOffset()
  {
    return currentMusicOffset;
  }

  public static void setCurrentMusic(String path, long offset)
  {
    currentMusicPath = path;
    currentMusicOffset = offset;
  }

  /** A clear width x height picture with the app's name in its lower right corner, laid over exported videos. */
  public static Bitmap createWatermarkBitmap(Activity activity, int width, int height)
  {
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(Color.WHITE);
    // Alpha 180 of 255 makes the white text about 70% opaque.
    paint.setAlpha(180);
    // Text size and margins scale with height: a frame 1280 high gets 32-pixel text, right-aligned
    // 32 pixels in from the right edge, with its baseline 32 pixels above the bottom.
    paint.setTextSize(height / 40f);
    paint.setTextAlign(Paint.Align.RIGHT);
    new Canvas(bitmap).drawText(activity.getString(R.string.app_name), width - height / 40f, height - height / 40f, paint);
    return bitmap;
  }

  public void addTemplate(TextModeTemplateData data)
  {
    templates.add(data);
  }

  /** The template of that name with its index in the list, or null. */
  public Pair<Integer, TextModeTemplateData> findTemplate(String name)
  {
    for (int i = 0; i < templates.size(); i++)
      if (templates.get(i).name.equals(name))
        return new Pair<Integer, TextModeTemplateData>(i, templates.get(i));
    return null;
  }

  /** Shows the template TemplateFactory keeps for the data's type. */
  public CaptureTextTemplate selectTemplate(TextModeTemplateData data)
  {
    return selectTemplate(templateFactory.createTemplate(data, this));
  }

  /** Detaches the shown template and attaches the given one (TemplateFactory builds it for the data) to the preview and the input. */
  public CaptureTextTemplate selectTemplate(CaptureTextTemplate template)
  {
    // Selecting the shown template again does nothing, so it is not reset or attached a second
    // time.
    if (currentTemplate == template)
      return template;
    if (currentTemplate != null)
    {
      // The old template is hidden, reset and detached in that order before it is replaced, so it
      // never stays attached to the preview.
      currentTemplate.onHide();
      currentTemplate.reset();
      currentTemplate.onDetached();
    }
    currentTemplate = template;
    // The new template is set on the preview and the input before attach, then shown, and the
    // preview is then redrawn.
    preview.setTemplate(template);
    editText.setTemplate(template);
    template.attach(preview, editText, encoder);
    template.onShow();
    preview.invalidate();
    return template;
  }

  public CaptureTextTemplate getCurrentTemplate()
  {
    return currentTemplate;
  }

  /** Writes the video of the current template; with no text of the user's nothing is written. */
  public boolean generateVideo()
  {
    // With no template or no user text this returns false and leaves the template untouched.
    if (currentTemplate == null || !currentTemplate.hasUserText(editText.getText()))
      return false;
    // Returning true means the template was deactivated, not that a video already exists.
    currentTemplate.onActiveChanged(false);
    return true;
  }

  public void onVideoGenerated(TextModeVideoResult result)
  {
    videoResult = result;
  }

  public Activity getActivity()
  {
    return activity;
  }

  public CaptureTextController$ICaptureHost getCaptureHost()
  {
    return captureHost;
  }

  public ImageView getBackIcon()
  {
    return backIcon;
  }

  public Rect getPreviewRect()
  {
    // A new Rect in the preview parent's coordinates on each call, so callers may change it.
    return new Rect(preview.getLeft(), preview.getTop(), preview.getRight(), preview.getBottom());
  }

  public int getToolbarBottom()
  {
    return backIcon.getBottom();
  }

  public int getTextTopMargin()
  {
    // Same value as getToolbarBottom, so the text starts right below the back icon.
    return getToolbarBottom();
  }

  public int getInputAreaHeight()
  {
    // Preview height minus the toolbar: a preview 1920 high with the icon's bottom at 160 leaves
    // 1760.
    return preview.getHeight() - getToolbarBottom();
  }
}
