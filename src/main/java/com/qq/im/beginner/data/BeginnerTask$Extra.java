/*
 * Declares an empty public class with no fields or methods.
 */
package com.qq.im.beginner.data;

public class BeginnerTask$Extra {
}
