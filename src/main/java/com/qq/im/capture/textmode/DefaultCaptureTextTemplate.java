/*
 * Text-mode capture template that types out a tap hint, sizes and aligns the user's text, paints a
 * cycling gradient or picked image behind it, and hands rendered frames to an encoder. prepare
 * fills the color presets and wraps the gradient in the background drawable, which
 * onBackgroundChanged makes the overlay painted by drawBackground. attach hands the preview, edit
 * box and encoder to the base template and starts the hint. Hint steps and color changes arrive as
 * messages on a main-looper handler. reset detaches the watcher and nulls preview and encoder.
 * onActiveChanged renders a frame into a cached bitmap that onFinished returns.
 */
package com.qq.im.capture.textmode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.qq.im.capture.ColorData;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.photo.PhotoListActivity;
import com.tencent.util.WeakReferenceHandler;
import com.tencent.widget.ActionSheet;
import com.tencent.widget.ActionSheetHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackIconLayoutListener;
import unnamed.BackgroundActionSheetListener;
import unnamed.TemplateTextWatcher;

public class DefaultCaptureTextTemplate extends CaptureTextTemplate implements Drawable.Callback, Handler.Callback, TextModeEncoder$FrameVideoListener
{
    public DefaultCaptureTextTemplate(TextModeTemplateData data, CaptureTextController controller)
    {
        super(data, controller);
    }

    /**
     * This and the four static methods below only forward to a private field or method of the
     * given template, so code outside the class can reach them.
     */
    public static ColorGridientDrawable getGradientDrawable(DefaultCaptureTextTemplate template)
    {
        return template.gradientDrawable;
    }

    public static DefaultBackgroundDrawable getBackgroundDrawable(DefaultCaptureTextTemplate template)
    {
        return template.backgroundDrawable;
    }

    public static void startPhotoList(DefaultCaptureTextTemplate template)
    {
        template.openPhotoList();
    }

    public static void applyTextAlignedLeft(DefaultCaptureTextTemplate template, boolean left)
    {
        template.setTextAlignedLeft(left);
    }

    public static boolean isShowingHint(DefaultCaptureTextTemplate template)
    {
        return template.showingHint;
    }

    /**
     * Most recent first-line span; updateTextLayout never removes older ones, and
     * setTextAlignedLeft removes only this one.
     */
    public DefaultCaptureTextTemplate$ScaledAbsouteSizeSpan sizeSpan;

    public void updateTextLayout(String text)
    {
        // Skipped while the hint animates or shows, so the hint keeps the base size.
        if (!"轻触即可输入".equals(text) && !showingHint)
        {
            // Uses the edit box's paint, max width and spacing so wrapping matches the box; text
            // must equal the box's content, since its offsets are applied to that Editable.
            Layout layout = new StaticLayout(text, editText.getPaint(), editText.getMaxWidth(),
                    Layout.Alignment.ALIGN_NORMAL, editText.getLineSpacingMultiplier(), editText.getLineSpacingExtra(), true);

            // The first line (up to a line break, or the first laid-out line) gets its own size span
            int end = text.indexOf('\n');
            boolean hasLineBreak = true;
            if (end == -1)
            {
                // With no break, the end of the first wrapped line is used; for single-line text
                // getLineStart(1) is the text length.
                end = layout.getLineStart(1);
                hasLineBreak = false;
            }
            // Empty text or a leading line break gives end 0, so no span is set.
            if (end != 0)
            {
                int width = editText.getMaxWidth() - editText.getPaddingLeft() - editText.getPaddingRight();
                // Spreads the first line's characters over the inner width, capped at 320 px and
                // floored at minTextSize; e.g. width 720, floor 60: 4 characters give 180, 1 gives
                // 320, 20 give 36, raised to 60.
                int size = Math.max(Math.min(width / end, 320), minTextSize);
                sizeSpan = new DefaultCaptureTextTemplate$ScaledAbsouteSizeSpan(size);
                editText.getText().setSpan(sizeSpan, 0, end, 33);
            }
            // Multi-line text or more than 12 characters switches to left alignment, which removes
            // the span just set.
            setTextAlignedLeft(hasLineBreak || editText.length() > 12);
        }
    }

