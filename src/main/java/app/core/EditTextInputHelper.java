/*
 * Wraps an EditText with the emoji2 EmojiEditTextHelper. Key listeners, input connections and the
 * enabled flag are all passed through to that helper, which lives in the code field while the view
 * lives in startTime. The no-argument constructor leaves both fields null, so the methods below
 * work only on an instance built from an EditText.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

public final class EditTextInputHelper {
    public static EditTextInputHelper instance;
    // CodeView's shared cache keeps its hour start (a Calendar) and code (a String) here; the emoji
    // helper keeps its EditText and the emoji2 delegate.
    public Object startTime;
    public Object code;

    public EditTextInputHelper() {
    }

    public EditTextInputHelper(EditText editText)
    {
        this.startTime = editText;
        this.code = new EmojiEditTextHelper(editText);
    }

    public final KeyListener filterKeyListener(KeyListener keyListener)
    {
        // Number key listeners come back unchanged; every other listener is wrapped by the emoji
        // helper.
        if (!(keyListener instanceof NumberKeyListener)) {
            return ((EmojiEditTextHelper) this.code).getKeyListener(keyListener);
        }
        return keyListener;
    }

    public final void applyAttributes(AttributeSet attrs, int defStyle) {
        Context context = ((EditText)this.startTime).getContext();
        int[] attrIdsI = androidx.appcompat.R.styleable.AppCompatTextView;

        // Attributes are read against AppCompatTextView's styleable with the caller's default
        // style; recycle in finally frees the TypedArray even if a read throws.
        TypedArray outAttrs = context.obtainStyledAttributes(attrs, attrIdsI, defStyle, 0);

        boolean goodName;
        try {
            // When the attribute at index 14 is absent, the emoji helper is enabled by default.
            if (outAttrs.hasValue(14)) {
                goodName = outAttrs.getBoolean(14, true);
            } else {
                goodName = true;
            }
        } finally {
            outAttrs.recycle();
        }

        EmojiEditTextHelper keyFilterDelegate = (EmojiEditTextHelper) this.code;
        keyFilterDelegate.setEnabled(goodName);
    }

    public final InputConnection wrapInputConnection(InputConnection connection, EditorInfo editor)
    {
        EmojiEditTextHelper keyFilterDelegate = (EmojiEditTextHelper) this.code;
        // A null connection is returned as null instead of being wrapped.
        if (connection == null) {
            return null;
        }
        return keyFilterDelegate.onCreateInputConnection(connection, editor);
    }
}
