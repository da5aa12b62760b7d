/*
 * Shows a PaintImageView in mosaic mode over a photo read from the app's external files directory.
 * The photo is downsampled toward the display size. onCreateView records the display width and
 * height, then init queues a task that runs after layout. That task calls decodeBitmap, which does
 * a bounds-only pass, asks calculateInSampleSize for a sampling factor and then decodes the pixels
 * as a mutable ARGB_8888 bitmap. The other lifecycle callbacks only call super and log, apart from
 * onDestroyView, which drops the binding.
 */
package com.dh.auction.test;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dh.auction.databinding.FragmentTestBinding;
import com.dh.auction.view.PaintImageView;

import java.io.IOException;
import app.util2.LogUtil;
import app.login.LoginBaseFragment;

public class TestFragment extends LoginBaseFragment {
    public static final String TAG = "TestFragment";

    private FragmentTestBinding binding;
    private PaintImageView paintImageView;
    /**
     * Display size in pixels, taken in onCreateView. The task queued by init reads these as the
     * decode target, so they are set before init is called.
     */
    private int width, height;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTestBinding.inflate(inflater, container, false);

        Display display = activity.getWindowManager().getDefaultDisplay();
        // Point: 点 (x,y)每一个维度的端点类
        Point point = new Point();
        // getSize fills the point with the display's width and height in pixels, in its x and y
        // fields.
        display.getSize(point);
        width = point.x;
        height = point.y;

        paintImageView = binding.idPaintImageView;
        // Called only after width, height and paintImageView are assigned, because the queued task
        // reads all three.
        init();
        return binding.getRoot();
    }

    private void init() {
        // post runs the block on the main thread after the view is attached, so the decode also
        // happens on the main thread.
        paintImageView.post(() -> {
            paintImageView.setMode(PaintImageView.Mode.MOSAIC);
            // The same name pattern as JoinActivity.getPicUri, which for request code 10011 names
            // this very file.
            String filePath = activity.getExternalFilesDir(null) + "/photo_10011.jpg";
            Bitmap bitmap = null;
            try {
                // If the file is missing or cannot be decoded, BitmapFactory returns null, and
                // that null is what setBitmap receives.
                bitmap = decodeBitmap(filePath, width, height);
            } catch (IOException e) {
                e.printStackTrace();
            }
            paintImageView.setBitmap(bitmap);
        });

    }

    // 压缩Bitmap
    public Bitmap decodeBitmap(String filePath, int reqWidth, int reqHeight) throws IOException {
        // 1. 首先测试阶段，只加载图片的宽高即可，避免因为Bitmap太大而导致OOM的问题
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and allocates
        // no pixels, so the size is known before committing memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // 2. 计算合适的缩放比例
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // 3. 加载图片
        options.inJustDecodeBounds = false;
        // 标识位图应该是可变的
        options.inMutable = true;
        // 设置ARGB_8888
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // The second decode uses the chosen inSampleSize. inMutable makes the returned bitmap
        // editable, so the view can paint on it.
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 通过options的值得出缩小的比例的值
     *
     * @param options   参数
     * @param reqWidth  目标宽度
     * @param reqHeight 目标高度
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // These are the source dimensions from the bounds pass. If both already fit, the factor is
        // 1. Otherwise the shorter side is divided by its own target and rounded. For example, a
        // 3000x4000 photo with a 1080x2340 target takes the else branch: 3000/1080 = 2.78, which
        // rounds to 3. A 4000x3000 photo takes the middle branch: 3000/2340 = 1.28, which rounds
        // to 1.
        int height = options.outHeight;
        int width = options.outWidth;

        if (height <= reqHeight && width <= reqWidth) {
            return 1;
        } else if (width > height) { //宽图压缩
            return Math.round((float) height / reqHeight);
        } else { //长图压缩
            return Math.round((float) width / reqWidth);
        }
    }

    /**
     * The page has no loading view: the decode runs in init() without one.
     */
    @Override
    public void setLoading(boolean isLoading) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        LogUtil.debug(TAG, "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtil.debug(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();

        LogUtil.debug(TAG, "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();

        LogUtil.debug(TAG, "onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The binding is tied to the view hierarchy, so it is dropped here. The next onCreateView
        // inflates a new one.
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtil.debug(TAG, "onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();

        LogUtil.debug(TAG, "onDetach");
    }


}
