/*
 * Builds and draws a sectioned list of troops to pick from. refreshTroopList rebuilds the row list
 * from the manager's commonly used troops and the passed troops, and records each section's size.
 * getView then draws either a header row labelled with one of those counts or a troop row, and
 * disables troops that fail the discussion, owner and admin check. When hosted in
 * SelectMemberActivity with source type 3000, a refresh also sends group-info requests, at most 50
 * uins at a time, through protocolObserver. refreshTroopList has to run before rows are drawn,
 * since getView reads the items and counts it sets.
 */
package com.tencent.mobileqq.activity.selectmember;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.biz.ProtoUtils;
import com.tencent.biz.ProtoUtils$TroopProtocolObserver;
import com.tencent.common.config.AppSetting;
import com.tencent.qim.R;
import com.tencent.mobileqq.adapter.FacePreloadBaseAdapter;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.TroopManager;
import com.tencent.mobileqq.data.CommonlyUsedTroop;
import com.tencent.mobileqq.data.TroopInfo;
import com.tencent.widget.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tencent.im.oidb.cmd0x88d.oidb_0x88d$GroupInfo;
import tencent.im.oidb.cmd0x88d.oidb_0x88d$ReqBody;
import tencent.im.oidb.cmd0x88d.oidb_0x88d$ReqGroupInfo;

import unnamed.TroopListObserver;

public class TroopListAdapter extends FacePreloadBaseAdapter {

    protected Context context;

    protected LayoutInflater inflater;

    protected XListView listView;

    protected View.OnClickListener clickListener;

    /**
     * Rows in display order, rebuilt by refreshTroopList: each section is a header item (type 0,
     * 4, 6 or 2) followed by its troop items (type 1, 5, 7 or 3 respectively).
     */
    protected List items = new ArrayList();

    QQAppInterface appInterface;

    /**
     * Section sizes set by refreshTroopList and shown in the header labels by getView.
     */
    public int normalTroopCount;
    public int maskedTroopCount;
    public int commonlyUsedCount;
    public int flaggedTroopCount;

    private int sourceType;

    private ProtoUtils$TroopProtocolObserver protocolObserver = new TroopListObserver(this);

    private int disabledTextColor;

    private int enabledTextColor;

    /**
     * Static accessor returning the adapter's protocol observer; getApp below does the same for
     * the app interface.
     */
    public static ProtoUtils$TroopProtocolObserver getProtocolObserver(TroopListAdapter adapter) {
        return adapter.protocolObserver;
    }

    public static QQAppInterface getApp(TroopListAdapter adapter) {
        return adapter.appInterface;
    }

    public TroopListAdapter(Context context, QQAppInterface app, XListView listView, int curType, boolean m_bSupportTroop, View.OnClickListener onClickListener) {
        super(context, app, listView, curType, m_bSupportTroop);
        this.context = context;
        this.appInterface = app;
        this.inflater = LayoutInflater.from(context);
        this.listView = listView;
        this.clickListener = onClickListener;
        // Troop names use this resource colour when selectable and the fixed grey below when not.
        this.enabledTextColor = context.getResources().getColor(2131427947);
        this.disabledTextColor = Color.parseColor("#808080");
    }

