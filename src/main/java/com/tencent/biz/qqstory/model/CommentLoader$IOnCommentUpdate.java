/*
 * Callback contract through which a comment loader hands its listener each batch of comments whose
 * names are all filled.
 */
package com.tencent.biz.qqstory.model;

import java.util.List;

/**
 * 监听评论更新的接口
 */
public abstract interface CommentLoader$IOnCommentUpdate
{
	public abstract void onCommentsUpdated(CommentLoader paramCommentLoader, List paramList);
}
