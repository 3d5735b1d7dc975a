/*
 * Sends four kinds of light Q&A network requests and turns their replies into LightQAManager cache
 * updates and dispatched events. Static entry points pack arguments into a Bundle and build a
 * handler with a command type. execute picks the matching request for that type and sends it
 * through CmdTaskManger with the handler as callback. onCmdRespond matches request and response
 * types, updates the manager, dispatches an event, and mostly ends with onSuccess or onFailure.
 * Daily answers arrive page by page: each non-final page starts a new handler for the next offset,
 * and the static isRequesting flag is shared across that chain.
 */
package com.qq.story.interaction;

import android.os.Bundle;

import com.qq.im.capture.QIMManager;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.CmdTaskManger;
import com.tencent.biz.qqstory.channel.CmdTaskManger$CommandCallback;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.network.BatchNetHandler;
import com.tencent.qphone.base.util.QLog;
import com.tribe.async.dispatch.Dispatchers;

public class LightQAHandler extends BatchNetHandler implements CmdTaskManger$CommandCallback {

  /**
   * Shared by all handlers: set before each daily-answers request and cleared when a page with
   * answers arrives; a call with isReq true returns early while it is set.
   */
  public static boolean isRequesting = false;

  /**
   * Read by execute and onCmdRespond; the one-argument constructor leaves it empty, so any getInt
   * on it yields 0.
   */
  private Bundle requestArgs = new Bundle();
  /**
   * Chooses the request in execute: 1 daily question, 2 daily answers, 7 answer submit, 8 detail
   * page; any other value sends nothing.
   */
  private int cmdType;

  public LightQAHandler(int i) {
    this.cmdType = i;
    this.qaManager = ((LightQAManager) QIMManager.getInstance().getManager(21));
  }

  public LightQAHandler(int i, Bundle bundle) {
    this.requestArgs = bundle;
    this.cmdType = i;
    this.qaManager = ((LightQAManager) QIMManager.getInstance().getManager(21));
  }

  /**
   * Cache that onCmdRespond writes replies into, fetched from QIMManager in both constructors.
   */
  public LightQAManager qaManager;


  public static void requestDailyQuestion(boolean clearCache) {
    if (QLog.isColorLevel()) {
      QLog.d("DOV.lightQA.LightQAHandler", 2, "GetDailyQuestion");
    }

    // Type 1 needs no arguments, so the empty default Bundle is enough.
    LightQAHandler handler = new LightQAHandler(1);
    handler.execute();
  }

  public static void requestDailyAnswers(int questionId, int startIndex, boolean isReq) {
    if (QLog.isColorLevel()) {
      QLog.d("DOV.lightQA.LightQAHandler", 2,
          "GetDailyAnswers | questionId=" + questionId + ",isreq= " + isRequesting);
    }

    // a follow-up page request is skipped while a request is already running
    if ((isReq) && (isRequesting)) {
      return;
    }
    // Set before sending so a later follow-up call made while this request runs is dropped;
    // onCmdRespond clears it before chaining the next page.
    isRequesting = true;

    // The keys here must match those read in execute and again in onCmdRespond, which takes the
    // question id from this Bundle rather than from the reply.
    Bundle bundle = new Bundle();
    bundle.putInt("param_question_id", questionId);
    bundle.putInt("param_start_pos", startIndex);
    LightQAHandler handler = new LightQAHandler(2, bundle);
    handler.execute();
  }

  //参与轻问答
  public static void sendAnswer(int questId, int answerId) {
    Bundle bundle = new Bundle();
    bundle.putInt("param_question_id", questId);
    bundle.putInt("param_answer_id", answerId);
    // Type 7 makes execute wrap this Bundle in LightQAReqAnswer, which reads both ids back out.
    LightQAHandler handler = new LightQAHandler(7, bundle);
    handler.execute();
    if (QLog.isColorLevel()) {
      QLog.d("DOV.lightQA.LightQAHandler", 2,
          "reqSendAnswer questId:" + questId + " answerId:" + answerId);
    }
  }

