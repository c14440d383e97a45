// Stand-in for GPUImage's two-input filter (GPUImage is a GL renderer that cannot run here): it keeps
// the second input bitmap, and its subclass blends it over a picture on the CPU.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public abstract class GPUImageTwoInputFilter {
    Bitmap bitmap;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    abstract Bitmap apply(Bitmap picture);
}
