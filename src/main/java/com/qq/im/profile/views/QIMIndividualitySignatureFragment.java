/*
 * A DialogFragment for editing a personal signature. newInstance stores the previous signature in
 * the arguments, and onCreateView reads it back, then wires the buttons, the background image and
 * an EditText with a text watcher and a key listener. Confirm passes non-empty text to the
 * listener only when the network is available. Cancel notifies the listener, then either asks
 * before discarding changes or dismisses. The soft keyboard is requested 500 ms after each resume
 * and hidden on pause, on save and before dismissal.
 */
package com.qq.im.profile.views;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.biz.qqstory.utils.UIUtils;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.mobileqq.widget.QQToast;

import unnamed.CancelDialogListener;
import unnamed.ConfirmDialogListener;
import unnamed.SignatureKeyListener;
import unnamed.KeyboardShowRunnable;
import unnamed.SignatureTextWatcher;

public class QIMIndividualitySignatureFragment extends DialogFragment implements View.OnClickListener {

    public static final float TEXT_SIZE_SMALL = 24;
    public static final float TEXT_SIZE_LARGE = 28;

    /**
     * Set false in onCreate and true in onDismiss, so other code can tell whether this dialog has
     * closed.
     */
    public boolean dismissed;
    public EditText editText;

    public TextView tipView;
    public TextView confirmButton;
    TextView cancelButton;
    public TextView countView;
    SignatureTextWatcher textWatcher;
    QIMIndividualitySignatureFragment$OnQIMSignatureListener listener;
    String historySignature;
    /**
     * Created at field initialization, so it exists before initViews attaches it.
     */
    View.OnKeyListener keyListener = new SignatureKeyListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only before the dialog is created, which is why it runs here in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, 2131493165);
        dismissed = false;
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // A window feature must be requested before content is set, and the dialog's content is
        // not yet set while onCreateView runs.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(2130903919, container, false);
        // Must run before initViews, which reads historySignature.
        readArguments();
        initViews(view);
        return view;
    }

    public void setSignatureListener(QIMIndividualitySignatureFragment$OnQIMSignatureListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * The arguments bundle is kept when the system recreates the fragment, which constructor
     * parameters would not be.
     */
    public static QIMIndividualitySignatureFragment newInstance(String signature) {
        Bundle bundle = new Bundle();
        QIMIndividualitySignatureFragment fragment = new QIMIndividualitySignatureFragment();
        bundle.putString("key_history_signature", signature);
        fragment.setArguments(bundle);
        return fragment;
    }

    void readArguments() {
        historySignature = getArguments().getString("key_history_signature");
    }

    void initViews(View view) {
        cancelButton = (TextView) view.findViewById(2131300238);
        confirmButton = (TextView) view.findViewById(2131300239);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // Confirm starts disabled and dimmed when the old signature is null, empty or only
        // whitespace; for example, "  " trims to empty.
        if (TextUtils.isEmpty(historySignature) || TextUtils
                .isEmpty(historySignature.trim())) {
            confirmButton.setEnabled(false);
            confirmButton.setAlpha(0.7f);
        }

        ImageView background = (ImageView) view.findViewById(2131300237);
        // Tries a full-size decode first. On OutOfMemoryError it retries a sampled decode with 262
        // by 467 as the target size, and if that also throws any Error the image stays empty.
        try {
            background.setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), 2130840839));
        } catch (OutOfMemoryError oom) {
            try {
                background.setImageBitmap(UIUtils.decodeSampledBitmap(getResources(),
                        2130840839, 262, 467));
            } catch (Error err) {

            }
        }

        editText = (EditText) view.findViewById(2131300240);
        tipView = (TextView) view.findViewById(2131300241);
        countView = (TextView) view.findViewById(2131300242);
        textWatcher = new SignatureTextWatcher(this, 142, editText);
        // The watcher is attached before setText, so restoring the old signature also passes
        // through it.
        editText.addTextChangedListener(textWatcher);
        editText.setOnKeyListener(keyListener);
        if (!TextUtils.isEmpty(historySignature)) {
            editText.setText(historySignature);
            Editable text = editText.getText();
            // Puts the cursor at the end of the restored text.
            Selection.setSelection(text, text.length());
        }
        // INVISIBLE hides the tip but keeps its layout space.
        tipView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131300238:
                if (listener != null) {
                    // The listener hears onCancel before any discard prompt appears.
                    listener.onCancel();
                }
                dismissWithConfirm();
                break;
            case 2131300239:
                String signature = null;
                if (editText != null) {
                    signature = editText.getText().toString();
                }

                // Empty text does nothing. Without a network only a toast appears, and without a
                // listener nothing happens and the keyboard stays up.
                if (!TextUtils.isEmpty(signature)) {
                    if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                        showToast(2131366930);
                    } else if (listener != null) {
                        hideKeyboard();
                        listener.onSave(signature);
                    }
                }

                break;

            default:
                break;
        }

    }

    protected void dismissWithConfirm() {
        String signature = editText.getText().toString();
        // Text counts as changed only when it is non-empty and differs from the stored signature.
        // For example, with "hi" stored, "hi!" prompts, while a cleared field dismisses without
        // asking.
        boolean isChanged = !TextUtils.isEmpty(signature) && !signature.equals(historySignature);
        if (isChanged) {
            QQCustomDialog dialog = DialogUtil.createCustomDialog((Context) getActivity(), 230)
                    .setTitle(getString(2131365233))
                    .setMessage(getString(2131367674))
                    .setPositiveButton(getString(2131367675),
                            new ConfirmDialogListener(this))
                    .setNegativeButton(getString(2131365380),
                            new CancelDialogListener(this));
            // The keyboard is hidden before the confirm dialog is shown.
            hideKeyboard();
            dialog.show();
        } else {
            hideKeyboard();
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The flag is set before the superclass handles the dismissal.
        dismissed = true;
        super.onDismiss(dialog);
    }

    public void checkNetwork() {
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            // Shows the same toast as the confirm path when no network is available.
            showToast(2131366930);
        }
    }

    @Override
    public void onResume() {
        // showKeyboard only posts a delayed task, so calling it before super.onResume does not
        // touch the window yet.
        showKeyboard();
        super.onResume();
    }

    @Override
    public void onPause() {
        hideKeyboard();
        super.onPause();
    }

    /** Drops the listener and the text watcher once the story is saved and the dialog closed. */
    public void release() {
        listener = null;
        if (editText != null) {
            editText.removeTextChangedListener(textWatcher);
        }
    }

    @Override
    public void onDestroy() {
        if (editText != null) {
            // Removes only the watcher; unlike release, the listener is kept.
            editText.removeTextChangedListener(textWatcher);
        }
        super.onDestroy();
    }

    public int getToastOffset() {
        return getResources().getDimensionPixelSize(2131558428);
    }

    protected void showToast(int stringRes) {
        QQToast.makeText(getActivity(), stringRes, Toast.LENGTH_SHORT)
                .show(getToastOffset());
    }

    public void showKeyboard() {
        if (editText != null && getActivity() != null) {
            // A new Handler binds to the calling thread's looper, which is the main thread when
            // this is called from onResume.
            new Handler().postDelayed(new KeyboardShowRunnable(this), 500);
        }
    }

    public void hideKeyboard() {
        if (editText != null) {
            // Focus is cleared first. The input manager comes from the application context, so the
            // keyboard can be hidden even when getActivity() is null.
            editText.clearFocus();
            ((InputMethodManager) BaseApplicationImpl.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }

    }

}
