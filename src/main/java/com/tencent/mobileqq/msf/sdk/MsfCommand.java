/*
 * Plain enum with no fields or behavior; callers compare its constants directly.
 */
package com.tencent.mobileqq.msf.sdk;

/** What a request asks the MSF side for; ordinary SSO traffic is {@link #unknown}. */
public enum MsfCommand
{
  unknown,
  loginAuth,
  register_without_phone,
  reset_password_commit_mobile,
  reset_password_commit_sms_code,
  reset_password_encrypt;
}
