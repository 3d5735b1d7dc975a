/*
 * Sends the decoded open id list back as the activity's result and finishes the activity, whatever
 * happened.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.protofile.getopenid.GetOpenidProto$GetOpenidEntry;
import com.tencent.protofile.getopenid.GetOpenidProto$GetOpenidRsp;

import java.util.List;

import mqq.observer.BusinessObserver;

/**
 * The open ids of the picked contacts came back (CommCompSvr.get_openid): the picker returns
 * ret 0 with "openids" and "types" (0 friend, 1 group, 2 discussion), or ret 4 with errMsg.
 */
public class OpenIdResultObserver
  implements BusinessObserver
{
  private final Activity activity;

  public OpenIdResultObserver(Activity activity)
  {
    this.activity = activity;
  }

  public void onReceive(int type, boolean isSuccess, Bundle data)
  {
    Intent result = new Intent();
    byte[] bytes = data == null ? null : data.getByteArray("data");
    try
    {
      if (!isSuccess || bytes == null) {
        // This message becomes errMsg, so a failed request returns "server error"; for a parse
        // failure errMsg is the exception's own message, which may be null.
        throw new IllegalStateException("server error");
      }
      GetOpenidProto$GetOpenidRsp rsp = new GetOpenidProto$GetOpenidRsp();
      rsp.mergeFrom(bytes);
      List<GetOpenidProto$GetOpenidEntry> list = rsp.list.get();
      String[] openIds = new String[list.size()];
      int[] types = new int[list.size()];
      // openIds[i] and types[i] come from the same entry, so the arrays stay parallel; an empty
      // list yields ret 0 with two empty arrays.
      for (int i = 0; i < openIds.length; i++)
      {
        openIds[i] = list.get(i).openid.get();
        types[i] = list.get(i).type.get();
      }
      result.putExtra("ret", 0).putExtra("openids", openIds).putExtra("types", types);
    }
    catch (Exception e)
    {
      result.putExtra("ret", 4).putExtra("errMsg", e.getMessage());
    }
    // -1 is Activity.RESULT_OK, sent for errors as well; callers must read ret to tell success
    // from failure.
    this.activity.setResult(-1, result);
    this.activity.finish();
  }
}
