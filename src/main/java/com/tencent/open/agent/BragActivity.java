/*
 * Runs a brag screen where the user edits a message of at most 100 characters next to their
 * avatar, and shrinks or hides the input area while the soft keyboard is up. onCreate runs
 * initData before initViews, which reads inherited fields such as defaultText, uin and avatarUrl.
 * The scroll view height saved in initViews is shared with onKeyboardHidden, which restores it,
 * and onKeyboardShown resizes the same view.
 */
package com.tencent.open.agent;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.qim.R;
import com.tencent.mobileqq.util.DisplayUtil;
import com.tencent.open.agent.datamodel.ImageLoader;
import com.tencent.open.base.LengthInputFilter;
import com.tencent.open.base.LogUtility;
import com.tencent.open.business.base.StaticAnalyz;
import com.tencent.open.widget.IKeyboardChanged;
import com.tencent.open.widget.KeyboardDetectorRelativeLayout;

import unnamed.AvatarLoadListener;

public class BragActivity extends ChallengeBragBase implements IKeyboardChanged
{
    /** 滚动条 */
    protected ScrollView scrollView;
    /** 大的<Layout>区域 */
    protected KeyboardDetectorRelativeLayout keyboardLayout;
    /** 定义输入框最大字数 超出不会被输入 */
    protected InputFilter inputFilers[];
    
    /** 用户头像 */
    public ImageView headImage;
    
    /** Height of the input scroll view as laid out before the keyboard changes it */
    private int scrollViewHeight;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        // 隐藏标题栏
        super.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        super.setContentView(2130903503);
        super.initData();
        initViews();
        
        StaticAnalyz.reportEvent("100", "ANDROIDQQ.BRAG.FS", reportKey);
    }
    
    protected void initViews() {
        // 设参数
        scrollView = (ScrollView)super.findViewById(R.id.brag_input_scrollview);
        // The starting height is saved only when the view and its layout params exist; otherwise
        // it stays 0, and onKeyboardHidden restores that 0.
        if (scrollView != null && scrollView.getLayoutParams() != null) {
            scrollViewHeight = scrollView.getLayoutParams().height;
        }
        keyboardLayout = (KeyboardDetectorRelativeLayout)super.findViewById(R.id.root);
        keyboardLayout.addKeyboardChangedListener(this);
        headImage = (ImageView)super.findViewById(R.id.brag_headImage);
        inputText = (EditText)super.findViewById(R.id.brag_input);
        sendButton = (TextView)super.findViewById(R.id.send);
        cancelButton = (TextView)super.findViewById(R.id.cancel);
        countText = (TextView)super.findViewById(R.id.brag_countText);
        // The filter is tied to the input box with a limit of 100.
        inputFilers = new InputFilter[] { new LengthInputFilter(inputText, 100) };
        inputText.setFilters(inputFilers);
        inputText.setText(defaultText);//初始信息

        sendButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // If fetching the nickname throws, a default nickname is shown and the method returns
        // early, so no avatar is loaded.
        try {
            fetchNickName(uin);
            
        } catch (Exception e) {
            LogUtility.error("BragActivity", "getNickName error. " + e.getMessage(), e);
            showDefaultNickName();
            return;
        }
         
        // 载入头像
        Bitmap bitmap = ImageLoader.getInstance().getBitmap(avatarUrl);
        // A cached bitmap is shown at once; otherwise a placeholder is shown while the image loads
        // in the background, with a listener that holds this activity.
        if (bitmap != null) {
            headImage.setImageBitmap(bitmap);
        } else {
            headImage.setImageResource(2130838694);
            ImageLoader.getInstance().loadImage(avatarUrl, new AvatarLoadListener(this));
        }
    }
    
    /**
     * 响应键盘的高度调节滚动窗口
     */
    @Override
    public void onKeyboardShown(int paramInt)
    {
        int i = 10;
        int j = 10;
        // 窗口动态区域
        int realWindowHeight = (DisplayUtil.pxToDip(this, paramInt) - i - j);
        // At 255 dip or more, the layout is left as it is.
        if ((this.scrollView == null) || (realWindowHeight >= 255)) {
            return;
        }
        // With 20 and 145 dip reserved, 180 gives a scroll view height of 15 dip, while 160 gives
        // -5, which hides the view.
        int tmpNum = realWindowHeight - 20 - 145;
        
        // At 90 dip or more the method returns and leaves the current height in place.
        if ((tmpNum <= 0) || (tmpNum >= 90)) {
            if (tmpNum <= 0) {
                this.scrollView.getLayoutParams().height = 0;
                this.scrollView.setVisibility(View.GONE);
            }
            return;
        } else {
            this.scrollView.setVisibility(View.VISIBLE);
            this.scrollView.getLayoutParams().height = DisplayUtil.dipToPx(this, tmpNum);
        }
        // Only the branch that resizes the view to between 1 and 89 dip gets this far.
        this.scrollView.setVerticalFadingEdgeEnabled(true);
    }

    /**
     * 响应键盘掩盖区域的头像框大小显示
     */
    @Override
    public void onKeyboardHidden()
    {
        if (this.headImage != null){
            // The avatar box is set back to a fixed height of 90 dip.
            this.headImage.getLayoutParams().height = DisplayUtil.dipToPx(this, 90.0F);
            //关闭顶部和底部的边框阴影
            this.headImage.setVerticalFadingEdgeEnabled(false);
            this.headImage.setVisibility(View.VISIBLE);
        }
        if (this.scrollView != null) {
            // The params are changed in place, so requestLayout is called to make the saved height
            // take effect.
            this.scrollView.getLayoutParams().height = scrollViewHeight;
            this.scrollView.setVisibility(View.VISIBLE);
            this.scrollView.requestLayout();
        }
    }
}
