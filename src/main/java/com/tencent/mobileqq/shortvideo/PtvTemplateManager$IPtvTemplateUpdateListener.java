package com.tencent.mobileqq.shortvideo;

/** Whoever follows the template list's updates; the flow camera clears it when it closes. */
public interface PtvTemplateManager$IPtvTemplateUpdateListener
{
}
