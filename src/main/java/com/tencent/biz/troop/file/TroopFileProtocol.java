/*
 * Each static method fills a protobuf request body from its arguments, serializes it and sends it
 * through ProtoUtils.sendRequest under its command name. An anonymous observer then parses the
 * reply into the matching response body through parse. Failures come in two tiers. A nonzero
 * transport code, null data or an unparsable reply reports failure with no message. A parsed reply
 * with a nonzero int32_ret_code reports failure with the server's str_ret_msg. Only a zero ret
 * code yields data: the file page, or the new folder. The methods keep no state, so calls are
 * independent, and paging is driven entirely by what the caller passes back in.
 */
package com.tencent.biz.troop.file;

import android.os.Bundle;

import com.tencent.biz.ProtoUtils;
import com.tencent.biz.ProtoUtils$TroopProtocolObserver;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.troop.data.TroopFileInfo;

import java.util.ArrayList;
import java.util.List;

import mqq.app.AppRuntime;

import tencent.im.troopfile.TroopFile$CreateFolderReqBody;
import tencent.im.troopfile.TroopFile$CreateFolderRspBody;
import tencent.im.troopfile.TroopFile$FileInfo;
import tencent.im.troopfile.TroopFile$GetFileListReqBody;
import tencent.im.troopfile.TroopFile$GetFileListRspBody;
import tencent.im.troopfile.TroopFile$MoveFileReqBody;
import tencent.im.troopfile.TroopFile$MoveFileRspBody;

/** The group-file service's requests: a page of a folder's list, moving a file, making a folder. */
public class TroopFileProtocol
{
  /**
   * Command names the requests are sent under, one per method.
   */
  public static final String CMD_GET_FILE_LIST = "TroopFileSvc.get_file_list";
  public static final String CMD_MOVE_FILE = "TroopFileSvc.move_file";
  public static final String CMD_CREATE_FOLDER = "TroopFileSvc.create_folder";

  /**
   * Asks for count entries of folderId's list from startIndex; filter 3 asks for folders only.
   * The cookie the last page gave goes with the next request.
   */
  public static void getFileList(AppRuntime app, long troopUin, int startIndex, int fileCount, int count, int filter, int sortBy, String folderId, int showOnlineDoc, long lastTime, int reqFrom, ByteStringMicro cookie, final TroopFileProtocol$GetFileListObserver observer)
  {
    TroopFile$GetFileListReqBody req = new TroopFile$GetFileListReqBody();
    req.uint64_group_code.set(troopUin);
    req.uint32_start_index.set(startIndex);
    req.uint32_file_count.set(fileCount);
    req.uint32_req_count.set(count);
    req.uint32_filter.set(filter);
    req.uint32_sort_by.set(sortBy);
    req.str_folder_id.set(folderId);
    req.uint32_show_onlinedoc.set(showOnlineDoc);
    req.uint64_last_time.set(lastTime);
    req.uint32_req_from.set(reqFrom);
    // With no cookie, for example on a first page, the field is left unset rather than sent empty.
    if (cookie != null) {
      req.bytes_cookie.set(cookie);
    }
    ProtoUtils.sendRequest(app, new ProtoUtils$TroopProtocolObserver()
    {
      public void onResult(int code, byte[] data, Bundle extras)
      {
        TroopFile$GetFileListRspBody rsp = new TroopFile$GetFileListRspBody();
        // The code is checked first, so parse is never tried on a failed transport.
        if (code != 0 || !parse(rsp, data))
        {
          // A null message is how observers tell a transport or parse failure from a server
          // refusal.
          observer.onResult(false, false, 0, 0, null, null, null);
          return;
        }
        if (rsp.int32_ret_code.get() != 0)
        {
          observer.onResult(false, false, 0, 0, null, null, rsp.str_ret_msg.get());
          return;
        }
        // Each server FileInfo becomes a TroopFileInfo; a reply with none gives an empty list, not
        // null.
        List<TroopFileInfo> files = new ArrayList<TroopFileInfo>();
        for (TroopFile$FileInfo f : rsp.rpt_file_info.get()) {
          files.add(new TroopFileInfo(f));
        }
        // The reply's own cookie, not the one sent, is passed out for the caller's next request.
        observer.onResult(true, rsp.bool_is_end.get(), rsp.uint32_next_index.get(), rsp.uint32_list_flag.get(), files, rsp.bytes_cookie.get(), null);
      }
    }, req.toByteArray(), CMD_GET_FILE_LIST);
  }

  /** Moves fileId from the folder it is in (parentFolderId) into destFolderId. */
  public static void moveFile(AppRuntime app, long troopUin, int busId, String fileId, String parentFolderId, String destFolderId, final TroopFileProtocol$MoveFileObserver observer)
  {
    TroopFile$MoveFileReqBody req = new TroopFile$MoveFileReqBody();
    req.uint64_group_code.set(troopUin);
    req.uint32_bus_id.set(busId);
    req.str_file_id.set(fileId);
    req.str_parent_folder_id.set(parentFolderId);
    req.str_dest_folder_id.set(destFolderId);
    ProtoUtils.sendRequest(app, new ProtoUtils$TroopProtocolObserver()
    {
      public void onResult(int code, byte[] data, Bundle extras)
      {
        TroopFile$MoveFileRspBody rsp = new TroopFile$MoveFileRspBody();
        if (code != 0 || !parse(rsp, data))
        {
          // As with the other requests, a failed transport or unreadable reply carries no message.
          observer.onResult(false, null);
          return;
        }
        // Success depends only on the ret code; the server's message is passed even when the move
        // succeeded.
        observer.onResult(rsp.int32_ret_code.get() == 0, rsp.str_ret_msg.get());
      }
    }, req.toByteArray(), CMD_MOVE_FILE);
  }

  /** Makes a folder named name in parentFolderId. */
  public static void createFolder(AppRuntime app, long troopUin, String parentFolderId, String name, final TroopFileProtocol$CreateFolderObserver observer)
  {
    TroopFile$CreateFolderReqBody req = new TroopFile$CreateFolderReqBody();
    req.uint64_group_code.set(troopUin);
    req.str_parent_folder_id.set(parentFolderId);
    req.str_folder_name.set(name);
    ProtoUtils.sendRequest(app, new ProtoUtils$TroopProtocolObserver()
    {
      public void onResult(int code, byte[] data, Bundle extras)
      {
        TroopFile$CreateFolderRspBody rsp = new TroopFile$CreateFolderRspBody();
        if (code != 0 || !parse(rsp, data))
        {
          observer.onResult(false, null, null);
          return;
        }
        if (rsp.int32_ret_code.get() != 0)
        {
          observer.onResult(false, null, rsp.str_ret_msg.get());
          return;
        }
        // The new folder is built from the reply's folder_info, so it carries whatever id the
        // server assigned.
        observer.onResult(true, new TroopFileInfo(rsp.folder_info), null);
      }
    }, req.toByteArray(), CMD_CREATE_FOLDER);
  }

  /**
   * Turns both a null reply and any exception from mergeFrom into false, so a malformed reply
   * becomes an ordinary failure instead of escaping into ProtoUtils' callback. A message that
   * failed midway may be partly filled, but every caller discards it.
   */
  static boolean parse(com.tencent.mobileqq.pb.MessageMicro<?> msg, byte[] data)
  {
    if (data == null) {
      return false;
    }
    try
    {
      msg.mergeFrom(data);
      return true;
    }
    catch (Exception e)
    {
      return false;
    }
  }
}
