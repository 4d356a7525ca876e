// Stand-in for JiaoZiVideoPlayer 7.x's JzvdStd (cn.jzvd), which the served 6.2.12 lacks: the 6.2.12
// JZVideoPlayerStandard under the 7.x names the code uses.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class JzvdStd extends JZVideoPlayerStandard {
    public static final int SCREEN_NORMAL = SCREEN_WINDOW_NORMAL;

    public ImageView posterImageView;

    public JzvdStd(Context context) {
        super(context);
        posterImageView = thumbImageView;
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        posterImageView = thumbImageView;
    }

    public void setUp(String url, String title, int screen) {
        setUp(url, screen, title);
    }
}
