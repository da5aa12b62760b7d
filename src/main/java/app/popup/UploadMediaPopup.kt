/*
 * Shows a full-screen form for supplying evidence, with one list of images and one of videos, each
 * backed by its own MediaAdapter2, plus a free-text note with a live length counter. Callers feed
 * the lists through setMedia and then redraw them through refreshImages or refreshVideos. They
 * also supply the click handlers and a confirm listener. The confirm button hands both current
 * media lists and the note text to that listener and leaves dismissal to the caller. A
 * window-insets listener lifts the layout above the keyboard, or above the navigation bar when no
 * keyboard is shown. A hint text carries a tappable email address that opens a mail composer.
 */
package app.popup

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ams.ui.MediaAdapter2
import app.binding.AppealPopupBinding
import com.dh.auction.bean.ams.UploadPath
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class UploadMediaPopup(context: Context) : BaseFullScreenPopWindow(context) {

    lateinit var binding: AppealPopupBinding
    private val imageAdapter: MediaAdapter2 by lazy {
        MediaAdapter2(MediaAdapter2.MediaMode.IMAGE)
    }
    private val videoAdapter: MediaAdapter2 by lazy {
        MediaAdapter2(MediaAdapter2.MediaMode.VIDEO)
    }
    private var onConfirmListener: ((List<UploadPath>, List<UploadPath>, String?) -> Unit)? = null

    /**
     * Reads binding directly, so initView must already have inflated it before this block runs.
     */
    init {

        setClippingStatus()
        setFocusable(true)
        binding.cancelButton.setOnClickListener {
            popDismiss()
        }
        binding.closeButton.setOnClickListener {
            popDismiss()
        }
        // Reports the current lists and text without closing the popup; with no listener set, the
        // tap does nothing.
        binding.confirmButton.setOnClickListener {

            onConfirmListener?.invoke(
                imageAdapter.mediaList,
                videoAdapter.mediaList,
                binding.additionEdit.text?.toString()
            )
        }
        binding.photoRecycler.adapter = imageAdapter
        binding.videoRecycler.adapter = videoAdapter
        binding.additionEdit.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the text length over 200, for example "15/200" after fifteen characters;
                // this only displays the length and does not stop longer input.
                binding.textNumberCount.text = "${s?.length ?: 0}/200"
            }

        })
        // LinkMovementMethod is what lets the ClickableSpan below receive taps.
        binding.appealTips.movementMethod = LinkMovementMethod.getInstance()
        binding.appealTips.text = buildHintText()
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets -> applyBottomInset(view, windowInsets) }


    }

    /**
     * Builds the hint with the email address turned into a tappable, coloured span located by
     * searching for the address inside the full text.
     */
    private fun buildHintText(): SpannableString {

        val spannableString = SpannableString("若上传失败，可将需举证视频发送到邮箱：\nevidence@mail.example\n邮件标题请以<物品码+身份>填写 ，例如：7554846484245+卖家")
        val email = "evidence@mail.example"
        // The span covers the first occurrence of the address and runs exactly as many characters
        // as the address has.
        val start = spannableString.indexOf(email)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {

                // Any failure to start the mail app, such as no app handling mailto, is swallowed
                // so that a tap cannot crash the popup.
                try {
                    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${email}"))
                    widget.context.startActivity(intent)
                } catch (e: Exception) {

                }
            }

            // Not calling the base method leaves the link coloured but without the default
            // underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = 0xFF5098FF.toInt()
            }
        }, start, start + email.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableString

    }

    override fun initView(): View {
        binding = AppealPopupBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    fun setTipVisibility(visibility: Int) {
        binding.addStar.visibility = visibility
    }

    /**
     * Only assigns the lists; redrawing is done through refreshImages and refreshVideos, which
     * notify each adapter in full.
     */
    fun setMedia(photoList: List<UploadPath>, videoList: List<UploadPath>) {
        imageAdapter.mediaList = photoList
        videoAdapter.mediaList = videoList
    }

    fun setEmptyVisibility(visibility: Int) {
        binding.starText.visibility = visibility
    }

    fun refreshImages() {
        imageAdapter.notifyDataSetChanged()
    }

    fun refreshVideos() {
        videoAdapter.notifyDataSetChanged()
    }

    fun setOnConfirmListener(listener: ((List<UploadPath>, List<UploadPath>, String?) -> Unit)?) {
        this.onConfirmListener = listener
    }

    fun setImageClickListener(
        onPhotoClickListener: MediaAdapter2.OnMediaActionListener
    ) {
        imageAdapter.actionListener = onPhotoClickListener
    }

    fun setVideoClickListener(
        onPhotoClickListener: MediaAdapter2.OnMediaActionListener
    ) {
        videoAdapter.actionListener = onPhotoClickListener
    }

    companion object {
        /**
         * Sets the root's bottom margin to the keyboard height while it is open, for example 800
         * px, and otherwise to the navigation bar height, for example 48 px; the insets are then
         * reported as consumed, so child views do not apply them again.
         */
        private fun applyBottomInset(
            view: View,
            windowInsets: WindowInsetsCompat
        ): WindowInsetsCompat {
            val imeBottom =
                windowInsets.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
            val lp = view.layoutParams as ViewGroup.MarginLayoutParams
            lp.bottomMargin = if (imeBottom == 0) {
                windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
            } else {
                imeBottom
            }
            view.layoutParams = lp
            return WindowInsetsCompat.CONSUMED
        }
    }
}
