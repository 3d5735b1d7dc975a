package com.tencent.mobileqq.emosm;

/** The web process's side of the web IPC (Client$onRemoteRespObserver gets the main side's answers). */
public class Client
{
}
