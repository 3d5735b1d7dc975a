/*
 * Declares an empty class with no fields or methods.
 */
package com.qq.im.profile.adapters;

public class StoryShareGroupViewItemBinder {
}
