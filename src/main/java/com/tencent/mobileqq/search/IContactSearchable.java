/*
 * Constants that ContactSearchFragment passes as field degrees to SearchUtils.getMatchDegree,
 * whose result orders the hits, highest first.
 */
package com.tencent.mobileqq.search;

/**
 * Match degrees of the contact searches: which field of a contact matched sets the base degree,
 * so a match on an app id ranks above one on a remark, a nick, an alias or a phone book entry.
 */
public interface IContactSearchable
{
  long MATCH_DEGREE_BASE = 1000L;
  long MATCH_DEGREE_DOV_ID = 6L;
  long MATCH_DEGREE_REMARK = 5L;
  long MATCH_DEGREE_NICK = 4L;
  long MATCH_DEGREE_ALIAS = 3L;
  long MATCH_DEGREE_CONTACT = 2L;
  long MATCH_DEGREE_DEFAULT = 1L;
}
