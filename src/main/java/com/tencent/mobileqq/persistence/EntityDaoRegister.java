/*
 * Maps each supported entity class to its DAO class in a table filled once when the class loads,
 * and getDao hands out one shared DAO instance per entity class, created on first request. A
 * lookup first checks the instance cache without locking, then locks the cache and checks again
 * before creating the DAO by reflection. An entity class with no entry, or a DAO that fails to
 * instantiate, yields null. A failure is not cached, so the next call tries again.
 */
package com.tencent.mobileqq.persistence;

import com.tencent.mobileqq.config.operation.QQOperationViopTipTask;
import com.tencent.mobileqq.data.Ability;
import com.tencent.mobileqq.data.Card;
import com.tencent.mobileqq.data.CommonlyUsedTroop;
import com.tencent.mobileqq.data.ContactCard;
import com.tencent.mobileqq.data.ConversationInfo;
import com.tencent.mobileqq.data.DiscussionInfo;
import com.tencent.mobileqq.data.DiscussionMemberInfo;
import com.tencent.mobileqq.data.Emoticon;
import com.tencent.mobileqq.data.EmoticonPackage;
import com.tencent.mobileqq.data.EmoticonTab;
import com.tencent.mobileqq.data.ExpiredPushBanner;
import com.tencent.mobileqq.data.ExtensionInfo;
import com.tencent.mobileqq.data.Friends;
import com.tencent.mobileqq.data.Groups;
import com.tencent.mobileqq.data.HotChatInfo;
import com.tencent.mobileqq.data.NearbyPeopleCard;
import com.tencent.mobileqq.data.PhoneContact;
import com.tencent.mobileqq.data.PublicAccountInfo;
import com.tencent.mobileqq.data.QZoneCover;
import com.tencent.mobileqq.data.RecentUser;
import com.tencent.mobileqq.data.ResourcePluginInfo;
import com.tencent.mobileqq.data.RoamSetting;
import com.tencent.mobileqq.data.SearchHistory;
import com.tencent.mobileqq.data.Setting;
import com.tencent.mobileqq.data.ShieldListInfo;
import com.tencent.mobileqq.data.Stranger;
import com.tencent.mobileqq.data.SubAccountInfo;
import com.tencent.mobileqq.data.TroopAssistantData;
import com.tencent.mobileqq.data.TroopInfo;
import com.tencent.mobileqq.data.TroopMemberInfo;
import com.tencent.mobileqq.data.TroopRemindSettingData;
import com.tencent.mobileqq.statistics.Reporting;

import java.util.HashMap;

public class EntityDaoRegister {
    /**
     * Written only by the static block below and only read after that, so getDao never changes it;
     * keys are exact classes, so a subclass of a registered entity finds no entry.
     */
    private static HashMap<Class, Class> daoClassMap = new HashMap<Class, Class>(33);
    /**
     * Holds at most one DAO per entity class; every write happens inside synchronized (daoCache)
     * after a second lookup.
     */
    private static HashMap<Class, OGAbstractDao> daoCache = new HashMap<Class, OGAbstractDao>(33);

    static {
        System.nanoTime();
        daoClassMap.put(DiscussionInfo.class, DiscussionInfoDao.class);
        daoClassMap.put(SubAccountInfo.class, SubAccountInfoDao.class);
        daoClassMap.put(Friends.class, FriendsDao.class);
        daoClassMap.put(ShieldListInfo.class, ShieldListInfoDao.class);
        daoClassMap.put(TroopInfo.class, TroopInfoDao.class);
        daoClassMap.put(ExpiredPushBanner.class, ExpiredPushBannerDao.class);
        daoClassMap.put(Groups.class, GroupsDao.class);
        daoClassMap.put(QZoneCover.class, QZoneCoverDao.class);
        daoClassMap.put(Card.class, CardDao.class);
        daoClassMap.put(ContactCard.class, ContactCardDao.class);
        daoClassMap.put(Stranger.class, StrangerDao.class);
        daoClassMap.put(TroopRemindSettingData.class, TroopRemindSettingDataDao.class);
        daoClassMap.put(EmoticonTab.class, EmoticonTabDao.class);
        daoClassMap.put(PhoneContact.class, PhoneContactDao.class);
        daoClassMap.put(CommonlyUsedTroop.class, CommonlyUsedTroopDao.class);
        daoClassMap.put(HotChatInfo.class, HotChatInfoDao.class);
        daoClassMap.put(ResourcePluginInfo.class, ResourcePluginInfoDao.class);
        daoClassMap.put(EmoticonPackage.class, EmoticonPackageDao.class);
        daoClassMap.put(Ability.class, AbilityDao.class);
        daoClassMap.put(TroopAssistantData.class, TroopAssistantDataDao.class);
        daoClassMap.put(Emoticon.class, EmoticonDao.class);
        daoClassMap.put(TroopMemberInfo.class, TroopMemberInfoDao.class);
        daoClassMap.put(Setting.class, SettingDao.class);
        daoClassMap.put(DiscussionMemberInfo.class, DiscussionMemberInfoDao.class);
        daoClassMap.put(ExtensionInfo.class, ExtensionInfoDao.class);
        daoClassMap.put(ConversationInfo.class, ConversationInfoDao.class);
        daoClassMap.put(NearbyPeopleCard.class, NearbyPeopleCardDao.class);
        daoClassMap.put(RoamSetting.class, RoamSettingDao.class);
        daoClassMap.put(SearchHistory.class, SearchHistoryDao.class);
        daoClassMap.put(QQOperationViopTipTask.class, QQOperationViopTipTaskDao.class);
        daoClassMap.put(RecentUser.class, RecentUserDao.class);
        daoClassMap.put(Reporting.class, ReportingDao.class);
        daoClassMap.put(PublicAccountInfo.class, PublicAccountInfoDao.class);
    }

    /**
     * Returns the same instance on every call once created, so DAOs are shared by all callers and
     * threads; returns null for classes missing from daoClassMap.
     */
    public static OGAbstractDao getDao(Class entityClass) {
        // Fast path: once a DAO is cached, later calls return it without taking the lock.
        OGAbstractDao dao = daoCache.get(entityClass);
        if (dao == null) {
            Class daoClass = daoClassMap.get(entityClass);
            if (daoClass != null) {
                synchronized (daoCache) {
                    // Second check under the lock: if two threads both missed above, the first
                    // stores its DAO and the second finds it here instead of creating another.
                    dao = daoCache.get(entityClass);
                    if (dao == null) {
                        try {
                            // Needs a no-argument constructor the caller can reach; otherwise one
                            // of the two exceptions below is thrown.
                            dao = (OGAbstractDao) daoClass.newInstance();
                            daoCache.put(entityClass, dao);
                        } catch (InstantiationException e) {
                            // On either failure dao stays null and nothing is stored, so this call
                            // returns null and a later call retries the reflection.
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return dao;
    }
}
