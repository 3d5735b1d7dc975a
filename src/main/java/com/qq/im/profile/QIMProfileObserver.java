/*
 * Dispatches business updates to empty hook methods that subclasses override for the events they
 * need. The data is an Object array whose first element is a QIMProfileResult and whose second is
 * the payload, and each known type code maps to one hook. Null data, arrays with fewer than two
 * elements and unknown codes are ignored.
 */
package com.qq.im.profile;

import com.qq.im.profile.cover.QIMDynamicCover;
import com.qq.im.profile.cover.QIMDynamicCover$CoverType;
import com.tencent.mobileqq.app.BusinessObserver;

import java.util.List;
import java.util.Map;

public class QIMProfileObserver implements BusinessObserver
{
    /**
     * 加载用户信息事件对应该方法
     */
    public void onProfileLoaded(QIMProfileResult result, QIMProfile profile) {}
    
    /**
     * 加载粉丝列表事件对应该方法
     */
    public void onFansLoaded(QIMProfileResult result, List fans) {}
    
    /**
     * 加载关注列表事件对应该方法
     */
    public void onCaresLoaded(QIMProfileResult result, List cares) {}
    
    /**
     * 获取用户的营销故事列表
     */
    public void onStoryCollectionsLoaded(QIMProfileResult result, List collections) {}
    
    /**
     * 保存营销故事列表
     */
    public void onStoryCollectionsSaved(QIMProfileResult result, List collections) {}
    
    
    /**
     * 加载帖子列表
     */
    public void onVideosLoaded(QIMProfileResult result, List videos) {}
    
    
    /**
     * 加载某个标签相关的用户的回调函数
     */
    public void onRelatedProfilesLoaded(QIMProfileResult result, List profiles) {}
    
    // 加载统计数据所对应的接口
    public void onStatsLoaded(QIMProfileResult result, Map stats) {}

    // 加载Profile列表的回调接口
    public void onProfileListLoaded(QIMProfileResult result, List profiles) {}
    
    // 加载封面图片对应的回调接口
    public void onCoverLoaded(QIMProfileResult result, String coverUrl, QIMDynamicCover$CoverType cover) {}
    // 加载封面故事对应的回调接口
    public void onCoverStoryLoaded(QIMProfileResult result, String coverStory){}
    
    // 加载用户信息对应的回调接口
    public void onStatusReceived(QIMProfileResult result, int fansCount) {}
    
    
    // 标识请求已经全部返回
    public void onCompleted(QIMProfileResult result) {}
    
    
	@Override
	public void onUpdate(int type, boolean isSuccess, Object data)
	{
		// data must be an Object[] or null; any other type makes this cast throw
		// ClassCastException.
		Object[] params = (Object[]) data;
		
		if (params != null && params.length >= 2)
		{
			QIMProfileResult result = (QIMProfileResult) params[0];
			switch (type)
			{
				case 273:
					onFansLoaded(result, (List) params[1]);
					break;
					
				case 546:
					onStoryCollectionsLoaded(result, (List) params[1]);
					break;
					
				case 2370:
					onProfileLoaded(result, (QIMProfile) params[1]);
					break;
					
				case 2368:
					onRelatedProfilesLoaded(result, (List) params[1]);
					break;
					
				case 2420:
					onProfileListLoaded(result, (List) params[1]);
					break;
					
				case 2367:
					onVideosLoaded(result, (List) params[1]);
					break;
					
				// Codes 819 and 820 both reach onStoryCollectionsSaved.
				case 819:
				case 820:
					onStoryCollectionsSaved(result, (List) params[1]);
					break;
					
				case 2525:
					onStatsLoaded(result, (Map) params[1]);
					break;
					
				case 2528:
					onCompleted(result);
					break;
					
				case 2411:
					{
						// A null cover still fires the callback, with an empty URL and the UNKOWN
						// type.
						QIMDynamicCover cover = ((QIMDynamicCover) params[1]);
						onCoverLoaded(result, cover == null ? "" : cover.getImageUrl(), 
								cover == null ? QIMDynamicCover$CoverType.UNKOWN : cover.getCoverType());
					}
					break;
					
				case 1365:
					onCoverStoryLoaded(result, (String)params[1]);
					break;
					
				case 1638:
					// params[1] must be a non-null Integer, since unboxing null throws
					// NullPointerException.
					onStatusReceived(result, ((Integer)params[1]).intValue());
					break;

				default:
					break;
			}
		}
	}
}
