/*
 * Keeps the local database side of profiles, their short videos, story collections, fan and follow
 * links and dynamic covers, all through one EntityManager made in the constructor and closed in
 * onDestroy. Links between records are QIMRelation rows with a type, an owner key in id1 and the
 * linked record's key in id2. Read methods fetch these rows by owner and then load each linked
 * entity. Replace methods delete the old rows and write new ones inside one transaction. Cover
 * stories are also kept in an in-memory map keyed by fake uin.
 */
package com.qq.im.profile;

import android.text.TextUtils;

import com.qq.im.profile.collection.CollectionManager;
import com.qq.im.profile.cover.QIMDynamicCover;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.persistence.EntityManager;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import mqq.manager.Manager;

public class QIMProfileManager implements Manager
{
	private QQAppInterface app;
	private EntityManager entityManager;
	private CollectionManager collectionManager;

	// 缓存封面故事
	private ConcurrentHashMap coverStoryCache = new ConcurrentHashMap();
	
	public QIMProfileManager(QQAppInterface app)
	{
		this.app = app;
		// Every database method below goes through this one instance, so calls made after
		// onDestroy act on a closed manager.
		entityManager = app.getEntityManagerFactory().createEntityManager();
	}
	
	@Override
	public void onDestroy()
	{
		entityManager.close();
		
		if(QLog.isColorLevel())
        {
			QLog.d("QIMProfileManager", 2, "on destroy");
		}
	}
	
	
	/////////////////////////////////////////////////////////////////////////
	//
	// 注意：这类函数为底层函数，请不要在外层使用
	//
	/////////////////////////////////////////////////////////////////////////
	
	
	private QIMProfile queryProfile(String fakeUin)
	{
		// Looks a profile up by its fake uin key; callers check the result for null.
		return (QIMProfile) entityManager.find(QIMProfile.class, fakeUin);
	}
	
	
	/////////////////////////////////////////////////////////////////////////
	//
	// （1）用户信息相关函数
	//
	/////////////////////////////////////////////////////////////////////////
	
	
	// 从数据库中获取Profile的总接口，要求是完整的Profile信息
	// 给该接口传递false表示不用要求获取完整的Profile信息
	public QIMProfile getProfile(long accountType, String account, boolean needComplete)
	{
		// Profiles are stored under one string key built from account type and account, so the
		// same pair always reaches the same row.
		final String fakeUin = QIMProfile.generateFakeUin(accountType, account);
		final QIMProfile profile = queryProfile(fakeUin);

		if(needComplete && profile != null)
		{
			// 要求profile要有完整的后台信息
			if(profile.lastFullUpdateTime <= 0)
			{
				return null;
			}
		}
		return profile;
	}
	
	public QIMProfile getProfile(long accountType, String account)
	{
		return getProfile(accountType, account, false);
	}
	

	// 获取封面故事
	public String getCoverStory(long accountType, String account)
	{
		final String fakeUin = QIMProfile.generateFakeUin(accountType, account);
		
		String coverStory = (String) coverStoryCache.get(fakeUin);
		
		// An empty cached value counts as a miss and falls through to the database; only a
		// non-empty story read from the database is put in the cache.
		if (TextUtils.isEmpty(coverStory))
		{
			QIMProfile profile = queryProfile(fakeUin);

			if(profile != null)
			{
				coverStory = profile.coverStory;
				if(!TextUtils.isEmpty(coverStory))
				{
					coverStoryCache.put(fakeUin, coverStory);
				}
			}
		}
		
		// Null when neither the cache nor the database has a profile; otherwise the stored story,
		// which may be empty.
		return coverStory;
	}

	
	// 保存或者更新用户的Profile信息
	public void saveProfile(QIMProfile profile)
	{
		// Status 1000 is set before entityManager.save on every entity this class writes; the
		// profile's attached videos are saved right after its row.
		profile.setStatus(1000);
		entityManager.save(profile);
		
		if (profile.videos != null)
		{
			saveVideos(profile.videos);
		}
		
		// Once the map holds more than 2000 entries this block is skipped, and any entry already
		// stored for this uin stays as it was.
		if(coverStoryCache.size() <= 2000)
		{
			// This stores the story even when it is empty, and a null story removes the entry;
			// getCoverStory then treats either case as a miss and reads the database again.
			if(profile.coverStory != null)
			{
				coverStoryCache.put(String.valueOf(profile.fakeUin), profile.coverStory);
			}
			else
			{
				coverStoryCache.remove(String.valueOf(profile.fakeUin));
			}
		}
	}
	

	/////////////////////////////////////////////////////////////////////////
	//
	// （2）营销故事相关函数
	//
	/////////////////////////////////////////////////////////////////////////
	
