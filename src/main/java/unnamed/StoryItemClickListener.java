/*
 * Opens the story player when a story cover is tapped. Taps are ignored when the item has no owner
 * uid or come within 800 ms of the last accepted tap. The listener builds the tapped collection's
 * key and its index among the owner's collections, fills the frame's play data, and posts a
 * PlayVideoRunnable to the UI handler.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.qq.im.profile.QIMVideoItem;
import com.qq.im.profile.content.StoryMemoryFrame;
import com.tencent.biz.qqstory.database.VideoCollectionEntry;
import com.tencent.biz.qqstory.model.MemoryManager;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.storyHome.memory.model.VideoCollectionItem;
import com.tencent.mobileqq.app.ThreadManager;

import java.util.ArrayList;

class StoryItemClickListener implements View.OnClickListener {

	final StoryMemoryAdapter adapter;
	final QIMVideoItem item;
	final int position;
	
	StoryItemClickListener(StoryMemoryAdapter adapter, QIMVideoItem item, int pos){
		this.adapter = adapter;
		this.item = item;
		this.position = pos;
	}
	
	@Override
	public void onClick(View view) {
		String ownerUid = item.ownerUid;
		if (TextUtils.isEmpty(ownerUid))
			return;
		// isClickPending lives on the frame, so a tap on any cover blocks all covers until
		// ClickResetRunnable clears it 800 ms later.
		if (adapter.frame.isClickPending) {
			return;
		} else{
			adapter.frame.isClickPending = true;
			adapter.frame.listView.postDelayed(new ClickResetRunnable(this),
					800L);
		}
		
		int collectionId = adapter.collection.item.cid;
		String collectionKey = VideoCollectionEntry.getCollectionKey(1, 
				String.valueOf(collectionId), ownerUid);
		VideoCollectionItem collectionItem = ((MemoryManager) SuperManager.getInstance().getManager(19))
				.getCollectionItem(collectionKey);
		boolean canShareToDiscover = collectionItem!=null ? collectionItem.hasShareToDiscover != 0: false;
		if ((!adapter.frame.isSubscribable(ownerUid)) && (canShareToDiscover)) {
		}
		
		ArrayList keys = adapter.getCollectionKeys(ownerUid);
		// This is -1 when no type-1 collection in the frame produces this key, because
		// getCollectionKeys keeps only type-1 collections.
		int kIndex = keys.indexOf(collectionKey);
		boolean firstCol;
		// With cached data the tapped collection counts as first. Otherwise it does only when the
		// profile has no cookie for a further collection page.
		if(adapter.frame.hasCache){
			firstCol = true;
		}else{
			firstCol = TextUtils.isEmpty(adapter.frame.profile.nextCollectionCookie);
		}
		ArrayList feedIds = adapter.getFeedIds();
		
		
		// Offline mode and the collection list are set before this collection's videos are
		// appended, and the key is read after all three steps.
		StoryMemoryFrame.getPlayData(adapter.frame).setOfflineMode(adapter.frame.hasCache);
		StoryMemoryFrame.getPlayData(adapter.frame).addCollectionList(adapter.frame.profile,adapter.frame.collectionWrappers);
		StoryMemoryFrame.getPlayData(adapter.frame).appendVideos(collectionId, adapter.collection.videos);
		String playKey = StoryMemoryFrame.getPlayDataKey(adapter.frame);
		ThreadManager.getUIHandler().post(new PlayVideoRunnable(this,ownerUid, keys, kIndex, feedIds, view, firstCol,playKey));
	}

}
