/*
 * Declares no methods, so implementing it adds only a marker type.
 */
package com.qq.im.capture.atlas;

public interface MultiPicSetPanel$ProgressListener {
}
