/*
 * Provides a base for screens shown as views inside a PhoneInnerFrame, forwarding activity starts,
 * transitions and finishing to that frame. initialize must run first, since it creates the message
 * handler, stores the frame and copies the app, contact manager and shared title-bar views from
 * the frame's phone context. A finished flag, set by finish and onFinish and cleared by
 * updateTitleBar, stops dialogs, toasts and progress from appearing once the screen is done.
 * Progress, delayed messages and the loading animation use handler messages with what-codes 1, 2
 * and 3.
 */
package com.tencent.mobileqq.activity.phone;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.PhoneContactManagerImp;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.widget.BounceScrollView;
import com.tencent.mobileqq.widget.QQProgressDialog;
import com.tencent.mobileqq.widget.QQToast;

import unnamed.BackButtonClickListener;
import unnamed.BaseActivityViewHandler;
import unnamed.DialogClickListener;
import unnamed.ProgressDismissListener;
import unnamed.ProgressKeyListener;

public class BaseActivityView extends FrameLayout {
   private TextView backButton;
   private View scrollContent;
   private PhoneInnerFrame frame;
   private boolean finished;
   private Drawable loadingDrawable;
   private BaseActivityViewHandler handler;
   public TextView actionButton;
   public BaseActivity activity;
   protected ImageView backIcon;
   public QQAppInterface app;
   public QQProgressDialog progressDialog;
   protected View contentView;
   protected TextView loadingTextView;
   protected View footerView;
   protected TextView titleView;
   public PhoneContactManagerImp contactManager;
   /**
    * Chooses the title-bar setup in updateTitleBar: 0, 1, 2 and 5 each get their own labels, and
    * any other value gets the add label.
    */
   public int mode;

   protected final void inflateLayout(int id) {
      this.inflateLayoutScrollable(id, false);
   }

   /**
    * With scrollable true the layout is inflated detached, wrapped in a bounce scroll view, and
    * that wrapper is added here; otherwise it is inflated straight into this view.
    */
   protected final void inflateLayoutScrollable(int id, boolean scrollable) {
      LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService("layout_inflater");
      if(scrollable) {
         BounceScrollView scrollView = (BounceScrollView)inflater.inflate(2130903129, null);
         this.scrollContent = inflater.inflate(id, null);
         scrollView.addView(this.scrollContent);
         this.addView(scrollView);
      } else {
         inflater.inflate(id, this, true);
      }

   }

   protected View findViewInLayout(int id) {
      // Searches the scroll-wrapped content when there is one, else this view's own hierarchy.
      return this.scrollContent != null?this.scrollContent.findViewById(id):this.findViewById(id);
   }

   public final void startActivity(Intent intent) {
      // Plain starts go through the frame with request code 0.
      this.startActivityForResult(intent, 0);
   }

   public final void startActivityForResult(Intent intent, int requestId) {
      this.frame.startActivityForResult(intent, requestId);
   }

   protected final void navigate(int in, int out) {
      this.frame.overridePendingTransition(in, out);
   }

   public BaseActivityView(Context context, int mode) {
      super(context);
      // activity stays null when the context is not a BaseActivity.
      if(context instanceof BaseActivity) {
         this.activity = (BaseActivity)context;
      }

      this.mode = mode;
   }

   /**
    * The handler, frame and app are null until this runs, and most methods below use them.
    */
   protected void initialize(Intent intent, PhoneInnerFrame frame) {
      this.handler = new BaseActivityViewHandler(this);
      this.frame = frame;
      BaseActivityView$IPhoneContext context = frame.getPhoneContext();
      this.app = context.getApp();
      this.contactManager = (PhoneContactManagerImp)this.app.getManager(10);
      this.bindViews(context);
   }

   private void bindViews(BaseActivityView$IPhoneContext context) {
      this.titleView = context.getTitleView();
      this.backButton = context.getBackButton();
      this.contentView = context.getContentView();
      this.footerView = context.getFooterView();
      this.backIcon = context.getBackIcon();
      this.actionButton = context.getActionButton();
      this.loadingTextView = context.getLoadingTextView();
   }

