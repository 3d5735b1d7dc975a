/*
 * Renders a text-mode capture template whose typed text is filled with a mask image and drawn over
 * a center-cropped background, then encodes the drawn preview as a video frame. prepare loads the
 * background and the mask asynchronously from the template's unzipped resource directory.
 * drawBackground and drawBeforeText leave the template's layers out until the bitmaps they need
 * have arrived. attach and onAttached place and style the edit text, onMeasured shrinks it to fit,
 * and onActiveChanged renders one frame into a cached bitmap that onFinished returns to the cache
 * once the encoder reports back. The text watcher added in onAttached is removed in onReset.
 */
package com.qq.im.capture.textmode;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.qq.im.capture.QIMManager;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.utils.FileUtils;
import com.tencent.qphone.base.util.QLog;

import unnamed.BackgroundListener;
import unnamed.MaskTextWatcher;
import unnamed.MaskLoadCallback;

public class SpecialTemplate1 extends CaptureTextTemplate implements BackgroundListener, TextModeEncoder$FrameVideoListener {

    /**
     * Anti-aliased paint (flag 1), used only for the background draw; its transfer mode is cleared
     * before each use.
     */
    private Paint paint = new Paint(1);
    private Bitmap background;
    /**
     * Stays true until the first draw that finds both bitmaps loaded computes matrix; nothing
     * shown sets it back, so the crop is computed once.
     */
    private boolean needsLayout = true;
    private Matrix matrix;
    /**
     * Built lazily from the first non-null mask in drawBeforeText and reused after that, even if
     * maskBitmap is later replaced.
     */
    private BitmapShader shader;
    /**
     * Set in prepare, so prepare must run before onAttached builds the font path from it.
     */
    private String baseUrl;
    private Bitmap maskBitmap;
    private TextWatcher textWatcher = new MaskTextWatcher(this);

    /**
     * Static entry points that store the mask, reapply the bold span or trigger a redraw on a
     * given instance; setMask returns the bitmap it stored.
     */
    public static Bitmap setMask(SpecialTemplate1 template, Bitmap bitmap) {
        template.maskBitmap = bitmap;
        return bitmap;
    }

    public static void refreshBoldSpan(SpecialTemplate1 template) {
        template.applyBoldSpan();
    }

    public static void notifyMaskUpdated(SpecialTemplate1 template) {
        template.onMaskUpdate();
    }

    public SpecialTemplate1(TextModeTemplateData data, CaptureTextController controller) {
        super(data, controller);
    }

    /**
     * Starts two async loads sized to the preview rect: the background reports back through
     * onBitmapLoaded, the mask through MaskLoadCallback. Either may arrive first, and
     * drawing waits for both.
     */
    @Override
    protected void prepare() {
        super.prepare();
        TextTemplateManager manager = (TextTemplateManager) QIMManager.getInstance().getManager(20);
        this.baseUrl = manager.getResUnzipDir("http://res.example/text_video/text_template_01.zip");

        // 背景
        AsyncLoadBitmap.create(BaseApplicationImpl.getContext())
                .setFilePath(baseUrl + "template_bg.png")
                .setWidth(controller.getPreviewRect().width())
                .setHeight(controller.getPreviewRect().height())
                .setCallback(this)
                .start2();

        // 加载图片
        AsyncLoadBitmap.create(BaseApplicationImpl.getContext())
                .setFilePath(baseUrl + "template_mask_for_android.png")
                .setWidth(controller.getPreviewRect().width())
                .setHeight(controller.getPreviewRect().height())
                .setCallback(new MaskLoadCallback(this)).start2();
    }

    /**
     * The preview is redrawn because drawBackground waits for the mask, and the edit text because
     * its glyphs are filled from the mask shader.
     */
    private void onMaskUpdate() {
        if (QLog.isColorLevel()) {
            QLog.d("SpecialTemplate1", 2, "onMaskUpdate() called");
        }

        preview.invalidate();
        editText.invalidate();
    }

    /**
     * Draws nothing until both the background and the mask are loaded. On the first such call the
     * matrix center-crops the background to the preview rect and shifts it down by the rect's top,
     * so the image lines up with the preview area rather than the canvas origin.
     */
    @Override
    public void drawBackground(Canvas canvas) {
        if (background != null && maskBitmap != null) {
            if (needsLayout) {
                matrix = CenterCrop.centerCrop2(background.getWidth(), background.getHeight(), controller.getPreviewRect().width(),
                        controller.getPreviewRect().height(), matrix);
                matrix.postTranslate(0, controller.getPreviewRect().top);

                needsLayout = false;
            }
            paint.setXfermode(null);
            canvas.drawBitmap(background, matrix, paint);
        }
    }

    /**
     * Clears a cached bitmap sized to the preview to transparent, lets the preview draw into it,
     * and hands it to the encoder with this template as listener. When the music changed, a null
     * music path is passed instead of the current one. The bitmap stays in renderData until
     * onFinished returns it to the cache.
     */
    @Override
    public void onActiveChanged(boolean musicChanged) {
        renderData = TextRenderBitmapCache.getInstance().obtainData(preview.getWidth(), preview.getHeight());
        Canvas canvas = renderData.getCanvas();
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        preview.drawContent(canvas);

        encoder.encodeFrame(renderData.getBitmap(),
                musicChanged ? null : CaptureTextController.getCurrentMusicPath(), CaptureTextController.getCurrentMusicOffset(), 10000L, this);
        preview.invalidate();
    }

