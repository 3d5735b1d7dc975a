/*
 * Stands in for the group-file service (TroopFileSvc.get_file_list, a page of a folder's list;
 * TroopFileSvc.move_file; TroopFileSvc.create_folder), answering from its own in-memory state:
 * per group, its files and folders with the folder each is in ("/" is the group's root).
 */
package com.tencent.qim.standin;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tencent.im.troopfile.TroopFile$CreateFolderReqBody;
import tencent.im.troopfile.TroopFile$CreateFolderRspBody;
import tencent.im.troopfile.TroopFile$FileInfo;
import tencent.im.troopfile.TroopFile$GetFileListReqBody;
import tencent.im.troopfile.TroopFile$GetFileListRspBody;
import tencent.im.troopfile.TroopFile$MoveFileReqBody;
import tencent.im.troopfile.TroopFile$MoveFileRspBody;

public class TroopFileService
{
  /** The list filter that asks for folders only. */
  public static final int FILTER_FOLDERS = 3;
  private static TroopFileService sService;
  private final Map<Long, LinkedHashMap<String, String[]>> troops = new HashMap<Long, LinkedHashMap<String, String[]>>();
  private int nextId = 1;

  // an entry: { id, name, parent id, "1" for a folder else "0", bus id }
  public static synchronized TroopFileService get()
  {
    Server.get();
    return sService;
  }

  public void register(Server s)
  {
    synchronized (TroopFileService.class)
    {
      sService = this;
    }
    s.register("TroopFileSvc.get_file_list", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        TroopFile$GetFileListReqBody r = new TroopFile$GetFileListReqBody();
        r.mergeFrom(req.getWupBuffer());
        return Server.ok(req, list(r));
      }
    });
    s.register("TroopFileSvc.move_file", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        TroopFile$MoveFileReqBody r = new TroopFile$MoveFileReqBody();
        r.mergeFrom(req.getWupBuffer());
        return Server.ok(req, move(r));
      }
    });
    s.register("TroopFileSvc.create_folder", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        TroopFile$CreateFolderReqBody r = new TroopFile$CreateFolderReqBody();
        r.mergeFrom(req.getWupBuffer());
        return Server.ok(req, createFolder(r));
      }
    });
  }

  private LinkedHashMap<String, String[]> troop(long troopUin)
  {
    LinkedHashMap<String, String[]> t = this.troops.get(troopUin);
    if (t == null)
    {
      t = new LinkedHashMap<String, String[]>();
      this.troops.put(troopUin, t);
    }
    return t;
  }

  /** Puts a folder named name into parentId ("/" for the root); gives its id. */
  public synchronized String addFolder(long troopUin, String parentId, String name)
  {
    String id = "/folder-" + (this.nextId++);
    troop(troopUin).put(id, new String[] { id, name, parentId, "1", "0" });
    return id;
  }

  /** Puts a file named name into parentId; gives its id. */
  public synchronized String addFile(long troopUin, String parentId, String name)
  {
    String id = "/file-" + (this.nextId++);
    troop(troopUin).put(id, new String[] { id, name, parentId, "0", "102" });
    return id;
  }

  /** The folder a file or folder is in, or null when the group has no such entry. */
  public synchronized String parentOf(long troopUin, String id)
  {
    String[] e = troop(troopUin).get(id);
    return e == null ? null : e[2];
  }

  /** The names of what is in a folder, in the order added. */
  public synchronized List<String> namesIn(long troopUin, String folderId)
  {
    List<String> out = new ArrayList<String>();
    for (String[] e : troop(troopUin).values()) {
      if (e[2].equals(folderId)) {
        out.add(e[1]);
      }
    }
    return out;
  }

  private static TroopFile$FileInfo info(String[] e)
  {
    TroopFile$FileInfo f = new TroopFile$FileInfo();
    f.str_file_id.set(e[0]);
    f.str_file_name.set(e[1]);
    f.str_parent_folder_id.set(e[2]);
    f.bool_is_folder.set("1".equals(e[3]));
    f.uint32_bus_id.set(Integer.parseInt(e[4]));
    return f;
  }

  private synchronized byte[] list(TroopFile$GetFileListReqBody r)
  {
    List<String[]> in = new ArrayList<String[]>();
    for (String[] e : troop(r.uint64_group_code.get()).values())
    {
      if (!e[2].equals(r.str_folder_id.get())) {
        continue;
      }
      if (r.uint32_filter.get() == FILTER_FOLDERS && !"1".equals(e[3])) {
        continue;
      }
      in.add(e);
    }
    int start = r.uint32_start_index.get();
    int count = r.uint32_req_count.get();
    int end = Math.min(in.size(), start + count);
    TroopFile$GetFileListRspBody rsp = new TroopFile$GetFileListRspBody();
    for (int i = start; i < end; i++) {
      rsp.rpt_file_info.add(info(in.get(i)));
    }
    rsp.bool_is_end.set(end >= in.size());
    rsp.uint32_next_index.set(end);
    rsp.uint32_list_flag.set(r.uint32_req_from.get());
    rsp.bytes_cookie.set(ByteStringMicro.copyFromUtf8(String.valueOf(end)));
    return rsp.toByteArray();
  }

  private synchronized byte[] move(TroopFile$MoveFileReqBody r)
  {
    LinkedHashMap<String, String[]> t = troop(r.uint64_group_code.get());
    TroopFile$MoveFileRspBody rsp = new TroopFile$MoveFileRspBody();
    String[] file = t.get(r.str_file_id.get());
    String dest = r.str_dest_folder_id.get();
    String[] destFolder = t.get(dest);
    if (file == null || !file[2].equals(r.str_parent_folder_id.get()))
    {
      rsp.int32_ret_code.set(-1);
      rsp.str_ret_msg.set("文件不存在");
    }
    else if (!"/".equals(dest) && (destFolder == null || !"1".equals(destFolder[3])))
    {
      rsp.int32_ret_code.set(-2);
      rsp.str_ret_msg.set("目标文件夹不存在");
    }
    else if (namesIn(r.uint64_group_code.get(), dest).contains(file[1]))
    {
      rsp.int32_ret_code.set(-3);
      rsp.str_ret_msg.set("目标文件夹已有同名文件");
    }
    else
    {
      file[2] = dest;
    }
    return rsp.toByteArray();
  }

  private synchronized byte[] createFolder(TroopFile$CreateFolderReqBody r)
  {
    long troopUin = r.uint64_group_code.get();
    String name = r.str_folder_name.get().trim();
    TroopFile$CreateFolderRspBody rsp = new TroopFile$CreateFolderRspBody();
    if (name.length() == 0)
    {
      rsp.int32_ret_code.set(-1);
      rsp.str_ret_msg.set("文件夹名称不能为空");
    }
    else if (namesIn(troopUin, r.str_parent_folder_id.get()).contains(name))
    {
      rsp.int32_ret_code.set(-2);
      rsp.str_ret_msg.set("已有同名文件夹");
    }
    else
    {
      String id = addFolder(troopUin, r.str_parent_folder_id.get(), name);
      rsp.folder_info.set(info(troop(troopUin).get(id)));
    }
    return rsp.toByteArray();
  }
}
