// Stand-in for GPUImage's view (GPUImage is a GL renderer that cannot run here): it shows the picture
// with the filter applied on the CPU, and capture() returns that rendering.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GPUImageView extends ImageView {
    Bitmap picture;
    GPUImageTwoInputFilter filter;

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    public void setImage(Bitmap bitmap) {
        picture = bitmap;
        setImageBitmap(render());
    }

    public void setFilter(GPUImageTwoInputFilter filter) {
        this.filter = filter;
        setImageBitmap(render());
    }

    public Bitmap capture() throws InterruptedException {
        return render();
    }

    private Bitmap render() {
        if (picture == null || filter == null || filter.bitmap == null) {
            // Without a filter bitmap, capture() returns the picture itself; GPUImage's capture()
            // builds a new bitmap.
            return picture;
        }
        return filter.apply(picture);
    }
}