    /**
     * Moves the edit box between left-aligned, vertically centered placement and horizontal
     * centering, then requests layout so the changed rules apply.
     */
    private void setTextAlignedLeft(boolean left)
    {
        if (left)
        {
            if (sizeSpan != null)
            {
                editText.getText().removeSpan(sizeSpan);
            }
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) editText.getLayoutParams();
            lp.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.removeRule(RelativeLayout.CENTER_IN_PARENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            // A tenth of the preview width, e.g. 108 px for 1080 px.
            lp.leftMargin = (int) (0.1f * controller.getPreviewRect().width());
        }
        else
        {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) editText.getLayoutParams();
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            lp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.removeRule(RelativeLayout.CENTER_VERTICAL);
            // Cleared so the centered placement is not offset by the left margin.
            lp.leftMargin = 0;
        }
        editText.requestLayout();
    }

    /**
     * Base text size in px, a twelfth of the max width, set in attach and used as the floor in
     * updateTextLayout.
     */
    public int minTextSize;

    @Override
    protected void prepare()
    {
        super.prepare();
        // Must run before any nextColor call, which indexes into the list.
        initColorList();
        gradientDrawable = new ColorGridientDrawable();
        gradientDrawable.setContext(BaseApplicationImpl.getContext());
        View icon = controller.getBackIcon();
        icon.getViewTreeObserver().addOnGlobalLayoutListener(new BackIconLayoutListener(this, icon));
        backgroundDrawable = new DefaultBackgroundDrawable(null, gradientDrawable);
        onBackgroundChanged(backgroundDrawable);
    }

    /**
     * Eight presets; nextColor steps through them in order.
     */
    private List colorList = new ArrayList<ColorData>();

    private void initColorList()
    {
        // The first four give start and end colors as hex strings, the last four start values;
        // each end value is later passed to the back icon's setImageResource.
        colorList.add(ColorData.create().setStartColor("#84fab0").setEndColor("#8fd3f4").setEndValue(2130838123));
        colorList.add(ColorData.create().setStartColor("#b721ff").setEndColor("#21d4fd").setEndValue(2130838124));
        colorList.add(ColorData.create().setStartColor("#fa709a").setEndColor("#fee140").setEndValue(2130838125));
        colorList.add(ColorData.create().setStartColor("#00c6fb").setEndColor("#005bea").setEndValue(2130838126));
        colorList.add(ColorData.create().setStartValue(2130838119).setEndValue(2130838127));
        colorList.add(ColorData.create().setStartValue(2130838120).setEndValue(2130838128));
        colorList.add(ColorData.create().setStartValue(2130838121).setEndValue(2130838129));
        colorList.add(ColorData.create().setStartValue(2130838122).setEndValue(2130838130));
        // Starting at -1 makes the first nextColor pick index 0.
        colorIndex = -1;
    }

    /**
     * True while the hint is typed out; blocks text layout, hides the text from hasUserText and
     * stops showHint from restarting.
     */
    private boolean showingHint;

    public void nextColor()
    {
        colorIndex++;
        // Wraps around: with eight presets index 7 becomes 0.
        colorIndex %= colorList.size();
        ColorData data = (ColorData) colorList.get(colorIndex);
        gradientDrawable.setColorData(data);
        onBackgroundChanged(backgroundDrawable);
        // preview is null after reset, so calling nextColor then throws.
        preview.invalidate();
        controller.getBackIcon().setImageResource(data.getEndValue());
    }

    @Override
    public void drawBackground(Canvas canvas)
    {
        // Paints whatever onBackgroundChanged last received; null paints nothing.
        if (overlayDrawable != null)
        {
            overlayDrawable.draw(canvas);
        }
    }

    @Override
    public void drawBeforeText(Canvas canvas)
    {

    }

    @Override
    public void drawAfterText(Canvas canvas)
    {

    }

    /**
     * Captured by reset; attach relayouts only when it is non-null, that is after an earlier
     * reset.
     */
    String savedText;

    @Override
    public void attach(CaptureTextModePreview previewView, EditText input, TextModeEncoder encoder)
    {
        super.attach(previewView, input, encoder);
        showHint();
        editText.setIncludeFontPadding(false);
        // E.g. a 720 px max width gives 60 px, set in px to match the size spans.
        minTextSize = editText.getMaxWidth() / 12;
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
        editText.setTextColor(Color.parseColor("#ffffffff"));
        // Removed again in reset; attach without a reset in between registers it twice.
        editText.addTextChangedListener(textWatcher);
        editText.getPaint().setFakeBoldText(true);
        backgroundDrawable.setVisible(true, true);
        String text = editText.getText().toString();
        if (savedText != null)
        {
            // Relayouts the current box text, not savedText.
            updateTextLayout(text);
        }
    }

    @Override
    public void onHide()
    {
        super.onHide();
        // Restarts the hint if the box still holds it.
        showHint();
    }

    // Starts typing the hint one character at a time
    private void showHint()
    {
        // Starts only when the box holds the whole hint and no animation runs, so repeated calls
        // don't restart it.
        if (!showingHint && "轻触即可输入".equals(editText.getText().toString()))
        {
            showingHint = true;
            // Shows one character and sends message 1 with arg1 1 after 250 ms; handleMessage adds
            // one more every 150 ms.
            editText.setText("轻触即可输入".substring(0, 1));
            int c = 1;
            editText.setSelection(c);
            Message msg = handler.obtainMessage(1, c, 0, null);
            handler.sendMessageDelayed(msg, 250);
        }
    }

    @Override
    public void reset()
    {
        // Restores the full hint first so savedText never holds a partial hint.
        resetHint();
        handler.removeMessages(1);
        editText.removeTextChangedListener(textWatcher);
        savedText = editText.getText().toString();
        // After this call, attach() must run again before onActiveChanged, because that method
        // dereferences encoder and preview.
        encoder = null;
        preview = null;
        backgroundDrawable.setVisible(false, false);
    }

    @Override
    public void onActiveChanged(boolean flush)
    {
        // Bitmap sized to the preview, taken from the shared cache and returned in onFinished.
        renderData = TextRenderBitmapCache.getInstance().obtainData(preview.getWidth(), preview.getHeight());
        Canvas canvas = renderData.getCanvas();
        // Clears to full transparency before the preview content is drawn.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        preview.drawContent(canvas);
        // A flush passes no music path; this template gets onFinished when encoding ends.
        encoder.encodeFrame(renderData.getBitmap(), flush ? null : CaptureTextController.getCurrentMusicPath(), CaptureTextController.getCurrentMusicOffset(), 10000, this);
    }

    /**
     * Main-looper handler with this template as callback, carrying hint steps (what 1) and
     * MSG_CHANGE_COLOR.
     */
    public WeakReferenceHandler handler = new WeakReferenceHandler(Looper.getMainLooper(), this);

    @Override
    public boolean handleMessage(Message msg)
    {
        if (msg.what == 1)
        {
            int index = msg.arg1;
            // For the six-character hint, arg1 1 to 5 each add a character, so the full hint shows
            // at 850 ms; arg1 6 ends the animation at 1000 ms.
            if (index < "轻触即可输入".length())
            {
                index++;
                editText.setText("轻触即可输入".substring(0, index));
                editText.setSelection(index);
                Message nextMsg = handler.obtainMessage(1, index, 0, null);
                handler.sendMessageDelayed(nextMsg, 150);
            }
            else
            {
                resetHint();
            }
        }
        else if (msg.what == MSG_CHANGE_COLOR)
        {
            nextColor();
        }
        // Returning false reports the message as not consumed.
        return false;
    }

    @Override
    public void onFocused(int start, int end)
    {
        super.onFocused(start, end);
        // Focus ends a running hint at once.
        resetHint();
        String text = editText.getText().toString();
        if ("轻触即可输入".equals(text))
        {
            // Selecting the whole hint makes the first typed character replace it.
            editText.setSelection(0, "轻触即可输入".length());
        }
    }

    /**
     * Cancels pending steps and shows the full hint; does nothing when no animation runs.
     */
    private void resetHint()
    {
        if (showingHint)
        {
            showingHint = false;
            handler.removeMessages(1);
            editText.setText("轻触即可输入");
            editText.setSelection("轻触即可输入".length());
        }
    }

    @Override
    public void onBackgroundChanged(Drawable drawable)
    {
        overlayDrawable = drawable;

        // editText may still be null, so it is only invalidated when present.
        if (editText != null)
        {
            editText.invalidate();
        }
        if (drawable != null)
        {
            // Makes the drawable's invalidations reach invalidateDrawable, which redraws the
            // preview.
            drawable.setCallback(this);
        }
    }

    @Override
    public void onTextUpdated(String text)
    {
        super.onTextUpdated(text);
        if (backgroundDrawable != null)
        {
            // The updated text is passed on as the background drawable's image path.
            backgroundDrawable.setImagePath(text);
        }
    }

    @Override
    public boolean hasUserText(Editable text)
    {
        // Partial hint text in the box must not count as user input.
        return !showingHint && super.hasUserText(text);
    }

    /**
     * Message code for nextColor; 1 is taken by hint steps.
     */
    public static final int MSG_CHANGE_COLOR = 3;
    private int colorIndex;

    private TextWatcher textWatcher = new TemplateTextWatcher(this);

    @Override
    public void invalidateDrawable(Drawable drawable)
    {
        // preview is null after reset, so invalidations are dropped then.
        if (preview != null)
        {
            preview.invalidate();
        }
    }

    @Override
    public void scheduleDrawable(Drawable drawable, Runnable runnable, long l)
    {

    }

    @Override
    public void unscheduleDrawable(Drawable drawable, Runnable runnable)
    {

    }

    @Override
    public void onFinished(TextModeVideoResult result)
    {
        // The cached bitmap goes back to the cache and the reference is cleared.
        controller.onVideoGenerated(result);
        TextRenderBitmapCache.getInstance().recycleData(renderData);
        renderData = null;
    }

    @Override
    public void onBackgroundButtonClick()
    {
        super.onBackgroundButtonClick();
        // With an image already set the sheet offers choices; otherwise the picker opens directly.
        if (backgroundDrawable.hasImage())
        {
            showBackgroundActionSheet();
        }
        else
        {
            openPhotoList();
        }
    }

    private void openPhotoList()
    {
        Activity activity = controller.getActivity();
        Intent intent = new Intent(activity, PhotoListActivity.class);
        intent.putExtra("PhotoConst.PHOTOLIST_KEY_SHOW_MEDIA", 1);
        intent.putExtra("ALBUM_NAME", "最近照片");
        intent.putExtra("ALBUM_ID", "$RecentAlbumId");
        intent.putExtra("KEY_FROM_TEXT_SHARE_MODE", true);
        intent.putExtra("edit_video_type", controller.getCaptureHost().getEditVideoParams().getEditType());
        // The result comes back to the controller's activity under request code 100014.
        activity.startActivityForResult(intent, 100014);
    }

    private void showBackgroundActionSheet()
    {
        if (actionSheetItems == null)
        {
            // Loaded once and cached; the array needs at least three entries.
            actionSheetItems = controller.getActivity().getResources().getStringArray(2131230737);
        }
        ActionSheet sheet = (ActionSheet) ActionSheetHelper.createDialog((Context) controller.getActivity(), (View) null);
        // The last item is the cancel button
        for (int i = 0; i < 3; i++)
        {
            if (i == 2)
            {
                sheet.addCancelButton(actionSheetItems[i]);
            }
            else
            {
                sheet.addButton(actionSheetItems[i], 1);
            }
        }
        sheet.setOnButtonClickListener(new BackgroundActionSheetListener(this, sheet));
        try
        {
            // Not shown over a finishing activity; exceptions from show are only logged.
            if (!controller.getActivity().isFinishing())
            {
                sheet.show();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onMeasured(CaptureTemplaeEditText text, int contentHeight, int maxHeight)
    {
        // Pins the text to the parent's top plus the controller's margin, then shrinks it or
        // centers it vertically within maxHeight.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) text.getLayoutParams();
        lp.removeRule(RelativeLayout.CENTER_IN_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        int topMargin = controller.getTextTopMargin();
        if (contentHeight > maxHeight)
        {
            // Shrink the text so that it fits the available height
            lp.topMargin = topMargin;
            // E.g. content 1200, max 900 gives 0.75; the zero Y pivot keeps the top edge fixed at
            // topMargin.
            float scale = (float) maxHeight / contentHeight;
            text.setPivotY(0.0f);
            text.setScaleX(scale);
            text.setScaleY(scale);
        }
        else
        {
            // Reset because an earlier pass may have shrunk the text.
            text.setScaleX(1.0f);
            text.setScaleY(1.0f);
            // E.g. content 600, max 900 adds 150 to the top margin.
            lp.topMargin = topMargin + (int) ((maxHeight - contentHeight) * 0.5);
        }
        text.invalidate();
    }

    private ColorGridientDrawable gradientDrawable;

    /**
     * Wraps gradientDrawable; it is the overlay behind the text and reports whether an image was
     * picked.
     */
    private DefaultBackgroundDrawable backgroundDrawable;

    private String[] actionSheetItems;

    Drawable overlayDrawable;
}
