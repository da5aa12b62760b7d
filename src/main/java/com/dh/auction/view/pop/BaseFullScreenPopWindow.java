/*
 * A base for full-screen popups: the constructor wraps the subclass's initView result in a
 * BasePopWindow with full height and no animation. shouPop centres it on the given view's window,
 * and popDismiss closes it. initView runs inside this constructor, before the subclass's field
 * initializers and constructor body, so it can only rely on mContext.
 */
package com.dh.auction.view.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFullScreenPopWindow {
    private static final String TAG = "BaseFullScreenPopWindow";

    protected BasePopWindow mPopWindow;
    protected Context mContext;
    public BaseFullScreenPopWindow(Context context){
        this.mContext = context;
        if (mPopWindow==null){
            mPopWindow = new BasePopWindow(context,initView());
        }
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setAnimationStyle(0);
    }

    protected abstract View initView();


    public void shouPop(View view){
        if (mPopWindow==null)return;
        mPopWindow.showAtLocation(view, Gravity.CENTER,0,0);
    }

    public void popDismiss(){

        if (mPopWindow==null)return;
        mPopWindow.dismiss();
    }


}
