/*
 * Carries the arguments StoryItemClickListener computes. When run on the UI handler, it starts the
 * story player from the frame's activity, passing the listener's row position after the collection
 * index.
 */
package unnamed;

import android.view.View;

import com.qq.story.QIMStoryPlayVideoActivity;

import java.util.ArrayList;

class PlayVideoRunnable implements Runnable {
	final StoryItemClickListener clickListener;
	final String ownerUid;
	final ArrayList collectionKeys;
	final int index;
	final ArrayList feedIds;
	final View view;
	final boolean firstInCollection;
	/**
	 * Key from StoryMemoryFrame.getPlayDataKey, read after the listener filled the play data for
	 * this tap.
	 */
	final String cookie;
	
	PlayVideoRunnable(StoryItemClickListener clickListener, 
			String ownerUid, ArrayList collectionKeys, int index, 
			ArrayList feedIds, View view, boolean firstInCollection, String cookie) {
		this.clickListener = clickListener;
		this.ownerUid = ownerUid;
		this.collectionKeys = collectionKeys;
		this.index = index;
		this.feedIds = feedIds;
		this.view = view;
		this.firstInCollection = firstInCollection;
		this.cookie = cookie;
	}
	
	@Override
	public void run() {
		QIMStoryPlayVideoActivity.startPlay(clickListener.adapter.frame.getActivity(), 
				ownerUid, collectionKeys, index, clickListener.position, feedIds, 
				view, firstInCollection, 0, cookie,
				1);
	}

}