   protected void updateTitleBar() {
      // The plain title is hidden and the back button carries the screen label instead.
      this.titleView.setVisibility(8);
      this.backButton.setVisibility(0);
      if(this.mode == 2) {
         // Mode 2 caps the back button at 120dp, shows the action button with its cancel-forward
         // description and hides the back icon.
         this.backButton.setMaxWidth(AIOUtils.dp2px(120.0F, this.getResources()));
         this.backButton.setText("推荐联系人");
         this.actionButton.setVisibility(0);
         this.actionButton.setText(2131365059);
         this.actionButton.setContentDescription("取消本次转发");
         this.backIcon.setVisibility(8);
      } else if(this.mode == 1) {
         // Mode 1 changes only the label, leaving the action button and back icon as they were.
         this.backButton.setText("返回");
      } else if(this.mode == 0) {
         this.backButton.setText("联系人");
         this.actionButton.setVisibility(0);
         this.backIcon.setVisibility(8);
         this.backIcon.setImageResource(2130838749);
      } else if(this.mode == 5) {
         this.backButton.setText("返回");
         this.actionButton.setVisibility(8);
         this.backIcon.setVisibility(8);
      } else {
         this.backButton.setText("添加");
         this.backIcon.setVisibility(8);
         this.actionButton.setVisibility(8);
      }

      this.backButton.setOnClickListener(new BackButtonClickListener(this));
      // Clears finished, so dialogs, toasts and progress are allowed again after the title bar is
      // set up.
      this.finished = false;
   }

   protected void onAttach() {
   }

   protected void onStart() {
   }

   protected void onFinish() {
      // Marked finished before dismissing, so no new progress can be shown during teardown.
      this.finished = true;
      this.dismissProgress();
   }

   protected void onRestart() {
   }

   public void onActivityResult(int requestCode, int resultCode, Intent data) {
   }

   protected boolean isFinished() {
      return this.finished;
   }

   public void finish() {
      this.finished = true;
      // The flag is set before the frame finishes, so later dialog or toast calls do nothing.
      this.frame.finish();
   }

   private int getContentHeight() {
      // Passed to the progress dialog and toast when they are shown.
      return this.contentView.getHeight();
   }

   protected void showDialog(String title, String msg) {
      if(!this.isFinished()) {
         DialogUtil.createCustomDialog(this.getContext(), 231, title, msg, new DialogClickListener(this), null).show();
      }

   }

   /**
    * Shows the message as a toast right away and queues what-code 2 after the delay.
    */
   public void showProgressDelayed(int messageId, long delay) {
      if(!this.isFinished()) {
         this.showToastById(messageId);
         this.handler.sendEmptyMessageDelayed(2, delay);
      }

   }

   public void sendDelayedMessage(int id, long duration, boolean empty) {
      // arg1 carries id and arg2 is 1 when empty is false, 0 when true; e.g. (5, 500, false) posts
      // what 1 with arg1 5 and arg2 1 after 500 ms.
      Message message = this.handler.obtainMessage(1, id, !empty?1:0);
      this.handler.sendMessageDelayed(message, duration);
   }

   public void showProgress(int messageId, boolean cancelable) {
      // One dialog at a time: a call while one is showing does nothing until dismissProgress
      // clears the field.
      if(!this.isFinished() && this.progressDialog == null) {
         this.progressDialog = new QQProgressDialog(this.getContext(), this.getContentHeight());
         this.progressDialog.setOnDismissListener(new ProgressDismissListener(this));
         if(cancelable) {
            // Key handling is installed only for cancelable dialogs.
            this.progressDialog.setOnKeyListener(new ProgressKeyListener(this));
         }

         this.progressDialog.setMessage(messageId);
         this.progressDialog.setCanceledOnTouchOutside(false);
         this.progressDialog.show();
      }

   }

   protected void showToastById(int messageId) {
      String message = this.getResources().getString(messageId);
      this.showToast(message);
   }

   public void showToast(String message) {
      if(!this.isFinished()) {
         QQToast.makeText(this.getContext(), 0, message, 0).show(this.getContentHeight());
      }

   }

   public void dismissProgress() {
      // Pending what-1 messages from sendDelayedMessage are dropped as well.
      this.handler.removeMessages(1);
      if(this.progressDialog != null) {
         this.progressDialog.cancel();
         // Clearing the field lets the next showProgress create a fresh dialog.
         this.progressDialog = null;
      }

   }

   protected void startLoadingAnimation() {
      // Starts only once: while an animation runs its drawable stays set, so repeat calls do
      // nothing.
      if(this.loadingTextView != null && this.loadingDrawable == null) {
         this.loadingDrawable = this.getResources().getDrawable(2130838315);
         this.loadingTextView.setCompoundDrawablePadding(10);
         this.loadingTextView.setCompoundDrawablesWithIntrinsicBounds(this.loadingDrawable, null, null, null);
         ((Animatable)this.loadingDrawable).start();
         this.handler.removeMessages(3);
         // Arms a two-minute timeout as what-code 3, replacing any earlier one.
         this.handler.sendEmptyMessageDelayed(3, 120000L);
      }
   }

   public void stopLoadingAnimation() {
      if(this.loadingTextView != null && this.loadingDrawable != null) {
         // Cancels the pending timeout before stopping, and clears the drawable so a later start
         // can run again.
         this.handler.removeMessages(3);
         ((Animatable)this.loadingDrawable).stop();
         this.loadingDrawable = null;
         this.loadingTextView.setCompoundDrawables(null, null, null, null);
      }

   }
}
