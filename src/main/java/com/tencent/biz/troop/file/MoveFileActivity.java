/*
 * Lets the user pick a destination folder for one group file and move the file there. doOnCreate
 * reads the group uin, current folder id, file name and file id from the intent, then builds the
 * folder list with a hidden loading footer and sends the first paged list request. The request
 * carries the start index, page size, list flag and cookie held here, and the results go to
 * getFileListObserver. The static accessors let other classes update the list, end flag, cookie,
 * start index and selection. Tapping a row enables the move button, which sends a move request,
 * and the create-folder entry opens a name dialog.
 */
package com.tencent.biz.troop.file;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.biz.widgets.InputDialog;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.app.IphoneTitleBarActivity;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.statistics.ReportController;
import com.tencent.mobileqq.troop.data.TroopFileInfo;
import com.tencent.mobileqq.troop.utils.TroopFileManager;
import com.tencent.mobileqq.troop.utils.TroopFileUtils;
import com.tencent.mobileqq.widget.QQProgressDialog;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.AdapterView;
import com.tencent.widget.AdapterView$OnItemClickListener;
import com.tencent.widget.XListView;

import java.util.ArrayList;

import unnamed.CreateFolderObserverImpl;
import unnamed.EllipsizeCallback;
import unnamed.FileListAdapter;
import unnamed.FileListObserverImpl;
import unnamed.FileMoveObserver;
import unnamed.InputDialogCancelListener;
import unnamed.InputDialogConfirmListener;
import unnamed.NameTextWatcher;
import unnamed.ShowKeyboardTask;