    /**
     * Sets the mask shader on the edit text's own paint, so glyphs drawn afterwards take their
     * colour from the mask image; CLAMP repeats edge pixels beyond the bitmap's bounds. Before the
     * mask loads, the paint is left unchanged.
     */
    @Override
    public void drawBeforeText(Canvas canvas) {
        super.drawBeforeText(canvas);
        TextPaint paint = editText.getPaint();
        if (maskBitmap != null) {
            if (shader == null) {
                shader = new BitmapShader(maskBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            }
            paint.setShader(shader);
        }
    }

    /**
     * Receives the background from the async load started in prepare; only the preview is redrawn
     * here.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        background = bitmap;
        invalidateBackground();
    }

    private void invalidateBackground() {
        if (QLog.isColorLevel()) {
            QLog.d("SpecialTemplate1", 2, "onBackgroundUpdate() called");
        }
        preview.invalidate();
    }

    /**
     * Side margins are 10% of the preview width (108 px for a width of 1080), and the top margin
     * comes from getAvailableHeight. Layout params are changed only when the edit text sits in a
     * RelativeLayout, because the cast depends on it.
     */
    @Override
    public void attach(CaptureTextModePreview preview, EditText editText, TextModeEncoder encoder) {
        super.attach(preview, editText, encoder);
        preview.setGravity(Gravity.START);

        if (this.editText.getParent() instanceof RelativeLayout) {
            Rect rect = controller.getPreviewRect();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.editText.getLayoutParams();
            params.leftMargin = (int) (rect.width() * 0.1);
            params.topMargin = getAvailableHeight();
            params.rightMargin = (int) (rect.width() * 0.1);
            this.editText.setLayoutParams(params);
        }

    }

    @Override
    protected void onAttached() {
        if (this.editText.getParent() instanceof RelativeLayout) {
            Rect rect = controller.getPreviewRect();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.editText.getLayoutParams();

            params.leftMargin = (int) (rect.width() * 0.1);
            // Recomputes the top margin from the preview rect's height rather than the preview
            // view's height used in attach: a rect height of 1600 and a padding of 40 give 240 −
            // 40 = 200.
            params.topMargin = (int) (rect.height() * 0.15) - preview.getPaddingTop();
            params.rightMargin = (int) (rect.width() * 0.1);
            this.editText.setLayoutParams(params);
        }

        // Paired with the removal in onReset; adding it again without a reset would register the
        // same watcher twice.
        editText.addTextChangedListener(textWatcher);

        this.editText.setTextColor(Color.parseColor("#161616"));
        this.editText.setLineSpacing(20, 1.0f);

        // The font comes from the unzipped template directory; if the file is absent, a warning is
        // logged and the edit text keeps its current typeface.
        String path = baseUrl + "template_font.otf";
        if (FileUtils.fileExists(path)) {
            Typeface face = Typeface.createFromFile(path);
            this.editText.setTypeface(face);
        } else {
            QLog.w("SpecialTemplate1", 1, "onActiveEditText: file not exist" + path);
        }

        applyBoldSpan();
    }

    @Override
    public int getAvailableHeight() {
        // Top margin for the text: 15% of the preview height minus its top padding. Before layout
        // the preview height is 0, so the screen height is used instead; 1920 px with a padding of
        // 40 gives 288 − 40 = 248.
        int height = preview.getHeight();
        if (height == 0) {
            height = preview.getResources().getDisplayMetrics().heightPixels;
        }
        return (int) (height * 0.15) - preview.getPaddingTop();
    }

    /**
     * Replaces every StyleSpan with one bold span over the whole text. The span is exclusive at
     * both ends, so it does not grow over text inserted at its edges and has to be reapplied after
     * edits.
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

    @Override
    protected void onReset() {
        super.onReset();
        editText.removeTextChangedListener(textWatcher);
    }

    @Override
    public void onFinished(TextModeVideoResult result) {
        controller.onVideoGenerated(result);

        TextRenderBitmapCache.getInstance().recycleData(renderData);
        renderData = null;
    }

    /**
     * When the top margin lies below the toolbar bottom, the gap is taken out of the available
     * height. Text still taller than that is scaled uniformly about its top-left corner; for
     * example, a margin of 300, a toolbar bottom of 200 and 1000 available give 900, and text 1200
     * tall then scales by 0.75. Shorter text is reset to scale 1.
     */
    @Override
    public void onMeasured(CaptureTemplaeEditText editText, int textHeight, int availableHeight) {
        // 先判断下拉到topbar之间够不够
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) editText.getLayoutParams();
        int topMargin = params.topMargin;
        int lineHeight = controller.getToolbarBottom();
        if (topMargin > lineHeight) {
            availableHeight -= (topMargin - lineHeight);
        }

        // Pins the text to the parent top, so the margin set above decides its position instead of
        // centering.
        params.removeRule(RelativeLayout.CENTER_IN_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        if (textHeight > availableHeight) {
            float scaleX = (float) availableHeight / (float) textHeight;
            editText.setPivotY(0);
            editText.setPivotX(0);
            editText.setScaleX(scaleX);
            editText.setScaleY(scaleX);
        } else {
            editText.setScaleX(1);
            editText.setScaleY(1);
        }

        editText.invalidate();
    }
}
