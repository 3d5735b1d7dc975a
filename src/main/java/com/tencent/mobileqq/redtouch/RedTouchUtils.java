/*
 * Converts red-dot app records in both directions between the protobuf message
 * BusinessInfoCheckUpdate$AppInfo and the plain RedAppInfo model. Each method copies the scalar
 * fields one by one, then rebuilds the nested display info: one tab entry plus a list of red type
 * entries. The two methods share no state and can be called in any order. Both return null for
 * null input.
 */
package com.tencent.mobileqq.redtouch;

import com.tencent.pb.getbusiinfo.BusinessInfoCheckUpdate$AppInfo;
import com.tencent.pb.getbusiinfo.BusinessInfoCheckUpdate$RedDisplayInfo;
import com.tencent.pb.getbusiinfo.BusinessInfoCheckUpdate$RedTypeInfo;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.List;

public class RedTouchUtils
{
  /**
   * Builds a RedAppInfo by reading each protobuf field with get(), so fields the message never set
   * arrive as whatever get() returns for them.
   */
  public static RedAppInfo BusinessInfo2RedAppInfo(BusinessInfoCheckUpdate$AppInfo paramAppInfo)
  {
    // Null input is logged, only when color-level logging is on, and yields null instead of an
    // empty object.
    if (paramAppInfo == null)
    {
      if (QLog.isColorLevel()) {
        QLog.d("RedTouchUtils BusinessInfo2RedAppInfo", 2, "appInfo is null ");
      }
      return null;
    }
    RedAppInfo localRedAppInfo = new RedAppInfo();
    localRedAppInfo.setUiAppId(paramAppInfo.uiAppId.get());
    localRedAppInfo.setNewFlag(paramAppInfo.iNewFlag.get());
    localRedAppInfo.setType(paramAppInfo.type.get());
    localRedAppInfo.setBuffer(paramAppInfo.buffer.get());
    localRedAppInfo.setPath(paramAppInfo.path.get());
    localRedAppInfo.setModifyTs(paramAppInfo.modify_ts.get());
    localRedAppInfo.setAppset(paramAppInfo.appset.get());
    localRedAppInfo.setNum(paramAppInfo.num.get());
    localRedAppInfo.setIconUrl(paramAppInfo.icon_url.get());
    localRedAppInfo.setIconType(paramAppInfo.icon_type.get());
    localRedAppInfo.setIconFlag(paramAppInfo.icon_flag.get());
    localRedAppInfo.setPushRedTs(paramAppInfo.push_red_ts.get());
    localRedAppInfo.setMissionLevel(paramAppInfo.mission_level.get());
    // Missions are copied element by element into a new list, so the result does not share the
    // protobuf's list object; an empty or null source gives an empty list, never null.
    ArrayList localMissions = new ArrayList();
    if ((paramAppInfo.missions.get() != null) && (paramAppInfo.missions.get().size() > 0))
    {
      int i = 0;
      while (i < paramAppInfo.missions.get().size())
      {
        localMissions.add(paramAppInfo.missions.get().get(i));
        i += 1;
      }
    }
    localRedAppInfo.setMissions(localMissions);
    RedDisplayInfo localRedDisplayInfo = new RedDisplayInfo();
    RedTypeInfo localRedTypeInfo = new RedTypeInfo();
    ArrayList localRedTypeInfos = new ArrayList();
    // Both nested values are read through red_display_info.get() before either is checked, so the
    // null checks below cover only the inner values.
    BusinessInfoCheckUpdate$RedTypeInfo localTabDisplayInfo = paramAppInfo.red_display_info.get().tab_display_info.get();
    Object localRedTypeInfoList = paramAppInfo.red_display_info.get().red_type_info.get();
    // A null tab entry leaves localRedTypeInfo as a freshly built, unfilled RedTypeInfo instead of
    // null.
    if (localTabDisplayInfo != null)
    {
      localRedTypeInfo.setRed_content(localTabDisplayInfo.red_content.get());
      localRedTypeInfo.setRed_desc(localTabDisplayInfo.red_desc.get());
      localRedTypeInfo.setRed_priority(localTabDisplayInfo.red_priority.get());
      localRedTypeInfo.setRed_type(localTabDisplayInfo.red_type.get());
    }
    // The tab entry is always set, so readers of the result always find a RedTypeInfo object
    // there.
    localRedDisplayInfo.setTabDisplayInfo(localRedTypeInfo);
    // Each source entry becomes a new RedTypeInfo with the same four fields, kept in source order;
    // for example, two entries with priorities 3 and 1 give a two-item list, still 3 then 1.
    if ((localRedTypeInfoList != null) && (((List)localRedTypeInfoList).size() > 0))
    {
      int j = 0;
      while (j < ((List)localRedTypeInfoList).size())
      {
        RedTypeInfo localItemTypeInfo = new RedTypeInfo();
        localItemTypeInfo.setRed_content(((BusinessInfoCheckUpdate$RedTypeInfo)((List)localRedTypeInfoList).get(j)).red_content.get());
        localItemTypeInfo.setRed_desc(((BusinessInfoCheckUpdate$RedTypeInfo)((List)localRedTypeInfoList).get(j)).red_desc.get());
        localItemTypeInfo.setRed_priority(((BusinessInfoCheckUpdate$RedTypeInfo)((List)localRedTypeInfoList).get(j)).red_priority.get());
        localItemTypeInfo.setRed_type(((BusinessInfoCheckUpdate$RedTypeInfo)((List)localRedTypeInfoList).get(j)).red_type.get());
        localRedTypeInfos.add(localItemTypeInfo);
        j += 1;
      }
    }
    localRedDisplayInfo.setRedTypeInfo(localRedTypeInfos);
    localRedAppInfo.setRedDisplayInfo(localRedDisplayInfo);
    return localRedAppInfo;
  }
  
