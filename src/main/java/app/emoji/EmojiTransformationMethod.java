/*
 * Wraps another TransformationMethod so displayed text first passes through it and then through
 * EmojiCompat, which replaces emoji sequences once its data has loaded.
 */
package app.emoji;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiTransformationMethod implements TransformationMethod {
    /**
     * May be null; each method then skips the delegate step, and focus changes are simply not
     * forwarded.
     */
    public final TransformationMethod delegate;

    public EmojiTransformationMethod(TransformationMethod transformationMethod) {
        this.delegate = transformationMethod;
    }

    @Override // android.text.method.TransformationMethod
    public final void onFocusChanged(View view, CharSequence charSequence, boolean focused, int direction, Rect rect) {
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            transformationMethod.onFocusChanged(view, charSequence, focused, direction, rect);
        }
    }

    @Override // android.text.method.TransformationMethod
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        // In a layout editor preview the input is returned untouched, skipping both the delegate
        // and emoji processing.
        if (view.isInEditMode()) {
            return charSequence;
        }
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            charSequence = transformationMethod.getTransformation(charSequence, view);
        }
        // Emoji processing runs only when the text is not null and EmojiCompat has loaded. Otherwise the
        // delegate's output is returned as is.
        if (charSequence == null || EmojiCompat.get().getLoadState() != EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return charSequence;
        }
        EmojiCompat emojiCompat = EmojiCompat.get();
        // The whole sequence is processed, from index 0 to its length.
        return emojiCompat.process(charSequence, 0, charSequence.length());
    }
}