     public void refreshTroopList(QQAppInterface app, ArrayList troops) {
        // Clearing first means a repeated call replaces the rows rather than appending to them.
        items.clear();
        TroopManager mgr = (TroopManager) app.getManager(51);

        List allCommonlyUsedTroops = new ArrayList();
        List<CommonlyUsedTroop> commonlyUsedTroops;
        // Commonly used troops are sorted, then resolved to TroopInfo, and entries the manager
        // can't find are dropped, so commonlyUsedCount counts only resolved troops. If the manager
        // returns null, the count keeps its previous value, but no header is added because the
        // resolved list stays empty.
        commonlyUsedTroops = mgr.getCommonlyUsedTroops();
        if (commonlyUsedTroops != null) {
            Collections.sort(commonlyUsedTroops, new TroopListAdapter$CommonlyUsedTroopCompator(this));
            for (CommonlyUsedTroop commonlyTroop : commonlyUsedTroops) {
                TroopInfo troopInfo = mgr.findTroopInfo(commonlyTroop.troopUin);
                if (troopInfo != null) {
                   allCommonlyUsedTroops.add(troopInfo);
                }
            }
            this.commonlyUsedCount = allCommonlyUsedTroops.size();
        }

        List maskedTroops = new ArrayList();
        List flaggedTroops = new ArrayList();
        List otherTroops = new ArrayList();
        // Each troop goes to exactly one section: bit 1 of dwAdditionalFlag wins, then bit 1 of
        // dwCmdUinUinFlag, else the plain section. For example, a troop with both bits set lands
        // only in the masked section. The level from mapItemType is stored only in the wrapper;
        // the row type comes from the section.
        for (TroopInfo troop : (ArrayList<TroopInfo>) troops) {
            int normalLevel = mapItemType(app.getTroopMask(troop.troopuin));
            if ((troop.dwAdditionalFlag & 1L) == 1L) {
                maskedTroops.add(new TroopListAdapter$TroopListItemWithMask(this, normalLevel, troop));
            }
            else if ((troop.dwCmdUinUinFlag & 1L) == 1L) {
                flaggedTroops.add(new TroopListAdapter$TroopListItemWithMask(this, normalLevel, troop));
            }else {
                otherTroops.add(new TroopListAdapter$TroopListItemWithMask(this, normalLevel, troop));
            }
        }

        TroopListAdapter$TroopCompator troopCompator = new TroopListAdapter$TroopCompator(this);
        Collections.sort(maskedTroops,troopCompator);
        Collections.sort(flaggedTroops,troopCompator);
        Collections.sort(otherTroops, troopCompator);

        // Sections are appended in a fixed order: commonly used, masked, flagged, then the rest,
        // and a section with no troops gets no header. A commonly used troop can show up again in
        // a later section, because those sections are built from the passed troops independently.
        boolean hasCommonlyUsedTroops = !allCommonlyUsedTroops.isEmpty();
        if (hasCommonlyUsedTroops) {
            items.add(new TroopListAdapter$TroopListItem(this, 0, null));
            for (TroopInfo commonlyUsedTroop : (List<TroopInfo>) allCommonlyUsedTroops) {
                items.add(new TroopListAdapter$TroopListItem(this, 1, commonlyUsedTroop));
            }
        }
        this.maskedTroopCount = maskedTroops.size();
        if(this.maskedTroopCount > 0){
            items.add(new TroopListAdapter$TroopListItem(this, 4, null));
            for(TroopListAdapter$TroopListItemWithMask tmp: (List<TroopListAdapter$TroopListItemWithMask>) maskedTroops){
                items.add(new TroopListAdapter$TroopListItem(this, 5, tmp.troopInfo));
            }
        }
        this.flaggedTroopCount = flaggedTroops.size();
        if(this.flaggedTroopCount > 0){
            items.add(new TroopListAdapter$TroopListItem(this, 6, null));
            for(TroopListAdapter$TroopListItemWithMask tmp: (List<TroopListAdapter$TroopListItemWithMask>) flaggedTroops){
                items.add(new TroopListAdapter$TroopListItem(this, 7, tmp.troopInfo));
            }
        }
        this.normalTroopCount = otherTroops.size();
        if(this.normalTroopCount>0){
            items.add(new TroopListAdapter$TroopListItem(this, 2, null));
            for(TroopListAdapter$TroopListItemWithMask tmp: (List<TroopListAdapter$TroopListItemWithMask>) otherTroops){
                items.add(new TroopListAdapter$TroopListItem(this, 3, tmp.troopInfo));
            }
        }

        // The request is sent only when the host is SelectMemberActivity reporting source type
        // 3000; a fresh uin list is built so requestGroupInfos can trim it without altering
        // troops.
        if (context instanceof SelectMemberActivity) {
            sourceType = ((SelectMemberActivity) context).getSourceType();
            if (sourceType == 3000) {
                ArrayList troopUins = new ArrayList();
                for (TroopInfo troopInfo : (ArrayList<TroopInfo>) troops) {
                    troopUins.add(troopInfo.troopuin);
                }
                requestGroupInfos(app, protocolObserver, troopUins);
            }

        }
    }

    public static void requestGroupInfos(QQAppInterface app, ProtoUtils$TroopProtocolObserver observer, ArrayList troopUins) {
        // Adds at most 50 groups to one request body; each uin must parse as a long, or
        // Long.parseLong throws NumberFormatException.
        oidb_0x88d$ReqBody reqBody = new oidb_0x88d$ReqBody();
        reqBody.uint32_appid.set(AppSetting.appId);
        int count = 0;
        for (String uin : (ArrayList<String>) troopUins) {
            count++;
            oidb_0x88d$GroupInfo info = new oidb_0x88d$GroupInfo();
            info.uint32_app_privilege_flag.set(0);
            oidb_0x88d$ReqGroupInfo groupInfo = new oidb_0x88d$ReqGroupInfo();
            groupInfo.uint64_group_code.set(Long.parseLong(uin));
            groupInfo.stgroupinfo.set(info);
            reqBody.stzreqgroupinfo.add(groupInfo);
            if (count == 50) {
                break;
            }
        }

        // Uins left after the first batch of 50 are handed on for the next request
        Bundle data = new Bundle();
        // The passed list is changed in place: with 120 uins, the first 50 go into this request
        // and the list shrinks to 70, which is stored under "TroopList". With 50 or fewer, the
        // bundle stays empty.
        if (troopUins.size() > 50) {
            for (int i = 0; i < 50; i++) {
                troopUins.remove(0);
            }
            data.putStringArrayList("TroopList", troopUins);
        }
        ProtoUtils.sendOidbRequest(app, observer, reqBody.toByteArray()
                , "OidbSvc.0x88d_0", 2189, 0, data);
    }

