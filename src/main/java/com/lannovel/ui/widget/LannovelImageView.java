/*
 * ImageView that shows placeholderResId at once and replaces it with a bitmap downloaded from a
 * URL on a background thread.
 */
package com.lannovel.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class LannovelImageView extends AppCompatImageView {
    /**
     * Read on every loadImage call, so it must be set before the first call.
     */
    public int placeholderResId;

    public LannovelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImage(final String url, final Runnable callback) {
        setImageResource(placeholderResId);
        // An empty URL stops here with the placeholder showing, and the callback never runs in
        // this case.
        if (url.isEmpty()) {
            return;
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    InputStream in = new URL(url).openStream();
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                } catch (IOException e) {
                    // the placeholder stays
                }
                final Bitmap loaded = bitmap;
                // Views may only be changed on the main thread, so the result is posted to the
                // main looper.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed download and an undecodable stream both leave bitmap null. The
                        // placeholder then stays, but the callback still runs.
                        if (loaded != null) {
                            setImageBitmap(loaded);
                        }
                        if (callback != null) {
                            callback.run();
                        }
                    }
                });
            }
        }).start();
    }
}