	private QIMStoryCollectionItem queryStoryCollection(String did)
	{
		return (QIMStoryCollectionItem) entityManager.find(QIMStoryCollectionItem.class, did);
	}

	/**
	 * Reads the owner's type 5 relation rows and loads each linked collection together with its
	 * videos; links whose collection row is missing are skipped. The result is null only when the
	 * relation query itself returns null.
	 */
	public List getStoryCollections(QIMProfile profile)
	{
		List collectionRelations = queryRelations(profile.fakeUin, 5);
		
		List collections = null;
		if(collectionRelations != null)
		{
			collections = new ArrayList();
			for(Object r : collectionRelations)
			{
				QIMRelation relation = (QIMRelation)r;
				QIMStoryCollectionItem item = queryStoryCollection(relation.id2);
				if(item != null)
				{
					// 获取营销故事中的短视频列表
					List collectionVideoList = queryVideosByCollection(item.did);
					item.videos = collectionVideoList;
					collections.add(item);
				}
			}
		}
		
		return collections;
	}
	
	
	/**
	 * A null or empty list does nothing, so the stored collections stay. Otherwise, in one
	 * transaction, it saves each collection row with its videos, replaces this uin's type 5 links,
	 * and then rebuilds each collection's videos and type 6 links.
	 */
	public void saveStoryCollections(String fakeUin, List collections)
	{
		if(collections != null && collections.size() > 0)
		{
			entityManager.getTransaction().begin(); // 开启事务
			
			prepareCollections(fakeUin);
			
			saveCollectionItems(collections);
			deleteRelations(5, fakeUin);
			saveCollectionRelations(fakeUin, collections);
			
			// Deleting by collectionDid before saving again removes videos no longer in the
			// collection; saveVideoRelations loops over item.videos with no null check, so each
			// item needs a non-null video list here.
			for(Object v : collections)
			{
				QIMStoryCollectionItem item = (QIMStoryCollectionItem) v;
				deleteCollectionVideos(item.did);
				saveVideos(item.videos);
				deleteRelations(6, item.did);
				saveVideoRelations(item.did, item.videos);
			}
			
			entityManager.getTransaction().setTransactionSuccessful(); // 标记事务执行成功
			entityManager.getTransaction().end(); // 事务执行结束
		}
	}
	
	private void prepareCollections(String fakeUin)
	{
	}
	
	
	private void saveCollectionItems(List collections)
	{
		if(collections != null)
		{
			for(Object v : collections)
			{
				QIMStoryCollectionItem item = (QIMStoryCollectionItem) v;
				saveCollectionItem(item);
			}
		}
	}
	
	
	private void saveCollectionItem(QIMStoryCollectionItem item)
	{
		item.setStatus(1000);
		entityManager.save(item);
		
		// 存入说说故事中包含的所有视频
		saveVideos(item.videos);
	}
	
	private void saveCollectionRelations(String fakeUin, List collections)
	{
		for(Object v : collections)
		{
			QIMStoryCollectionItem item = (QIMStoryCollectionItem) v;
			// Type 5 pairs the owner's fake uin (id1) with a collection did (id2), the pair
			// getStoryCollections reads back through queryRelations(fakeUin, 5).
			QIMRelation r = new QIMRelation(5, fakeUin, item.did);
			entityManager.save(r);
		}
	}
	
	private void saveVideoRelations(String collectionDid, List collectionVideos)
	{
		for(Object v : collectionVideos)
		{
			QIMVideoItem item = (QIMVideoItem) v;
			// Type 6 pairs a collection did with a video vid; the caller has just removed the old
			// rows through deleteRelations(6, did).
			QIMRelation r = new QIMRelation(6, collectionDid, item.vid);
			entityManager.save(r);
		}
	}
	
	
	
	/////////////////////////////////////////////////////////////////////////
	//
	// （3）视频相关函数
	//
	/////////////////////////////////////////////////////////////////////////

	// 刷新Profile列表中的用户信息，该函数将保留用户原有的数据，并将刷新返回的数据
	private void refreshProfiles(List profiles)
	{
		// When a stored row exists, each incoming profile takes totalVideo, totalFans, totalCare
		// and totalShareGroup from it, and every other field comes from the new object. Example:
		// stored totalFans 12 and incoming 0 saves 12.
		if(profiles != null)
		{
			for(Object v : profiles)
			{
				QIMProfile profile = (QIMProfile)v;
				final QIMProfile olderProfile = queryProfile(profile.fakeUin);
				if(olderProfile != null)
				{
					profile.totalVideo = olderProfile.totalVideo;
					profile.totalFans = olderProfile.totalFans;
					profile.totalCare = olderProfile.totalCare;
					profile.totalShareGroup = olderProfile.totalShareGroup;
				}
				
				saveProfile(profile);
			}
		}
	}
	
