/*
 * Shows three styles of toast: a plain text toast, a rounded toast with its own layout, and a
 * success layout whose size can be set in dp. Each style keeps one static Toast, built on first
 * use from the application context and then reused, so later calls change only its text, duration
 * and position. The Async methods skip blank text and post the view work to the main-thread
 * executor. All three styles share lastShowTime. The normal and rounded toasts drop a call made
 * less than 99 ms after any earlier toast, while the success toast ignores that limit but still
 * resets it.
 */
package app.util2;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;

/**
 * Toast 工具
 */
public class ToastUtils {
	//三个吐司和最后显示毫秒值
	public static Toast normalToast;
	public static Toast recToast;
	public static Toast successToast;
	/**
	 * Written only after a toast has actually been shown, in milliseconds from
	 * System.currentTimeMillis.
	 */
	public static long lastShowTime;

	/**
	 * 异步显示成功吐司弹框
	 * @param text		吐司文本
	 */
	public static synchronized void showToast(final String text) {
		if (TextUtil.isBlankOrNullString(text)) {
			return;
		}

		// A width and height of 0 make the success layout wrap its content.
		showSuccessToastAsync(text, 0, 0);
	}

	/**
	 * 异步显示成功吐司弹框
	 * @param text		吐司文本
	 * @param width		弹框宽度（dp）
	 * @param height	弹框高度（dp）
	 */
	public static synchronized void showSuccessToastAsync(final String text, final int width, final int height) {
		if (TextUtil.isBlankOrNullString(text)) {
			return;
		}
		// synchronized guards only the posting; the lambda runs later on the main thread, outside
		// this lock. The target method takes height before width, the reverse of this method's
		// parameters.
		AppExecutors.getInstance().getMainThreadExecutor().execute(() -> showSuccessToast(height, width, text));
	}

	/**
	 * 显示中央-正常吐司文本
	 * @param text	文本
	 */
	public static synchronized void showCenterToast(String text) {
		int gravity = Gravity.CENTER;
		int x = 0;
		int y = 0;
		showNormalToastAsync(text, gravity, x, y);
	}

	/**
	 * 显示顶部-上部提示
	 * @param text	文本
	 */
	public static synchronized void showTopToast(String text) {
		int gravity = Gravity.TOP;
		int x = 0;
		// The 15 dp offset is converted to pixels before posting, because setGravity takes offsets
		// in pixels.
		int y = (int) DimenUtils.dpToPx(15);
		showRecToastSafe(text, gravity, x, y);
	}

	/**
	 * 异步显示文本吐司
	 * @param text		文本
	 * @param gravity	重力
	 * @param x			偏移X
	 * @param y			偏移Y
	 */
	public static synchronized void showNormalToastAsync(final String text, final int gravity, final int x, final int y) {
		if (TextUtil.isBlankOrNullString(text)) {
			return;
		}
		AppExecutors.getInstance().getMainThreadExecutor().execute(() -> showNormalToastSafe(text, gravity, x, y));
	}

