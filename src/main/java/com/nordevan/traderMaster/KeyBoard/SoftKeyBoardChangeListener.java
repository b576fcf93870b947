/*
 * Receives keyboard show events with the height; hide events pass zero.
 */
package com.nordevan.traderMaster.KeyBoard;

public interface SoftKeyBoardChangeListener {

    /** 键盘打开的高度*/
    public void keyBoardShow(int height);

    /** 键盘关闭时的高度*/
    public void keyBoardHide(int height);

}
