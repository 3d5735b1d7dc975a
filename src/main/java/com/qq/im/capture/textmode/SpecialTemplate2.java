/*
 * Builds a text-mode capture template that plays a looping video behind glowing, partly masked
 * text with an animated cursor image, and merges the video, music, text and cursor into an output
 * video. prepare resolves resource paths in the template's unzipped directory and creates the
 * video and cursor views. attach positions the edit text and inserts the video view behind the
 * preview, and onAttached styles the text, starts the cursor and applies spans. The watcher and
 * the attach-state listener added there are removed in onReset, and reset takes both extra views
 * out of the hierarchy. Gaining focus removes the cursor, and losing focus brings it back.
 */
package com.qq.im.capture.textmode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.MaskFilterSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.qq.im.capture.QIMManager;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.image.URLDrawable;
import com.tencent.mobileqq.richmedia.mediacodec.widget.VideoFilterPlayViewEx;
import com.tencent.mobileqq.vas.VasApngUtil;
import com.tencent.qphone.base.util.QLog;

import unnamed.MaskFilterTextWatcher;
import unnamed.MergeProgressCallback;
import unnamed.OnScaleChangeListener;
import unnamed.BitmapProviderCallback;
import unnamed.AttachStateListener;
import unnamed.CursorLayoutListener;

public class SpecialTemplate2 extends CaptureTextTemplate {

    private VideoFilterPlayViewEx videoView;
    private ImageView cursorView;
    /**
     * Inner blur of radius 2, applied by refreshMaskFilterSpans to runs of characters that isEmoji
     * rejects.
     */
    private BlurMaskFilter blurFilter = new BlurMaskFilter(2, BlurMaskFilter.Blur.INNER);
    /**
     * DST_IN keeps already-drawn pixels only where the bitmap drawn with it is opaque, scaled by
     * that bitmap's alpha.
     */
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private String baseUrl;
    private String videoPath;
    private String bgUrl;
    private String apngUrl;
    private TextWatcher textWatcher = new MaskFilterTextWatcher(this);
    private Paint paint = new Paint(1);
    /**
     * Decoded lazily in drawCustomText from bgUrl and kept after that.
     */
    private Bitmap maskBitmap;
    private Matrix matrix;
    /**
     * Created once in onAttached and reused, so the instance removed in onReset is the one that
     * was added.
     */
    private View.OnAttachStateChangeListener attachListener;

    /**
     * Static entry points that expose the cursor view, refresh spans or remove the cursor for a
     * given instance.
     */
    public static ImageView getCursorView(SpecialTemplate2 template) {
        return template.cursorView;
    }

    public static void refreshSpans(SpecialTemplate2 template) {
        template.refreshTextSpans();
    }

    public static void stopCursorAnimation(SpecialTemplate2 template) {
        template.stopCursorAnimation2();
    }

    public SpecialTemplate2(TextModeTemplateData data, CaptureTextController controller) {
        super(data, controller);
    }

    @Override
    protected void prepare() {
        super.prepare();

        initUrls();
        createViews();
    }

    /**
     * Every path is built on the unzipped template directory, and all must be set before
     * createViews or any draw reads them.
     */
    private void initUrls() {
        TextTemplateManager manager = (TextTemplateManager) QIMManager.getInstance().getManager(20);

        this.baseUrl = manager.getResUnzipDir("http://res.example/text_video/text_template_02.zip");
        this.videoPath = baseUrl + "template_video.mp4";
        this.bgUrl = baseUrl + "template_bg.png";
        this.apngUrl = baseUrl + "template_apng.apng";
    }