	private List queryRelations(String fakeUin, int type)
	{
		String where = "id1=? AND type=?";
		String[] whereArgs = {fakeUin, String.valueOf(type)};
		List result = entityManager.query(QIMRelation.class, QIMRelation.class.getSimpleName(), false, 
				where, whereArgs, null, null, "_id", null);
		
		return result;
	}

	private List queryVideosByFakeUin(String fakeUin)
	{
		String where = "fakeUin=?";
		String[] whereArgs = {fakeUin};
		List videos = entityManager.query(QIMVideoItem.class, QIMVideoItem.class.getSimpleName(), false, 
				where, whereArgs, null, null, "_id", null);

		// Every loaded video runs parseJson and then parsePollNumbers, so callers receive items
		// already processed by both.
		if(videos != null)
		{
			for(Object video : videos)
			{
				QIMVideoItem item = (QIMVideoItem) video;
				item.parseJson();
				item.parsePollNumbers();
			}
		}
		
		return videos;
	}
	
	/**
	 * 获取营销故事中的短视频列表
	 */
	private List queryVideosByCollection(String collectionDid)
	{
		String where = "collectionDid=?";
		String[] whereArgs = {collectionDid};
		List videos = entityManager.query(QIMVideoItem.class, QIMVideoItem.class.getSimpleName(), false, 
				where, whereArgs, null, null, "_id", null);

		if(videos != null)
		{
			for(Object video : videos)
			{
				QIMVideoItem item = (QIMVideoItem) video;
				item.parseJson();
				item.parsePollNumbers();
			}
		}
		
		return videos;
	}
	
	
	public List getFans(QIMProfile profile)
	{
		return queryRelatedProfiles(profile, 1);
	}
	
	
	public List getCares(QIMProfile profile)
	{
		return queryRelatedProfiles(profile, 2);
	}
	
	
	// 按关联类型（1 或 2）查询关联的用户及其短视频列表
	private List queryRelatedProfiles(QIMProfile profile, int type)
	{
		// getFans passes type 1 and getCares type 2. Each linked profile is loaded by id2 and gets
		// its own videos by fake uin; links to missing profiles are skipped.
		List relations = queryRelations(profile.fakeUin, type);
		
		List profiles = null;
		if(relations != null)
		{
			profiles = new ArrayList();
			for(Object r : relations)
			{
				QIMRelation relation = (QIMRelation)r;
				QIMProfile item = queryProfile(relation.id2);
				if(item != null)
				{
					// 获取短视频列表
					item.videos = queryVideosByFakeUin(item.fakeUin);
					profiles.add(item);
				}
			}
		}
		
		return profiles;
	}
	

	public void saveFans(QIMProfile profile, List profiles)
	{
		replaceRelations(profile, profiles, 1);
	}
	
	public void saveCares(QIMProfile profile, List profiles)
	{
		replaceRelations(profile, profiles, 2);
	}
	
	private void clearRelations(String fakeUin, int type)
	{
	}
	

	private void saveRelations(List profiles, int type)
	{
		// For each profile, removes that profile's own relation rows of the given type and writes
		// one row per video, pairing its fake uin with each vid.
		if (profiles != null && profiles.size() > 0)
		{
			for (Object value : profiles)
			{
				QIMProfile p = (QIMProfile) value;
				deleteRelations(type, p.fakeUin);
				saveProfileVideos(p, type);
			}
		}
	}
	
	
	private void saveProfileVideos(QIMProfile profile, int type)
	{
		if (profile.videos != null && profile.videos.size() > 0)
		{
			for (Object vObj : profile.videos)
			{
				QIMVideoItem video = (QIMVideoItem) vObj;
				QIMRelation r = new QIMRelation(type, profile.fakeUin, video.vid);
				entityManager.save(r);
			}
		}
	}
	
	private void deleteCollectionVideos(String collectionDID)
	{
		String where = "collectionDid=?";
		String[] whereArgs = {collectionDID};
		entityManager.delete(QIMVideoItem.class.getSimpleName(), where, whereArgs);
	}
	
	private void deleteVideosByFakeUin(String fakeUin)
	{
		String where = "fakeUin=?";
		String[] whereArgs = {fakeUin};
		entityManager.delete(QIMVideoItem.class.getSimpleName(), where, whereArgs);
	}

