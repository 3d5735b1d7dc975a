/*
 * Two daemon threads race to answer a ResolveCallback exactly once. One resolves the domain and
 * reports addresses or failure; the other sleeps for timeoutMs and reports failure. A shared
 * AtomicBoolean lets whichever finishes first make the call and silences the other. The
 * constructor is separate from this and only holds a code and a message.
 */
package com.tencent.hlyyb.common.net;

import com.tencent.hlyyb.downloader.dns.ResolveCallback;
import com.tencent.hlyyb.downloader.dns.ServerAddress;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Resolves a download domain on a thread of its own, through the platform's resolver, and tells the
 * callback the addresses (no ttl, client IP, servers or session: the platform gives none), or that
 * it failed or took longer than timeoutMs. An instance is a download sink's verdict on a response:
 * code 0 reads on, a negative code fails the address, a positive one retries it.
 */
public class DnsRequester
{
  public int code;
  public String message;

  public DnsRequester(int code, String message)
  {
    this.code = code;
    this.message = message;
  }

  public static void request(final String domain, long lastResolveTime, final ResolveCallback callback, final int timeoutMs, boolean firstTime)
  {
    // compareAndSet(false, true) succeeds for one caller only, so onFailed or onResolved is called
    // once per request, even when the lookup and the timer end together.
    final AtomicBoolean done = new AtomicBoolean(false);
    Thread t = new Thread("hlyyb-dns")
    {
      public void run()
      {
        final long start = System.currentTimeMillis();
        List<String> ips = new ArrayList<String>();
        try
        {
          for (InetAddress a : InetAddress.getAllByName(domain)) {
            ips.add(a.getHostAddress());
          }
        }
        catch (Exception e)
        {
          if (done.compareAndSet(false, true)) {
            callback.onFailed();
          }
          return;
        }
        // A lookup that returned but took longer than timeoutMs still counts as failed. For
        // example, with timeoutMs 2000, a 2500 ms lookup reports failure even if the timer thread
        // has not fired yet.
        if (System.currentTimeMillis() - start > timeoutMs)
        {
          if (done.compareAndSet(false, true)) {
            callback.onFailed();
          }
          return;
        }
        if (done.compareAndSet(false, true)) {
          callback.onResolved(ips, 0L, null, new ArrayList<ServerAddress>(), null);
        }
      }
    };
    // Daemon threads, so a hung lookup does not keep the JVM alive.
    t.setDaemon(true);
    t.start();
    Thread w = new Thread("hlyyb-dns-timeout")
    {
      public void run()
      {
        try
        {
          // A negative timeout sleeps 0, so failure is reported at once unless the lookup already
          // answered.
          Thread.sleep(Math.max(0, timeoutMs));
        }
        catch (InterruptedException e)
        {
          // fall through and report the timeout
        }
        // The same guard as the resolving thread; if the lookup answered first, this call is
        // skipped.
        if (done.compareAndSet(false, true)) {
          callback.onFailed();
        }
      }
    };
    w.setDaemon(true);
    w.start();
  }
}