    /**
     * Removes all mask-filter spans, then walks the text in runs. A run that isEmoji rejects gets
     * the blur span; a run starting with a high surrogate, and a single character that isEmoji
     * accepts, get none. Each branch leaves next one before where the following run starts, so
     * start = next + 1 lands on it. For "ab😀c" (5 chars), [0,2) is blurred, the pair at 2–3 is
     * skipped with next = 3, and then [4,5) is blurred.
     */
    private void refreshMaskFilterSpans() {
        Editable editable = editText.getText();
        MaskFilterSpan[] spans = editable.getSpans(0, editable.length(), MaskFilterSpan.class);
        // 移除旧的
        for (MaskFilterSpan span : spans) {
            editable.removeSpan(span);
        }

        int end = -1;
        int next;
        for (int start = 0; start < editable.length(); start = next + 1) {
            BlurMaskFilter filter;
            // exception case, two chars as a emoji
            if (Character.isHighSurrogate(editable.charAt(start))) {
                // Steps two chars at a time over high surrogates and one at a time over chars
                // isEmoji accepts, stopping at the first other char. That char's index becomes
                // end, and last is the index just before it.
                next = start;
                int last;

                // search emoji end
                while (true) {
                    if (next >= editable.length()) {
                        last = start;
                        break;
                    }
                    char charAt = editable.charAt(next);
                    boolean isEmoji;
                    if (!Character.isHighSurrogate(charAt)) {
                        isEmoji = isEmoji("" + charAt);
                        if (!isEmoji) {
                            last = next - 1;
                            end = next;
                            break;
                        }
                    } else {
                        isEmoji = false;
                    }
                    if (!isEmoji) {
                        next++;
                    }
                    next++;
                }
                // Reaching the length ends the outer loop, since start = next + 1 then exceeds it;
                // otherwise next = last makes the outer loop resume at the char where the scan
                // stopped. A high surrogate as the very last char overruns to length + 1, which
                // falls back to last = start and moves on by one char.
                if (next == editable.length()) {
                    end = next;
                } else {
                    next = last;
                }
                filter = null;
            } else {
                boolean isEmoji = false;
                next = start;
                int last;

                // search emoji end
                while (true) {
                    if (next >= editable.length()) {
                        last = start;
                        break;
                    }
                    char charAt = editable.charAt(next);
                    if (!Character.isHighSurrogate(charAt)) {
                        isEmoji = isEmoji("" + charAt);
                        if (!isEmoji) {
                            next++;
                            continue;
                        }
                    } else {
                        isEmoji = false;
                    }
                    last = next - 1;
                    end = next;
                    break;
                }
                // The text ran out: the run ends at the length, and last = length ends the outer
                // loop.
                if (next == editable.length()) {
                    last = next;
                    end = next;
                }
                filter = blurFilter;

                // A zero-length run means the char at start is itself accepted by isEmoji; leaving
                // next = start skips just that char without a span.
                if (start == end && isEmoji) {
                    filter = null;
                } else {
                    next = last;
                }
            }

            // Only non-empty runs that carry a filter get a span.
            if (start < end && filter != null) {
                if (QLog.isColorLevel()) {
                    QLog.d("SpecialTemplate2", 2, "refreshMaskFilterSpan() called start=[" + start+"],end=[" + end+"]," +
                            " chars=[" + editable.subSequence(start, end) + "]");
                }

                editable.setSpan(new MaskFilterSpan(filter), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * True only when the whole string matches one or more of the pattern's alternatives. Callers
     * pass a single char, so only alternatives that can be one char long can match. String.matches
     * compiles the pattern on every call.
     */
    private static boolean isEmoji(String message){
        return message.matches("(?:[\ud83c\udf00-\ud83d\uddff]|[\ud83e\udd00-\ud83e\uddff]|" +
                "[\ud83d\ude00-\ud83d\ude4f]|[\ud83d\ude80-\ud83d\udeff]|[\u2600-\u26ff]\ufe0f?|[\u2700-\u27bf]\ufe0f?|\u24c2\ufe0f?|" +
                "[\ud83c\udde6-\ud83c\uddff]{1,2}|[\ud83c\udd70\ud83c\udd71\ud83c\udd7e\ud83c\udd7f\ud83c\udd8e\ud83c\udd91-\ud83c\udd9a]\ufe0f?|[#*0-9]\ufe0f?\u20e3|[\u2194-\u2199\u21a9-\u21aa]\ufe0f?|[\u2b05-\u2b07\u2b1b\u2b1c\u2b50\u2b55]\ufe0f?|" +
                "[\u2934\u2935]\ufe0f?|[\u3030\u303d]\ufe0f?|[\u3297\u3299]\ufe0f?|[\ud83c\ude01\ud83c\ude02\ud83c\ude1a\ud83c\ude2f\ud83c\ude32-\ud83c\ude3a\ud83c\ude50\ud83c\ude51]\ufe0f?|[\u203c\u2049]\ufe0f?|[\u25aa\u25ab\u25b6\u25c0\u25fb-\u25fe]\ufe0f?|" +
                "[\u00a9\u00ae]\ufe0f?|[\u2122\u2139]\ufe0f?|\ud83c\udc04\ufe0f?|\ud83c\udccf\ufe0f?|[\u231a\u231b\u2328\u23cf\u23e9-\u23f3\u23f8-\u23fa]\ufe0f?)+");
    }

    /**
     * The cursor view is fixed at 60 × 120 px, while the video view takes the preview rect's size
     * and is pushed down by the rect's top. Neither view gets a parent here; attachVideoView and
     * startCursorAnimation2 add them.
     */
    private void createViews() {
        cursorView = new ImageView(controller.getActivity());
        cursorView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams((int) (30.0f * 2.0f),
                (int) (2.0f * 60.0f));

        cursorView.setLayoutParams(params1);

        videoView = new VideoFilterPlayViewEx(controller.getActivity());
        videoView.setRepeat(true);
        videoView.setSpeedType(0);

        Rect rect = controller.getPreviewRect();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rect.width(), rect.height());
        params.topMargin  = rect.top;
        params.addRule(RelativeLayout.ALIGN_LEFT);
        params.addRule(RelativeLayout.ALIGN_TOP);
        videoView.setLayoutParams(params);
    }

    /**
     * Merges the template video with the current music (none if the music changed), using the edit
     * text as overlay and the apng cursor view as sticker, sized to the preview rect. The overlay
     * is enabled only when the music did not change, and MergeProgressCallback receives the same
     * flag.
     */
    @Override
    public void onActiveChanged(boolean musicChanged) {
        MergeVideoTask$Builder.create(controller.getActivity())
                .setInputPath(videoPath)
                .setMusicPath(musicChanged ? null : CaptureTextController.getCurrentMusicPath())
                .setDurationMillis(CaptureTextController.getCurrentMusicOffset())
                .setWithOverlay(!musicChanged)
                .setStickerPath(apngUrl)
                .setArea(controller.getPreviewRect())
                .setPreviewView(editText)
                .setStickerView(cursorView)
                .setTargetWidth(controller.getPreviewRect().width())
                .setTargetHeight(controller.getPreviewRect().height())
                .setListener(new MergeProgressCallback(this, musicChanged))
                .build()
                .start();
    }

    /**
     * First draws the text with a 14 px green shadow glow. It then draws the bitmap through
     * DST_IN, scaled to the preview width (1080 / 720 gives a scale of 1.5), so the glowing text
     * survives only where that bitmap is opaque. Finally it clears the shadow on the text paint
     * and draws the text again as a sharp top layer.
     */
    @Override
    public boolean drawCustomText(EditText editText, Canvas canvas) {
        if (QLog.isColorLevel()) {
            QLog.d("SpecialTemplate2", 2, "onDrawText() called with: editText = [" + editText + "], canvas = ["
                    + canvas.getClass() + "], hardware=["+canvas.isHardwareAccelerated()+",sx=["+editText.getScaleX()+"" +
                    ", sy=["+editText.getScaleY());
        }
        CaptureTemplaeEditText templateEditText = (CaptureTemplaeEditText) editText;
        TextPaint paint = templateEditText.getPaint();
        paint.setShadowLayer(14.0f, 0f, 0f, Color.GREEN);
        templateEditText.drawTextContent(canvas);

        this.paint.setColor(0xFFDCFFED);
        this.paint.setDither(true);

        this.paint.setXfermode(xfermode);
        // If decoding fails, the bitmap stays null, the mask step is skipped and the decode is
        // tried again on the next draw.
        if (maskBitmap == null) {
            maskBitmap = BitmapFactory.decodeFile(bgUrl);
        }
        if (maskBitmap != null) {
            if (matrix == null) {
                matrix = new Matrix();
            }
            matrix.reset();

            float scale = 1.0f * controller.getPreviewRect().width() / maskBitmap.getWidth();
            matrix.setScale(scale, scale);
            canvas.drawBitmap(maskBitmap, matrix, this.paint);
        }

        this.paint.setXfermode(null);
        paint.setShadowLayer(0.0f,0.0f,0.0f, Color.GREEN);
        templateEditText.drawTextContent(canvas);
        return true;
    }

    /**
     * Uses the same margins as SpecialTemplate1, then adds the span watcher, 24 px of extra line
     * spacing and the video view.
     */
    @Override
    public void attach(CaptureTextModePreview preview, EditText editText, TextModeEncoder encoder) {
        super.attach(preview, editText, encoder);

        editText.invalidate();
        preview.setGravity(Gravity.START);

        if (this.editText.getParent() instanceof RelativeLayout) {
            Rect rect = controller.getPreviewRect();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.editText.getLayoutParams();
            params.leftMargin = (int) (rect.width() * 0.1);
            params.topMargin = getAvailableHeight();
            params.rightMargin = (int) (rect.width() * 0.1);
            this.editText.setLayoutParams(params);
        }
        this.editText.addTextChangedListener(textWatcher);

        this.editText.setLineSpacing(24, 1.0f);

        attachVideoView();
    }

    /**
     * 15% of the preview height minus its top padding. The screen height is used while the preview
     * has not been measured (height 0).
     */
    @Override
    public int getAvailableHeight() {
        int height = preview.getHeight();
        if (height == 0) {
            height = preview.getResources().getDisplayMetrics().heightPixels;
        }
        return (int) (height * 0.15) - preview.getPaddingTop();
    }

    /**
     * Runs only while the video view has no parent, so repeated attach calls insert it once. Index
     * 0 puts it beneath the preview inside the preview's parent, and reset removes it again.
     */
    private void attachVideoView() {
        if (videoView.getParent() == null) {
            ((ViewGroup) preview.getParent()).addView(videoView, 0);
            videoView.setOnScaleListener(new OnScaleChangeListener(this));
            videoView.setOnBitmapProvider(new BitmapProviderCallback(this));
            videoView.setEnableRecorder(true);

            videoView.setFilePath(videoPath, videoPath);
            videoView.setVisibility(View.VISIBLE);
            videoView.onResume();
        }
    }

    @Override
    protected void onAttached() {
        super.onAttached();
        if (attachListener == null) {
            attachListener = new AttachStateListener(this);
        }

        editText.addOnAttachStateChangeListener(attachListener);
        this.editText.setTextColor(0xFFDCFFED);

        // 加阴影效果
        this.editText.setShadowLayer(14.0f, 0f, 0f, Color.GREEN);

        // The font comes from the app assets, unlike the video and images, which come from the
        // template directory.
        Typeface typeface = Typeface.createFromAsset(controller.getActivity().getAssets(), "fonts/CourierNewBold.ttf");
        this.editText.setTypeface(typeface);
        startCursorAnimation2();

        refreshTextSpans();
    }

    /**
     * Applies bold first, then the blur runs; each step clears its old spans before adding new
     * ones.
     */
    private void refreshTextSpans() {
        applyBoldSpan();
        refreshMaskFilterSpans();
    }

    @Override
    protected void onReset() {
        super.onReset();

        editText.removeOnAttachStateChangeListener(attachListener);
        editText.removeTextChangedListener(textWatcher);
        stopCursorAnimation2();
    }

    /**
     * Pauses playback and detaches the video view from the preview's parent and the cursor from
     * the preview, undoing attachVideoView and startCursorAnimation2.
     */
    @Override
    public void reset() {
        super.reset();
        videoView.onPause();
        ((ViewGroup) preview.getParent()).removeView(videoView);
        preview.removeView(cursorView);
    }

    @Override
    public void onUnfocused() {
        super.onUnfocused();
        // 恢复光标
        startCursorAnimation2();
    }

    /**
     * Removes the cursor before the base focus handling runs; onUnfocused adds it back.
     */
    @Override
    public void onFocused(int oldStart, int oldEnd) {
        stopCursorAnimation2();

        super.onFocused(oldStart, oldEnd);
    }

    /**
     * Removing a view the preview does not hold has no effect, so this can run repeatedly.
     */
    private void stopCursorAnimation2() {
        if (QLog.isColorLevel()) {
            QLog.d("SpecialTemplate2", 2, "stopCursorAnimation() called");
        }

        preview.removeView(cursorView);
    }

    /**
     * Adds the cursor only while it has no parent, so the start calls from onAttached and
     * onUnfocused cannot add it twice. The apng drawable is loaded from apngUrl on each add; if
     * none comes back, the view keeps its previous image. Each add also registers a new global
     * layout listener.
     */
    private void startCursorAnimation2() {
        if (cursorView.getParent() != null) {
            if (QLog.isColorLevel()) {
                QLog.d("SpecialTemplate2", 2, "startCursorAnimation() called already has parent");
            }
        } else {
            int[] loops = new int[]{8};
            URLDrawable drawable = VasApngUtil.getApngURLDrawable(BaseApplicationImpl.sApplication.getRuntime(), apngUrl, "-Dynamic-", null, loops, "-Dynamic-", null);
            if (drawable != null) {
                cursorView.setImageDrawable(drawable);
            }
            preview.addView(cursorView);

            cursorView.getViewTreeObserver().addOnGlobalLayoutListener(new CursorLayoutListener(this));
        }
    }

    /**
     * Replaces all StyleSpans with one bold span over the whole text. The span does not extend
     * over text typed at its edges, which is why refreshTextSpans applies it again.
     */
    private void applyBoldSpan() {
        Editable editable = editText.getText();
        StyleSpan[] spans = editable.getSpans(0, editable.length(), StyleSpan.class);
        if (spans != null && spans.length > 0) {
            for (StyleSpan span : spans) {
                editable.removeSpan(span);
            }
        }
        editable.setSpan(new StyleSpan(Typeface.BOLD), 0, editable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Pins the text to the parent top and subtracts any gap between its top margin and the toolbar
     * bottom from the available height. Text taller than that is scaled down uniformly about its
     * top-left corner; for example, 800 available and text 1000 tall give a scale of 0.8. Shorter
     * text is reset to scale 1.
     */
    @Override
    public void onMeasured(CaptureTemplaeEditText editText, int textHeight, int availableHeight) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) editText.getLayoutParams();
        params.removeRule(RelativeLayout.CENTER_IN_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        int topMargin = params.topMargin;
        int lineHeight = controller.getToolbarBottom();
        if (topMargin > lineHeight) {
            availableHeight -= (topMargin - lineHeight);
        }
        if (textHeight > availableHeight) {
            float scale = (float) availableHeight / (float) textHeight;
            editText.setPivotY(0);
            editText.setPivotX(0);
            editText.setScaleX(scale);
            editText.setScaleY(scale);
        } else {
            editText.setScaleX(1.0f);
            editText.setScaleY(1.0f);
        }

        editText.invalidate();
    }
}
