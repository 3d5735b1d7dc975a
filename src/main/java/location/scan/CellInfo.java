/*
 * Immutable description of one cell. getKey joins the identifying fields and leaves out rssi, so
 * one cell seen at different strengths gives one key.
 */
package location.scan;

/** A serving or neighbour cell: country and network codes, area and cell id, signal strength. */
public final class CellInfo
{
  public final int mcc;
  public final int mnc;
  public final int lac;
  public final long cid;
  public final int rssi;

  public CellInfo(int mcc, int mnc, int lac, long cid, int rssi)
  {
    this.mcc = mcc;
    this.mnc = mnc;
    this.lac = lac;
    this.cid = cid;
    this.rssi = rssi;
  }

  public String getKey()
  {
    // For example, mcc 1, mnc 2, lac 3 and cid 4 give "1-2-3-4".
    return this.mcc + "-" + this.mnc + "-" + this.lac + "-" + this.cid;
  }
}
