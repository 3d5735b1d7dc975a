package com.tencent.mobileqq.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tencent.mobileqq.adapter.TroopMessageSettingAdapter;
import com.tencent.mobileqq.app.FriendListObserver;
import com.tencent.mobileqq.app.IphoneTitleBarActivity;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.app.TroopManager;
import com.tencent.mobileqq.app.message.QQMessageFacade;
import com.tencent.mobileqq.data.MessageRecord;
import com.tencent.mobileqq.data.TroopInfo;
import com.tencent.mobileqq.managers.TroopAssistantManager;
import com.tencent.mobileqq.utils.RoamSettingController;
import com.tencent.widget.ActionSheet;
import com.tencent.widget.ActionSheetHelper;
import com.tencent.widget.Switch;
import com.tencent.widget.XExpandableListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import mqq.os.MqqHandler;

import unnamed.TroopAssisLoadTroopsRunnable;
import unnamed.TroopAssisUiHandler;
import unnamed.TroopAssisSwitchListener;
import unnamed.TroopAssisMessageSettingSheetListener;
import unnamed.TroopAssisGroupClickListener;
import unnamed.TroopAssisChildClickListener;
import unnamed.TroopAssisFriendListObserver;
import unnamed.TroopAssisUnreadRefreshRunnable;

public class TroopAssisSettingActivity extends IphoneTitleBarActivity
  implements Observer
{
  public TroopMessageSettingAdapter adapter;
  public String fromSource;
  public RoamSettingController roamSettingController;
  protected XExpandableListView listView;
  public Map<String, Integer> troopMessageSettings;
  public List<String> troopUins;
  protected Runnable loadTroopsTask = new TroopAssisLoadTroopsRunnable(this);
  public Handler handler = new TroopAssisUiHandler(this, Looper.getMainLooper());
  protected CompoundButton.OnCheckedChangeListener checkedChangeListener = new TroopAssisSwitchListener(this);
  protected FriendListObserver friendObserver = new TroopAssisFriendListObserver(this);
  
  private View createHeaderView()
  {
    View localView = View.inflate(this, 2130903373, null);
    localView.findViewById(2131298171).setFocusable(true);
    Switch localSwitch = (Switch)localView.findViewById(2131298172);
    localSwitch.setChecked(TroopAssistantManager.getInstance().isSettingEnabled());
    localSwitch.setOnCheckedChangeListener(this.checkedChangeListener);
    TextView localTextView = (TextView)localView.findViewById(2131298170);
    if (TroopAssistantManager.getInstance().needsRefresh(this.app)) {
      TroopAssistantManager.getInstance().refresh(this.app);
    }
    localTextView.setFocusable(true);
    return localView;
  }
  
  private View createListView()
  {
    View headerView = createHeaderView();
    View footerView = getActivity().getLayoutInflater().inflate(2130903176, null);
    this.listView = ((XExpandableListView)View.inflate(this, 2130903374, null));
    this.listView.setBackgroundColor(getResources().getColor(2131427575));
    this.listView.addHeaderView(headerView);
    this.listView.addFooterView(footerView);
    List localList = null;
    TroopManager localTroopManager = (TroopManager)this.app.getManager(51);
    if (localTroopManager != null) {
      localList = localTroopManager.getTroopList();
    }
    this.troopUins = new ArrayList();
    if (localList != null)
    {
      Iterator localIterator = localList.iterator();
      while (localIterator.hasNext()) {
        this.troopUins.add(((TroopInfo)localIterator.next()).troopuin);
      }
    }
    this.adapter = new TroopMessageSettingAdapter(this, this.app, localList, null);
    this.listView.setAdapter(this.adapter);
    setupListeners();
    this.listView.setFooterDividersEnabled(true);
    ThreadManager.post(this.loadTroopsTask, 8, null, true);
    return this.listView;
  }
  
  // Tell the conversation list and the troop assistant screen to refresh.
  private void refreshMessageHandlers()
  {
    if (this.app != null)
    {
      MqqHandler localHandler = this.app.getHandler(Conversation.class);
      if (localHandler != null) {
        localHandler.sendEmptyMessage(1009);
      }
      localHandler = this.app.getHandler(TroopAssistantActivity.class);
      if (localHandler != null) {
        localHandler.sendEmptyMessage(1);
      }
    }
  }
  
  private void setupListeners()
  {
    this.listView.setDivider(null);
    this.listView.setChildDivider(null);
    this.listView.setCacheColorHint(0);
    this.listView.setGroupIndicator(null);
    this.listView.setOnItemClickListener(null);
    this.listView.setOnGroupClickListener(new TroopAssisGroupClickListener(this));
    this.listView.setOnChildClickListener(new TroopAssisChildClickListener(this));
  }
  
  public void expandAllGroups()
  {
    int i = 0;
    while (i < this.adapter.getGroupCount())
    {
      this.listView.expand(i);
      i += 1;
    }
  }
  
  @Override
  public void finish()
  {
    removeObserver(this.friendObserver);
    super.finish();
  }
  
  @Override
  protected boolean doOnCreate(Bundle paramBundle)
  {
    super.doOnCreate(paramBundle);
    super.setContentView(createListView());
    setContentBackgroundResource(2130837906);
    setTitle(2131366453);
    addObserver(this.friendObserver);
    this.app.getMessageFacade().addObserver(this);
    this.fromSource = getIntent().getStringExtra("from");
    if ((this.fromSource != null) && (this.fromSource.equals("conversation"))) {
      updateUnreadCount();
    }
    this.roamSettingController = ((RoamSettingController)this.app.getManager(30));
    return true;
  }
  
  @Override
  protected void doOnDestroy()
  {
    super.doOnDestroy();
    if ((this.app != null) && (this.app.getMessageFacade() != null)) {
      this.app.getMessageFacade().deleteObserver(this);
    }
  }
  
  @Override
  protected void doOnPause()
  {
    refreshMessageHandlers();
    super.doOnPause();
  }
  
  public void showTroopMenu(TroopInfo paramTroopInfo)
  {
    if (paramTroopInfo != null)
    {
      Boolean localBoolean = this.roamSettingController.pendingSettings.get(paramTroopInfo.troopuin);
      if ((localBoolean == null) || (!localBoolean.booleanValue()))
      {
        ActionSheet localActionSheet = (ActionSheet)ActionSheetHelper.createDialog((Context)this, (View)null);
        int k = this.troopMessageSettings.get(paramTroopInfo.troopuin).intValue();
        String str = paramTroopInfo.troopname;
        if (TextUtils.isEmpty(paramTroopInfo.troopname)) {
          str = paramTroopInfo.troopuin;
        }
        localActionSheet.setMainTitle(getString(2131366459, new Object[] { str }));
        localActionSheet.addRadioButton(2131363540, k == 1);
        localActionSheet.addRadioButton(2131363541, k == 4);
        localActionSheet.addRadioButton(2131363542, k == 2);
        localActionSheet.addRadioButton(2131363543, k == 3);
        localActionSheet.addCancelButton(getString(2131365059));
        localActionSheet.setOnButtonClickListener(new TroopAssisMessageSettingSheetListener(this, k, paramTroopInfo, localActionSheet));
        localActionSheet.show();
      }
    }
  }
  
  @Override
  public void update(Observable paramObservable, Object paramObject)
  {
    if (((paramObject instanceof MessageRecord)) && (!((MessageRecord)paramObject).isSendFromLocal())) {
      runOnUiThread(new TroopAssisUnreadRefreshRunnable(this));
    }
  }
  
  public void updateUnreadCount()
  {
    if (this.leftView != null)
    {
      QQMessageFacade localQQMessageFacade = this.app.getMessageFacade();
      if (localQQMessageFacade != null)
      {
        int i = localQQMessageFacade.getUnreadCount();
        if (i > 0)
        {
          if (i > 99) {
            this.leftView.setText(getString(2131365250) + "(99+)");
          } else {
            this.leftView.setText(getString(2131365250) + "(" + i + ")");
          }
        }
        else {
          this.leftView.setText(getString(2131365250));
        }
      }
    }
  }
}
