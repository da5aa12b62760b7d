/*
 * Activity base that, after creation, colors the status bar with R.color.transparent_camera and
 * picks one of two system UI flag sets by the argument to setStatusTextColor, starting with dark
 * text.
 */
package com.dh.auction.ui.camera;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.dh.auction.R;

@Deprecated
public class BaseCameraStatusActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the window exists when the flags are applied.
        setStatusTextColor(true);
    }

    public void setStatusTextColor(boolean darkText) {
        Window window = getWindow();
        // Without a window or decor view nothing changes, including the status bar color.
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }
        if (darkText) {
            // Light status bar (dark icons) drawn over a full-screen layout
            decorView.setSystemUiVisibility(9216);
        } else {
            decorView.setSystemUiVisibility(1024);
        }
        // Lets the window draw the system bar backgrounds
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(getResources().getColor(R.color.transparent_camera));
    }
}
