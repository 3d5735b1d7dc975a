/*
 * transfer posts a NearbyPeoplePhotoUploadProcessor for the current account to a worker thread.
 * When it ends, onProcessorDone sends a Message, with the status as what and the request as obj,
 * to every registered handler whose filters accept that processor class. upload wires this flow
 * for one request through a one-shot handler. The copy-on-write list lets handlers remove
 * themselves while onProcessorDone walks it.
 */
package com.tencent.mobileqq.transfile;

import android.os.Message;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.ThreadManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the uploads of the account, each by its processor off the UI thread, and hands their status
 * to the handlers that take that processor's messages.
 */
public class TransFileController
{
  private final QQAppInterface app;
  private final List<TransProcessorHandler> handlers = new CopyOnWriteArrayList<TransProcessorHandler>();

  public TransFileController(QQAppInterface app)
  {
    this.app = app;
  }

  public void addHandler(TransProcessorHandler handler)
  {
    this.handlers.add(handler);
  }

  public void removeHandler(TransProcessorHandler handler)
  {
    this.handlers.remove(handler);
  }

  public void transfer(TransferRequest request)
  {
    ThreadManager.post(new NearbyPeoplePhotoUploadProcessor(this, this.app.getCurrentAccountUin(), request), 5, null, false);
  }

  /** Uploads request; once the upload server has it (request.url set), uploaded runs on the main looper. */
  public void upload(final TransferRequest request, final Runnable uploaded)
  {
    TransProcessorHandler handler = new TransProcessorHandler()
    {
      public void handleMessage(Message msg)
      {
        // Every status of every accepted upload reaches this handler, so it matches its own
        // request by identity and ignores the rest.
        if (msg.obj != request) {
          return;
        }
        // The handler removes itself on the first status for its request, success or error, so it
        // acts only once. On STATUS_ERROR, uploaded is never run and the caller hears nothing.
        removeHandler(this);
        if (msg.what == STATUS_FINISHED) {
          uploaded.run();
        }
      }
    };
    // The handler is filtered and registered before transfer starts, so a fast finish cannot slip
    // past it.
    handler.addFilter(NearbyPeoplePhotoUploadProcessor.class);
    addHandler(handler);
    transfer(request);
  }

  void onProcessorDone(Class processor, int status, TransferRequest request)
  {
    for (TransProcessorHandler handler : this.handlers) {
      if (handler.accepts(processor)) {
        // Each message targets its handler's main looper, so handleMessage runs there rather than
        // on the processor's thread.
        handler.obtainMessage(status, request).sendToTarget();
      }
    }
  }
}
