package app.material;

import android.content.Context;
import android.graphics.Color;

import com.google.android.gms.internal.ads.MaterialColors;
import com.garlefen.blogingo.R;

import graphics.ColorUtils;

/**
 * Gestiona las superposiciones de elevación (colores) de los componentes.
 */
public final class ElevationOverlayProvider {

	public final int surfaceColor;

	public final int overlayColor;

	public final int overlayAccentColor;

	public final float displayDensity;

	public final boolean overlayEnabled;

	public ElevationOverlayProvider(Context context) {
		boolean z = MaterialColors.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
		int x = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
		int y = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
		int t = MaterialColors.getColor(context, R.attr.colorSurface, 0);
		float f = context.getResources().getDisplayMetrics().density;
		this.overlayEnabled = z;
		this.overlayColor = x;
		this.overlayAccentColor = y;
		this.surfaceColor = t;
		this.displayDensity = f;
	}

	/**
	 * Only when overlayEnabled, and only for a color equal to surfaceColor at full alpha; the
	 * input's own alpha is restored at the end.
	 */
	public final int compositeOverlay(int i, float f) {
		float up;
		if (this.overlayEnabled && ColorUtils.setAlphaComponent(i, 255) == this.surfaceColor) {
			float density = this.displayDensity;
			if ( density <= 0.0f || f <= 0.0f) {
				up = 0;
			} else {
				// f over density sets the overlay fraction: f=8 with density 2 gives (ln 5 * 4.5 +
				// 2) / 100 ≈ 0.092, capped at 1.
				up = Math.min((((float) Math
								.log1p(f / density) * 4.5f + 2.0f) / 100.0f), 1.0f);
			}

			int alpha = Color.alpha(i);
			int d = ColorUtils.setAlphaComponent(i, 255);
			int up1 = MaterialColors.blendArgb(up, d, this.overlayColor);

			// The accent layer applies only if some overlay applies and an accent color is set;
			// DEFAULT_ELEVATION_DP rounds to 5.
			if (up > 0.0f && this.overlayAccentColor != 0) {
				up1 = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(this.overlayAccentColor,
						DEFAULT_ELEVATION_DP), up1);
			}

			i = ColorUtils.setAlphaComponent(up1, alpha);
		}
		return i;
	}

	public static final int DEFAULT_ELEVATION_DP = (int) Math.round(5.1);
}
