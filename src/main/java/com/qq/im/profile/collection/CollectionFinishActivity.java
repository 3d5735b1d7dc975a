/*
 * Screen where the user names a story collection and confirms it. The outcome goes back to the
 * calling screen as a result intent. doOnCreate reads the launch intent first, then builds the
 * title bar and views from the parsed action type, name and cover type, and last registers the add
 * and modify result receivers, which doOnDestroy unregisters. The confirm button runs submit,
 * which shows a progress dialog, reports the chosen name and, for action types 10, 11 and 12,
 * returns a result and finishes. The two receivers can also close the screen with a result when an
 * add or modify event arrives.
 */
package com.qq.im.profile.collection;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.im.profile.QIMProfileManager;
import com.tencent.mobileqq.app.IphoneTitleBarActivity;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.DOVReportItem;
import com.tencent.mobileqq.widget.QQProgressDialog;
import com.tencent.mobileqq.widget.RoundRectImageView;
import com.tencent.qphone.base.util.QLog;
import com.tencent.util.InputMethodUtil;
import com.tribe.async.dispatch.Dispatchers;
import com.tribe.async.dispatch.IEventReceiver;

import java.util.ArrayList;

import unnamed.CoverLoadRunnable;

public class CollectionFinishActivity
        extends IphoneTitleBarActivity
        implements TextWatcher, View.OnClickListener, IEventReceiver
{
    /**
     * Mode taken from the action_type extra, or -1 when absent. Values 10, 11 and 12 change the
     * story count row, the button label, the name prefill and what submit returns. The receivers
     * also copy this value into their result intents.
     */
    int actionType = -1;
    private TextView confirmButton;
    /**
     * Read from collection_cover_type with default 0. Values 3 and 4 select bundled drawables, 1
     * points thumbUrl at the local cover file, and any other value keeps the URL from the intent.
     */
    private int coverType;
    private CollectionFinishActivity$AddCollectionReceiver addCollectionReceiver;
    private LinearLayout bottomLayout;
    
    private int collectionId = -1;
    private String collectionName;
    private ArrayList originalStoryList;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    protected EditText nameEditText;
    protected QQProgressDialog progressDialog;
    private QIMProfileManager profileManager;
    private CollectionFinishActivity$ModifyCollectionReceiver modifyCollectionReceiver;
    private CollectionManager collectionManager;
    private RoundRectImageView coverImage;
    private String thumbUrl;
    private TextView storyCountText;
    private RelativeLayout storyCountLayout;
    private ArrayList storyVideoList;
    
    /**
     * Static accessors that give code outside the class read access to the private cover view and
     * thumbnail URL.
     */
    public static RoundRectImageView getCoverImage(CollectionFinishActivity activity)
    {
        return activity.coverImage;
    }
    
    public static String getThumbUrl(CollectionFinishActivity activity)
    {
        return activity.thumbUrl;
    }
    
    private void initReceivers()
    {
        // collectionManager stays null when the profile manager lookup returns null.
        profileManager = ((QIMProfileManager) app.getManager(224));
        if (profileManager != null) {
            collectionManager = profileManager.getCollectionManager();
        }
        // Both receivers get this activity as their field and as the receiver they register, so
        // dispatched results act on this screen.
        addCollectionReceiver = new CollectionFinishActivity$AddCollectionReceiver(this, this);
        modifyCollectionReceiver = new CollectionFinishActivity$ModifyCollectionReceiver(this, this);
        Dispatchers.get().registerSubscriber(addCollectionReceiver);
        Dispatchers.get().registerSubscriber(modifyCollectionReceiver);
    }
    
    private void initViews()
    {
        nameEditText = ((EditText) findViewById(2131300522));
        coverImage = ((RoundRectImageView) findViewById(2131300519));
        storyCountText = ((TextView) findViewById(2131300521));
        storyCountLayout = ((RelativeLayout) findViewById(2131300520));
        nameEditText.addTextChangedListener(this);
        // Only action type 12 prefills the name. The cursor then moves to the end, and an empty
        // name leaves it in place.
        if ((actionType == 12) && (collectionName != null))
        {
            nameEditText.setText(collectionName);
            String str = nameEditText.getText().toString();
            if (!TextUtils.isEmpty(str)) {
                nameEditText.setSelection(str.length());
            }
        }
        bottomLayout = ((LinearLayout) findViewById(2131299525));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bottomLayout.setElevation(15.0F);
        }
        coverImage.setRadius(8.0F);
        // Both calls need the views found above, and loadCover also needs coverType and thumbUrl
        // from parseParams.
        updateStoryCount();
        loadCover();
    }
    
    private void initTitleBar()
    {
        setTitle("标题");
        if (leftView != null) {
            leftView.setText("");
        }
        confirmButton = ((TextView) findViewById(2131297362));
        if (confirmButton != null)
        {
            confirmButton.setVisibility(View.VISIBLE);
            // Action type 12 labels the button for modifying, and every other value, including -1,
            // labels it for adding.
            if (actionType == 12) {
                confirmButton.setText("修改");
            } else {
                confirmButton.setText("添加");
            }
            confirmButton.setOnClickListener(this);
        }
    }
    
    private void loadCover()
    {
        // Cover types 3 and 4 set a built-in image immediately. Any other type is loaded by
        // CoverLoadRunnable on a worker thread, and for type 1 the intent's URL is first replaced
        // by cover.jpeg in the thumbnail directory.
        if (coverType == 3) {
            coverImage.setImageDrawable(getResources().getDrawable(2130842478));
        } else if (coverType == 4) {
            coverImage.setImageDrawable(getResources().getDrawable(2130842477));
        } else {
            if (coverType == 1) {
                this.thumbUrl = (CollectionFinishActivity$Param.thumbnailDir + "cover.jpeg");
            }
            ThreadManager.executeOnSubThread(new CoverLoadRunnable(this), null, false);
        }
    }
    
    private void parseParams()
    {
        Intent localIntent = getIntent();
        actionType = localIntent.getIntExtra("action_type", -1);
        collectionId = localIntent.getIntExtra("collection_id", -1);
        collectionName = localIntent.getStringExtra("collection_name");
        coverType = localIntent.getIntExtra("collection_cover_type", 0);
        thumbUrl = localIntent.getStringExtra("collection_thumb_url");
        ArrayList<String> videoIds = localIntent.getStringArrayListExtra("story_video_list");
        // The list extras replace the fields only when present, so a missing extra leaves the
        // field null.
        if (videoIds != null) {
            storyVideoList = videoIds;
        }
        videoIds = localIntent.getStringArrayListExtra("original_story_list");
        if (videoIds != null) {
            originalStoryList = videoIds;
        }
        if (QLog.isColorLevel()) {
            QLog.d("CollectionFinishActivity", 2, "parseParam mActionType : " + actionType);
        }
    }
    
    private void updateStoryCount()
    {
        // Action types 10 and 12 show the count, where a list of 3 ids formats the string with 3
        // and a null list counts as 1. Every other type hides the whole row.
        if ((actionType == 10) || (actionType == 12))
        {
            int i;
            if (storyVideoList != null) {
                i = storyVideoList.size();
            } else {
                i = 1;
            }
            storyCountText.setText(getString(2131368244, new Object[] { Integer.valueOf(i) }));
        }
        else
        {
            storyCountLayout.setVisibility(View.GONE);
        }
    }
    
    public void afterTextChanged(Editable paramEditable)
    {
        if (confirmButton != null) {
        }
    }
    
    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
    
    protected boolean doOnCreate(Bundle paramBundle)
    {
        // parseParams must run before the title bar and views are built, because both read the
        // action type, name and cover type it sets.
        super.doOnCreate(paramBundle);
        setContentView(2130903983);
        parseParams();
        initTitleBar();
        initViews();
        initReceivers();
        return true;
    }
    
    protected void doOnDestroy()
    {
        // Matches the registrations in initReceivers so the dispatcher stops delivering results to
        // a destroyed screen.
        Dispatchers.get().unRegisterSubscriber(addCollectionReceiver);
        Dispatchers.get().unRegisterSubscriber(modifyCollectionReceiver);
        if (nameEditText != null) {
            nameEditText.removeTextChangedListener(this);
        }
        super.doOnDestroy();
    }
    
    public void finish()
    {
        super.finish();
        // Hides the keyboard and replaces the exit animation. Android applies
        // overridePendingTransition to the transition started by the finish call just before it.
        if (nameEditText != null) {
            InputMethodUtil.hide(nameEditText);
        }
        overridePendingTransition(0, 2130968586);
    }
    
    public boolean isValidate()
    {
        // Reports this receiver as valid until the activity starts finishing.
        return !isFinishing();
    }
    
    protected boolean isWrapContent()
    {
        return false;
    }
    
    protected boolean onBackEvent()
    {
        QIMReportController.report(null, DOVReportItem.create().setSlotL("album").setSlotM("create").setSlotN("back"));
        return super.onBackEvent();
    }
    
    public void onClick(View paramView)
    {
        switch (paramView.getId())
        {
            // Only the confirm button's id is handled, so clicks from other views do nothing.
            case 2131297362: 
                submit();
                break;
        }
    }
    
    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
    
    void showProgressDialog()
    {
        // An existing dialog is cancelled first and then shown again by the check below, so both
        // branches end with a visible dialog. The message is set only when the dialog is created.
        if (progressDialog != null) {
            dismissProgressDialog();
        } else {
            progressDialog = new QQProgressDialog(this, getResources().getDimensionPixelSize(2131558428));
            progressDialog.setMessage("请稍等...");
            progressDialog.show();
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
    
    void dismissProgressDialog()
    {
        // Cancels the dialog only if it is showing. Any exception is printed and swallowed so
        // callers, including the result receivers, go on to setResult or finish.
        try
        {
            if (progressDialog != null)
            {
                boolean bool = progressDialog.isShowing();
                if (bool) {
                    progressDialog.cancel();
                }
            }
            return;
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }
    
    /**
     * 点击完成按钮，将名称和视频列表返回给调用方
     */
    private void submit()
    {
        String str;
        showProgressDialog();
        str = nameEditText.getText().toString();
        // An empty name falls back to the field's hint text, which becomes both the reported and
        // the returned name.
        if (TextUtils.isEmpty(nameEditText.getText().toString())) {
            str = nameEditText.getHint().toString();
        }
        QIMReportController.report(null, DOVReportItem.create().setSlotL("album").setSlotM("create").setSlotN("done").setSlotP(str));
        if (actionType == 10)
        {
            // Action type 10 needs at least one video id. With a null or empty list, the dialog is
            // closed and the screen stays open without a result.
            if ((storyVideoList != null) && (!storyVideoList.isEmpty()))
            {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("collection_error_code", 0);
                resultIntent.putExtra("collection_name", str);
                resultIntent.putStringArrayListExtra("story_video_list", storyVideoList);
                resultIntent.putExtra("action_type", actionType);
                setResult(RESULT_OK, resultIntent);
                dismissProgressDialog();
                finish();
            }
            else
            {
                dismissProgressDialog();
            }
        }
        else if (actionType == 11)
        {
            // Action type 11 returns only the name, with no video list or collection id.
            Intent resultIntent = new Intent();
            resultIntent.putExtra("collection_error_code", 0);
            resultIntent.putExtra("collection_name", str);
            resultIntent.putExtra("action_type", actionType);
            setResult(RESULT_OK, resultIntent);
            dismissProgressDialog();
            finish();
        }
        else if (actionType == 12)
        {
            QIMReportController.report(null, DOVReportItem.create().setSlotL("album").setSlotM("select").setSlotN("create_done").setSlotP(str));
            // Action type 12 also returns the collection id and both the current and original
            // video lists, either of which is null if its extra was absent.
            Intent resultIntent = new Intent();
            resultIntent.putExtra("collection_error_code", 0);
            resultIntent.putStringArrayListExtra("story_video_list", storyVideoList);
            resultIntent.putStringArrayListExtra("original_story_list", originalStoryList);
            resultIntent.putExtra("collection_id", collectionId);
            resultIntent.putExtra("collection_name", str);
            resultIntent.putExtra("action_type", actionType);
            setResult(RESULT_OK, resultIntent);
            dismissProgressDialog();
            finish();
        }
    }
}
