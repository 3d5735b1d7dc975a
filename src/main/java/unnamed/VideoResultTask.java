/*
 * Splits the work between threads. doInBackground matches the page's videos against the activity's
 * original list by mVid and returns the matches. onPostExecute, on the UI thread, fills the
 * adapter, adds the matches to the selection, redraws, sets load-more from hasNext and re-runs the
 * check-state update.
 */
package unnamed;

import android.os.AsyncTask;

import com.qq.friendstory.model.MoreVideoLoader$GetVideoResult;
import com.qq.im.profile.collection.CollectionSelectActivity;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes a page of the user's videos into the select screen: in the background it finds the ones
 * the album already holds (the original list when changing an album); on the UI thread the first
 * page replaces the grid and later pages are appended, those videos are picked, and loading more
 * stops after the last page.
 */
public class VideoResultTask extends AsyncTask<Void, Void, List>
{
  final CollectionSelectActivity activity;
  final MoreVideoLoader$GetVideoResult result;

  public VideoResultTask(CollectionSelectActivity activity, MoreVideoLoader$GetVideoResult result)
  {
    this.activity = activity;
    this.result = result;
  }

  @Override
  protected List doInBackground(Void... params)
  {
    // Returns an empty list, never null, when there are no originals or no videos, so
    // onPostExecute loops over nothing.
    List picked = new ArrayList();
    ArrayList originals = CollectionSelectActivity.getOriginalVideoItems(this.activity);
    if ((originals != null) && (this.result.videos != null)) {
      for (Object video : this.result.videos) {
        // contains compares mVid with the originals' elements using equals, so the originals must
        // hold values equal to mVid. For example, originals ["a", "c"] against videos a, b and c
        // pick a and c.
        if (originals.contains(((StoryVideoItem)video).mVid)) {
          picked.add(video);
        }
      }
    }
    return picked;
  }

  @Override
  protected void onPostExecute(List picked)
  {
    // A result arriving while the activity is finishing changes no views.
    if (this.activity.isFinishing()) {
      return;
    }
    // The first page replaces the grid's data; any later page is appended.
    if (this.result.firstPage) {
      CollectionSelectActivity.getAdapter(this.activity).setData(this.result.videos);
    } else {
      CollectionSelectActivity.getAdapter(this.activity).addData(this.result.videos);
    }
    // addItem is called once for each match on this page; whether a video matched again on another
    // page is added twice is up to addItem.
    for (Object video : picked) {
      CollectionSelectActivity.getSelectedItems(this.activity).addItem((StoryVideoItem)video);
    }
    CollectionSelectActivity.getAdapter(this.activity).notifyDataSetChanged();
    // hasNext false switches loading more off after the last page.
    CollectionSelectActivity.getLoadMoreAdapter(this.activity).setLoadMoreEnabled(this.result.hasNext);
    // A fresh listener is built only to run onCheckStateChanged once, so state that depends on the
    // selection reflects the newly picked videos.
    new ActivityCheckStateListener(this.activity).onCheckStateChanged();
  }
}
