/*
 * Declares an empty public class that holds no state and has no behaviour.
 */
package com.tencent.biz.qqstory.comment.lego;

public class LegoBooter
{
}
