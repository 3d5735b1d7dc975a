/*
 * Receives the signature dialog's cancel press and the non-empty text to save.
 */
package com.qq.im.profile.views;

public interface QIMIndividualitySignatureFragment$OnQIMSignatureListener {

        void onCancel();

        void onSave(String signature);
}