public class MoveFileActivity
  extends IphoneTitleBarActivity
  implements View.OnClickListener, AdapterView$OnItemClickListener
{
  /**
   * Parsed from the "troop_uin" extra with Long.valueOf, then passed to the file manager lookup,
   * every protocol call and every click report.
   */
  public long troopUin;
  private View footerView;
  private Button moveButton;
  private TextView footerTextView;
  private TroopFileManager troopFileManager;
  private QQProgressDialog progressDialog;
  private XListView listView;
  public String newFolderName;
  /**
   * Folder the file currently sits in. createIntent turns a null id into "/", and onClick and
   * isSelectable compare against it.
   */
  private String folderId;
  /**
   * Written and read only through the static accessors; nothing in this class checks it.
   */
  private boolean endReached;
  private String fileId;
  /**
   * Offset of the next page sent by requestFileList; it starts at 0 and changes only through
   * setStartIndex.
   */
  private int startIndex;
  private String fileName;
  /**
   * Passed unchanged as the list flag of each getFileList call; it starts at 0 and changes only
   * through setListFlag.
   */
  private int listFlag;
  /**
   * TroopFileInfo entries shown as rows; selectedPosition and onItemClick index into it.
   */
  private ArrayList folderList = new ArrayList();
  private FileListAdapter adapter = new FileListAdapter(this, null);
  /**
   * -1 means no row has been chosen yet; onItemClick sets it to the tapped row.
   */
  private int selectedPosition = -1;
  private int pageSize = 15;
  /**
   * Paging cookie sent with each list request; it starts as empty bytes and is replaced through
   * setCookie.
   */
  private ByteStringMicro cookie = ByteStringMicro.copyFromUtf8("");
  private TroopFileProtocol$GetFileListObserver getFileListObserver = new FileListObserverImpl(this);
  public int requestCount = 0;
  public boolean isRequesting = false;
  private TroopFileProtocol$CreateFolderObserver createFolderObserver = new CreateFolderObserverImpl(this);
  
  public MoveFileActivity() {}
  
  // Accessors used by the helper classes of this screen
  public static int getSelectedPosition(MoveFileActivity activity)
  {
    return activity.selectedPosition;
  }
  
  /**
   * Like the other setters here, returns the value it stored.
   */
  public static int setListFlag(MoveFileActivity activity, int listFlag)
  {
    activity.listFlag = listFlag;
    return listFlag;
  }
  
  public static Button getMoveButton(MoveFileActivity activity)
  {
    return activity.moveButton;
  }
  
  public static TroopFileProtocol$CreateFolderObserver getCreateFolderObserver(MoveFileActivity activity)
  {
    return activity.createFolderObserver;
  }
  
  public static TroopFileManager getTroopFileManager(MoveFileActivity activity)
  {
    return activity.troopFileManager;
  }
  
  public static XListView getListView(MoveFileActivity activity)
  {
    return activity.listView;
  }
  
  public static String getFileName(MoveFileActivity activity)
  {
    return activity.fileName;
  }
  
  public static ArrayList getFolderList(MoveFileActivity activity)
  {
    return activity.folderList;
  }
  
  public static FileListAdapter getAdapter(MoveFileActivity activity)
  {
    return activity.adapter;
  }
  
  public static boolean isEndReached(MoveFileActivity activity)
  {
    return activity.endReached;
  }
  
  /**
   * Exposes the private isSelectable rule to other classes.
   */
  public static boolean checkSelectable(MoveFileActivity activity, int position)
  {
    return activity.isSelectable(position);
  }
  
  public static boolean setEndReached(MoveFileActivity activity, boolean endReached)
  {
    activity.endReached = endReached;
    return endReached;
  }
  
  public static int setStartIndex(MoveFileActivity activity, int startIndex)
  {
    activity.startIndex = startIndex;
    return startIndex;
  }
  
  public static String getFileId(MoveFileActivity activity)
  {
    return activity.fileId;
  }
  
  public static int setSelectedPosition(MoveFileActivity activity, int selectedPosition)
  {
    activity.selectedPosition = selectedPosition;
    return selectedPosition;
  }
  
  public static String getFolderId(MoveFileActivity activity)
  {
    return activity.folderId;
  }
  
  public static ByteStringMicro setCookie(MoveFileActivity activity, ByteStringMicro cookie)
  {
    activity.cookie = cookie;
    return cookie;
  }
  
  @Override
  protected boolean doOnCreate(Bundle paramBundle)
  {
    super.doOnCreate(paramBundle);
    // Each of the four extras must be non-empty. A missing one finishes the activity and returns
    // false before any view or manager is set up.
    Bundle extras = getIntent().getExtras();
    String uin = extras.getString("troop_uin");
    if (TextUtils.isEmpty(uin))
    {
      finish();
      return false;
    }
    this.troopUin = Long.valueOf(uin).longValue();
    this.folderId = extras.getString("folder_id");
    if (TextUtils.isEmpty(this.folderId))
    {
      finish();
      return false;
    }
    this.fileName = extras.getString("file_name");
    if (TextUtils.isEmpty(this.fileName))
    {
      finish();
      return false;
    }
    this.fileId = extras.getString("file_id");
    if (TextUtils.isEmpty(this.fileId))
    {
      finish();
      return false;
    }
    // The file manager is looked up once for this group and exposed through getTroopFileManager.
    this.troopFileManager = TroopFileManager.getManager(this.app, this.troopUin);
    LayoutInflater inflater = (LayoutInflater)getSystemService("layout_inflater");
    View contentView = inflater.inflate(2130903758, null);
    this.listView = ((XListView)contentView.findViewById(2131297458));
    this.listView.setVerticalScrollBarEnabled(false);
    this.listView.setDivider(null);
    this.listView.setFocusable(false);
    this.listView.setOnItemClickListener(this);
    TextView createFolderView = (TextView)contentView.findViewById(2131299723);
    this.moveButton = ((Button)contentView.findViewById(2131297725));
    createFolderView.setOnClickListener(this);
    this.moveButton.setOnClickListener(this);
    setContentView(contentView);
    setTitle(2131363104);
    // The title bar's right text view becomes the cancel control, and the left view is hidden, so
    // onClick's first case is the only way out besides the back key.
    TextView cancelView = (TextView)findViewById(2131297262);
    cancelView.setText(2131365059);
    cancelView.setOnClickListener(this);
    cancelView.setVisibility(View.VISIBLE);
    this.leftView.setVisibility(View.GONE);
    TextView fileNameView = (TextView)contentView.findViewById(2131297756);
    // Measures the name with the label's paint and cuts it in the middle to fit 230dp. The
    // returned string is discarded; only the EllipsizeCallback bound to the label is given the cut
    // range.
    TextUtils.ellipsize(this.fileName, fileNameView.getPaint(), AIOUtils.dp2px(230.0F, getResources()), TextUtils.TruncateAt.MIDDLE, false, new EllipsizeCallback(this, fileNameView));
    // The footer is added as a list footer and starts hidden; updateFooter later shows it while
    // more pages load.
    this.footerView = inflater.inflate(2130903763, null);
    this.footerView.findViewById(2131299731).setBackgroundResource(2130837906);
    this.listView.addFooterView(this.footerView);
    this.footerView.setVisibility(View.GONE);
    this.footerTextView = ((TextView)this.footerView.findViewById(2131299732));
    this.footerTextView.setTextColor(getResources().getColor(2131427947));
    // The adapter is also the scroll listener, so it receives the list's scroll events as well as
    // supplying its rows.
    this.listView.setOnScrollListener(this.adapter);
    this.listView.setAdapter(this.adapter);
    // Sends the first page request with startIndex 0, pageSize 15 and the empty cookie.
    startLoading();
    ReportController.reportClickEvent(this.app, "P_CliOper", "Grp_files", "", "file", "move_file", 0, 0, Long.toString(this.troopUin), "", "", "");
    return true;
  }
  
  @Override
  protected void doOnDestroy()
  {
    super.doOnDestroy();
  }
  
  public static Intent createIntent(Context context, String troopUin, String folderId, String fileId, String fileName)
  {
    Intent intent = new Intent();
    intent.setClassName("com.tencent.qim", MoveFileActivity.class.getName());
    intent.putExtra("troop_uin", troopUin);
    // A null folder id becomes "/", so doOnCreate's check fails on folder id only for an empty
    // string.
    intent.putExtra("folder_id", folderId == null ? "/" : folderId);
    intent.putExtra("file_id", fileId);
    intent.putExtra("file_name", fileName);
    return intent;
  }
  
  private void startLoading()
  {
    requestFileList();
  }
  
  // Shows the loading footer unless the list is at its top or loading has finished
  public void updateFooter(boolean finished)
  {
    // At the top of the list the footer is hidden even while loading; further down it hides only
    // when finished is true.
    if (this.listView.getFirstVisiblePosition() == 0)
    {
      this.footerView.setVisibility(View.GONE);
    }
    else if (finished)
    {
      this.footerView.setVisibility(View.GONE);
    }
    else
    {
      this.footerView.setVisibility(View.VISIBLE);
      this.footerTextView.setText(2131365816);
      Drawable localDrawable = getResources().getDrawable(2130838310);
      // setCompoundDrawables draws with the drawable's own bounds, so they are set to its minimum
      // size first. The drawable is then cast to Animatable and started so the spinner moves.
      localDrawable.setBounds(0, 0, localDrawable.getMinimumWidth(), localDrawable.getMinimumHeight());
      this.footerTextView.setCompoundDrawables(localDrawable, null, null, null);
      ((Animatable)localDrawable).start();
    }
  }
  
  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    // Cancel reports a "move_cancel" click, then closes with the exit animation.
    case 2131297262:
      ReportController.reportClickEvent(this.app, "P_CliOper", "Grp_files", "", "file", "move_cancel", 0, 0, Long.toString(this.troopUin), "", "", "");
      finish();
      overridePendingTransition(0, 2130968597);
      break;
    case 2131297725:
      {
        // The entry at selectedPosition is the target folder; its fileId is the destination folder
        // id.
        TroopFileInfo info = (TroopFileInfo)this.folderList.get(this.selectedPosition);
        // Target is the folder the file is already in
        if (this.folderId.equals(info.fileId))
        {
          finish();
          overridePendingTransition(0, 2130968597);
          break;
        }
        try
        {
          // The move is sent only when checkOperationAllowed returns non-zero. The file goes from
          // folderId to the target's fileId under the target's busId, and a progress dialog is
          // shown after the request.
          if (TroopFileUtils.checkOperationAllowed(this.app, this, this.troopUin) != 0)
          {
            TroopFileProtocol.moveFile(this.app, this.troopUin, info.busId, this.fileId, this.folderId, info.fileId, new FileMoveObserver(this, info));
            showProgress(2131363103);
          }
          break;
        }
        catch (NumberFormatException e)
        {
          break;
        }
      }
    // The new-folder dialog reopens with the last newFolderName as its text and an empty tip.
    case 2131299723:
      if (TroopFileUtils.checkOperationAllowed(this.app, this, this.troopUin) != 0) {
        showCreateFolderDialog(getResources().getString(2131363099), null, this.newFolderName, "");
      }
      break;
    default:
      break;
    }
  }
  
  @Override
  public void onItemClick(AdapterView parent, View itemView, int position, long id)
  {
    // A tap on the row already selected, or at any position not below the list size, changes
    // nothing. Otherwise the move button is enabled and restyled, and the list redraws to mark the
    // new row.
    if ((position != this.selectedPosition) && (position < this.folderList.size()))
    {
      this.moveButton.setEnabled(true);
      this.moveButton.setBackgroundResource(2130838224);
      this.moveButton.setTextAppearance(getActivity(), 2131493062);
      this.selectedPosition = position;
      this.adapter.notifyDataSetChanged();
    }
  }
  
  private boolean isSelectable(int position)
  {
    // At the root every row can be chosen; inside a folder the last row cannot. Example: folderId
    // "/a" with 4 entries allows positions 0 to 2, while position 3 is refused.
    return (this.folderId.equals("/")) || (position < this.folderList.size() - 1);
  }
  
  public void requestFileList()
  {
    // Always lists the root path "/", with the current offset, page size, list flag and cookie;
    // the other literal arguments are passed as they stand.
    TroopFileProtocol.getFileList(this.app, this.troopUin, this.startIndex, 0, this.pageSize, 3, 1, "/", 1, 0L, this.listFlag, this.cookie, this.getFileListObserver);
  }
  
  public void showCreateFolderDialog(String title, String subtitle, String text, String tip)
  {
    // Confirm and cancel go to listener objects built with this activity, so dialog results come
    // back through them.
    InputDialog dialog = InputDialog.create(this, title, "", 2131365059, 2131364548, new InputDialogConfirmListener(this), new InputDialogCancelListener(this));
    EditText editText = dialog.getEditText();
    if (!TextUtils.isEmpty(text)) {
      editText.setText(text);
    }
    // Names are capped at 48 characters, and the NameTextWatcher is attached to the field and the
    // dialog.
    editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(48) });
    editText.setHint(2131363097);
    editText.addTextChangedListener(new NameTextWatcher(this, editText, dialog));
    if (!TextUtils.isEmpty(tip)) {
      // -65536 is opaque red in ARGB, so a tip shows in red.
      dialog.setTip(tip, -65536);
    }
    // The right button starts disabled with its own text color, so an unchanged name cannot be
    // confirmed.
    dialog.getBtnight().setEnabled(false);
    dialog.getBtnight().setTextColor(getResources().getColor(2131427444));
    dialog.show();
    // Posting to the main looper runs ShowKeyboardTask after show() returns, once the dialog is on
    // screen.
    new Handler(getMainLooper()).post(new ShowKeyboardTask(this, editText));
  }
  
  public void showProgress(int paramInt)
  {
    try
    {
      // One dialog is created lazily and reused; each call only updates its message.
      if (this.progressDialog == null) {
        this.progressDialog = new QQProgressDialog(this, getTitleBarHeight());
      }
      this.progressDialog.setMessage(paramInt);
      this.progressDialog.setShowIcon(false);
      this.progressDialog.show();
    }
    catch (Exception localException)
    {
      if (QLog.isColorLevel()) {
        QLog.i("IphoneTitleBarActivity", 2, localException.toString());
      }
    }
  }
  
  public void dismissProgress()
  {
    try
    {
      // dismiss is called only when the dialog exists and is showing, so this is harmless to call
      // repeatedly or before showProgress.
      if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
        this.progressDialog.dismiss();
      }
    }
    catch (Exception localException)
    {
      if (QLog.isColorLevel()) {
        QLog.i("IphoneTitleBarActivity", 2, localException.toString());
      }
    }
  }
}