    // Maps a troop mask level to a sort weight; other levels weigh 1
    public static int mapItemType(int normalLevel){
        // For example, level 2 maps to 3, level 3 to 4 and level 4 to 2, while a level of 0 or 1
        // falls to the default of 1.
        int itemType = 1;
        switch (normalLevel){
            case 2:
                itemType = 3;
                break;
            case 3:
                itemType = 4;
                break;
            case 4:
                itemType = 2;
                break;
            default:
                itemType = 1;
                break;
        }
        return itemType;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Returns null for positions outside the list instead of throwing.
     */
    public Object getItem(int position) {
        if(items == null ||position < 0 || position >= items.size()){
            return null;
        }
        return items.get(position);
    }

    /**
     * Every row reports id 0.
     */
    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TroopListAdapter$TroopListItem item = (TroopListAdapter$TroopListItem) getItem(position);
        TroopListAdapter$TroopViewHolder holder;
        // A view without a tag is inflated fresh with a new holder; otherwise its cached holder is
        // reused and overwritten below.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(2130904910, listView, false);
            holder = new TroopListAdapter$TroopViewHolder(this);
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.unavailableFlag = (ImageView) convertView.findViewById(R.id.unavailable_flag);
            holder.nameView = (TextView) convertView.findViewById(R.id.group_name);
            holder.checkBox = (ImageView) convertView.findViewById(R.id.checkbox);
            convertView.setTag(holder);
        } else {
            holder = (TroopListAdapter$TroopViewHolder) convertView.getTag();
        }
        View item_root = convertView.findViewById(R.id.item_root);
        TextView textView = (TextView) convertView.findViewById(R.id.group_label);
        // Click handling is reset on every bind, and setting a listener on a troop row makes the
        // view clickable again, so header rows stay non-clickable.
        convertView.setOnClickListener(null);
        convertView.setClickable(false);
        // Types 0, 2, 4 and 6 are section headers: the troop body is hidden and the label shows
        // the matching count, for example commonlyUsedCount for type 0.
        if (item.itemType == 0) {
            item_root.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(context.getString(2131363215, String.valueOf(commonlyUsedCount)));
        } else if (item.itemType == 2) {
            item_root.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(context.getString(2131363218, String.valueOf(normalTroopCount)));
        }else if(item.itemType == 4){
            item_root.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(context.getString(2131363216,String.valueOf(maskedTroopCount)));
        }else if(item.itemType == 6){
            item_root.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(context.getString(2131363217,String.valueOf(flaggedTroopCount)));
        }else {
            // Any other type (1, 3, 5 or 7) is a troop row and needs a non-null troopInfo.
            item_root.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            TroopInfo troop = item.troopInfo;
            holder.troopUin = troop.troopuin;
            // Falls back to troopcode when the troop has no name.
            holder.nameView.setText(troop.troopname == null ? troop.troopcode : troop.troopname);
            holder.avatar.setImageBitmap(getFaceBitmap(4, troop.troopuin));
            holder.troopInfo = troop;
            holder.itemType = item.itemType;

            // A troop is selectable if it allows creating a discussion or the current account is
            // its owner or an admin; otherwise the row is disabled, its checkbox is hidden and the
            // unavailable flag is shown.
            if(!troop.isAllowCreateDiscuss()
                    && !troop.isTroopOwner(appInterface.getCurrentAccountUin())
                    && !troop.isTroopAdmin(appInterface.getCurrentAccountUin())){
                item_root.setEnabled(false);
                holder.unavailableFlag.setVisibility(View.VISIBLE);
                holder.checkBox.setVisibility(View.GONE);
                holder.nameView.setTextColor(disabledTextColor);
            }else {
                item_root.setEnabled(true);
                holder.unavailableFlag.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.nameView.setTextColor(enabledTextColor);
            }
            // Only troop rows get the click listener; a recycled view that later shows a header
            // has it cleared above.
            convertView.setOnClickListener(this.clickListener);
        }
        return convertView;
    }
}
