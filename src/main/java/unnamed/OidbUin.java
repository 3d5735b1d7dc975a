/*
 * Parses the bundle's "data" bytes as an oidb_sso$OIDBSSOPkg and returns the uin from its body, or
 * null on any failure, including a thrown parse exception.
 */
package unnamed;

import android.os.Bundle;

import java.nio.ByteBuffer;

import tencent.im.oidb.oidb_sso$OIDBSSOPkg;

/** Reads the uin out of an OidbSvc.0x716_48 answer (the ProtoServlet bundle's "data"); null when it failed. */
final class OidbUin
{
  static String read(boolean isSuccess, Bundle data)
  {
    byte[] bytes = data == null ? null : data.getByteArray("data");
    if (!isSuccess || bytes == null) {
      return null;
    }
    try
    {
      oidb_sso$OIDBSSOPkg pkg = new oidb_sso$OIDBSSOPkg();
      pkg.mergeFrom(bytes);
      byte[] body = pkg.bytes_bodybuffer.get().toByteArray();
      // A nonzero result or a body under eight bytes gives null; otherwise the first eight bytes
      // are read as a big-endian long, so 00 00 00 00 00 00 01 00 gives "256" and later bytes are
      // ignored.
      return pkg.uint32_result.get() == 0 && body.length >= 8 ? String.valueOf(ByteBuffer.wrap(body).getLong()) : null;
    }
    catch (Exception e)
    {
      return null;
    }
  }
}