  //轻问答答案详情
  public static void requestDetail(int questId, int start, int num) {
    Bundle bundle = new Bundle();
    bundle.putInt("param_question_id", questId);
    bundle.putInt("param_start_pos", start);
    bundle.putInt("param_num", num);
    // Type 8 maps to LightQAReqGetDetail; its startPos later decides whether updateAnswerList
    // restarts the shared answer list.
    LightQAHandler handler = new LightQAHandler(8, bundle);
    handler.execute();
    if (QLog.isColorLevel()) {
      QLog.d("DOV.lightQA.LightQAHandler", 2,
          "reqGetDetail questId:" + questId + " start:" + start + " num:" + num);
    }
  }

  @Override
  public void execute() {
    if (this.cmdType == 1) {
      DOVGetDailyQuestionRequest request = new DOVGetDailyQuestionRequest();
      CmdTaskManger.getInstance().sendRequest(request, this);
    } else if (this.cmdType == 2) {
      // getInt returns 0 for an absent key, so a missing start position asks for the first page.
      int questionId = this.requestArgs.getInt("param_question_id");
      int startPos = this.requestArgs.getInt("param_start_pos");
      DOVGetDailyAnswersRequest request =
          new DOVGetDailyAnswersRequest(questionId, startPos);
      CmdTaskManger.getInstance().sendRequest(request, this);
    } else if (this.cmdType == 7) {
      LightQAReqAnswer request = new LightQAReqAnswer(this.requestArgs);
      CmdTaskManger.getInstance().sendRequest(request, this);
    } else if (this.cmdType == 8) {
      LightQAReqGetDetail request = new LightQAReqGetDetail(this.requestArgs);
      CmdTaskManger.getInstance().sendRequest(request, this);
    }
  }

