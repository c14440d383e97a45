// Stand-in for GPUImage's screen blend filter (GPUImage is a GL renderer that cannot run here): the
// screen blend is computed on the CPU, each channel 1-(1-a)(1-b), with the blend colour b weighted by
// its alpha, and the filter's bitmap scaled to the picture.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.Color;

public class GPUImageScreenBlendFilter extends GPUImageTwoInputFilter {

    @Override
    Bitmap apply(Bitmap picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] base = new int[width * height];
        int[] over = new int[width * height];
        picture.getPixels(base, 0, width, 0, 0, width, height);
        Bitmap.createScaledBitmap(bitmap, width, height, true).getPixels(over, 0, width, 0, 0, width, height);
        for (int i = 0; i < base.length; i++) {
            int alpha = Color.alpha(over[i]);
            // Keeps the picture's alpha, whereas GPUImage's shader screens the alpha channel too.
            base[i] = Color.argb(Color.alpha(base[i]),
                    screen(Color.red(base[i]), Color.red(over[i]) * alpha / 255),
                    screen(Color.green(base[i]), Color.green(over[i]) * alpha / 255),
                    screen(Color.blue(base[i]), Color.blue(over[i]) * alpha / 255));
        }
        return Bitmap.createBitmap(base, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int screen(int a, int b) {
        return 255 - (255 - a) * (255 - b) / 255;
    }
}
