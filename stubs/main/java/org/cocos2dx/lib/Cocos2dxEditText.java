package org.cocos2dx.lib;

import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * Stand-in for the Cocos2d-x engine's edit text, which takes the game's text input.
 */
public class Cocos2dxEditText extends EditText {

    public Cocos2dxEditText(Context context) {
        super(context);
    }

    /**
     * The engine's return types 0 to 4 are done, go, next, search and send.
     */
    public void setReturnType(int returnType) {
        int[] actions = {EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_NEXT,
                EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_SEND};
        setImeOptions(actions[returnType] | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    }
}