  /**
   * Reverse of BusinessInfo2RedAppInfo: fills a new AppInfo message from the model's getters and
   * rebuilds the nested display message.
   */
  public static BusinessInfoCheckUpdate$AppInfo RedAppInfo2BusinessInfo(RedAppInfo paramRedAppInfo)
  {
    if (paramRedAppInfo == null) {
      return null;
    }
    BusinessInfoCheckUpdate$AppInfo localAppInfo = new BusinessInfoCheckUpdate$AppInfo();
    localAppInfo.uiAppId.set(paramRedAppInfo.getUiAppId());
    localAppInfo.iNewFlag.set(paramRedAppInfo.getNewFlag());
    localAppInfo.type.set(paramRedAppInfo.getType());
    localAppInfo.buffer.set(paramRedAppInfo.getBuffer());
    localAppInfo.path.set(paramRedAppInfo.getPath());
    localAppInfo.modify_ts.set(paramRedAppInfo.getModifyTs());
    // The model's mission list is handed straight to set(); unlike the other direction, it is not
    // copied element by element here.
    localAppInfo.missions.set(paramRedAppInfo.getMissions());
    localAppInfo.appset.set(paramRedAppInfo.getAppset());
    localAppInfo.num.set(paramRedAppInfo.getNum());
    localAppInfo.icon_url.set(paramRedAppInfo.getIconUrl());
    localAppInfo.icon_flag.set(paramRedAppInfo.getIconFlag());
    localAppInfo.icon_type.set(paramRedAppInfo.getIconType());
    localAppInfo.push_red_ts.set(paramRedAppInfo.getPushRedTs());
    localAppInfo.mission_level.set(paramRedAppInfo.getMissionLevel());
    BusinessInfoCheckUpdate$RedDisplayInfo localBusinessDisplayInfo = new BusinessInfoCheckUpdate$RedDisplayInfo();
    RedDisplayInfo localRedDisplayInfo = paramRedAppInfo.getRedDisplayInfo();
    // The tab message is created before the null check, so tab_display_info is always set, with
    // unfilled fields when the model has no display info.
    BusinessInfoCheckUpdate$RedTypeInfo localTabDisplayInfo = new BusinessInfoCheckUpdate$RedTypeInfo();
    if (localRedDisplayInfo != null)
    {
      RedTypeInfo localRedTypeInfo = localRedDisplayInfo.getTabDisplayInfo();
      localTabDisplayInfo.red_content.set(localRedTypeInfo.getRed_content());
      localTabDisplayInfo.red_desc.set(localRedTypeInfo.getRed_desc());
      localTabDisplayInfo.red_priority.set(localRedTypeInfo.getRed_priority());
      localTabDisplayInfo.red_type.set(localRedTypeInfo.getRed_type());
    }
    localBusinessDisplayInfo.tab_display_info.set(localTabDisplayInfo);
    List localRedTypeInfos = new ArrayList();
    // With no display info, or a null list, red_type_info is set to an empty list rather than left
    // untouched.
    if (localRedDisplayInfo != null)
    {
      List localRedTypeInfoList = localRedDisplayInfo.getRedTypeInfo();
      if (localRedTypeInfoList != null)
      {
        int i = 0;
        while (i < localRedTypeInfoList.size())
        {
          // Each model entry becomes a new protobuf RedTypeInfo carrying the same four fields, in
          // the same order.
          RedTypeInfo localRedTypeInfo = (RedTypeInfo)localRedTypeInfoList.get(i);
          BusinessInfoCheckUpdate$RedTypeInfo redTypeInfoMsg = new BusinessInfoCheckUpdate$RedTypeInfo();
          redTypeInfoMsg.red_content.set(localRedTypeInfo.getRed_content());
          redTypeInfoMsg.red_desc.set(localRedTypeInfo.getRed_desc());
          redTypeInfoMsg.red_priority.set(localRedTypeInfo.getRed_priority());
          redTypeInfoMsg.red_type.set(localRedTypeInfo.getRed_type());
          localRedTypeInfos.add(redTypeInfoMsg);
          i += 1;
        }
      }
    }
    localBusinessDisplayInfo.red_type_info.set(localRedTypeInfos);
    localAppInfo.red_display_info.set(localBusinessDisplayInfo);
    return localAppInfo;
  }
}
