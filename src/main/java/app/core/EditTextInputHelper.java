package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

/**
 * Holds an EditText and a delegate built from it. The no-argument constructor leaves both null, so
 * every other method then throws.
 */
public final class EditTextInputHelper {
    public static EditTextInputHelper instance;
    public Object editText;
    public Object delegate;

    public EditTextInputHelper() {
    }

    public EditTextInputHelper(EditText editText)
    {
        this.editText = editText;
        this.delegate = (Object) new u0.a_2(editText);
    }

    /**
     * Number key listeners are returned unchanged; all others go through the delegate.
     */
    public final KeyListener filterKeyListener(KeyListener keyListener)
    {
        if (!(keyListener instanceof NumberKeyListener)) {
            return ((u0.a_2)this.delegate).a.a(keyListener);
        }
        return keyListener;
    }

    public final void applyAttributes(AttributeSet attrs, int defStyle) {
        Context context = ((EditText)this.editText).getContext();
        int[] attrIdsI = d.a_2.i;

        // The finally block recycles the typed array even when reading the attribute fails.
        TypedArray outAttrs = context.obtainStyledAttributes(attrs, attrIdsI, defStyle, 0);

        boolean goodName;
        try {
            // When index 14 has no value, the flag defaults to true.
            if (outAttrs.hasValue(14)) {
                goodName = outAttrs.getBoolean(14, true);
            } else {
                goodName = true;
            }
        } finally {
            outAttrs.recycle();
        }

        u0.a_2 keyFilterDelegate = (u0.a_2) this.delegate;
        keyFilterDelegate.a.c(goodName);
    }

    public final InputConnection wrapInputConnection(InputConnection connection, EditorInfo editor)
    {
        u0.a_2 keyFilterDelegate = (u0.a_2)this.delegate;
        // A null connection returns null without touching the delegate.
        if (connection == null) {
            return null;
        }
        return keyFilterDelegate.a.b(connection, editor);
    }
}
