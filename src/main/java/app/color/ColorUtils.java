/*
 * Converts packed sRGB colors to and from CIE XYZ on a 0 to 100 scale, blends two ARGB colors
 * source-over, and replaces a color's alpha. colorToXyz linearizes each channel, applies the RGB
 * to XYZ matrix, fills the calling thread's workspace array and returns Y/100; xyzToColor applies
 * the inverse matrix and curve and clamps each channel to 0..255. compositeColors computes the
 * result alpha once and hands it to compositeChannel for each channel.
 */
package app.color;

import android.graphics.Color;

public abstract class ColorUtils {
    // Per-thread scratch buffer for XYZ components.
    public static final ThreadLocal workspace = new ThreadLocal();

    public static int xyzToColor(double x, double y, double z) {
        double r = (3.2406D * x + -1.5372D * y + -0.4986D * z) / 100.0D;
        double g = (-0.9689D * x + 1.8758D * y + 0.0415D * z) / 100.0D;
        double b = (0.0557D * x + -0.204D * y + 1.057D * z) / 100.0D;
        // The 1/2.4 exponent inverts the sRGB curve; negative out-of-gamut values take the linear
        // branch and are clamped below. Example: r of 1.0 gives 1.055 - 0.055 = 1.0, then 255.
        if (r > 0.0031308D) {
            r = Math.pow(r, 0.4166666666666667D) * 1.055D - 0.055D;
        } else {
            r *= 12.92D;
        }

        if (g > 0.0031308D) {
            g = Math.pow(g, 0.4166666666666667D) * 1.055D - 0.055D;
        } else {
            g *= 12.92D;
        }

        if (b > 0.0031308D) {
            b = Math.pow(b, 0.4166666666666667D) * 1.055D - 0.055D;
        } else {
            b *= 12.92D;
        }

        int red = (int) Math.round(r * 255.0D);
        if (red < 0) {
            red = 0;
        } else {
            red = Math.min(red, 255);
        }

        int green = (int) Math.round(g * 255.0D);
        if (green < 0) {
            green = 0;
        } else {
            green = Math.min(green, 255);
        }

        int blue = (int) Math.round(b * 255.0D);
        if (blue < 0) {
            blue = 0;
        } else {
            blue = Math.min(blue, 255);
        }

        return Color.rgb(red, green, blue);
    }

    public static double colorToXyz(int color) {
        ThreadLocal local = workspace;
        double[] xyz = (double[]) local.get();
        if (xyz == null) {
            xyz = new double[3];
            local.set(xyz);
        }

        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Fails only if a different array was stored in the public workspace.
        if (xyz.length == 3) {
            double r = red / 255.0D;
            if (r < 0.04045D) {
                r /= 12.92D;
            } else {
                r = Math.pow((r + 0.055D) / 1.055D, 2.4D);
            }

            double g = green / 255.0D;
            if (g < 0.04045D) {
                g /= 12.92D;
            } else {
                g = Math.pow((g + 0.055D) / 1.055D, 2.4D);
            }

            double b = blue / 255.0D;
            if (b < 0.04045D) {
                b /= 12.92D;
            } else {
                b = Math.pow((b + 0.055D) / 1.055D, 2.4D);
            }

            xyz[0] = ((0.4124D * r + 0.3576D * g + 0.1805D * b) * 100.0D);
            xyz[1] = ((0.2126D * r + 0.7152D * g + 0.0722D * b) * 100.0D);
            xyz[2] = ((r * 0.0193D + g * 0.1192D + b * 0.9505D) * 100.0D);
            // For white each channel is 1.0, so Y is (0.2126 + 0.7152 + 0.0722) * 100 = 100 and
            // 1.0 is returned; alpha is ignored.
            double luminance = xyz[1] / 100.0D;
            return luminance;
        } else {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
    }

    public static int compositeColors(int foreground, int background) {
        int bgAlpha = Color.alpha(background);
        int fgAlpha = Color.alpha(foreground);
        // Product of both transparencies; for two alpha-128 colors it is 127 * 127 / 255 = 63,
        // giving a result alpha of 192.
        int inverse = (255 - fgAlpha) * (255 - bgAlpha) / 255;
        return Color.argb(255 - inverse, compositeChannel(Color.red(foreground), fgAlpha, Color.red(background), bgAlpha, 255 - inverse), compositeChannel(Color.green(foreground), fgAlpha, Color.green(background), bgAlpha, 255 - inverse), compositeChannel(Color.blue(foreground), fgAlpha, Color.blue(background), bgAlpha, 255 - inverse));
    }

    public static int compositeChannel(int fg, int fgAlpha, int bg, int bgAlpha, int alpha) {
        int result;
        // Both inputs are fully transparent; returning 0 avoids dividing by zero.
        if (alpha == 0) {
            result = 0;
        } else {
            result = ((255 - fgAlpha) * (bg * bgAlpha) + fg * 255 * fgAlpha) / (alpha * 255);
        }

        return result;
    }

    public static int setAlphaComponent(int color, int alpha) {
        if (alpha >= 0 && alpha <= 255) {
            // Keeps the low 24 RGB bits and places alpha in the top byte.
            return color & 16777215 | alpha << 24;
        } else {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
    }
}
