/*
 * Comment input bar made of an edit box, a label naming who is being replied to, and a send
 * button. Send trims the text and passes it with the current reply target to the listener, or
 * reports an error string when the text is empty. A text watcher caps the input by byte length.
 * showReplyTo, clearInput and hide manage the reply target and visibility, and setVisibility
 * raises the soft keyboard whenever the bar becomes visible. adjustScrollForKeyboard, used on its
 * own, scrolls a given root so an anchor view stays above the keyboard.
 */
package com.privetix.paidashi.presentation.component;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.framework.utils.StringUtil;
import com.privetix.paidashi.domain.entity.MSGEntity;
import com.privetix.smartpixel.R;

/**
 * 评论框view
 */
public class CommentView extends LinearLayout {
    /**
     * Kept for resource lookups and for getting the input method service.
     */
    private Context context;
    private EditText editText;
    private TextView replyToView;
    private Button sendButton;
    private onSendClickListener sendListener;
    /**
     * The message being replied to. It is null after clearInput and is passed as it is to onSend.
     */
    private MSGEntity replyTarget;

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View.inflate(this.context, R.layout.view_comment, this);
        editText = (EditText) findViewById(R.id.et_comment);
        replyToView = (TextView) findViewById(R.id.tv_reply_to);
        sendButton = (Button) findViewById(R.id.btn_send);
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString().trim();
                // Writes the trimmed text back into the box, which also fires the text watcher.
                editText.setText(text);

                // With no listener set, a click only trims the text. Empty text after trimming
                // goes to onSendError with the comment_null string, and anything else goes to
                // onSend.
                if (sendListener != null) {
                    if (text.length() == 0) {
                        sendListener.onSendError(CommentView.this.context.getResources().getString(R.string.comment_null));
                    } else if (!StringUtil.isNullOrEmpty(text)) {
                        sendListener.onSend(replyTarget, text);
                    }
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The byte limit comes from the title_max_length resource. setText here fires this
                // watcher again, so it settles only once truncateByBytes returns null.
                String tempStr = StringUtil.truncateByBytes(editText.getText().toString(), getResources().getInteger(R.integer.title_max_length));
                if (tempStr != null) {
                    editText.setText(tempStr);
                    //设置光标到文本的最后
                    editText.setSelection(tempStr.length());
                }
            }
        });
    }

    /**
     * A null nickname leaves the previous label unchanged.
     */
    public void setReplyTo(String nickname) {
        if (nickname != null)
            replyToView.setText("@" + nickname);
    }

    public void clearInput() {
        editText.setText("");
        replyTarget = null;
    }

    public void setOnSendClickListener(onSendClickListener listener) {
        this.sendListener = listener;
    }

    /**
     * The draft is cleared only when the target changes. The comparison is by reference, so an
     * equal but distinct object counts as a new target. replyTarget must be non-null because its
     * nickname is read.
     */
    public void showReplyTo(MSGEntity replyTarget) {
        if (this.replyTarget != replyTarget) {
            editText.setText("");
        }

        this.replyTarget = replyTarget;
        setReplyTo(this.replyTarget.getNickname());
        setVisibility(VISIBLE);
    }

    /**
     * Clears focus after hiding. The keyboard isn't hidden explicitly here.
     */
    public void hide() {
        setVisibility(GONE);
        editText.clearFocus();
    }

    /**
     * Every call with VISIBLE, including the one from showReplyTo, focuses the edit box and asks
     * for the soft keyboard. Other values only change visibility.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        }
    }

    /**
     * Each call adds another layout listener to rootView's tree observer, and this class never
     * removes it.
     */
    public void adjustScrollForKeyboard(final View rootView, final View anchor) {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();
                // The keyboard height is the root height minus the visible frame's bottom. For
                // example, 1920 minus 1100 gives 820.
                int keypadHeight = screenHeight - r.bottom;

                // 软键盘是否弹起
                if (keypadHeight > 100) {
                    int[] anchorLoc = new int[2];
                    anchor.getLocationInWindow(anchorLoc);
                    // Scrolls the root so the anchor's bottom meets the visible frame's bottom.
                    // For example, an anchor bottom at 1500 with r.bottom at 1100 scrolls by 400.
                    // An anchor already above that line leaves the root unscrolled.
                    int scrollHeight = ((anchorLoc[1] + anchor.getHeight()) - r.bottom);
                    rootView.scrollTo(0, Math.max(0, scrollHeight));
                } else {
                    // When the keyboard closes, the root returns to its unscrolled position.
                    rootView.scrollTo(0, 0);
                }
            }
        });
    }


    public interface onSendClickListener {
        void onSend(MSGEntity currentReplyTarget, String msg);

        void onSendError(String errorStr);
    }
}