	/**
	 * 显示文本吐司
	 * @param text		文本
	 * @param gravity	重力
	 * @param x			偏移X
	 * @param y			偏移Y
	 */
	public static void showNormalToastSafe(String text, int gravity, int x, int y) {
		// Exceptions from building or showing the toast are caught, so a failure inside the
		// main-thread task is only printed.
		try {
			showNormalToast(text, gravity, x, y);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 异步显示圆角吐司
	 * @param text		文本
	 * @param gravity	重力
	 * @param x			偏移X
	 * @param y			偏移Y
	 */
	public static synchronized void showRecToastAsync(final String text, final int gravity, final int x, final int y) {
		if (TextUtil.isBlankOrNullString(text)) {
			return;
		}
		AppExecutors.getInstance().getMainThreadExecutor().execute(() -> showRecToast(text, gravity, x, y));
	}

	/**
	 * 异步显示圆角吐司
	 * @param text	文本
	 * @param gravity	重力
	 * @param x			偏移X
	 * @param y			偏移Y
	 */
	public static synchronized void showRecToastSafe(String text, int gravity, int x, int y) {
		try {
			showRecToastAsync(text, gravity, x, y);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示圆角吐司
	 * @param text	文本
	 * @param gravity	重力
	 * @param x			偏移X
	 * @param y			偏移Y
	 */
	public static void showRecToast(String text, int gravity, int x, int y) {
		// Throttle example: if the last toast of any style was shown 50 ms ago, sp is 50 and this
		// call is dropped without being queued; at 99 ms or more it is shown.
		long sp = System.currentTimeMillis() - lastShowTime;
		LogUtil.debug("Toast Utils ", "space text = " + sp);
		if (sp < 99) {
			return;
		}

		if (recToast == null) {
			// Created once; later calls reuse this toast, and the text given the first time is
			// replaced by setText below.
			recToast = Toast.makeText(BaseApplication.getAppContext(), text, Toast.LENGTH_SHORT);
			View recLayout = LayoutInflater.from(BaseApplication.getAppContext()).inflate(R.layout.toast_layout_rec, null);
			recToast.setView(recLayout);
		}
		if (recToast == null) {
			return;
		}
		View recView = recToast.getView();
		if (recView == null) {
			return;
		}
		TextView tipText = recView.findViewById(R.id.id_toast_rec_tip_text);
		if (tipText == null) {
			return;
		}
		tipText.setText(text);
		// Texts longer than 18 characters stay up longer: 19 characters gives LENGTH_LONG, 18
		// gives LENGTH_SHORT.
		if (text.length() > 18) {
			recToast.setDuration(Toast.LENGTH_LONG);
		} else {
			recToast.setDuration(Toast.LENGTH_SHORT);
		}
		recToast.setGravity(gravity, x, y);
		recToast.show();

		// Updated only after show, so a dropped call does not push the throttle window forward.
		lastShowTime = System.currentTimeMillis();
		LogUtil.debug("Toast Utils ", "show text = " + text);
	}

	/**
	 * 显示成功吐司弹窗
	 * @param height		高度
	 * @param width			宽度
	 * @param text			文本
	 */
	public static void showSuccessToast(int height, int width, String text) {
		// sp is only logged here; this style is never throttled.
		long sp = System.currentTimeMillis() - lastShowTime;
		LogUtil.debug("Toast Utils ", "space text = " + sp);

		if (successToast == null) {
			// Built once with a 16 dp rounded, half-transparent background, centered with a y
			// offset of -10 px. Later calls change only its size, margin and text.
			View successLayout = LayoutInflater.from(BaseApplication.getAppContext()).inflate(R.layout.include_commit_success_transparent_layout, null);
			int radiusDp = 16;
			int bgColor = BaseApplication.getAppContext().getResources().getColor(R.color.black_halt_transparent_99);
			successLayout.setBackground(DrawableUtils.roundedSolid(bgColor, radiusDp));
			successLayout.setVisibility(View.VISIBLE);
			successToast = Toast.makeText(BaseApplication.getAppContext(), "", Toast.LENGTH_SHORT);
			successToast.setView(successLayout);
			successToast.setGravity(Gravity.CENTER, 0, -10);
		}
		if (successToast == null) {
			return;
		}
		View successView = successToast.getView();
		if (successView == null) {
			return;
		}
		TextView commitSuccessText = successView.findViewById(R.id.id_commit_success_text);
		if (commitSuccessText == null) {
			return;
		}

		ConstraintLayout componentLayout = successView.findViewById(R.id.id_commit_success_inner_layout);
		if (componentLayout != null) {
			ConstraintLayout.LayoutParams componentLayoutParams = (ConstraintLayout.LayoutParams) componentLayout.getLayoutParams();
			// A positive size is taken as dp and converted to pixels; zero or a negative size
			// wraps content. Example: width 120 and height 120 set both sides to 120 dp.
			if (height > 0) {
				componentLayoutParams.height = (int) DimenUtils.dpToPx(height);
			} else {
				componentLayoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
			}
			if (width > 0) {
				componentLayoutParams.width = (int) DimenUtils.dpToPx(width);
			} else {
				componentLayoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
			}

			ImageView commitSuccessImage = successView.findViewById(R.id.id_commit_success_image);
			if (commitSuccessImage != null) {
				ConstraintLayout.LayoutParams commitSuccessImageParams = (ConstraintLayout.LayoutParams) commitSuccessImage.getLayoutParams();
				// A square box such as 120 by 120 moves the icon down 33 dp. Any other size,
				// including the 0 by 0 default, uses 20 dp.
				if (height > 0 && height == width) {
					commitSuccessImageParams.topMargin = (int) DimenUtils.dpToPx(33);
				} else {
					commitSuccessImageParams.topMargin = (int) DimenUtils.dpToPx(20);
				}
				// The same view is shown again with new sizes, so requestLayout is needed for the
				// changed params to take effect.
				commitSuccessImage.requestLayout();
			}
			componentLayout.requestLayout();
		}
		commitSuccessText.setText(text);
		successToast.show();

		// Resetting the shared time means a normal or rounded toast requested within 99 ms after
		// this one is dropped.
		lastShowTime = System.currentTimeMillis();
		LogUtil.debug("Toast Utils ", "show text = " + text);
	}

	/**
	 * 显示文本吐司
	 * @param text	文本
	 * @param gravity	重力
	 * @param x			偏移X
	 * @param y			偏移Y
	 */
	public static void showNormalToast(String text, int gravity, int x, int y) {
		long sp = System.currentTimeMillis() - lastShowTime;
		LogUtil.debug("Toast Utils ", "space text = " + sp);
		if (sp < 99) {
			return;
		}

		if (normalToast == null) {
			normalToast = Toast.makeText(BaseApplication.getAppContext(), text, Toast.LENGTH_SHORT);
			View layout = LayoutInflater.from(BaseApplication.getAppContext()).inflate(R.layout.toast_layout, null);
			TextView toastText = layout.findViewById(R.id.id_toast_text);
			int radiusDp = 5;
			int bgColor = BaseApplication.getAppContext().getResources().getColor(R.color.black_halt_transparent_99);
			// The rounded 5 dp background is set on the text view, not on the whole layout.
			toastText.setBackground(DrawableUtils.roundedSolid(bgColor, radiusDp));
			normalToast.setView(layout);
		}
		if (normalToast == null) {
			return;
		}
		View normalView = normalToast.getView();
		if (normalView == null) {
			return;
		}
		TextView toastText = normalView.findViewById(R.id.id_toast_text);
		if (toastText == null) {
			return;
		}
		toastText.setText(text);
		// Same 18-character rule as in showRecToast.
		if (text.length() > 18) {
			normalToast.setDuration(Toast.LENGTH_LONG);
		} else {
			normalToast.setDuration(Toast.LENGTH_SHORT);
		}
		normalToast.setGravity(gravity, x, y);
		normalToast.show();

		lastShowTime = System.currentTimeMillis();
		LogUtil.debug("Toast Utils ", "show text = " + text);
	}

}
