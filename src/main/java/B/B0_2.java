package B;

import android.util.Size;

/** An image seen at a given size with its own info. */
public class B0_2 implements n0_2 {
    private final Size size;
    private final L.c_2 info;

    public B0_2(n0_2 image, Size size, L.c_2 info) {
        this.size = size;
        this.info = info;
    }

    @Override
    public int getWidth() {
        return size.getWidth();
    }

    @Override
    public int getHeight() {
        return size.getHeight();
    }

    @Override
    public U.i_2 k() {
        return info.a;
    }
}
