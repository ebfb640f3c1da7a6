/*
 * The meeting SDK's alert dialog: a title, a message and up to a neutral and a positive button.
 * Each button calls its listener and then dismisses the dialog.
 */
package us.zoom.androidlib.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class ZMAlertDialog extends Dialog {

    private ZMAlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context mContext;
        private int mTitleId;
        @Nullable
        private CharSequence mMessage;
        private boolean mCancelable = true;
        private int mNeutralTextId;
        @Nullable
        private DialogInterface.OnClickListener mNeutralListener;
        private int mPositiveTextId;
        @Nullable
        private DialogInterface.OnClickListener mPositiveListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(int resId) {
            mTitleId = resId;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setNeutralButton(int resId, @Nullable DialogInterface.OnClickListener listener) {
            mNeutralTextId = resId;
            mNeutralListener = listener;
            return this;
        }

        public Builder setPositiveButton(int resId, @Nullable DialogInterface.OnClickListener listener) {
            mPositiveTextId = resId;
            mPositiveListener = listener;
            return this;
        }

        public ZMAlertDialog create() {
            ZMAlertDialog dialog = new ZMAlertDialog(mContext);
            int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, pad);
            if (mTitleId != 0) {
                TextView title = new TextView(mContext);
                title.setText(mTitleId);
                title.setTextSize(18);
                root.addView(title);
            }
            if (mMessage != null) {
                TextView message = new TextView(mContext);
                message.setText(mMessage);
                message.setPadding(0, pad / 2, 0, pad / 2);
                root.addView(message);
            }
            LinearLayout buttons = new LinearLayout(mContext);
            buttons.setGravity(Gravity.END);
            addButton(dialog, buttons, mNeutralTextId, mNeutralListener, DialogInterface.BUTTON_NEUTRAL);
            addButton(dialog, buttons, mPositiveTextId, mPositiveListener, DialogInterface.BUTTON_POSITIVE);
            root.addView(buttons);
            dialog.setContentView(root);
            dialog.setCancelable(mCancelable);
            return dialog;
        }

        private void addButton(final ZMAlertDialog dialog, LinearLayout parent, int textId,
                               @Nullable final DialogInterface.OnClickListener listener, final int which) {
            if (textId == 0) {
                return;
            }
            Button button = new Button(mContext);
            button.setText(textId);
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
                dialog.dismiss();
            });
            parent.addView(button);
        }
    }
}
