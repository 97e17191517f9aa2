/*
 * Builds a circular snapshot of a source view, adds it to the window's decor view as an ImageView,
 * and moves and shrinks it toward a destination view, removing it when the animation ends. The
 * setters return this so they chain. attachActivity, setTargetView and setDestView must all be
 * called before startAnimation, which reads the three fields without checks. The duration defaults
 * to 1000 ms, and an optional caller listener is attached after the removal listener.
 */
package sg.raldavan.users.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Flies a round copy of a view (e.g. a dish image) onto another view (e.g. the cart) above the
 * activity's content, shrinking it on the way, then removes the copy and tells the listener.
 */
public class CircleAnimationUtil {
    private Activity activity;
    private View targetView, destView;
    private int moveDuration = 1000;
    private Animator.AnimatorListener animatorListener;

    public CircleAnimationUtil attachActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public CircleAnimationUtil setTargetView(View view) {
        this.targetView = view;
        return this;
    }

    public CircleAnimationUtil setMoveDuration(int duration) {
        this.moveDuration = duration;
        return this;
    }

    public CircleAnimationUtil setDestView(View view) {
        this.destView = view;
        return this;
    }

    public CircleAnimationUtil setAnimationListener(Animator.AnimatorListener listener) {
        this.animatorListener = listener;
        return this;
    }

    public void startAnimation() {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // A view not yet laid out reports 0 for width or height. Clamping to 1 keeps createBitmap
        // from throwing; such a view gives a 1x1 snapshot.
        int w = Math.max(1, targetView.getWidth()), h = Math.max(1, targetView.getHeight());
        // The circle's diameter is the shorter side, so a 200x120 view gives a 120 px circle.
        int size = Math.min(w, h);
        Bitmap copy = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        targetView.draw(new Canvas(copy));
        Bitmap round = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With no shader matrix, the snapshot is drawn from its top-left corner. The circle
        // therefore shows the left or top size-by-size square, e.g. columns 0 to 119 of a 200x120
        // view.
        paint.setShader(new BitmapShader(copy, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(round).drawCircle(size / 2f, size / 2f, size / 2f, paint);

        final ImageView flying = new ImageView(activity);
        flying.setImageBitmap(round);
        int[] from = new int[2], to = new int[2], origin = new int[2];
        targetView.getLocationInWindow(from);
        destView.getLocationInWindow(to);
        // Both locations are window coordinates. Subtracting the decor's own location makes them
        // relative to the decor, where the copy is placed.
        decor.getLocationInWindow(origin);
        // The copy is added at the decor's top-left at size x size, so its position comes only
        // from the translation animators below.
        decor.addView(flying, new FrameLayout.LayoutParams(size, size));
        // Centring offsets put the circle over the middle of the source. For a 200x120 source at
        // window x 40 with a decor origin of 0, startX = 40 + (200 - 120) / 2 = 80.
        float startX = from[0] - origin[0] + (w - size) / 2f, startY = from[1] - origin[1] + (h - size) / 2f;
        // The same centring is applied against the destination's own width and height, so the
        // circle ends centred on it.
        float endX = to[0] - origin[0] + (destView.getWidth() - size) / 2f, endY = to[1] - origin[1] + (destView.getHeight() - size) / 2f;

        AnimatorSet set = new AnimatorSet();
        // All four animators run together. Scaling uses the default centre pivot, so the circle
        // shrinks to a tenth of its size around its middle while it moves.
        set.playTogether(
                ObjectAnimator.ofFloat(flying, View.TRANSLATION_X, startX, endX),
                ObjectAnimator.ofFloat(flying, View.TRANSLATION_Y, startY, endY),
                ObjectAnimator.ofFloat(flying, View.SCALE_X, 1f, 0.1f),
                ObjectAnimator.ofFloat(flying, View.SCALE_Y, 1f, 0.1f));
        set.setDuration(moveDuration);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs on normal end and also after a cancel, since AnimatorSet calls
                // onAnimationEnd in both cases, so the copy never stays on screen.
                decor.removeView(flying);
            }
        });
        // Added after the removal listener, so by the time the caller's onAnimationEnd runs, the
        // copy is already gone from the decor.
        if (animatorListener != null) set.addListener(animatorListener);
        set.start();
    }
}
