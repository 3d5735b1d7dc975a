/*
 * Listens for changes in the SMS provider and, on each change, queries the inbox for rows newer
 * than since, hands them to the observer oldest first and moves since forward. register must come
 * before any delivery, and unregister ends it; onChange checks context and observer first.
 */
package com.tencent.mobileqq.app.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Watches the SMS inbox from a point in time on and hands each message that arrives after it to
 * an observer (the verification screens read their codes from it).
 */
public class SmsContent
  extends ContentObserver
{
  private static final Uri INBOX = Uri.parse("content://sms/inbox");
  private long since;
  private Context context;
  private SMSBodyObserver observer;

  public SmsContent(Handler handler, long since)
  {
    // With no handler given, change callbacks, and so the observer, run on the main thread.
    super(handler == null ? new Handler(Looper.getMainLooper()) : handler);
    this.since = since;
  }

  public void register(Context context, SMSBodyObserver observer)
  {
    this.context = context;
    this.observer = observer;
    try
    {
      context.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, this);
    }
    catch (SecurityException e)
    {
      // Without permission the context is dropped, so onChange and unregister then do nothing.
      this.context = null;
    }
  }

  public void unregister()
  {
    if (this.context != null) {
      this.context.getContentResolver().unregisterContentObserver(this);
    }
    this.context = null;
    this.observer = null;
  }

  @Override
  public void onChange(boolean selfChange)
  {
    if ((this.context == null) || (this.observer == null)) {
      return;
    }
    Cursor cursor = null;
    try
    {
      cursor = this.context.getContentResolver().query(INBOX, new String[] { "address", "body", "date" }, "date > ?", new String[] { String.valueOf(this.since) }, "date asc");
      while ((cursor != null) && (cursor.moveToNext()))
      {
        // Raising since to the newest date handed out keeps a message from being delivered twice
        // when several changes fire: rows at 1200 and 1500 over since 1000 leave since at 1500.
        this.since = Math.max(this.since, cursor.getLong(2));
        this.observer.handleMessage(cursor.getString(0), cursor.getString(1));
      }
    }
    catch (SecurityException e)
    {
      // reading texts not allowed: the code is typed in
    }
    finally
    {
      if (cursor != null) {
        cursor.close();
      }
    }
  }
}
