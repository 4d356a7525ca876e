/*
 * Base FrameLayout for the work overlays, giving subclasses rotation and visibility helpers.
 * rotateView turns a view about its centre from a start angle to a target, and reuses one
 * RotateAnimation while the target stays the same. Both visibility helpers clear any running
 * animation and reset lastAngle to 0, so the next rotation starts from upright. The alpha helpers
 * fade a view in or out over 10 ms and set its final visibility when the fade ends.
 */
package com.ralvator.john.hummingbird.works.ui2;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

public class WorkParentView extends FrameLayout {
    public WorkParentView(Context context) {
        super(context);
    }

    public WorkParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WorkParentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * One animation is shared by all views this instance rotates; rotateLast is the target it was
     * built for.
     */
    Animation animation = null;
    int rotateLast = 0;
    /**
     * Last orientation a subclass applied; clearAnimation drops the filled rotation and leaves the
     * view upright, so the visibility helpers reset this to 0.
     */
    int lastAngle = 0;

    //旋转
    protected void rotateView(View view, int angle, int lastAngle1) {
        if (view != null) {
            try {
                // Rebuilt only when the target changes; otherwise the same instance, with its
                // original start angle, is restarted on the next view. A single WorkCenterView
                // turn to 90 builds 0→90 for the lock and reuses it for the other buttons.
                if (angle != rotateLast || animation == null) {
                    rotateLast = angle;
                    Log.e("TAG", "angle:" + angle + " lastAngle2：" + lastAngle1);
                    // Pivot 0.5/0.5 relative to the view is its centre; negative angles turn
                    // counter-clockwise, so 0 to -90 is a quarter turn left.
                    animation = new RotateAnimation(lastAngle1, angle, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                            RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                    animation.setFillAfter(true);//完成动画后的状态和最后一帧完全一致
                    // The view holds the target angle after the 200 ms run, but as a view
                    // animation this does not rotate its layout bounds.
                    animation.setFillBefore(true);
                    animation.setDuration(200);
                }
                if (view != null)
                    view.startAnimation(animation);
            } catch (Exception e) {
            }

        }
    }


    /**
     * GONE frees the view's layout space, whereas the sibling helper uses INVISIBLE and keeps it.
     */
    protected void setVisibleWithClearAnimation(View view, boolean visible) {
        if (view != null) {
            try {
                lastAngle = 0;
                view.clearAnimation();
                if (visible) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        }
    }

    protected void setVisibleInvisibleWithClearAnimation(View view, boolean visible) {
        if (view != null) {
            try {
                lastAngle = 0;
                view.clearAnimation();
                if (visible) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
            }
        }
    }

    AlphaAnimation alphaAnimationShow = null;
    AlphaAnimation alphaAnimationHide = null;

    /**
     * The animation is built on the first call only and later calls reuse it; its listener is set on
     * each call for the given view.
     * The view becomes VISIBLE when the 10 ms fade ends.
     */
    protected void showAlphaAnimation(View view) {
        try {
            if (alphaAnimationShow == null) {
                alphaAnimationShow = new AlphaAnimation(0f, 1f);//初始化透明度变化
                alphaAnimationShow.setDuration(10);
            }
                alphaAnimationShow.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (view != null) {
                            if (view != null)
                                view.setVisibility(View.VISIBLE);//设置控件显示
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            if (view != null) {
                view.startAnimation(alphaAnimationShow);//执行ALPHA动画
            }
        } catch (Exception e) {
        }
    }

    /**
     * Built once with fill-after so the view stays transparent until GONE is set at the end; the
     * listener is replaced on each call, so the view passed most recently is the one hidden.
     */
    protected void hideAlphaAnimation(View view) {
        try {
            if (alphaAnimationHide == null) {
                alphaAnimationHide = new AlphaAnimation(1f, 0f);//初始化透明度变化
                alphaAnimationHide.setDuration(10);
                alphaAnimationHide.setFillAfter(true);//完成动画后的状态和最后一帧完全一致
                alphaAnimationHide.setFillBefore(true);
            }
                alphaAnimationHide.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (view != null) {
                            if (view != null)
                                view.setVisibility(View.GONE);//设置控件不显示
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            if (view != null) {
                view.startAnimation(alphaAnimationHide);//执行ALPHA动画
            }
        } catch (Exception e) {
        }
    }
}