	private void deleteVideos(List profiles)
	{
		if (profiles != null && profiles.size() > 0)
		{
			for (Object value : profiles)
			{
				QIMProfile p = (QIMProfile) value;
				deleteVideosByFakeUin(p.fakeUin);
			}
		}
	}

	
	// 保存关系
	private void replaceRelations(QIMProfile srcProfile, List dstProfiles, int type)
	{
		// A null or empty list does nothing, so the old links stay. Each target's videos are
		// deleted first, so that saveProfile inside refreshProfiles stores the fresh video list
		// with no old rows left over. Then the source's links of this type are replaced and each
		// target's video links rewritten.
		if(dstProfiles != null && dstProfiles.size() > 0)
		{
			entityManager.getTransaction().begin(); // 开始事务
			
			/**
			 * 删除以前关联的视频信息
			 */
			deleteVideos(dstProfiles);
			
			
			clearRelations(srcProfile.fakeUin, type);
			

			/**
			 * 更新关联的用户信息
			 */
			refreshProfiles(dstProfiles);
			
			
			/**
			 * 清除老版的关联关系
			 */
			deleteRelations(type, srcProfile.fakeUin);
			
			/**
			 * 添加新的关联关系
			 */
			addRelations(srcProfile, dstProfiles, type);
			
			
			// 保存关联帖子列表
			int videoRelationType = 3;
			// Fans (type 1) get video link type 3 and follows (type 2) get type 4; any other type
			// also gets 3.
			if(type == 2)
			{
				videoRelationType = 4;
			}
			saveRelations(dstProfiles, videoRelationType);
			
			
			entityManager.getTransaction().setTransactionSuccessful(); // 事务执行成功
			entityManager.getTransaction().end(); // 结束事务
		}
	}
	
	private void deleteRelations(int type, String fakeUin)
	{
		// 删除所有直接的关联关系
		String where = "type=? AND id1=?";
		String[] whereArgs = {String.valueOf(type), fakeUin};
		// Removes every relation of this type whose id1 is the given key, whatever id2 holds.
		entityManager.delete(QIMRelation.class.getSimpleName(), where, whereArgs);
	}
	
	private void addRelations(QIMProfile srcProfile, List dstProfiles, int type)
	{
		if(dstProfiles != null)
		{
			for(Object value : dstProfiles)
			{
				QIMProfile dstProfile = (QIMProfile) value;
				QIMRelation relation = new QIMRelation(type, srcProfile, dstProfile);
				
				entityManager.save(relation);
			}
		}
	}
	
	public void saveVideos(List videos)
	{
		if(videos != null)
		{
			for(Object value : videos)
			{
				QIMVideoItem item = (QIMVideoItem) value;
				saveVideo(item);
			}
		}
	}
	
	public void saveVideo(QIMVideoItem video)
	{
		video.setStatus(1000);
		entityManager.save(video);
	}
	
	private void clearVideoRelations(String fakeUin)
	{
		
	}
	
	/**
	 * 更新帖子列表
	 */
	public void replaceVideos(String fakeUin, List videos)
	{
		// A null or empty list does nothing; otherwise every video is saved inside one
		// transaction.
		if(videos != null && videos.size() > 0)
		{
			entityManager.getTransaction().begin(); // 开始事务
			
			clearVideoRelations(fakeUin);
			saveVideos(videos);
			
			entityManager.getTransaction().setTransactionSuccessful(); // 事务执行成功
			entityManager.getTransaction().end(); // 结束事务
		}
	}
	
	
	// ==================== 缓存封面 ====================
	
	/**
	 * 查询动态封面配置
	 */
	public QIMDynamicCover getDynamicCover(String fakeUin)
	{
		return (QIMDynamicCover) entityManager.find(QIMDynamicCover.class, fakeUin);
	}
	
	
	/**
	 * 保存封面配置
	 */
	private void saveCover(QIMDynamicCover cover)
	{
		cover.setStatus(1000); 
		entityManager.save(cover);
	}
	
	/**
	 * 保存封面配置
	 */
	public void saveCovers(List covers)
	{
		if(covers != null)
		{
			for(Object obj : covers)
			{
				QIMDynamicCover cover = (QIMDynamicCover) obj;
				saveCover(cover);
			}
		}
	}
	
	
	/*
	 * 为其他辅助类提供EntityManager
	 */
	public EntityManager getEntityManager()
	{
		// This is the same instance that onDestroy closes, so helpers holding it must stop using
		// it after that.
		return this.entityManager;
	}

	/*
	 * The theme albums' manager, made on first use; getCollectionHandler is the name some callers use
	 */
	public synchronized CollectionManager getCollectionManager()
	{
		// Synchronized so that callers on different threads share one instance, which is built on
		// first use with the app.
		if (this.collectionManager == null) {
			this.collectionManager = new CollectionManager(this.app);
		}
		return this.collectionManager;
	}

	public CollectionManager getCollectionHandler()
	{
		return getCollectionManager();
	}
}
