/*
 * Shows an onboarding demo card. It sizes the image to 75% of the screen and sets a title and
 * background colour from the "ONBOARD_LOAD_TYPE" argument. In onStart it picks a GIF from the same
 * argument, caches the choice in placeholderRes and loads it with Glide. The image is made visible
 * 100 ms later. onStop hides the image again, so each return to the foreground shows it only after
 * that delay.
 */
package com.welbetra.fonts.stylishfonts.demo

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.coroutineScope
import app.base.BaseFragment
import app.base.BaseViewModel
import app.demo.DemoViewModel
import app.device.TextUtils2.percentOf
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.welbetra.fonts.stylishfonts.R
import extensions.getDeviceHeight
import extensions.getDeviceWidth
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ViedeDemoFragment : BaseFragment<BaseViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_video_demo

    }

    /**
     * Null until the first onStart picks a drawable from the argument; later starts reuse that
     * choice without reading arguments again.
     */
    var placeholderRes: Int? = null

    override fun createViewModel(): BaseViewModel {

        return getViewModel<DemoViewModel>()

    }

    override fun setupViews() {

        // Returns early when the fragment is detached; hostActivity is also needed to resolve colours
        // below.
        val hostActivity = activity ?: return

        activity?.let {

            val imageView1 = view?.findViewById<ImageView>(R.id.im_video_demo)
            val layoutParams = imageView1?.layoutParams
            // Height and width are each 75% of the matching device size; for example, a 2000 px
            // tall screen gives a 1500 px tall image.
            layoutParams?.height = percentOf(75f, it.getDeviceHeight()).toInt()
            layoutParams?.width = percentOf(75f, it.getDeviceWidth()).toInt()

            val imageView = view?.findViewById<ImageView>(R.id.im_video_demo)
            // Assigning the params again makes the view request a new layout with the changed
            // size.
            imageView?.setLayoutParams(layoutParams)
        }

        arguments?.apply {

            // A missing key falls back to 1, so types 0 and 1 look the same. Any value other than
            // 0, 1 or 2 leaves the layout's own title and background in place.
            when (this.getInt("ONBOARD_LOAD_TYPE", 1)) {

                0, 1 -> {

                    val textView = view?.findViewById<TextView>(R.id.tv_title)
                    textView?.text = this@ViedeDemoFragment.getString(R.string.fb)
                    view?.findViewById<View>(R.id.view_bg)
                        ?.setBackgroundColor(ContextCompat.getColor(hostActivity, R.color.demo_color_2))
                }

                2 -> {

                    val textView = view?.findViewById<TextView>(R.id.tv_title)
                    textView?.text = this@ViedeDemoFragment.getString(R.string.text_emu)
                    view?.findViewById<View>(R.id.view_bg)
                        ?.setBackgroundColor(ContextCompat.getColor(hostActivity, R.color.demo_color_3))
                }
            }
        }
    }

    override fun onStart() {

        super.onStart()

        val hostActivity = activity ?: return

        if (placeholderRes == null)

            // Unknown types use the text_processing drawable. So does a missing arguments bundle,
            // because the when then gets null and reaches else.
            placeholderRes = when (arguments?.getInt("ONBOARD_LOAD_TYPE", 1)) {

                0, 1 -> {
                    R.drawable.acceebility
                }

                2 -> {

                    R.drawable.text_processing

                }

                else -> {

                    R.drawable.text_processing
                }
            }

        val imageView = view?.findViewById<AppCompatImageView>(R.id.im_video_demo)
        if (imageView != null) {
            val options: RequestOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)

            Glide.with(hostActivity)
                .asGif()
                .load(placeholderRes)
                .apply(options)
                .into(imageView)

            // The coroutine belongs to the fragment lifecycle and is cancelled when it is
            // destroyed. The view is looked up again after the delay because it may be gone by
            // then.
            lifecycle.coroutineScope.launch {

                delay(100)
                val appCompatImageView =
                    view?.findViewById<AppCompatImageView>(R.id.im_video_demo)
                appCompatImageView?.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onStop() {

        super.onStop()
        val appCompatImageView =
            view?.findViewById<AppCompatImageView>(R.id.im_video_demo)
        // Hiding here pairs with the delayed reveal in onStart, so the next start begins with the
        // image hidden.
        appCompatImageView?.visibility = View.GONE
    }

}
