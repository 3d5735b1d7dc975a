/*
 * Base class for a text-mode style that decorates a preview layout and its EditText with
 * backgrounds, custom text drawing and focus behaviour. attach must come before the focus,
 * blank-check and region-height methods, since they use the EditText it stores. attach then runs
 * onAttached, pushes the controller's input-area height to the EditText and redraws. Most hooks
 * are empty for subclasses to override, and onActiveChanged is the only abstract one. Focus
 * changes swap between the default placeholder literal and user text, refreshing the region height
 * each time.
 */
package com.qq.im.capture.textmode;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * 模板
 */

public abstract class CaptureTextTemplate {
    protected TextModeTemplateData templateData;
    public EditText editText;
    public CaptureTextModePreview preview;
    public CaptureTextController controller;
    protected TextModeEncoder encoder;
    TextRenderBitmapCache$RenderData renderData;

    public CaptureTextTemplate(TextModeTemplateData templateData, CaptureTextController controller) {
        this.templateData = templateData;
        this.controller = controller;
    }

    protected void prepare() {
    }

    public void drawBackground(Canvas canvas) {
    }

    public void drawBeforeText(Canvas canvas) {
    }

    public void drawAfterText(Canvas canvas) {
    }

    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
    }

    public void attach(CaptureTextModePreview view, EditText editText, TextModeEncoder encoder) {
        this.editText = editText;
        this.preview = view;
        this.encoder = encoder;
        onAttached();
        // The region height is pushed after onAttached, so a subclass's setup is in place before
        // the EditText re-measures and calls onMeasured.
        updateRegionHeight();
        this.editText.invalidate();
    }

    public void reset() {
        onReset();
    }

    protected void onReset() {
    }

    //获取焦点
    public void onFocused(int lastActivatedId, int currentId) {
        editText.setCursorVisible(true);//光标显示

        // When the field still shows the default literal, selecting all of it means the first
        // keystroke replaces it.
        if ("\u8f7b\u89e6\u5373\u53ef\u8f93\u5165".equals(editText.getText().toString()))//全选
            editText.setSelection(0, "\u8f7b\u89e6\u5373\u53ef\u8f93\u5165".length());

        updateRegionHeight();
    }

    //失去焦点
    public void onUnfocused() {
        // Only line feed, space, backspace and carriage return count as blank here, so a text made
        // only of tabs is kept.
        if (isBlank())//未获得焦点，如果只有空白就显示默认值
            editText.setText("\u8f7b\u89e6\u5373\u53ef\u8f93\u5165");//放默认字体

        editText.setCursorVisible(false);//光标不显示
        // Collapses any selection to the start so the unfocused field shows no highlight.
        editText.setSelection(0, 0);//选中开始处
        updateRegionHeight();
    }

    private boolean isBlank() {
        String text = editText.getText().toString();

        boolean emptyText = TextUtils.isEmpty(text);
        if (emptyText)
            return emptyText;

        for (int i = 0, l = text.length(); i < l; i++) {
            char c = text.charAt(i);
            //空白字符
            if (c != '\n' && c != ' ' && c != '\b' && c != '\r')
                return false;
        }

        return true;
    }


    /**
     * 模板显示
     */
    public void onShow() {

    }

    /**
     * 模板隐藏
     */
    public void onHide() {

    }


    public boolean isEditEnabled() {
        return editText.isEnabled();
    }

    /**
     * 模板被卸载
     */
    public void onDetached() {
    }

    /**
     * 当背景图片显示或者隐藏时
     */
    public void onBackgroundChanged(Drawable bg) {

    }


    public boolean hasUserText(Editable et) {
        boolean isTextNullOrDefaultHint = true;
        if (et != null) {
            String text = et.toString();
            // Null, empty text and the default literal all count as no user text.
            isTextNullOrDefaultHint = text.equals("\u8f7b\u89e6\u5373\u53ef\u8f93\u5165") || TextUtils.isEmpty(text);
        }

        return !isTextNullOrDefaultHint;
    }


    /**
     * 自定义文字绘制，比如绘画渐变颜色
     *
     * @param et
     * @param canvas
     * @return 是否已绘画
     */
    public boolean drawCustomText(EditText et, Canvas canvas) {
        return false;
    }

    /**
     * 文字刷新
     *
     * @param text
     */
    public void onTextUpdated(String text) {
    }

    /**
     * 当模板被绑定时回调
     */
    protected void onAttached() {

    }

    public abstract void onActiveChanged(boolean enable);

    public void onMeasured(CaptureTemplaeEditText fakeEditText, int height, int regionHeight) {
    }

    public void onBackgroundButtonClick() {
    }

    public void updateRegionHeight() {
        int regionH = controller.getInputAreaHeight();
        ((CaptureTemplaeEditText) editText).setRegionHeight(regionH);
    }

    //可用高度，作为编辑区域使用
    public int getAvailableHeight() {
        return controller.getToolbarBottom();
    }

}
