/*
 * Binds bitmaps to ImageViews: display first looks in the caches, and on a miss builds a request
 * that either waits delayMillis on a Handler or goes straight to enqueue. Enqueue groups views by
 * key, so one AsyncLoader job serves all of them. The loader answers through onSuccess or
 * onFailure, which drain that key's view list. Per-view state lives in view tags (delayed request,
 * active request, current bitmap), and cancel clears those tags so a view has at most one live
 * request at a time.
 */
package com.garvavio.mobile.score.image.loader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.async.AsyncLoader;
import com.garvavio.mobile.score.async.LoadTask;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.image.cache.ImageCache;
import com.garvavio.mobile.score.image.key.CacheKey;
import com.garvavio.mobile.score.model.ImagePicker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BitmapLoader<T extends CacheKey> implements AsyncLoader.Callback<T,Bitmap> {

    private static final int MSG_LOAD = 1;

    /**
     * Tag slots on the view: KEY_PENDING holds a request still waiting in the handler, KEY_REQUEST
     * one already passed to enqueue; cancel reads both.
     */
    private static final int KEY_PENDING = R.id.image_item1;
    private static final int KEY_REQUEST = R.id.image_item2;

    private final AsyncLoader<LoadTask<T, Bitmap>, T, Bitmap> loader;
    /**
     * Views waiting on each key being loaded. An entry lives from the first enqueue for a key
     * until onSuccess, onFailure, cancel of its last view or clear removes it; as a HashMap keyed
     * by T, merging relies on the key's equals and hashCode.
     */
    private final Map<T, List<WeakReference<ImageView>>> pendingViews = new HashMap<>();

    /**
     * Built with Handler's no-argument constructor, so delayed loads run on the Looper of the
     * thread that constructed this loader.
     */
    private final BitmapHandler<T> handler = new BitmapHandler<>(this);
    /**
     * Debounce before a miss turns into a real load: with 100, a view rebound within 100 ms, as in
     * a fast scroll, cancels its message before anything is fetched. Zero or less skips the
     * handler.
     */
    private long delayMillis = 100;
    private boolean disabled;
    protected final ImageCache cache;

    public BitmapLoader(AsyncLoader<LoadTask<T, Bitmap>, T, Bitmap> loader, ImageCache cache,boolean disabled) {
        this.loader = loader;
        // Registers this object to receive onSuccess or onFailure for each key it passes to
        // loader.load.
        this.loader.setCallback(this);
        this.cache = cache;
        this.disabled = disabled;
    }

    public void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
    }


    /**
     * Drops queued delayed messages, every view list and the loader's jobs; tags already on views
     * are not touched here.
     */
    public void clear() {
        handler.removeMessages(MSG_LOAD);
        pendingViews.clear();
        loader.clear();
    }

    private void applyBitmap(final ImageView view, final Bitmap bitmap, final T key) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        // check if the view holds the correct version picture
        Object levelObj = view.getTag(R.id.image_item4);
        if(levelObj != null) {
            if(CommonUtils.parseIntSafe(levelObj.toString()) != key.level)
                return;
        }

        view.setImageBitmap(bitmap);
        view.setBackgroundResource(0);

        // Type 1 resizes the view to key.width and key.height, type 2 fits its height using the
        // key offsets; any other type leaves the layout alone.
        if(key.type == 1) {
            CommonUtils.scaleImageView(view,key.width,key.height);
        } else if(key.type == 2){
            CommonUtils.fitImageHeight(view,key.offsetX,key.offsetY);
        }

        view.setVisibility(View.VISIBLE);
    }


    /**
     * For a source ImagePicker treats as a mini URL, the big version is looked up first in memory
     * and then on disk, by swapping key.source in place and restoring it afterwards. The original
     * source is then checked in memory only, so a memory miss there goes to the loader.
     */
    public Bitmap loadFromCache(T key) {
        Bitmap bitmap;
        String origKey = key.source;

        if(ImagePicker.isMiniUrl(key.source)) {
            key.source = ImagePicker.toBigUrl(origKey);
            bitmap = cache.memoryCache.get(key.getCacheKey());
            if (bitmap != null)
                return bitmap;

            bitmap = cache.diskCache.get(key.getCacheKey());
            if (bitmap != null) {
                return bitmap;
            }
        }

        key.source = origKey;
        bitmap = cache.memoryCache.get(key.getCacheKey());

        return bitmap;
    }

    public void display(ImageView imageView, T key, int placeholderResource) {
        display(imageView,key,placeholderResource,false);
    }

    /**
     * With cacheOnly, a cache miss ends here and the view shows only the placeholder. A
     * placeholderResource of zero or less leaves whatever the view already shows.
     */
    public void display(ImageView imageView, T key, int placeholderResource, boolean cacheOnly) {
        if (placeholderResource > 0) {
            imageView.setImageResource(placeholderResource);
        }

        // Cancel first, so an earlier request for this view cannot overwrite the new image or the
        // placeholder.
        cancel(imageView);

        // Runs after cancel, so a disabled loader or a null source still clears the view's older
        // requests.
        if(disabled || key.source == null)
            return;

        Bitmap bitmap = loadFromCache(key);

        if(bitmap != null) {
            applyBitmap(imageView, bitmap, key);
            // Records the bitmap as the view's current image even when applyBitmap skipped it for
            // a level mismatch.
            imageView.setTag(R.id.image_item3,bitmap);
        } else if(!cacheOnly) {
            BitmapRequest<T> request = new BitmapRequest<>(new WeakReference<ImageView>(imageView), key);

            if (delayMillis > 0) {
                // Kept on the view so cancel can find the message: removeMessages matches this
                // same request object.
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
     * Only the first view for a key starts loader.load; later views with an equal key join its
     * list and get the same result. A view collected before its delay ended is dropped silently.
     */
    private void enqueue(BitmapRequest<T> request) {

        ImageView imageView = request.view.get();
        if (imageView == null) {
            return;
        }

        imageView.setTag(KEY_REQUEST, request);

        List<WeakReference<ImageView>> views = pendingViews.get(request.key);
        if (views == null) {
            views = new ArrayList<WeakReference<ImageView>>();
            views.add(request.view);
            pendingViews.put(request.key, views);
            loader.load(request.key);
        } else {
            views.add(request.view);
        }
    }


    /**
     * Undoes both stages for this view: the delayed message if it is still queued, and its place
     * in the key's list. When it was the last view waiting, the loader job for that key is
     * cancelled too.
     */
    public void cancel(ImageView imageView) {
        BitmapRequest<T> delayedRequest = (BitmapRequest<T>) imageView.getTag(KEY_PENDING);
        if (delayedRequest != null) {
            imageView.setTag(KEY_PENDING, null);
            handler.removeMessages(MSG_LOAD, delayedRequest);
        }

        BitmapRequest<T> request = (BitmapRequest<T>) imageView.getTag(KEY_REQUEST);
        if (request != null) {
            imageView.setTag(KEY_REQUEST, null);
            List<WeakReference<ImageView>> views = pendingViews.get(request.key);
            if (views == null) {
                return;
            }

            // WeakReference keeps identity equality, so this removes the exact reference that
            // enqueue stored, which is the one the request carries.
            views.remove(request.view);
            if (views.isEmpty()) {
                loader.cancel(request.key);
                pendingViews.remove(request.key);
            }
        }

        imageView.setTag(R.id.image_item3,null);
    }


    /**
     * Caches the result when the key allows it, then applies it to every view still waiting. Views
     * cancelled earlier were taken out of the list, so they never receive this image. A null
     * bitmap only clears the request tags.
     */
    @Override
    public void onSuccess(T key, Bitmap bitmap) {
        if (key.getMemoryCacheable() && bitmap != null) {
            cache.memoryCache.put(key.getCacheKey(), bitmap);
        }

        List<WeakReference<ImageView>> views = pendingViews.remove(key);
        if (views == null) {
            return;
        }

        for (WeakReference<ImageView> reference : views) {
            ImageView imageView = reference.get();
            if (imageView != null) {
                imageView.setTag(KEY_REQUEST, null);

                if(bitmap != null) {
                    applyBitmap(imageView, bitmap, key);
                    imageView.setTag(R.id.image_item3, bitmap);
                }
            }
        }
    }


    /**
     * Clears the request and current-image tags of the waiting views and leaves what they show
     * unchanged; nothing is cached and the exception is not used.
     */
    @Override
    public void onFailure(T key, Exception e) {
        List<WeakReference<ImageView>> views = pendingViews.remove(key);
        if (views == null) {
            return;
        }

        for (WeakReference<ImageView> reference : views) {
            ImageView imageView = reference.get();
            if (imageView != null) {
                imageView.setTag(KEY_REQUEST, null);
                imageView.setTag(R.id.image_item3,null);
            }
        }
    }



    /**
     * Pairs a weakly held view with its key, so queued messages and tags do not keep the view
     * alive.
     */
    private static class BitmapRequest<T extends CacheKey> {
        private final WeakReference<ImageView> view;
        private final T key;

        private BitmapRequest(WeakReference<ImageView> view, T key) {
            this.view = view;
            this.key = key;
        }
    }


    /**
     * Holds the loader weakly so a queued message does not keep it alive. After the delay, a
     * request whose view still exists loses its pending tag and goes to enqueue.
     */
    private static class BitmapHandler<T extends CacheKey> extends Handler {
        private final WeakReference<BitmapLoader<T>> loader;

        private BitmapHandler(BitmapLoader<T> loader) {
            this.loader = new WeakReference<>(loader);
        }

        @Override
        public void handleMessage(Message message) {
            BitmapLoader<T> loader = this.loader.get();
            if (loader == null) {
                return;
            }

            if (message.what == MSG_LOAD) {
                BitmapRequest<T> request = (BitmapRequest) message.obj;
                ImageView imageView = request.view.get();
                if (imageView == null) {
                    return;
                }

                imageView.setTag(KEY_PENDING, null);
                loader.enqueue(request);
            }
        }
    }
}
