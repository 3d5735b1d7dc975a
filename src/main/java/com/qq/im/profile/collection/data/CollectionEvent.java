/*
 * Empty class that declares no fields or methods.
 */
package com.qq.im.profile.collection.data;

public class CollectionEvent {}
