/*
 * Edits the profile handed in by createIntent and reports it back in finish. The cover changes
 * when QIMChooseCoverActivity returns a path. The cover story goes through an editor dialog whose
 * onSave sends the request, and the QIMProfileObserver delivers the outcome to onStorySaved.
 * savingStory ties that outcome to a pending save, and changed records whether either edit
 * succeeded.
 */
package com.qq.im.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qq.im.profile.QIMChooseCoverActivity;
import com.qq.im.profile.QIMProfile;
import com.qq.im.profile.QIMProfileHandler;
import com.qq.im.profile.QIMProfileObserver;
import com.qq.im.profile.QIMProfileResult;
import com.qq.im.profile.views.QIMIndividualitySignatureFragment;
import com.qq.im.profile.views.QIMIndividualitySignatureFragment$OnQIMSignatureListener;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.qim.R;

/**
 * The own profile's settings screen: it is given the profile and its cover, changes the cover
 * (QIMChooseCoverActivity, request 547) and the cover story (0x9e0), and on leaving returns
 * whether anything changed (QIMProfileSettingActivityisChanged), the profile (key_qim_profileinfo)
 * and the cover (QIMProfileSettingActivityCoverImageInfo).
 */
public class QIMProfileSettingActivity
  extends BaseActivity
  implements View.OnClickListener, QIMIndividualitySignatureFragment$OnQIMSignatureListener
{
  private static final int REQUEST_CHOOSE_COVER = 547;
  private QIMProfile profile;
  private QIMProfileSettingActivity$CoverImage cover;
  /**
   * Set only by a saved story or a chosen cover; finish reports it as the isChanged extra.
   */
  private boolean changed;
  private TextView coverStoryText;
  private QIMIndividualitySignatureFragment storyDialog;
  /** The story being saved, null when none is. */
  private String savingStory;
  private final QIMProfileObserver observer = new QIMProfileObserver()
  {
    @Override
    public void onCompleted(QIMProfileResult result)
    {
      onStorySaved(result.success);
    }
  };

  public static Intent createIntent(Context context, QIMProfile profile, QIMProfileSettingActivity$CoverImage cover)
  {
    Intent intent = new Intent(context, QIMProfileSettingActivity.class);
    intent.putExtra("key_qim_profileinfo", profile);
    intent.putExtra("QIMProfileSettingActivityCoverImageInfo", cover);
    return intent;
  }

  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    setContentView(R.layout.qim_profile_setting);
    this.profile = (QIMProfile)getIntent().getParcelableExtra("key_qim_profileinfo");
    this.cover = (QIMProfileSettingActivity$CoverImage)getIntent().getParcelableExtra("QIMProfileSettingActivityCoverImageInfo");
    // A missing cover becomes an empty one, so doOnActivityResult and finish always have an object
    // to fill and return.
    if (this.cover == null) {
      this.cover = new QIMProfileSettingActivity$CoverImage();
    }
    findViewById(R.id.setting_change_cover).setOnClickListener(this);
    this.coverStoryText = (TextView)findViewById(R.id.setting_cover_story);
    this.coverStoryText.setOnClickListener(this);
    // Without a profile the story line is empty and clicking it does nothing.
    this.coverStoryText.setText(this.profile == null ? null : this.profile.coverStory);
    this.app.addObserver(this.observer);
    return true;
  }

  public void onClick(View v)
  {
    if (v.getId() == R.id.setting_change_cover)
    {
      startActivityForResult(new Intent(this, QIMChooseCoverActivity.class), REQUEST_CHOOSE_COVER);
    }
    else if ((v.getId() == R.id.setting_cover_story) && (this.profile != null))
    {
      this.storyDialog = QIMIndividualitySignatureFragment.newInstance(this.profile.coverStory);
      this.storyDialog.setSignatureListener(this);
      this.storyDialog.show(getFragmentManager(), "profileSig");
    }
  }

  public void onCancel() {}

  public void onSave(String story)
  {
    // Stored before the request so onStorySaved can tell this save's reply from other profile
    // results; a second save before the reply replaces it.
    this.savingStory = story;
    ((QIMProfileHandler)this.app.getBusinessHandler(112)).requestSetCoverStory(story, story);
  }

  /** The story saved (or not): a saved one is the profile's now and the editor closes. */
  private void onStorySaved(boolean ok)
  {
    // With no pending save, the completion belongs to some other request, so the profile and the
    // dialog stay as they are.
    if (this.savingStory == null) {
      return;
    }
    // On failure the dialog stays open with the typed story, and clearing savingStory below lets a
    // later save start anew.
    if (ok)
    {
      this.profile.coverStory = this.savingStory;
      this.coverStoryText.setText(this.savingStory);
      this.changed = true;
      this.storyDialog.dismiss();
      this.storyDialog.release();
    }
    this.savingStory = null;
  }

  /** The chosen cover (QIMChooseCoverActivity set it already): a picture, or a video. */
  @Override
  protected void doOnActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.doOnActivityResult(requestCode, resultCode, data);
    if ((requestCode != REQUEST_CHOOSE_COVER) || (resultCode != RESULT_OK) || (data == null)) {
      return;
    }
    String imgPath = data.getStringExtra("img_path");
    String videoPath = data.getStringExtra("video_path");
    // The picture takes precedence: if both paths come back, the video path is ignored and
    // cleared.
    if (!TextUtils.isEmpty(imgPath))
    {
      this.cover.hasVideoCover = false;
      this.cover.imagePath = imgPath;
      this.cover.videoPath = null;
    }
    else if (!TextUtils.isEmpty(videoPath))
    {
      this.cover.hasVideoCover = true;
      this.cover.videoPath = videoPath;
      this.cover.imagePath = null;
    }
    else
    {
      // Neither path means nothing was chosen, so changed keeps its value.
      return;
    }
    this.cover.isDefaultVideo = false;
    // Reset for either kind, since the chosen local file replaces whatever the remote picture and
    // the default-video flag described.
    this.cover.picUrl = null;
    this.changed = true;
  }

  @Override
  public void finish()
  {
    Intent data = new Intent();
    data.putExtra("QIMProfileSettingActivityisChanged", this.changed);
    data.putExtra("key_qim_profileinfo", this.profile);
    data.putExtra("QIMProfileSettingActivityCoverImageInfo", this.cover);
    // The result is always RESULT_OK, even when nothing changed; callers read the isChanged extra
    // instead, and every exit through finish carries the current profile and cover.
    setResult(RESULT_OK, data);
    super.finish();
  }

  @Override
  protected void doOnDestroy()
  {
    super.doOnDestroy();
    this.app.removeObserver(this.observer);
  }
}
