package com.tencent.protofile.getopenid;

/** Holder of the CommCompSvr.get_openid messages (GetOpenidProto$…). */
public final class GetOpenidProto
{
}