  @Override
  public void onCmdRespond(NetworkRequest request, BaseResponse response, ErrorMessage errorMsg) {
    LightQAHandler$GetDailyQuestionEvent questionEvent;

    if ((request instanceof DOVGetDailyQuestionRequest)
        && ((response instanceof DovGetDailyQuestionResponse))) {
      DovGetDailyQuestionResponse questionResponse = (DovGetDailyQuestionResponse) response;
      questionEvent = new LightQAHandler$GetDailyQuestionEvent();
      // Starts as the transport error so a failed call still reports it; replaced by the server's
      // own error once the transport succeeded.
      questionEvent.errorInfo = errorMsg;

      if (errorMsg.isSuccess()) {
        questionEvent.errorInfo = questionResponse.error;

        // Three outcomes: a valid question is cached and attached; code 11000 clears the whole
        // cache and still dispatches with a null question; any other server error is only logged
        // and returns without an event, onSuccess or onFailure.
        if ((questionResponse.error.isSuccess()) && (questionResponse.question != null)) {
          // cacheQuestion keeps it only when the server time is inside its window, but the event
          // carries it either way.
          qaManager.cacheQuestion(questionResponse.question);
          questionEvent.question = (questionResponse.question);
        } else if (questionResponse.error.errorCode == 11000) {
          qaManager.clearCache();
        } else {
          if (QLog.isColorLevel()) {
            QLog.e("DOV.lightQA.LightQAHandler", 2,
                "onCmdRespond GetDailyQuestion= ERROR" + questionResponse.error);
          }

          return;
        }

        Dispatchers.get().dispatch(questionEvent);
        onSuccess();
      } else {
        if (QLog.isColorLevel()) {
          QLog.e("DOV.lightQA.LightQAHandler", 2,
              "onCmdRespond GetDailyQuestion failed.", errorMsg);
        }
        // The event is still dispatched so listeners learn of the transport failure through
        // errorInfo.
        Dispatchers.get().dispatch(questionEvent);
        onFailure();
      }
    } else if ((request instanceof DOVGetDailyAnswersRequest) &&
        ((response instanceof DOVGetDailyAnswersResponse))) {
      DOVGetDailyAnswersResponse answersResponse = (DOVGetDailyAnswersResponse) response;

      if (errorMsg.isSuccess()) {
        if (QLog.isColorLevel()) {
          QLog.d("DOV.lightQA.LightQAHandler", 2, "onCmdRespond GetDailyAnswers=",
              Boolean.valueOf(answersResponse.isEnd));
        }

        int questionId = this.requestArgs.getInt("param_question_id");

        if ((answersResponse.answers != null) && (!answersResponse.answers.isEmpty())) {
          if (QLog.isColorLevel()) {
            QLog.d("DOV.lightQA.LightQAHandler", 2,
                "onCmdRespond GetDailyAnswers|questionId=" + questionId + ",answer size=" +
                    answersResponse.answers.size());
          }

          // A first page (offset 0) replaces whatever answers were cached; later pages append. For
          // example, a page at 0 followed by one at nextIndex 20 leaves both pages in order under
          // the question.
          if (((DOVGetDailyAnswersRequest) request).startIndex == 0) {
            qaManager.removeAnswers(questionId);
          }
          qaManager.addAnswers(questionId, answersResponse.answers);

          // Not the last page: the flag is cleared first so the follow-up call with isReq true is
          // not dropped, and the event waits until the final page.
          if (!answersResponse.isEnd) {
            isRequesting = false;
            requestDailyAnswers(questionId, answersResponse.nextIndex, true);
          } else {
            isRequesting = false;

            LightQAHandler$GetDailyAnswerEvent event = new LightQAHandler$GetDailyAnswerEvent();
            event.questionId = questionId;
            Dispatchers.get().dispatch(event);
            onSuccess();
          }
        } else {
          // An empty page drops every cached answer for the question, including earlier pages of
          // the same chain, then tells listeners to re-read.
          qaManager.removeAnswers(questionId);

          LightQAHandler$GetDailyAnswerEvent event = new LightQAHandler$GetDailyAnswerEvent();
          event.questionId = questionId;
          Dispatchers.get().dispatch(event);
        }
      } else {
        if (QLog.isColorLevel()) {
          QLog.e("DOV.lightQA.LightQAHandler", 2,
              "onCmdRespond getDailyAnswer failed.", errorMsg);
        }
        // No event is dispatched for a failed answers request, only onFailure.
        onFailure();
      }
    } else if ((request instanceof LightQAReqAnswer) &&
        (response instanceof LightQARespAnswer)) {
      if (QLog.isColorLevel()) {
        QLog.d("DOV.lightQA.LightQAHandler", 2, "onCmdRespond answer success:" + errorMsg
            .isSuccess());
      }
      // Ids come from the request, since LightQARespAnswer holds only the result code; the event
      // goes out whether or not the submit succeeded.
      LightQAHandler$AnswerEvent event = new LightQAHandler$AnswerEvent();
      event.questionId = (((LightQAReqAnswer) request).questionId);
      event.answerId = (((LightQAReqAnswer) request).answerId);
      event.errorInfo = errorMsg;

      Dispatchers.get().dispatch(event);

      if (errorMsg.isSuccess()) {
        onSuccess();
      } else {
        onFailure();
      }
    } else if ((request instanceof LightQAReqGetDetail) &&
        ((response == null) || (response instanceof LightQARspGetDetail))) {
      // A failed transport gives no response, but the detail screen still hears the failure.
      if (QLog.isColorLevel()) {
        QLog.d("DOV.lightQA.LightQAHandler", 2, "onCmdRespond get detail success:" + errorMsg
            .isSuccess());
      }
      // rsp is null when the transport gave no response; the GetDetailEvent constructor then
      // leaves isEnd and next at 0.
      LightQARspGetDetail rsp = (LightQARspGetDetail) response;
      LightQAHandler$GetDetailEvent detailEvent = new LightQAHandler$GetDetailEvent(rsp);
      detailEvent.errorInfo = (errorMsg);
      LightQAReqGetDetail detailRequest = (LightQAReqGetDetail) request;
      if (errorMsg.isSuccess()) {
        // startPos 0 makes updateAnswerList clear the shared list first; other offsets append this
        // page.
        qaManager.updateAnswerList(rsp.answers, detailRequest.startPos);
        Dispatchers.get().dispatch(detailEvent);
        onSuccess();
      } else {
        Dispatchers.get().dispatch(detailEvent);
        onFailure();
      }
    }
  }

}
