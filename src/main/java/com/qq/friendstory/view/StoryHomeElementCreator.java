/*
 * Holds a static, package-visible int array containing 1, 2 and 3.
 */
package com.qq.friendstory.view;

public class StoryHomeElementCreator {
    static int[] codes = {1, 2, 3};
}
