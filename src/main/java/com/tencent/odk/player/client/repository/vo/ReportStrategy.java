/*
 * Each constant carries a fixed integer code, which is the form kept in preferences; fromCode
 * scans the values in order to map a code back.
 */
package com.tencent.odk.player.client.repository.vo;

/** When events are sent: at once, in batches, on each launch, or only on Wi-Fi. */
public enum ReportStrategy
{
  INSTANT(1),
  BATCH(2),
  APP_LAUNCH(3),
  ONLY_WIFI(4);

  private final int code;

  ReportStrategy(int code)
  {
    this.code = code;
  }

  public int getCode()
  {
    return this.code;
  }

  /** The strategy of a code; an unknown code gives null. */
  public static ReportStrategy fromCode(int code)
  {
    // For example, 3 gives APP_LAUNCH and 0 gives null.
    for (ReportStrategy s : values()) {
      if (s.code == code) {
        return s;
      }
    }
    return null;
  }
}
