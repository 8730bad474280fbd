/*
 * Binds animated GifDrawables to GifImageViews in the same way the bitmap loader handles bitmaps.
 * A cache miss becomes a request that is either delayed on a Handler or enqueued at once. Views
 * that wait on the same key share one AsyncLoader job, and the callbacks drain that shared list.
 * Request and current-image state is kept in view tags, and cancel clears it before each new
 * display.
 */
package com.garvavio.mobile.score.image.loader;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.async.AsyncLoader;
import com.garvavio.mobile.score.async.LoadTask;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.image.cache.ImageCache;
import com.garvavio.mobile.score.image.util.ImageLog;
import com.garvavio.mobile.score.image.key.CacheKey;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GifLoader<T extends CacheKey> implements AsyncLoader.Callback<T,GifDrawable> {

    private static final int MSG_LOAD = 1;

    /**
     * Same tag ids the bitmap loader uses, so a view should be driven by only one of the two
     * loaders.
     */
    private static final int KEY_PENDING = R.id.image_item1;
    private static final int KEY_REQUEST = R.id.image_item2;

    private final AsyncLoader<LoadTask<T, GifDrawable>, T, GifDrawable> loader;
    /**
     * Key to waiting views, filled by enqueue and emptied by the callbacks, cancel or clear; equal
     * keys share a single list.
     */
    private final Map<T, List<WeakReference<GifImageView>>> pendingViews = new HashMap<>();

    /**
     * Default Handler constructor: delayed messages are handled on the Looper of the thread that
     * built this loader.
     */
    private final GifHandler<T> handler = new GifHandler<>(this);
    /**
     * With 100, a view that is rebound or cancelled within 100 ms never starts a network load;
     * zero or less enqueues at once.
     */
    private long delayMillis = 100;
    private boolean disabled;
    protected final ImageCache cache;

    public GifLoader(AsyncLoader<LoadTask<T, GifDrawable>, T, GifDrawable> loader, ImageCache cache,boolean disabled) {
        this.loader = loader;
        this.loader.setCallback(this);
        this.cache = cache;
        this.disabled = disabled;
    }

    public void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
    }


    public void clear() {
        handler.removeMessages(MSG_LOAD);
        pendingViews.clear();
        loader.clear();
    }

    /**
     * Unlike the bitmap path, the view's background is not reset and only type 1 changes the
     * layout, scaling the view to key.width and key.height.
     */
    private void applyGif(final GifImageView view, final GifDrawable gif, final T key) {
        if (gif == null || gif.isRecycled())
            return;

        // check if the view holds the correct version picture
        Object levelObj = view.getTag(R.id.image_item4);
        // A set image_item4 tag must parse to key.level, or the GIF is not shown.
        if(levelObj != null) {
            if(CommonUtils.parseIntSafe(levelObj.toString()) != key.level)
                return;
        }

        view.setImageDrawable(gif);

        if(key.type == 1) {
            CommonUtils.scaleImageView(view,key.width,key.height);
        }

        view.setVisibility(View.VISIBLE);
    }


    /**
     * Checks the GIF memory cache, then decodes raw bytes from the file cache. Missing or empty
     * bytes, or an IOException while decoding, yield null, which sends display to the loader. A
     * GIF decoded here is not put back into the memory cache.
     */
    public GifDrawable loadFromCache(T key) {
        GifDrawable gif = cache.gifMemoryCache.get(key.getCacheKey());
        if (gif == null) {
            byte[] bytes = cache.fileCache.get(key.getCacheKey());
            try {
                gif = bytes == null || bytes.length == 0 ? null : new GifDrawable(bytes);
            } catch (java.io.IOException e) {
                gif = null;
            }
            if (gif == null) {
                gif = null;
            }
        }

        return gif;
    }

    public void display(GifImageView imageView, T key, int placeholderResource) {
        display(imageView,key,placeholderResource, false);
    }

    /**
     * With cacheOnly, a miss stops after the placeholder. Cancelling first removes any older
     * request this view made.
     */
    public void display(GifImageView imageView, T key, int placeholderResource, boolean cacheOnly) {
        if (placeholderResource > 0) {
            imageView.setImageResource(placeholderResource);
        }

        // Cancel first, so a request this view made earlier cannot land over the new image or the
        // placeholder.
        cancel(imageView);

        if(disabled || key.source == null)
            return;

        final GifDrawable gif = loadFromCache(key);

        if(gif != null) {
            ImageLog.log("get gif from cache success");
            applyGif(imageView, gif, key);
            // Tagged as the view's current drawable even if applyGif returned early.
            imageView.setTag(R.id.image_item3,gif);
        } else if(!cacheOnly) {
            ImageLog.log("not in cache, try get gif from other way");
            GifRequest<T> request = new GifRequest<>(new WeakReference<>(imageView), key);

            if (delayMillis > 0) {
                // Saved on the view so cancel can remove this exact message by its object.
                imageView.setTag(KEY_PENDING, request);

                Message message = new Message();
                message.what = MSG_LOAD;
                message.obj = request;

                handler.sendMessageDelayed(message, delayMillis);
            } else {
                enqueue(request);
            }
        }
    }


    /**
     * The first view for a key starts the load; any later view for an equal key just joins the
     * list.
     */
    private void enqueue(GifRequest<T> request) {

        GifImageView imageView = request.view.get();
        if (imageView == null) {
            return;
        }

        imageView.setTag(KEY_REQUEST, request);

        List<WeakReference<GifImageView>> views = pendingViews.get(request.key);
        if (views == null) {
            views = new ArrayList<>();
            views.add(request.view);
            pendingViews.put(request.key, views);
            loader.load(request.key);
        } else {
            views.add(request.view);
        }
    }


    /**
     * Removes the delayed message and this view's entry in the key's list; if no views are left
     * waiting, the loader's job for the key is cancelled.
     */
    public void cancel(GifImageView imageView) {
        GifRequest<T> delayedRequest = (GifRequest<T>) imageView.getTag(KEY_PENDING);
        if (delayedRequest != null) {
            imageView.setTag(KEY_PENDING, null);
            handler.removeMessages(MSG_LOAD, delayedRequest);
        }

        GifRequest<T> request = (GifRequest<T>) imageView.getTag(KEY_REQUEST);
        if (request != null) {
            imageView.setTag(KEY_REQUEST, null);
            List<WeakReference<GifImageView>> views = pendingViews.get(request.key);
            if (views == null) {
                return;
            }

            // Removes by reference identity the same WeakReference object that enqueue added.
            views.remove(request.view);
            if (views.isEmpty()) {
                loader.cancel(request.key);
                pendingViews.remove(request.key);
            }
        }

        imageView.setTag(R.id.image_item3,null);
    }


    /**
     * Puts the GIF in the memory cache when the key allows it, then shows it on each view still
     * listed; cancelled views are already out of the list.
     */
    @Override
    public void onSuccess(T key, GifDrawable gif) {
        if (key.getMemoryCacheable() && gif != null) {
            cache.gifMemoryCache.put(key.getCacheKey(), gif);
        }

        List<WeakReference<GifImageView>> views = pendingViews.remove(key);
        if (views == null) {
            return;
        }

        for (WeakReference<GifImageView> reference : views) {
            GifImageView imageView = reference.get();
            if (imageView != null) {
                imageView.setTag(KEY_REQUEST, null);

                if(gif != null) {
                    applyGif(imageView, gif, key);
                    imageView.setTag(R.id.image_item3,gif);
                }

            }
        }
    }


    /**
     * Only clears tags on the waiting views; their current drawable stays, and the exception is
     * ignored.
     */
    @Override
    public void onFailure(T key, Exception e) {
        List<WeakReference<GifImageView>> views = pendingViews.remove(key);
        if (views == null) {
            return;
        }

        for (WeakReference<GifImageView> reference : views) {
            GifImageView imageView = reference.get();
            if (imageView != null) {
                imageView.setTag(KEY_REQUEST, null);
                imageView.setTag(R.id.image_item3,null);
            }
        }
    }

    /**
     * Weak view plus key, carried in the message and the view tags without keeping the view alive.
     */
    private static class GifRequest<T extends CacheKey> {
        private final WeakReference<GifImageView> view;
        private final T key;

        private GifRequest(WeakReference<GifImageView> view, T key) {
            this.view = view;
            this.key = key;
        }
    }

    /**
     * Weakly references the loader; when a delay ends and the view still exists, it clears the
     * pending tag and calls enqueue.
     */
    private static class GifHandler<T extends CacheKey> extends Handler {
        private final WeakReference<GifLoader<T>> loader;

        private GifHandler(GifLoader<T> loader) {
            this.loader = new WeakReference<>(loader);
        }

        @Override
        public void handleMessage(Message message) {
            GifLoader<T> loader = this.loader.get();
            if (loader == null) {
                return;
            }

            if (message.what == MSG_LOAD) {
                GifRequest<T> request = (GifRequest) message.obj;
                GifImageView imageView = request.view.get();
                if (imageView == null) {
                    return;
                }

                imageView.setTag(KEY_PENDING, null);
                loader.enqueue(request);
            }
        }
    }
}
