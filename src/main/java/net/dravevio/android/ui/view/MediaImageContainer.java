/*
 * Inflates a layout that holds a MediaImageView inside a padded wrapper plus a marker image, and
 * shows a video or audio marker according to a mode. During construction, init reads the padding,
 * marker size and both marker drawables from styled attributes, finds the inflated children and
 * applies the padding and size to them. After that, setMode only switches the marker's visibility
 * and image, and getContent exposes the inner image view.
 */
package net.dravevio.android.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.solrivo.fex_android.R;

public class MediaImageContainer extends FrameLayout
{
	private MediaImageView content;
	private FrameLayout contentWrapper;
	private ImageView marker;

	private int contentPadding;
	private int markerSize;

	private MediaMode mode;

	private Drawable videoMarkerDrawable;
	private Drawable audioMarkerDrawable;

	public MediaImageContainer(@NonNull Context context) {
		this(context, null);
	}

	public MediaImageContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MediaImageContainer(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public MediaImageContainer(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);

		init(context, attrs);
	}


	private void init(Context context, AttributeSet attrs)
	{
		// Inflates the children into this container. They are looked up at the end of init.
		inflate(context, R.layout.view_media_image_container, this);

		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MediaImageContainer);

		// The casts truncate toward zero, so 12.7 px becomes 12; missing attributes give 0, which
		// leaves the content unpadded and the marker zero-sized.
		this.contentPadding = (int)ta.getDimension(1, 0);
		this.markerSize = (int)ta.getDimension(2, 0);
		// -1 marks a missing resource; a drawable is created only for ids that were set, so the
		// matching field otherwise stays null.
		int videoMarkerDrawableRes = ta.getResourceId(3, -1);
		int audioMarkerDrawableRes = ta.getResourceId(0, -1);

		ta.recycle();

		if (videoMarkerDrawableRes != -1) {
			videoMarkerDrawable = VectorDrawableCompat.create(getResources(), videoMarkerDrawableRes, null);
		}

		if (audioMarkerDrawableRes != -1) {
			audioMarkerDrawable = VectorDrawableCompat.create(getResources(), audioMarkerDrawableRes, null);
		}

		content = (MediaImageView) findViewById(R.id.media_image_container_content);
		contentWrapper = (FrameLayout) findViewById(R.id.media_container_image_wrapper);
		marker = (ImageView) findViewById(R.id.media_image_container_marker);

		initChildrenParams();
	}

	private void initChildrenParams() {
		contentWrapper.setPadding(contentPadding, contentPadding, contentPadding, contentPadding);

		// Uses the layout params from the inflated layout and sets both sides to the same value,
		// so the marker is square.
		ViewGroup.LayoutParams layoutParams = marker.getLayoutParams();
		layoutParams.width = layoutParams.height = markerSize;
		marker.setLayoutParams(layoutParams);
	}


	public MediaMode getMode() {
		return mode;
	}

	public void setMode(@Nullable MediaMode mode) {
		this.mode = mode;

		if (mode == null) {
			marker.setVisibility(GONE);
			return;
		}

		// The marker becomes visible before the drawable check, so a mode whose drawable was never
		// set shows whatever image the marker already held.
		marker.setVisibility(VISIBLE);

		switch (mode) {
			case VIDEO:
				if (videoMarkerDrawable != null) {
					marker.setImageDrawable(videoMarkerDrawable);
				}
				break;

			case AUDIO:
				if (audioMarkerDrawable != null) {
					marker.setImageDrawable(audioMarkerDrawable);
				}
				break;

			default:
				break;
		}
	}

	public MediaImageView getContent() {
		return content;
	}

	public enum MediaMode
	{
		VIDEO, AUDIO
	}
}
