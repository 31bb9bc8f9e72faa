/*
 * Drawable that fills its bounds with one solid colour taken from a category's colour string.
 */
package jalberia.mestaches;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Carré de la couleur d'une catégorie ("r,g,b"); "0" ou "-1" donnent la couleur par défaut.
 */
public class Dessin extends Drawable {
    private Paint paint = new Paint();

    /**
     * A string such as "120,40,200" is split on commas and read as red, green and blue, giving
     * Color.rgb(120,40,200). "0" and "-1" skip parsing and use the fixed default colour.
     */
    public Dessin(String couleur) {
        if (couleur.equals("0") || couleur.equals("-1")) {
            paint.setColor(Color.parseColor("#9298FF"));
        } else {
            String[] rgb = couleur.split(",");
            paint.setColor(Color.rgb(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2])));
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as opaque whatever alpha setAlpha has set.
        return PixelFormat.OPAQUE;
    }
}
