/*
 * Declares an empty interface; implementers have no methods to provide.
 */
package com.qq.im.capture.adapter;

public abstract interface CaptureModeAdapter$OnItemClickListener {}
