/*
 * Reads from the theme, once at construction, whether the overlay is enabled, the overlay colour,
 * the accent colour and the surface colour, along with the display density. compositeOverlay tints
 * only colours that equal the surface colour once made opaque. It blends in the overlay colour by
 * a fraction that grows with elevation, layers the accent on top, and keeps the input colour's own
 * alpha.
 */
package app.material;

import android.content.Context;
import android.graphics.Color;

import com.google.android.material.color.MaterialColors;
import com.garlefen.blogingo.R;

import graphics.ColorUtils;

/**
 * Works out the elevation overlay colours of components.
 */
public final class ElevationOverlayProvider {

	public final int surfaceColor;

	public final int overlayColor;

	public final int overlayAccentColor;

	public final float displayDensity;

	public final boolean overlayEnabled;

	public ElevationOverlayProvider(Context context) {
		this.overlayEnabled = MaterialColors.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
		this.overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
		this.overlayAccentColor = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
		this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
		this.displayDensity = context.getResources().getDisplayMetrics().density;
	}

	public final int compositeOverlay(int color, float elevation) {
		float overlayAlphaFraction;
		// Forcing alpha to 255 lets a translucent surface colour still match. Any other colour, or
		// a disabled overlay, is returned unchanged.
		if (this.overlayEnabled && ColorUtils.setAlphaComponent(color, 255) == this.surfaceColor) {
			float density = this.displayDensity;
			// A fraction of 0 blends nothing and skips the accent step, so the colour comes back
			// with its alpha restored and otherwise unchanged.
			if ( density <= 0.0f || elevation <= 0.0f) {
				overlayAlphaFraction = 0;
			} else {
				// elevation over density sets the overlay fraction: elevation 8 with density 2 gives
				// (ln 5 * 4.5 + 2) / 100 ≈ 0.092, capped at 1.
				overlayAlphaFraction = Math.min((((float) Math
								.log1p(elevation / density) * 4.5f + 2.0f) / 100.0f), 1.0f);
			}

			int alpha = Color.alpha(color);
			int opaqueColor = ColorUtils.setAlphaComponent(color, 255);
			int overlaidColor = MaterialColors.blendArgb(overlayAlphaFraction, opaqueColor, this.overlayColor);

			// An accent of 0 is the getColor default, used when the theme sets none; in that case
			// no accent is layered.
			if (overlayAlphaFraction > 0.0f && this.overlayAccentColor != 0) {
				// The accent is drawn at alpha 5 out of 255 over the blended colour.
				overlaidColor = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(this.overlayAccentColor,
						DEFAULT_ELEVATION_DP), overlaidColor);
			}

			// Restores the input alpha, which was set to 255 for the blend.
			color = ColorUtils.setAlphaComponent(overlaidColor, alpha);
		}
		return color;
	}

	/**
	 * Math.round(5.1) gives 5; compositeOverlay uses this value as the accent alpha.
	 */
	public static final int DEFAULT_ELEVATION_DP = (int) Math.round(5.1);
}
