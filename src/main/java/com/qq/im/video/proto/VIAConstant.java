/*
 * Declares an empty class with no constants or other members.
 */
package com.qq.im.video.proto;

public class VIAConstant {

}
